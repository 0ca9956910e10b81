/*
 * Sends every push-notification request through one HTTP stack. The stack is built at construction
 * from the http.notifications config plus an optional key store and password given to the URL
 * connection client. Each public method resolves a URL from the application's resource provider
 * and builds request params. It then attaches the shared headersMap, turns off exception-element
 * handling and sends the request. GET and DELETE calls send no body, while POST and PUT calls hand
 * their model to sendRequest as the body. Methods return nothing; results arrive only through the
 * typed callback passed in.
 */
package pinpoint

import android.app.Activity
import com.albedor.android.girders.core.network.http.HttpConfiguration
import com.albedor.android.mbanking.base.service.controller.HttpServiceBase
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.DeviceData
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisterPushNotificationsRequest
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchAmountModel
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchModel
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountAliasModel
import app.base.BaseApplication
import app.network.request.PostRequestFactory
import app.network.request.RequestHeadersConfigurer
import app.network.request.RequestParamsConfigurer
import app.network2.JsonDecodingHttpClient
import app.network2.UrlConnectionHttpClient
import app.viewmodel2.AssetSwitchCallback as AccountTopicCallback
import app.viewmodel2.AliasSaveCallback
import app.viewmodel2.TradeCallback as TopicAccountCallback
import app.viewmodel2.TopicAliasCallback
import app.viewmodel2.TopicAmountSwitchCallback
import app.viewmodel2.AccountCallback as TopicHistoryCallback
import viewmodel.TopicAccountsCallback as TopicOverviewCallback
import app.viewmodel2.TopicSwitchCallback
import app.viewmodel2.SwitchUpdateCallback as TopicSwitchFetchCallback
import app.viewmodel2.TopicSwitchResultCallback
import devices.DeregisterDeviceCallback
import devices.LoadChannelsCallback
import devices.MobilePushRegisterCallback
import devices.RegisteredDevicesCallback
import devices.SaveChannelCallback
import java.security.KeyStore

/**
 * Client for the push notification backend. Every call takes its URL from the server URLs, sets the HTTP
 * method and a JSON content type on the same request builder, and reports to the given callback.
 */
class NotificationsApiClient(keyStore: KeyStore?, keyStorePassword: String?) : HttpServiceBase() {

    /**
     * Both the HTTP configuration and the name given to init come from the same http.notifications
     * key. A missing app config throws through !!.
     */
    init {
        val notificationsConfig = BaseApplication.getInstance().getConfig()!!.getConfig("http.notifications")
        val config = HttpConfiguration.fromConfig(notificationsConfig)
        val client = UrlConnectionHttpClient(config, keyStore, keyStorePassword)

        // Wraps the connection client so responses are decoded as JSON. The http and headersMap
        // used by every method below come from HttpServiceBase.
        init(JsonDecodingHttpClient(client, config), "http.notifications")
    }

    fun deleteDevices(context: Activity, deviceData: DeviceData, accountId: String, topicId: String, responseCallback: DeregisterDeviceCallback) {
        // Account, device id and topic all go into the URL, so the DELETE has no body. It is the
        // only call sent with sendEmptyJsonRequest.
        val url = BaseApplication.getInstance().resourceProvider.getDeregisterPushNotificationsUrl(accountId, deviceData.deviceId, topicId)
        // Every method builds its params with this factory, whatever the HTTP method. The real
        // method is set on the next line by RequestParamsConfigurer.
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "DELETE", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendEmptyJsonRequest(postParams, responseCallback)
    }

    fun registerPushNotifications(context: Activity, request: RegisterPushNotificationsRequest, responseCallback: MobilePushRegisterCallback) {
        // The request is used twice: it shapes the URL and is also sent as the POST body.
        val url = BaseApplication.getInstance().resourceProvider.getRegisteringPushNotificationsUrl(request)
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "POST", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendRequest(postParams, responseCallback, request)
    }

    fun updateSwitch(context: Activity, topic: TopicSwitchModel, responseCallback: TopicSwitchFetchCallback) {
        // Only topic.type is used, to pick the settings URL; the call is a GET with no body.
        val url = BaseApplication.getInstance().resourceProvider.getNotificationSettingsUrl(topic.type)
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "GET", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendEmptyRequest(postParams, responseCallback)
    }

    fun updateTopic(context: Activity, payload: TopicSwitchModel, responseCallback: TopicSwitchCallback) {
        // Uses the same URL as updateSwitch for a given type but sends a PUT with the whole model
        // as body, so reading and writing one topic setting share an endpoint.
        val url = BaseApplication.getInstance().resourceProvider.getNotificationSettingsUrl(payload.type)
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "PUT", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendRequest(postParams, responseCallback, payload)
    }

    fun getTopicSettings(context: Activity, responseCallback: RegisteredDevicesCallback) {
        // Fetches the registered devices, which RegisteredDevicesCallback then writes into the
        // view model.
        val url = BaseApplication.getInstance().resourceProvider.getRegisteredDevicesForPushUrl()
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "GET", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendEmptyRequest(postParams, responseCallback)
    }

