/*
 * Supplies the fly-in menu's rows from the static FlyInMenu.menuItems list, inflating or reusing a
 * row view and filling in the separator, tinted icon, title and badge for each position. The count
 * and every row are read straight from that shared list, so the list must be filled before the
 * ListView asks for views.
 */
package com.albedor.android.mbanking.base.navigation.main_menu.view;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.albedor.android.mbanking.base.navigation.main_menu.model.IBadgeModel;

import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.menu.CounterMenuItem;
import app.menu.FlyInMenuItem;

/**
 * The MenuAdapter is the data source to display the menuItems in the menu.
 */
public final class MenuAdapter extends BaseAdapter {

    public final LayoutInflater inflater;

    public final FlyInMenu menu;

    public final boolean allCaps;

    public MenuAdapter(FlyInMenu menu, boolean allCaps) {
        this.menu = menu;
        this.inflater = LayoutInflater.from(menu.getContext());
        this.allCaps = allCaps;
    }

    @Override
    public final int getCount() {
        // Throws if menuItems is still null; FlyInMenu attaches this adapter only after filling
        // the list.
        return FlyInMenu.menuItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        // Reuses a recycled row when the list offers one, otherwise inflates a new row without
        // attaching it to the parent.
        if (convertView == null) {
            convertView = inflater.inflate(StringIds.fly_in_menu_item, container, false);
        }
        final View separator = convertView.findViewById(ViewIds.menu_item_separator);
        final ImageView icon = convertView.findViewById(ViewIds.menu_item_icon);
        final TextView title = convertView.findViewById(ViewIds.menu_item_title);
        TextView badge = convertView.findViewById(ViewIds.menu_item_badge);
        // Data source to fill the items view.
        FlyInMenuItem menuItem = FlyInMenu.menuItems.get(position);
        // A separator appears where the menu group changes from the previous row, so groups 1, 1,
        // 2 show it only above the third row; the first row never gets one.
        if (position > 0) {
            int currentItemMenuGroup = FlyInMenu.menuItems.get(position).itemData.menuGroupId;
            int previousItemMenuGroup = FlyInMenu.menuItems.get(position - 1).itemData.menuGroupId;
            if (previousItemMenuGroup != currentItemMenuGroup) {
                separator.setVisibility(View.VISIBLE);
            } else {
                separator.setVisibility(View.GONE);
            }
        } else {
            separator.setVisibility(View.GONE);
        }
        // The title comes from the stored resource id, not from the title string passed when the
        // item was built.
        title.setText(menu.getContext().getResources().getString(menuItem.itemData.titleId));
        title.setAllCaps(allCaps);
        icon.setImageResource(menuItem.itemData.iconId);
        // SRC_IN replaces the icon's colours with the tint while keeping its shape.
        int selected = menu.getResources().getColor(ColorRes.menu_icon_tint);
        PorterDuffColorFilter selectedFilter = new PorterDuffColorFilter(selected, PorterDuff.Mode.SRC_IN);
        icon.getDrawable().setColorFilter(selectedFilter);
        // Only counter items that have a counter model contribute a badge number; all others keep
        // 0.
        int count = 0;
        if (menuItem instanceof CounterMenuItem) {
            CounterMenuItem cmi = (CounterMenuItem) menuItem;
            IBadgeModel counter = cmi.getCounter();
            if (counter != null) {
                count = counter.calculateBadgeNumber();
            }
        }
        // Positive counts show a badge whose text is capped at "99+", so 7 shows "7" and 150 shows
        // "99+"; zero or negative clears both text and background, so a recycled row loses any old
        // badge.
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.setBackgroundResource(DrawableIds.menu_badge_background);
            if (count > 99) {
                badge.setText("99+");
            }
        } else {
            badge.setText("");
            badge.setBackgroundResource(0);
        }

        // Disabled items render their row in the disabled state.
        convertView.setEnabled(menuItem.itemData.enabled);
        return convertView;
    }
}
