/*
 * Spinner adapter for currency codes. Dropdown rows show the code with an icon looked up through
 * CurrencyEnum, and the closed spinner shows the code alone, each inflated from the layout given
 * at construction.
 */
package app.ui.amount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.albedor.android.mbanking.feature.trading.model.CurrencyEnum;

import java.util.ArrayList;

import app.resources.ViewIds;
import trading.BaseRatesActivity;

public final class CurrencyAdapter extends ArrayAdapter {
    public final LayoutInflater inflater;
    public final int dropdownLayout;
    public final int itemLayout;

    public CurrencyAdapter(BaseRatesActivity context, int dropdownLayout, int spinnerLayout, ArrayList items) {
        // The base adapter receives the dropdown layout and the currencyCode text id, but both
        // view methods below are overridden and inflate their own rows.
        super(context, dropdownLayout, ViewIds.currencyCode, items);
        this.dropdownLayout = dropdownLayout;
        this.itemLayout = spinnerLayout;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        String code = (String) getItem(position);
        // A non-null code always gets a freshly inflated row, so the recycled view is not reused;
        // a null item returns the passed view unchanged.
        if (code != null) {
            view = inflater.inflate(dropdownLayout, parent, false);
            TextView tv = view.findViewById(ViewIds.currencyCode);
            tv.setText(code);
            ImageView iv = view.findViewById(ViewIds.currencyIcon);
            // The dropdown layout must contain both a currencyCode and a currencyIcon view.
            iv.setImageResource(CurrencyEnum.getResourceId(code, "image"));
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String code = (String) getItem(position);
        if (code != null) {
            convertView = inflater.inflate(itemLayout, parent, false);
            // The item layout's root must itself be a TextView, because the inflated view is cast
            // directly.
            TextView tv = (TextView) convertView;
            tv.setText(code);
        }
        return convertView;
    }
}
