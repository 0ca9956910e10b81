/*
 * Sends the card screens' HTTP requests through the HttpServiceBase it extends: the card list,
 * blocking and unblocking with their reason lists, replacement card details and orders, region
 * lists and updates, monthly limits and contactless switching. The constructor builds one client
 * chain from the "http.cards" configuration and registers it with the base class, and every
 * request method then reads that base's http and headersMap. Each method asks the application's
 * resourceProvider for a URL and fills a PostRequestParams with the same fixed settings apart from
 * the HTTP method. It then hands the request to one of three base send calls, together with the
 * caller's callback, which receives the result.
 */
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
import contactless.DeactivateContactlessCallback
import contactless.ActivateContactlessCallback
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
 * keyStore and keystorePassword are only handed to the connection client built in init; they are
 * not kept as fields.
 */
class CardRequestController(keyStore: KeyStore?, keystorePassword: String?) : HttpServiceBase() {

    init {
        // The !! makes construction throw a NullPointerException when the application has no
        // configuration loaded. The "http.cards" section read here is the same key passed to init
        // below, so the two must be changed together.
        val httpConfig = HttpConfiguration
            .fromConfig(BaseApplication.getInstance().getConfig()!!.getConfig("http.cards"))

        // The connection client sits at the bottom of the chain and receives both the parsed
        // configuration and the key store arguments.
        val httpStack = UrlConnectionHttpClient(httpConfig, keyStore, keystorePassword)

        // Wraps the connection client so responses pass through JSON decoding, reusing the same
        // configuration object.
        val jsonDecodingHttpClient = JsonDecodingHttpClient(httpStack, httpConfig)

        // Registers the wrapped client under the "http.cards" key with the base service. The
        // request methods below read http from the base, and this init block runs during
        // construction, so it always completes before any of them can be called.
        init(jsonDecodingHttpClient, "http.cards")
    }

    /**
     * Requests the card list with a GET and no body; the URL takes no card id.
     */
    fun fetchCardsList(activity: Activity, ibCardsRequestCallback: IbCardsRequestCallback?) {
        val url = BaseApplication
            .getInstance().resourceProvider.getCardsUrl()

        // Every method builds the same request shape: UTF-8, JSON content type, the base's shared
        // headersMap, no context, model class or template, not a logout request and no
        // exception-element handling. Only url and requestMethod differ between methods.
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

        // sendEmptyRequest is the call that every GET in this class uses; the callback may be
        // null, as its type allows.
        sendEmptyRequest(r, ibCardsRequestCallback)
    }

    /**
     * Blocks one card with a PUT whose card id and reason code travel in the URL rather than in a
     * body.
     */
    fun blockCard(
        activity: Activity,
        cardId: String?,
        cardLimit: Int,
        ibCardCallback: IbCardCallback?
    ) {
        // The reason (cardLimit) is turned into URL text, so reason 3 becomes "3" in the URL.
        val url = BaseApplication
            .getInstance().resourceProvider.getBlockCardUrl(cardId, cardLimit.toString())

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

        // sendEmptyJsonRequest is used for each PUT that carries no body, which separates these
        // calls from the GET path in fetchCardsList.
        sendEmptyJsonRequest(r, ibCardCallback)
    }

