package cards2

import android.app.Activity
import app.base.BaseApplication
import app.fenroria.IBCardCallback
import app.fenroria.ReplacementIBCardDetailsCallback
import app.cards.block.CardBlockingReasonsCallback
import app.cards.block.CardBlockingReasonsFallbackCallback
import app.cards.block.IbCardCallback
import app.cards.block.IbCardFallbackCallback
import app.cards.ralnodex2.RegionIBCallback
import app.cards.ralnodex2.RegionIBSingleCallback
import app.cards.pin.CardAliasCallback
import app.cards.pin.CardPinCallback
import app.network2.JsonDecodingHttpClient
import app.network2.UrlConnectionHttpClient
import cards.state.IbCardsRequestCallback
import cards.ui.CardLoadCallback
import com.albedor.android.girders.core.network.http.HttpConfiguration
import com.albedor.android.mbanking.base.service.controller.HttpServiceBase
import com.albedor.android.mbanking.base.service.model.PostRequestParams
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.ReplacementIBCardDetailsResponse
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionIB
import java.security.KeyStore

/**
 * Every card endpoint goes through one HTTP stack built from the "http.cards" config, using the
 * key store and password passed in here.
 */
class CardRequestController(keyStore: KeyStore?, keystorePassword: String?) : HttpServiceBase() {

    init {
        // The config is read once, at construction, so a config change only applies to controllers
        // created afterwards.
        val httpConfig = HttpConfiguration
            .fromConfig(BaseApplication.getInstance3().configProvider().getConfig("http.cards"))

        // The key store and its password go only to the transport layer; the JSON layer above it
        // never sees them.
        val httpStack = UrlConnectionHttpClient(httpConfig, keyStore, keystorePassword)

        // JSON decoding wraps the transport, so every response passes through the key-store-aware
        // connection before it is decoded.
        val jsonDecodingHttpClient = JsonDecodingHttpClient(httpStack, httpConfig)

        // The same "http.cards" key is used for the config and for the base class, so both refer
        // to one configuration.
        init(jsonDecodingHttpClient, "http.cards")
    }

    /**
     * A GET with no body; the nullable callback is passed on unchanged.
     */
    fun fetchCardsList(activity: Activity, ibCardsRequestCallback: IbCardsRequestCallback?) {
        val url = BaseApplication
            .getInstance3().urlProvider().cardsListUrl()

        // All methods build the same parameter set; only url and requestMethod differ between
        // them.
        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "GET"
            contentType = "application/json"
            // Every request uses the base class headersMap, so all card calls send the same
            // headers.
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        // GET requests here always go through sendEmptyRequest, since they carry no body.
        sendEmptyRequest(r, ibCardsRequestCallback)
    }

    fun updateCardSettings(
        activity: Activity,
        cardId: String?,
        cardLimit: Int,
        ibCardCallback: IbCardCallback?
    ) {
        // cardLimit is turned into URL text, so a limit of 500 becomes "500" in the URL.
        val url = BaseApplication
            .getInstance3().urlProvider().cardSettingsUrl(cardId, cardLimit.toString())

        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "PUT" // Be careful with GET or PUT methods
            contentType = "application/json"
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        // This PUT sends no body; cardId and the limit travel only in the URL.
        sendEmptyJsonRequest(r, ibCardCallback)
    }

    fun updateCardStatus(
        activity: Activity, cardId: String?,
        cardStatus: Int, ibCardFallbackCallback: IbCardFallbackCallback?
    ) {
        val url = BaseApplication
            .getInstance3().urlProvider().cardStatusUrl(cardId, cardStatus.toString())

        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "PUT" // Be careful with GET or PUT methods
            contentType = "application/json"
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        sendEmptyJsonRequest(r, ibCardFallbackCallback)
    }

    fun sendCardDetailsUpdate(
        activity: Activity, cardId: String?,
        settingType: Int, transactionType: Boolean,
        requestParametersModel: ReplacementIBCardDetailsResponse?,
        ibCardCallback: IBCardCallback?
    ) {
        // The numbers and the flag become URL text: settingType 2 becomes "2", and transactionType
        // becomes "true" or "false".
        val url = BaseApplication.getInstance3().urlProvider().cardDetailsUpdateUrl(
            cardId, settingType.toString(), transactionType.toString()
        )

        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "PUT" // Be careful with GET or PUT methods
            contentType = "application/json"
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        // Unlike the other PUTs, this one sends requestParametersModel as the request body.
        sendRequest(r, ibCardCallback, requestParametersModel)
    }

