/*
 * Handles the answer to a download-link request by posting into the view model's live data: a
 * parsed DownloadDocumentModel goes to downloadModel, and a null model or an error ends the
 * loading state, with errors also posted to error.
 */
package app.documents.download

import android.app.Activity
import com.albedor.android.mbanking.base.httpclient.JsonResponseObject
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback
import com.albedor.android.mbanking.feature.documents.model.DownloadDocumentModel

/**
 * Publishes the download link state of the selected document.
 */
class DocumentDownloadCallback(activity: Activity, private val viewModel: DocumentDownloadViewModel) :
    BaseResponseCallback(activity, false, DownloadDocumentModel::class.java) {

    override fun onSuccessResponse(response: JsonResponseObject<*>?) {
        val model = response?.dataObject as DownloadDocumentModel?
        if (model != null) {
            // Loading is left on here; only the null-model and error paths clear it.
            viewModel.downloadModel.postValue(model)
        } else {
            viewModel.loading.postValue(false)
        }
    }

    override fun onError(error: IBError) {
        viewModel.error.postValue(error)
        viewModel.loading.postValue(false)
    }
}