    fun loadAllChannels(context: Activity, responseCallback: LoadChannelsCallback) {
        // Shares the channels URL with registerTopics: a GET here reads the channels, and the POST
        // there writes the channel list.
        val url = BaseApplication.getInstance().resourceProvider.getNotificationChannelsUrl()
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "GET", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendEmptyRequest(postParams, responseCallback)
    }

    fun updateAmountTopic(context: Activity, accountId: String, amountSwitchModel: TopicSwitchAmountModel, responseCallback: TopicAmountSwitchCallback) {
        // Amount settings are sent by POST to the account URL that includes the id, while
        // subscribeAssets reads settings from getAccountNotificationSettingUrl.
        val url = BaseApplication.getInstance().resourceProvider.getAccountNotificationSettingUrlWithId(accountId)
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "POST", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendRequest(postParams, responseCallback, amountSwitchModel)
    }

    fun updateAccountTopic(context: Activity, accountId: String, topicSwitchModel: TopicSwitchModel, responseCallback: TopicSwitchResultCallback) {
        // Account id and topic type both go into the URL, and the model is also sent as the PUT
        // body.
        val url = BaseApplication.getInstance().resourceProvider.getPutCustodyAccountNotificationSettingForTypeUrl(accountId, topicSwitchModel.type)
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "PUT", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendRequest(postParams, responseCallback, topicSwitchModel)
    }

    fun updateAssetsAlias(context: Activity, accountId: String, topicAccountAlias: TopicAccountAliasModel, responseCallback: AliasSaveCallback) {
        // Differs from updateTradeAlias only in URL: this PUTs to the account alias URL and that
        // one to the custody account alias URL, both with the same alias model.
        val url = BaseApplication.getInstance().resourceProvider.getAccountAliasUrlWithId(accountId)
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "PUT", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendRequest(postParams, responseCallback, topicAccountAlias)
    }

    fun updateTradeAlias(context: Activity, accountId: String, topicAccountAlias: TopicAccountAliasModel, responseCallback: TopicAliasCallback) {
        val url = BaseApplication.getInstance().resourceProvider.getCustodyAccountAliasUrlWithId(accountId)
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "PUT", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendRequest(postParams, responseCallback, topicAccountAlias)
    }

    fun subscribeAssets(context: Activity, accountId: String, responseCallback: AccountTopicCallback) {
        // subscribeAssets and subscribeTrade are body-less GETs of account settings; this one uses
        // the account URL and subscribeTrade the custody account URL.
        val url = BaseApplication.getInstance().resourceProvider.getAccountNotificationSettingUrl(accountId)
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "GET", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendEmptyRequest(postParams, responseCallback)
    }

    fun subscribeTrade(context: Activity, accountId: String, responseCallback: TopicAccountCallback) {
        val url = BaseApplication.getInstance().resourceProvider.getCustodyAccountNotificationSettingUrl(accountId)
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "GET", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendEmptyRequest(postParams, responseCallback)
    }

    fun setAccountSwitch(context: Activity, accountId: String, detailModel: Boolean, responseCallback: TopicHistoryCallback) {
        // Reads an alias by GET from the plain alias URLs, whereas updateAssetsAlias and
        // updateTradeAlias write aliases by PUT to the WithId URLs.
        val topicAccountHistoryUrl = BaseApplication.getInstance().resourceProvider.getAccountAliasUrl(accountId)
        // The account alias URL is always built, and is used only when the custody account alias
        // (detailModel) is not asked for.
        val url = if (detailModel) BaseApplication.getInstance().resourceProvider.getCustodyAccountAliasUrl(accountId) else topicAccountHistoryUrl
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "GET", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendEmptyRequest(postParams, responseCallback)
    }

    fun registerTopics(context: Activity, channels: List<Any>, responseCallback: SaveChannelCallback) {
        // The channel list, typed as List<Any>, is handed to sendRequest as the POST body.
        val url = BaseApplication.getInstance().resourceProvider.getNotificationChannelsUrl()
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "POST", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendRequest(postParams, responseCallback, channels)
    }

    fun execute(context: Activity, responseCallback: TopicOverviewCallback) {
        // Fetches all accounts with a body-less GET; the result goes to the callback imported
        // under the alias TopicOverviewCallback.
        val url = BaseApplication.getInstance().resourceProvider.getAllAccountsUrl()
        val postParams = PostRequestFactory.buildPostRequest(context, "context", http, url, "UTF-8")
        RequestParamsConfigurer.configure(postParams, null, null, "GET", "application/json")
        RequestHeadersConfigurer.configure(postParams, headersMap, false, null, false)
        postParams.setHandleExceptionElement(false)
        sendEmptyRequest(postParams, responseCallback)
    }
}
