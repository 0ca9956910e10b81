/*
 * Receives the result of the PDF byte download and posts it to documentBytes, or a fixed error
 * message on failure; both paths clear loading.
 */
package app.documents.download

import app.resources.StringIds2
import com.albedor.android.mbanking.base.model.IBError
import com.google.common.util.concurrent.FutureCallback

/**
 * Publishes the bytes of the downloaded PDF.
 */
class DocumentUrlCallback(private val viewModel: DocumentDownloadViewModel) : FutureCallback<Any?> {

    override fun onSuccess(result: Any?) {
        // A null result becomes an empty array.
        viewModel.documentBytes.postValue(result as ByteArray? ?: ByteArray(0))
        viewModel.loading.postValue(false)
    }

    override fun onFailure(t: Throwable) {
        viewModel.error.postValue(IBError(StringIds2.error11))
        viewModel.loading.postValue(false)
    }
}
