/*
 * Adapts the platform NumberPicker into a wheel driven by a ListWheelAdapter. setAdapter turns the
 * adapter's items into the picker's displayed labels, indexes 0 to count-1 become its values, and
 * the value-change callback forwards the new index to the WheelItemListener. The current item,
 * cyclic wrapping, text size and font all map onto picker settings.
 */
package com.albedor.android.mbanking.base.picker_view.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import wheeladapter.ListWheelAdapter;
import wheelevents.WheelItemListener;

/**
 * A wheel of the picker panel: shows the items of its adapter and lets the user turn to one.
 */
public class WheelView extends NumberPicker {

    public WheelItemListener onItemSelectedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback is registered once here and reads the listener field at each change. A
        // listener set later, or set to null, takes effect without registering again.
        setOnValueChangedListener((picker, oldIndex, newIndex) -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(newIndex);
            }
        });
    }

    public final void setAdapter(ListWheelAdapter adapter) {
        final int count = adapter.getItemsCount();
        final String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(adapter.getItem(i));
        }
        // The labels are cleared first: the range may not exceed the labels set at any moment.
        setDisplayedValues(null);
        setMinValue(0);
        // With no items the range is 0 to 0 and the labels stay null, so the picker shows a plain
        // number. For example, 3 items give values 0 to 2 with three labels.
        setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            setDisplayedValues(labels);
        }
    }

    public final void setCurrentItem(int index) {
        setValue(index);
    }

    public final int getCurrentItem() {
        return getValue();
    }

    public final void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public final void setOnItemSelectedListener(WheelItemListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * @param size the text size in sp
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
    }

    public final void setFont(Typeface typeface) {
        // The typeface is applied only to the TextView children present at this moment; children
        // added later keep their own typeface.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
        invalidate();
    }
}
