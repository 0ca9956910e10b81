package com.albedor.android.mbanking.base.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input for account numbers and other sensitive values.
 */
public class SecureEditText extends AppCompatEditText {

    public SecureEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
