/*
 * Sets all-caps text at construction from the cards config flag useAllCapsCategorySubtitles, so
 * every instance inflated from XML follows one app-wide setting.
 */
package com.albedor.android.mbanking.feature.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import base.BaseApplication;

public class SectionTitleTextView extends AppCompatTextView {

    public SectionTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(BaseApplication.getInstance().getAppConfig().getConfig("cards").getBoolean("useAllCapsCategorySubtitles"));
    }
}
