package com.albedor.android.mbanking.feature.messages.mailbox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import resources.LayoutIds;
import app.resources.StyleableRes;
import app.resources.ViewIds;

import org.apache.commons.lang3.StringUtils;

/**
 * Attributes are read before inflation, so initViews can apply the XML title, badge and separator.
 */
public class MailListItemView extends LinearLayout {
  public TextView titleView;
  public int titleResId;
  public String titleText;
  public TextView badgeView;
  public String badgeText;
  public View separatorView;
  public boolean separatorVisible;

  /**
   * Sets number of new mails.
   * @param count
   * int
   */
  public void setBadge(int count) {
    // Zero or negative counts give an empty badge, which hides it. For example, 3 shows "3".
    String badge = count > 0 ? Integer.toString(count) : "";
    setBadge(badge);
  }

  public void setTitle(int titleResId) {
    this.titleResId = titleResId;
    String newTitle = getContext().getString(titleResId);
    setTitle(newTitle);
  }

  public void setBadge(String badge) {
    // When StringUtils.isBlank holds for the badge, the stored text is cleared and the badge hidden.
    if (StringUtils.isBlank(badge)) {
      this.badgeText = "";
      badgeView.setVisibility(GONE);
    } else {
      this.badgeText = badge;
      badgeView.setVisibility(VISIBLE);
    }
    badgeView.setText(this.badgeText);
  }

  public void setTitle(String title) {
    if (StringUtils.isBlank(title)) {
      titleText = "";
    } else {
      titleText = title;
    }
    titleView.setText(title);
  }

  /**
   * Creates new instance of the class.
   * 
   * @param context
   * Context
   * @param attrs
   * AttributeSet
   */
  public MailListItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Must run before initViews, which reads the fields filled here.
    readAttributes(context, attrs, 0);
    initViews();
  }

  public final void initViews() {
    inflate(getContext(), LayoutIds.msg_folder_item_view, this);
    titleView = findViewById(ViewIds.menu_view_title);
    ImageView imageView = findViewById(ViewIds.menu_image_right);
    badgeView = findViewById(ViewIds.alerts_view);
    separatorView = findViewById(ViewIds.menu_view_bottom_line);

    // A title resource id takes precedence over literal title text.
    if (titleResId != 0) {
      titleView.setText(getContext().getString(titleResId));
      titleView.setContentDescription(getContext().getString(titleResId));
    } else {
      if (!StringUtils.isBlank(titleText)) {
        titleView.setText(titleText);
        titleView.setContentDescription(titleText);
      } else {
        titleView.setText("");
        titleView.setContentDescription("");
      }
    }

    if (!StringUtils.isBlank(badgeText)) {
      badgeView.setText(badgeText);
      badgeView.setContentDescription(badgeText);
      badgeView.setVisibility(VISIBLE);
    } else {
      badgeView.setVisibility(GONE);
    }

    separatorView.setVisibility(separatorVisible ? VISIBLE : GONE);

    invalidate();
  }


  public final void readAttributes(Context context, AttributeSet attrs, int defStyle) {
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(
        attrs,
        StyleableRes.MailListItemView,
        defStyle,
        0
    );
    try {
      titleResId = typedArray.getResourceId(StyleableRes.MailListItemView_titleId, 0);
      titleText = typedArray.getString(StyleableRes.MailListItemView_title);
      badgeText = typedArray.getString(StyleableRes.MailListItemView_badge);
      separatorVisible = typedArray.getBoolean(StyleableRes.MailListItemView_separator, false);
    } finally {
      // Recycled in finally so the TypedArray is returned even if reading an attribute throws.
      typedArray.recycle();
    }
  }

  /**
   * Sets separator mode.
   * 
   * @param visibility
   * boolean
   */
  public void setSeparator(boolean visibility) {
    separatorVisible = visibility;
    // Needs separatorView, which the constructor always sets through initViews.
    separatorView.setVisibility(visibility ? VISIBLE : GONE);
  }
}
