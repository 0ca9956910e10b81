/*
 * Sets up AWS Mobile Client and a Pinpoint manager from a JSON configuration when constructed.
 * Client initialisation receives a PinpointSessionCallback holding this manager, which starts a
 * Pinpoint session once a user state is reported.
 */
package pinpoint

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import app.base.BaseApplication
import json.TypedJsonObject

class AnalyticsManager(jsonObject: TypedJsonObject, appContext: BaseApplication) {

    val pinpointManager: PinpointManager

    init {
        val awsConfiguration = AWSConfiguration(jsonObject)

        AWSMobileClient.getInstance().initialize(appContext, awsConfiguration, PinpointSessionCallback(this))

        // Pinpoint is told to post notifications even while the app is in the foreground.
        val pinpointConfig = PinpointConfiguration(
                appContext,
                AWSMobileClient.getInstance(),
                awsConfiguration
        ).withPostNotificationsInForeground(true)

        pinpointManager = PinpointManager(pinpointConfig)
    }

    companion object {
        @Volatile
        var instance: AnalyticsManager? = null
    }
}
