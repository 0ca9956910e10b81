package com.albedor.android.mbanking.feature.services.location.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.albedor.android.mbanking.feature.services.location.controller.ActivityHolder;

import java.util.ArrayList;

/**
 * Detects if keyboard is visible.
 */

public class KeyboardDetectorRelativeLayout extends RelativeLayout {

	/**
	 * listeners list
	 */
	public final ArrayList listeners = new ArrayList();

	/**
	 * constructor
	 * 
	 * @param context
	 * @param atributes
	 */
	public KeyboardDetectorRelativeLayout(Context context, AttributeSet atributes) {
		super(context, atributes);
	}

	/**
	 * compute measures
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		int height = getHeight();

		// The current height is compared with the height offered by the measure spec. A taller
		// current height means the window shrank. A smaller one means it grew, and every listener
		// is told the keyboard is hidden. Equal heights notify no one. Each listener must be an
		// ActivityHolder, or the cast throws.
		if (height > measuredHeight) {

			// keyboard shown: the registered listeners have nothing to do

		} else if (height < measuredHeight) {

			// keyboard hidden
			for (Object listener : listeners) {
				((ActivityHolder) listener).activity.applySearch();
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
