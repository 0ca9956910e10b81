/*
 * A list row view that inflates its layout into itself, keeps references to the row's text and
 * icon views, and gives itself full-width, wrap-height layout params with margins read from
 * dimension resources.
 */
package com.albedor.android.mbanking.feature.activation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.DimenIds;
import app.resources.StringIds;
import app.resources.ViewIds;

public class WelcomeListItemView extends FrameLayout {
	public TextView titleText;

	public ImageView icon;

	public WelcomeListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public final void initView(Context context) {

		inflate(context, StringIds.welcome_list_item, this);
		titleText = findViewById(ViewIds.welcome_item_text);
		icon =  findViewById(ViewIds.welcome_item_icon);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// getDimension returns pixels as a float, and the cast truncates toward zero, so 16.75
		// becomes 16; the horizontal value is used for both left and right, and the vertical value
		// for both top and bottom.
		int horizontalMargin = (int) getResources().getDimension(DimenIds.welcome_item_horizontal_margin);
		int verticalMargin = (int) getResources().getDimension(DimenIds.welcome_item_vertical_margin);
		layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
		setLayoutParams(layoutParams);
	}
}
