/*
 * Shows one page of the documents list, grouped by year, with either all documents or only unread
 * ones depending on a boolean argument read in onCreate. onViewCreated first gets a
 * fragment-scoped DocumentsViewModel, then subscribes to it and to the download handler's
 * LiveData, wires pull-to-refresh and the adapter, and finally requests the documents. Year models
 * arriving from the view model replace the adapter contents. Loading, success and error states go
 * to the host toolbar and a notification area. When a share intent arrives, the viewer is started
 * and the last touched document is marked read in place.
 */
package com.albedor.android.mbanking.feature.documents.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.BaseApplication
import app.documents.download.DocumentDownloadViewModel
import app.databinding.NotificationListBindingBase
import app.documents.DocumentsAdapter
import notifications.NotificationPages
import resources.R
import app.ui.host.CollapsingToolbarActivity
import documents.ui.holder.LoadMoreViewHolder

import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.model.UserMessage
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory
import com.albedor.android.mbanking.feature.documents.model.DownloadDocumentModel
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentAdapterModel
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentYearModel

class DocumentsFragment : Fragment() {
    private lateinit var binding: NotificationListBindingBase
    lateinit var viewModel: DocumentsViewModel
    private lateinit var adapter: DocumentsAdapter

    /**
     * Filter passed to every loadDocuments call from this page; false means all documents, true
     * means unread only.
     */
    var showUnreadOnly = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments, or a missing key, fall back to showing all documents.
        showUnreadOnly = arguments?.getBoolean(ARG_SHOW_UNREAD_ONLY, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_documents,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment rather than the activity, so each pager page keeps its own view
        // model and its own filter.
        activity?.let { activity ->
            val factory = BaseViewModelFactory(activity, ViewModelTypes.DOCUMENTS)
            viewModel = ViewModelProvider(this, factory)
                .get(DocumentsViewModel::class.java)
        }

        // Must run after viewModel is assigned above, since it is lateinit and observeViewModel
        // reads it immediately.
        observeViewModel()

        binding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
        // The adapter is kept in a field because onPdfShareIntent later reads its adapterModels
        // and lastChangedIndex.
        adapter = DocumentsAdapter(DocumentMonthLoader(this))
        val layoutManger = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManger
        binding.recyclerView.adapter = adapter

        viewModel.loadDocuments(showUnreadOnly)
    }

    private fun onRefreshRequested() {
        // The swipe spinner is dismissed at once; progress is shown instead through the toolbar,
        // because loadDocuments sets the handler's loading flag, which setToolbarLoading observes.
        binding.refreshLayout.isRefreshing = false
        viewModel.loadDocuments(showUnreadOnly)
    }

    private fun observeViewModel() {
        viewModel.yearModels.observe(viewLifecycleOwner, Observer(::showYearModels))

        // The LiveData used here is declared on DocumentDownloadViewModel, not on the handler
        // type, so any other handler implementation throws ClassCastException here.
        val repository = viewModel.documentsRepository as DocumentDownloadViewModel
        repository.loading.observe(viewLifecycleOwner, Observer(::setToolbarLoading))
        repository.userMessage.observe(viewLifecycleOwner, Observer { message: UserMessage -> showSuccessMessage(message) })

        viewModel.errors.observe(viewLifecycleOwner, Observer(::showErrorMessage))
        repository.retryError.observe(viewLifecycleOwner, Observer(::showErrorWithRetry))

        viewModel.downloads.observe(viewLifecycleOwner, Observer(::onDownloadDocumentChanged))
        viewModel.pdfBytes.observe(viewLifecycleOwner, Observer(::onPdfDownloaded))
        repository.shareIntent.observe(viewLifecycleOwner, Observer(::onPdfShareIntent))
    }

    private fun onDownloadDocumentChanged(model: DownloadDocumentModel) {
    }

    private fun onPdfDownloaded(bytes: ByteArray) {
    }

    /**
     * A null or empty list leaves the old rows in place and only reveals contentLayout. A
     * non-empty list hides it and rebuilds the adapter. The notification area is hidden in both
     * cases.
     */
    private fun showYearModels(yearModels: List<DocumentYearModel>?) {
        if (yearModels?.isNotEmpty() == true) {
            binding.contentLayout.visibility = View.GONE
            val adapter = binding.recyclerView.adapter as DocumentsAdapter
            // The adapter gets its own mutable copy, and the flat row models are derived from that
            // copy, so the two stay consistent.
            adapter.yearModels = yearModels.toMutableList()
            adapter.adapterModels = DocumentAdapterModel.getAdapterModelsFromYearModelList(adapter.yearModels).toMutableList()
            // A full refresh is needed because both backing lists were replaced wholesale.
            adapter.notifyDataSetChanged()
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }
        binding.pageView.visibility = View.GONE
    }

    /**
     * Called with the handler's loading flag, so it toggles the toolbar progress view on and off.
     */
    private fun setToolbarLoading(loading: Boolean) {
        // The host activity must be a CollapsingToolbarActivity, or this cast throws.
        val activity = activity as CollapsingToolbarActivity
        activity.setViewVisibility(loading, R.id.toolbar_progress)
    }

    private fun showSuccessMessage(message: UserMessage) {
        // Nothing is shown when the message has no success text.
        message.getSuccessMessage(requireContext())?.let {
            NotificationPages.showNotification(binding.pageView, it, 1, true, true)
        }
    }

    private fun showErrorMessage(error: IBError) {
        val message = error.getErrorMessage(requireContext())
        NotificationPages.showNotification(
            binding.pageView,
            message,
            3,
            false,
            true
        )

        // Hides the progress view of each LoadMoreViewHolder currently laid out, so a failed page
        // load stops its row spinner. findViewHolderForAdapterPosition returns null for off-screen
        // positions, which are skipped.
        binding.recyclerView.adapter?.itemCount?.let { itemCount ->
            (0..itemCount).forEach { position ->
                (binding.recyclerView.findViewHolderForAdapterPosition(position) as? LoadMoreViewHolder)
                    ?.let {
                        it.progressView?.visibility = View.GONE
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
            }
        }
    }

    /**
     * The retry action reloads with this page's filter.
     */
    private fun showErrorWithRetry(error: IBError) {
        NotificationPages.showWithListener(
            binding.pageView,
            null,
            error.getErrorMessage(requireContext()),
            getString(R.string.common_retry),
            3
        ) { retryLoadDocuments() }
    }

    private fun retryLoadDocuments() {
        viewModel.loadDocuments(showUnreadOnly)
    }

    /**
     * After the viewer starts, the document at lastChangedIndex is marked read. The read flag is
     * checked first, so the session's unread count drops only once per document. The row at that
     * index must be a DocumentAdapterModel, or the cast throws.
     */
    private fun onPdfShareIntent(intent: Intent) {
        activity?.startActivity(intent)

        with(adapter.adapterModels[adapter.lastChangedIndex] as DocumentAdapterModel) {
            if (document?.read == false) {
                document?.read = true
                adapter.notifyItemChanged(adapter.lastChangedIndex)

                // If there is no login manager or session data, the local flag still changes but
                // the counter is left as is.
                BaseApplication.getInstance().getLoginManager()?.sessionData?.decrementNumberOfUnreadDocuments()
            }
        }
    }

    companion object {
        /**
         * Must equal the key DocumentsPagerAdapter writes, or every page falls back to showing all
         * documents.
         */
        private const val ARG_SHOW_UNREAD_ONLY = "show_unread_only"
    }
}
