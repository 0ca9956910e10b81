package app.documents.download

import android.app.Activity
import app.base.BaseApplication
import app.network2.BodyRequest
import app.network2.JsonDecodingHttpClient
import app.network2.UrlConnectionHttpClient
import com.albedor.android.girders.core.network.http.HttpConfiguration
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback
import com.albedor.android.mbanking.base.service.controller.HttpServiceBase
import com.google.common.util.concurrent.FutureCallback
import java.net.URI
import java.util.concurrent.Callable
import java.security.KeyStore

/**
 * JSON client of the e-documents service of the logged-in user: document lists grouped by month,
 * the documents of one month, the download link of a document, the PDF itself and the unread
 * counter. Its connections authenticate with the activation key store, configured by the
 * "http.private" section.
 */
class DocumentsService(keyStore: KeyStore?, keyStorePassword: String?) : HttpServiceBase() {

    init {
        val config = HttpConfiguration.fromConfig(BaseApplication.getInstance().getConfig()!!.getConfig(CONFIG_NAME))
        init(JsonDecodingHttpClient(UrlConnectionHttpClient(config, keyStore, keyStorePassword), config), CONFIG_NAME)
    }

    /**
     * Loads the documents grouped by month; filter is "ALL" or "UNREAD".
     */
    fun requestDocuments(activity: Activity?, filter: String, callback: BaseResponseCallback) {
        val urls = BaseApplication.getInstance().resourceProvider
        val url = if (filter == "UNREAD") urls.getDocumentsGroupedUnreadUrl() else urls.getDocumentsGroupedAllUrl()
        get(activity, url, callback)
    }

    /**
     * Loads the documents of one month, starting after the first offset documents.
     */
    fun fetchDocuments(activity: Activity?, filter: String, offset: Int, year: Int, month: Int, callback: BaseResponseCallback) {
        get(activity, BaseApplication.getInstance().resourceProvider.getDocumentsForMonthUrl(filter, offset, year, month), callback)
    }

    /**
     * Asks for the download link of a document; the answer tells the progress of its preparation.
     */
    fun requestDocument(activity: Activity?, documentId: String, callback: BaseResponseCallback) {
        get(activity, BaseApplication.getInstance().resourceProvider.getDownloadDocumentsUrl(documentId), callback)
    }

    /**
     * Fetches the PDF at url; the callback gets its bytes.
     */
    fun downloadDocument(url: String, callback: FutureCallback<Any?>) {
        val client = http
        BaseApplication.getInstance().getTaskRunner().submit(Callable<ByteArray> {
            val request = BodyRequest(URI(url))
            client.get(request).responseData
        }).addCallback(callback)
    }

    /**
     * Loads the number of unread documents.
     */
    fun fetchCounter(activity: Activity?, callback: BaseResponseCallback) {
        get(activity, BaseApplication.getInstance().resourceProvider.getUnreadDocumentsCounterUrl(), callback)
    }

    private fun get(activity: Activity?, url: String, callback: BaseResponseCallback) {
        prepareHttpGetFutureWithGlobalDispatcherJson(activity, url, http)?.addCallback(callback)
    }

    companion object {
        private const val CONFIG_NAME = "http.private"
    }
}
