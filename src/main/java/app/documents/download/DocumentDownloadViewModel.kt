package app.documents.download

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.base.BaseApplication
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.model.UserMessage
import com.albedor.android.mbanking.feature.documents.model.DocumentResponse
import com.albedor.android.mbanking.feature.documents.model.DocumentsMonthResponse
import com.albedor.android.mbanking.feature.documents.model.DownloadDocumentModel
import java.lang.ref.WeakReference

/**
 * The documents data source. Requests go through the documents service of the logged-in user;
 * the callbacks publish their results in the live data below. The activity is held weakly, so a
 * request is only sent while it is alive.
 */
class DocumentDownloadViewModel(activity: Activity) : DocumentDownloadHandler {

    val activityReference: WeakReference<Activity> = WeakReference(activity)

    /** The same reference as activityReference. */
    val activityRef: WeakReference<Activity>
        get() = activityReference

    val loading = MutableLiveData<Boolean>()
    val userMessage = MutableLiveData<UserMessage>()

    /** Errors shown as a message. */
    val error = MutableLiveData<IBError>()

    /** Errors of the list load, shown with a retry action. */
    val retryError = MutableLiveData<IBError>()

    /** Opens the downloaded PDF. */
    val shareIntent = MutableLiveData<Intent>()

    /** The months of documents of the last list load. */
    val monthResponses = MutableLiveData<List<DocumentsMonthResponse>>()

    /** The documents of one month loaded later ("show more" or a month opened). */
    val monthDocuments = MutableLiveData<List<DocumentResponse>>()

    /** The state of the download link of the selected document. */
    val downloadModel = MutableLiveData<DownloadDocumentModel>()

    /** The bytes of the downloaded PDF. */
    val documentBytes = MutableLiveData<ByteArray>()

    /** The documents service of the logged-in user. */
    val documentService: DocumentsService
        get() = BaseApplication.getInstance().getServiceConfig()!!.counterService

    /** The same service as documentService. */
    val documentsService: DocumentsService
        get() = documentService

    /** The same service as documentService. */
    val handler: DocumentsService
        get() = documentService
}
