/*
 * Callback for loading one month's documents: it casts the response list to DocumentResponse items
 * and posts it to monthDocuments, posts errors to the error live data, and clears loading on every
 * path.
 */
package app.documents.download

import android.app.Activity
import com.albedor.android.mbanking.base.httpclient.JsonResponseObject
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback
import com.albedor.android.mbanking.feature.documents.model.DocumentResponse

/**
 * Publishes the documents of one month loaded on request; an empty answer adds nothing.
 */
class DownloadCallback(activity: Activity, private val viewModel: DocumentDownloadViewModel) :
    BaseResponseCallback(activity, true, DocumentResponse::class.java) {

    override fun onSuccessResponse(response: JsonResponseObject<*>?) {
        @Suppress("UNCHECKED_CAST")
        val documents = response?.dataList as List<DocumentResponse>?
        if (!documents.isNullOrEmpty()) {
            viewModel.monthDocuments.postValue(documents)
        }
        viewModel.loading.postValue(false)
    }

    override fun onError(error: IBError) {
        viewModel.error.postValue(error)
        viewModel.loading.postValue(false)
    }
}
