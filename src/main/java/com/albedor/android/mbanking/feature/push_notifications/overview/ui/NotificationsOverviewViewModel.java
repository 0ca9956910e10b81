/*
 * Holds one observable Boolean flag for the notifications overview screen, starting as false so
 * observers see a non-null value before anything is posted.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class NotificationsOverviewViewModel extends ViewModel {
   public final MutableLiveData<Boolean> enabled = new MutableLiveData<>(Boolean.FALSE);
}
