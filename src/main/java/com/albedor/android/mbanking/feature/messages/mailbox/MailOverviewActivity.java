/*
 * Plain mailbox screen: it reports the same mailbox feature key as the chat variant, shows a menu
 * drawable as its home icon and leaves back handling to the base class.
 */
package com.albedor.android.mbanking.feature.messages.mailbox;

import com.albedor.android.mbanking.base.feature.model.Feature;

import app.resources.DrawableIds;

import mailbox.ui.MailboxActivity;

public class MailOverviewActivity extends MailboxActivity {

  /**
   * Returns the feature key of this activity
   */
  @Override
  public final String getFeatureName() {
    return Feature.mailbox.featureName;
  }

  @Override
  public final int getHomeIconResource() {
    return DrawableIds.ic_menu_dark_15dp;
  }

}
