/*
 * Adapts the download handler's LiveData into UI-facing streams. Month lists are grouped into year
 * models, later per-month pages are merged into those models, and errors are forwarded. Finished
 * PDF bytes are saved to a file and turned into a viewer intent. Every source is registered once
 * in init. MediatorLiveData relays a source only while the mediator itself has an active observer,
 * so the fragment's subscriptions drive all of this. The download and PDF paths read
 * mDocumentModel, which must be assigned before they run.
 */
package com.albedor.android.mbanking.feature.documents.ui.main

import app.documents.download.DocumentDownloadHandler
import app.documents.download.DocumentDownloadCallback
import app.documents.download.DocumentDownloadViewModel
import app.documents.download.DocumentUrlCallback
import app.documents.download.DocumentListCallback

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import app.base.BaseApplication
import resources.R
import storage.FileStorage
import com.albedor.android.mbanking.base.controller.PdfViewerShareActivity
import com.albedor.android.mbanking.base.httpclient.FileStorageException
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.feature.documents.model.DocumentResponse
import com.albedor.android.mbanking.feature.documents.model.DocumentsMonthResponse
import com.albedor.android.mbanking.feature.documents.model.DownloadDocumentModel
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentModel
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentYearModel
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentModel.Companion.getList
import com.albedor.android.mbanking.feature.documents.ui.model.getDocumentFileName

import kotlinx.coroutines.runBlocking

import java.net.URL
import java.util.Calendar

class DocumentsViewModel(val documentsRepository: DocumentDownloadHandler) : ViewModel() {
    val yearModels = MediatorLiveData<List<DocumentYearModel>>()
    val errors = MediatorLiveData<IBError>()
    val downloads = MediatorLiveData<DownloadDocumentModel>()
    val pdfBytes = MediatorLiveData<ByteArray>()

    /**
     * The document whose PDF is being fetched or saved. It is lateinit, so it must be assigned
     * before a download result or PDF bytes arrive.
     */
    lateinit var mDocumentModel: DocumentModel

    init {
        observeRepository()
    }

    fun loadDocuments(showUnreadOnly: Boolean) {
        val repository = documentsRepository as DocumentDownloadViewModel
        // Set before the request so the toolbar spinner shows while it is pending.
        repository.loading.value = true
        val filter = if (showUnreadOnly) "UNREAD" else "ALL"
        val viewModel = repository
        // The activity is reached through a reference; if it has been cleared, no request is sent.
        val activity = viewModel.activityReference.get() as Activity?
        if (activity != null) {
            viewModel.documentService.requestDocuments(activity, filter, DocumentListCallback(activity, viewModel))
        }
    }

    private fun observeRepository() {
        val viewModel = documentsRepository as DocumentDownloadViewModel

        // Both month lists and per-month pages feed the same yearModels stream; the first replaces
        // it and the second mutates it.
        yearModels.addSource(viewModel.monthResponses, FunctionObserver2(::groupByYear))
        yearModels.addSource(viewModel.monthDocuments, FunctionObserver2(::appendMonthDocuments))

        errors.addSource(viewModel.error, FunctionObserver2(::postError))

        downloads.addSource(viewModel.downloadModel, FunctionObserver2(::handleDownloadDocument))
        pdfBytes.addSource(viewModel.documentBytes, FunctionObserver2(::handlePdfBytes))
    }

    private fun handlePdfBytes(bytes: ByteArray) {
        // An empty array produces neither a file nor an intent.
        if (bytes.isEmpty()) {
            return
        }

        val repository = documentsRepository as DocumentDownloadViewModel
        val fileName = mDocumentModel.getDocumentFileName()

        try {
            FileStorage().saveFile(fileName, bytes)
            val activity = repository.activityReference.get() as Context?
            val intent = Intent(activity, PdfViewerShareActivity::class.java).apply {
                putExtra("pdf_file_name", fileName)
                putExtra("pdf_title", mDocumentModel.name)
            }

            // The fragment observes shareIntent and starts the activity from it.
            repository.shareIntent.value = intent
        } catch (e: FileStorageException) {
            val error = IBError(R.string.error_saving_document)
            repository.error.value = error
            repository.loading.value = false
        }
    }

    /**
     * groupBy keeps years in the order first seen. Responses for years A, A, B give two models, [A
     * with two months, B with one], and only A is expanded.
     */
    private fun groupByYear(responses: List<DocumentsMonthResponse>) {
        val docsByYear = responses.groupBy { it.year }
        val yearModels = docsByYear.values.map { DocumentYearModel(it) }
        if (yearModels.isNotEmpty()) {
            yearModels[0].isExpanded = true
        }
        this.yearModels.value = yearModels
    }

    /**
     * Expects a non-empty list, all from one month; the first item's date picks the target. A date
     * in March yields MONTH 2, which matches month 3.
     */
    private fun appendMonthDocuments(models: List<DocumentResponse>) {
        val date = Calendar.getInstance()
            .apply { time = models[0].date }

        val monthModel = yearModels.value
            ?.find { it.year == date[Calendar.YEAR] }
            ?.documentMonthModels
            ?.find { it.month == (date[Calendar.MONTH] + 1) } // month is zero based indexed

        // Appending a month's documents marks that month fully loaded, so it no longer offers
        // more.
        monthModel?.hasMore = false

        monthModel?.documentList?.addAll(getList(models))

        // Reassigning the same list notifies observers of the in-place change.
        yearModels.value = yearModels.value
    }

    private fun postError(error: IBError) {
        errors.value = error
    }

    private fun handleDownloadDocument(model: DownloadDocumentModel) {
        // Progress 100 means a file path is ready, so the full URL is built from the base URL and
        // fetched. Any other value requests the document again by id.
        if (model.progress == 100) {
            val directory = BaseApplication.getInstance().resourceProvider.baseUrl
            val filePath = model.downloadUrl
            val downloadViewModel = documentsRepository as DocumentDownloadViewModel
            val url = URL("$directory/$filePath").toString()
            downloadViewModel.documentService.downloadDocument(url, DocumentUrlCallback(downloadViewModel))
        } else {
            checkProgressForDocumentDownload()
            requestDocumentPdf()
        }
    }

    private fun checkProgressForDocumentDownload() {
        runBlocking { }
    }

    /**
     * Uses mDocumentModel.id and shows the spinner before asking the service; it is skipped when
     * the activity is gone.
     */
    private fun requestDocumentPdf() {
        val documentId = mDocumentModel.id
        val viewModel = documentsRepository as DocumentDownloadViewModel
        viewModel.loading.value = true
        val activity = viewModel.activityReference.get() as Activity?
        if (activity != null) {
            viewModel.documentService.requestDocument(
                activity,
                documentId,
                DocumentDownloadCallback(activity, viewModel)
            )
        }
    }
}
