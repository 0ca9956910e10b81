/*
 * AnalyticsManager passes this to AWS Mobile Client initialisation; when a user state arrives, it
 * starts a session on that manager's Pinpoint session client.
 */
package pinpoint

import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails

class PinpointSessionCallback(val analytics: AnalyticsManager) : Callback<UserStateDetails> {

    override fun onResult(userStateDetails: UserStateDetails) {
        analytics.pinpointManager?.sessionClient?.startSession()
    }

    override fun onError(e: Exception) {

    }
}
