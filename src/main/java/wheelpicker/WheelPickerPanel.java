/*
 * Builds a picker with three wheels inside the panel content and wires the select and cancel
 * buttons to itself. setItems must run before anything else touches the wheels: it looks up all
 * three, fills the first from the list, applies sizes and fonts, and hides the second and third.
 * Select reports the three current indices to selectionListener; both buttons then start the hide
 * animation, whose listener removes the panel on a later frame.
 */
package wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.albedor.android.mbanking.base.picker_view.lib.WheelView;

import java.util.List;

import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import wheeladapter.ListWheelAdapter;

public final class WheelPickerPanel extends PickerPanel implements View.OnClickListener {
    public final Context context;
    public final WheelHolder wheels;
    /**
     * May stay null; select then only hides the panel.
     */
    public WheelSelectionListener selectionListener;

    public WheelPickerPanel(Context context) {
        super(context);
        this.context = context;

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Attaching into panelContent is what lets the lookups below find the wheel container and
        // buttons.
        layoutInflater.inflate(StringIds.wheelPicker, this.panelContent);

        View wheelsRootView = this.panelContent.findViewById(ViewIds.wheelsContainer);
        wheels = new WheelHolder(wheelsRootView);

        this.selectButton = this.panelContent.findViewById(ViewIds.selectButton);
        // onClick compares these tags, so any tag other than "cancel" is handled as select.
        this.selectButton.setTag("select");

        this.cancelButton = this.panelContent.findViewById(ViewIds.cancelButton);
        this.cancelButton.setTag("cancel");

        this.selectButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        TextView titleView = this.panelContent.findViewById(ViewIds.pickerTitle);
    }

    /**
     * Needs setItems first; for example selectIndex(3) puts the first wheel on item 3 and resets
     * the other two to 0.
     */
    public final void selectIndex(int index) {
        WheelHolder wheelHolder = wheels;
        wheelHolder.firstWheel.setCurrentItem(index);
        wheelHolder.secondWheel.setCurrentItem(0);
        wheelHolder.thirdWheel.setCurrentItem(0);
    }

    public final void setItems(List items) {
        WheelHolder wheels = this.wheels;
        wheels.items = items;
        // The wheels are assigned here, not in the constructor, so selectIndex, disableCycling and
        // select clicks throw if called before this.
        wheels.firstWheel = wheels.rootView.findViewById(ViewIds.firstWheel);

        int itemCount = wheels.items.size();
        wheels.firstWheel.setAdapter(new ListWheelAdapter(wheels.items));

        String wheelFontPath = wheels.rootView.getContext().getResources().getString(
                StringIds2.wheelFont);
        // This font is replaced below when the custom font resolves to a non-null typeface.
        Typeface wheelFontTypeface = Typeface.create(wheelFontPath, Typeface.NORMAL);
        wheels.firstWheel.setFont(wheelFontTypeface);

        wheels.firstWheel.setCurrentItem(0);
        wheels.secondWheel = wheels.rootView.findViewById(ViewIds.secondWheel);
        // Follows the first wheel, which is always 0 after the line above.
        wheels.secondWheel.setCurrentItem(wheels.firstWheel.getCurrentItem());
        wheels.thirdWheel = wheels.rootView.findViewById(ViewIds.thirdWheel);
        wheels.thirdWheel.setCurrentItem(wheels.thirdWheel.getCurrentItem());
        wheels.firstWheel.setTextSize(25);
        wheels.secondWheel.setTextSize(25);
        wheels.thirdWheel.setTextSize(25);
        // Only the first wheel is shown.
        wheels.secondWheel.setVisibility(View.GONE);
        // GONE wheels take no space but still report their index in onSelected.
        wheels.thirdWheel.setVisibility(View.GONE);
        new FirstWheelListener(wheels);
        new SecondWheelListener(wheels);
        wheels.firstWheel.setOnItemSelectedListener(null);
        String customFontString = context.getResources().getString(StringIds2.customFont);
        Typeface customFontTypeface = null;
        // A font resource path is resolved by its file name
        if (customFontString.contains("res/font/")) {
            // Keeps the file name without folder or extension, so "res/font/body_regular.ttf"
            // becomes "body_regular", looked up as a font resource.
            customFontString = customFontString.substring(customFontString.lastIndexOf("/") + 1, customFontString.lastIndexOf("."));
            int fontResId = context.getResources().getIdentifier(customFontString, "font", context.getPackageName());
            customFontTypeface = ResourcesCompat.getFont(context, fontResId);
            customFontTypeface = Typeface.create(customFontTypeface, Typeface.NORMAL);
        } else {
            // Any other value is used as a font family name.
            customFontTypeface = Typeface.create(customFontString, Typeface.NORMAL);
        }
        if (customFontTypeface != null) {
            wheels.firstWheel.setFont(customFontTypeface);
            wheels.secondWheel.setFont(customFontTypeface);
            wheels.thirdWheel.setFont(customFontTypeface);
        }
    }

    /**
     * Needs setItems first, since the three wheels are null before it.
     */
    public final void disableCycling() {
        WheelHolder wheelHolder = wheels;
        wheelHolder.firstWheel.setCyclic(false);
        wheelHolder.secondWheel.setCyclic(false);
        wheelHolder.thirdWheel.setCyclic(false);
    }

    @Override
    public final void onClick(View v) {
        if (((String) v.getTag()).equals("cancel")) {
            // A running hide blocks another; RemovePanelRunnable clears the flag after removing
            // the panel.
            if (this.animating) {
                return;
            }
            // Cancel hides the panel without calling selectionListener.
            this.hideAnimation.setAnimationListener(new PanelAnimationListener(this));
            this.panelContent.startAnimation(this.hideAnimation);
            this.animating = true;
            return;
        }
        WheelSelectionListener wheelSelectionListener = this.selectionListener;
        if (wheelSelectionListener != null) {
            WheelHolder wheelHolder = wheels;
            // Indices are read before hiding, so the caller gets the values shown when select was
            // pressed.
            wheelSelectionListener.onSelected(wheelHolder.firstWheel.getCurrentItem(),
                    wheelHolder.secondWheel.getCurrentItem(),
                    wheelHolder.thirdWheel.getCurrentItem());
        }
        // The listener is called even when a hide is already running; only a second hide start is
        // skipped.
        if (this.animating) {
            return;
        }
        this.hideAnimation.setAnimationListener(new PanelAnimationListener(this));
        this.panelContent.startAnimation(this.hideAnimation);
        this.animating = true;
    }
}
