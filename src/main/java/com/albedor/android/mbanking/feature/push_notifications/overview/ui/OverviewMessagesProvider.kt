/*
 * Holds an Android Context that the view model uses to load dialog strings.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.ui

import android.content.Context

class OverviewMessagesProvider(val context: Context)
