/*
 * Requests one month's documents for a DocumentsFragment, using the fragment's view model and its
 * unread-only setting. loadMonth chooses the item count to send. requestMonth then sets the
 * loading flag and calls fetchDocuments with a DownloadCallback tied to the activity.
 */
package com.albedor.android.mbanking.feature.documents.ui.main

import com.albedor.android.mbanking.feature.documents.ui.model.DocumentMonthModel
import app.documents.download.DocumentDownloadViewModel
import app.documents.download.DownloadCallback

class DocumentMonthLoader(val fragment: DocumentsFragment) {
  fun loadMonth(monthModel: DocumentMonthModel, loadMore: Boolean) {
    // Collapsed months never send a request.
    if (!monthModel.isExpanded) return
    val viewModel = fragment.viewModel
    val unreadOnly = fragment.showUnreadOnly
    //check if the month has already been loaded
    val original =
      if (!monthModel.documentList.isNullOrEmpty())
        if (loadMore) viewModel.yearModels.value
            ?.firstOrNull { it.year == monthModel.year }
            ?.documentMonthModels
            ?.firstOrNull { it.month == monthModel.month }
            ?.documentList?.size ?: 0
        else null
      else 0
    if (original != null)
      requestMonth(viewModel, original, monthModel, unreadOnly)
  }

  private fun requestMonth(
      viewModel: DocumentsViewModel, count: Int, monthModel: DocumentMonthModel,
      unreadOnly: Boolean
  ) {
    val year = monthModel.year
    val month = monthModel.month
    val repository = viewModel.documentsRepository as DocumentDownloadViewModel
    repository.loading.value = true
    // This filter string and the count are passed to fetchDocuments together with the year and
    // month.
    val filter = if (unreadOnly) "UNREAD" else "ALL"
    // the request is only sent while the activity is still alive
    val activity = repository.activityReference.get()
    if (activity != null) {
      repository.documentsService.fetchDocuments(
          repository.activityReference.get(), filter, count, year, month,
          DownloadCallback(activity, repository)
      )
    }
  }
}