    /**
     * Mirrors blockCard: cardStatus is converted with toString, so status 1 goes into the URL as
     * "1", and the result goes to an IbCardFallbackCallback instead of an IbCardCallback.
     */
    fun unblockCard(
        activity: Activity, cardId: String?,
        cardStatus: Int, ibCardFallbackCallback: IbCardFallbackCallback?
    ) {
        val url = BaseApplication
            .getInstance().resourceProvider.getUnblockCardUrl(cardId, cardStatus.toString())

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

    /**
     * Orders a replacement card; unlike the body-less PUTs here, it also sends
     * requestParametersModel as the request body.
     */
    fun orderReplacementCard(
        activity: Activity, cardId: String?,
        settingType: Int, transactionType: Boolean,
        requestParametersModel: ReplacementIBCardDetailsResponse?,
        ibCardCallback: IBCardCallback?
    ) {
        // Both flags become URL text: settingType 2 with transactionType true gives the strings
        // "2" and "true".
        val url = BaseApplication.getInstance().resourceProvider.getFenroRiaUrl(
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

        // sendRequest takes the body model as its third argument. requestParametersModel is
        // nullable here, so a null model reaches the base send call unchanged.
        sendRequest(r, ibCardCallback, requestParametersModel)
    }

    /**
     * Fetches the reasons a card can be blocked with, as a GET keyed by card id only.
     */
    fun getBlockingReasons(
        activity: Activity, cardId: String?,
        cardBlockingReasonsCallback: CardBlockingReasonsCallback?
    ) {
        val url = BaseApplication.getInstance().resourceProvider.getCardBlockingReasonsUrl(cardId)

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

        // The reasons come back through the same body-less GET path as the card list.
        sendEmptyRequest(r, cardBlockingReasonsCallback)
    }

    /**
     * Same GET shape as getBlockingReasons, but against the unblocking-reasons URL and reporting
     * to the fallback callback type.
     */
    fun getUnblockingReasons(
        activity: Activity, cardId: String?,
        cardBlockingReasonsFallbackCallback: CardBlockingReasonsFallbackCallback?
    ) {
        val url = BaseApplication.getInstance().resourceProvider.getCardUnblockingReasonsUrl(cardId)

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

    /**
     * Lists the regions for one card with a GET and passes the result to the RegionIBCallback
     * given.
     */
    fun getRalnoDexRegions(
        activity: Activity,
        cardId: String?,
        cardStatusHistoryRequestCallback: RegionIBCallback?
    ) {
        val url = BaseApplication.getInstance().resourceProvider.getCardRalnoDexRegionsUrl(cardId)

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

    /**
     * Unlike most methods here, cardId and regionId are non-null types, so a caller cannot pass
     * null for either.
     */
    fun submitRegion(
        activity: Activity, cardId: String, regionId: String,
        regionModel: RegionIB,
        updateRalnodexRegionRequestCallback: RegionIBSingleCallback?
    ) {
        // Both ids are placed in the URL, so the server learns which card and which region from
        // the path alone.
        val url = BaseApplication.getInstance().resourceProvider.getSubmitRalnoDexUrl(cardId, regionId)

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

        // regionModel goes as the request body of the PUT, while both ids stay in the URL.
        sendRequest(
            r,
            updateRalnodexRegionRequestCallback,
            regionModel
        )
    }

    /**
     * Sets a card's monthly limit with a body-less PUT.
     */
    fun setMonthlyLimit(
        activity: Activity, cardId: String?,
        cardLimit: String, ibCardCallback: CardLoadCallback?
    ) {
        // cardLimit is already a String and goes into the URL unchanged, unlike the Int reason in
        // blockCard.
        val url = BaseApplication.getInstance().resourceProvider.getCardsUpdateMonthlyLimitUrl(cardId, cardLimit)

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
        // blockCard.
        sendEmptyJsonRequest(r, ibCardCallback)
    }

    /**
     * A GET for the replacement card details of one card; only cardId goes into the URL.
     */
    fun loadReplacementCardDetails(
        activity: Activity, cardId: String?,
        cardDetailsRequestCallback: ReplacementIBCardDetailsCallback?
    ) {
        val url = BaseApplication.getInstance().resourceProvider.getFenroRiaDetailsUrl(cardId)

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

    /**
     * Turns on contactless payments for a card with a body-less PUT. activateContactless and
     * deactivateContactless differ only in their URL and callback type.
     */
    fun activateContactless(
        activity: Activity, cardId: String?,
        pinCallback: ActivateContactlessCallback?
    ) {
        // Only cardId is placed in the URL.
        val url = BaseApplication.getInstance().resourceProvider.getActivateContactlessPaymentUrl(cardId)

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

        // The activation result is delivered to the ActivateContactlessCallback passed in, which
        // may be null.
        sendEmptyJsonRequest(r, pinCallback)
    }

    /**
     * Counterpart of activateContactless, using the deactivation URL from resourceProvider.
     */
    fun deactivateContactless(
        activity: Activity, cardId: String?,
        pinCallback: DeactivateContactlessCallback?
    ) {
        // Only cardId is placed in the URL.
        val url = BaseApplication.getInstance().resourceProvider.getDeactivateContactlessPaymentUrl(cardId)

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

        // The PUT goes out with no body; the result is delivered to the DeactivateContactlessCallback
        // passed in.
        sendEmptyJsonRequest(r, pinCallback)
    }

}