    fun fetchCardDetails(
        activity: Activity, cardId: String?,
        cardBlockingReasonsCallback: CardBlockingReasonsCallback?
    ) {
        val url = BaseApplication.getInstance3().urlProvider().cardDetailsUrl(cardId)

        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "GET"
            contentType = "application/json"
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        sendEmptyRequest(r, cardBlockingReasonsCallback)
    }

    fun fetchCardInfo(
        activity: Activity, cardId: String?,
        cardBlockingReasonsFallbackCallback: CardBlockingReasonsFallbackCallback?
    ) {
        val url = BaseApplication.getInstance3().urlProvider().cardInfoUrl(cardId)

        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "GET"
            contentType = "application/json"
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        sendEmptyRequest(r, cardBlockingReasonsFallbackCallback)
    }

    fun fetchCardHistory(
        activity: Activity,
        cardId: String?,
        cardStatusHistoryRequestCallback: RegionIBCallback?
    ) {
        val url = BaseApplication.getInstance3().urlProvider().cardHistoryUrl(cardId)

        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "GET"
            contentType = "application/json"
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        sendEmptyRequest(r, cardStatusHistoryRequestCallback)
    }

    fun updateCardRegion(
        activity: Activity, cardId: String, regionId: String,
        regionModel: RegionIB,
        updateRalnodexRegionRequestCallback: RegionIBSingleCallback?
    ) {
        // cardId and regionId are non-null here, unlike the nullable ids taken by the other
        // methods.
        val url = BaseApplication.getInstance3().urlProvider().cardRegionUrl(cardId, regionId)

        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "PUT" // Be careful with GET or PUT methods
            contentType = "application/json"
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        // regionModel is sent as the PUT body, and regionId also appears in the URL.
        sendRequest(
            r,
            updateRalnodexRegionRequestCallback,
            regionModel
        )
    }

    fun updateCardLimit(
        activity: Activity, cardId: String?,
        cardLimit: String, ibCardCallback: CardLoadCallback?
    ) {
        // cardLimit is already a String and goes into the URL unchanged, unlike the Int limit in
        // updateCardSettings.
        val url = BaseApplication.getInstance3().urlProvider().cardLimitUrl(cardId, cardLimit)

        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "PUT" // Be careful with GET or PUT methods
            contentType = "application/json"
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        // The result goes to a CardLoadCallback, a different callback type from the one used by
        // updateCardSettings.
        sendEmptyJsonRequest(r, ibCardCallback)
    }

    fun fetchCardTransactions(
        activity: Activity, cardId: String?,
        cardDetailsRequestCallback: ReplacementIBCardDetailsCallback?
    ) {
        val url = BaseApplication.getInstance3().urlProvider().cardTransactionsUrl(cardId)

        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "GET"
            contentType = "application/json"
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        sendEmptyRequest(r, cardDetailsRequestCallback)
    }

    fun updateCardPin(
        activity: Activity, cardId: String?,
        pinCallback: CardPinCallback?
    ) {
        // Only cardId is placed in the URL, and this method has no PIN parameter.
        val url = BaseApplication.getInstance3().urlProvider().cardPinUrl(cardId)

        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "PUT" // Be careful with GET or PUT methods
            contentType = "application/json"
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        // The PUT goes out with no body, so the server receives only what the URL holds.
        sendEmptyJsonRequest(r, pinCallback)
    }

    fun updateCardAlias(
        activity: Activity, cardId: String?,
        pinCallback: CardAliasCallback?
    ) {
        // Only cardId is placed in the URL, and this method has no alias parameter.
        val url = BaseApplication.getInstance3().urlProvider().cardAliasUrl(cardId)

        val r = PostRequestParams().apply {
            http = this@CardRequestController.http
            this.url = url
            charset = "UTF-8"
            context = null
            modelClass = null
            requestMethod = "PUT" // Be careful with GET or PUT methods
            contentType = "application/json"
            headerMap = headersMap
            isLogoutRequest = false
            requestTemplate = null
            isLogoutRequest = false
            isHandleExceptionElement = false
        }

        // The PUT goes out with no body; the result is delivered to the CardAliasCallback passed
        // in.
        sendEmptyJsonRequest(r, pinCallback)
    }

}
