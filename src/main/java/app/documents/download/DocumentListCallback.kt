package app.documents.download

import android.app.Activity
import com.albedor.android.mbanking.base.httpclient.JsonResponseObject
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback
import com.albedor.android.mbanking.feature.documents.model.DocumentsMonthResponse

/**
 * Publishes the months of documents of a list load. A failed load is published as an error with
 * a retry action.
 */
class DocumentListCallback(activity: Activity, private val viewModel: DocumentDownloadViewModel) :
    BaseResponseCallback(activity, true, DocumentsMonthResponse::class.java) {

    override fun onSuccessResponse(response: JsonResponseObject<*>?) {
        @Suppress("UNCHECKED_CAST")
        val months = (response?.dataList as List<DocumentsMonthResponse>?) ?: emptyList()
        viewModel.monthResponses.postValue(months)
        response?.message?.let { viewModel.userMessage.postValue(it) }
        viewModel.loading.postValue(false)
    }

    override fun onError(error: IBError) {
        viewModel.retryError.postValue(error)
        viewModel.loading.postValue(false)
    }
}
