/*
 * Mailbox screen for the chat entry point: it reports the shared mailbox feature key, shows a
 * next-arrow drawable as its home icon and reports that it handles back navigation itself.
 */
package com.albedor.android.mbanking.feature.messages.mailbox;

import com.albedor.android.mbanking.base.feature.model.Feature;

import app.resources.DrawableIds;

import mailbox.ui.MailboxActivity;

public class ChatMailOverviewActivity extends MailboxActivity
{

  public static final int MAILBOX_MODE_CHAT = 0;
  
  @Override
  public final String getFeatureName()
  {
    return Feature.mailbox.featureName;
  }

  @Override
  public final int getHomeIconResource()
  {
    return DrawableIds.ic_next_dark_15dp;
  }

  @Override
  public final boolean handlesBackNavigation() {
    return true;
  }

}
