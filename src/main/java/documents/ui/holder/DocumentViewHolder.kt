/*
 * Binds one document row in a RecyclerView and starts a document request when the row is tapped.
 * bind fills the title, a date-and-name subtitle, the account and the amount, sets the unread and
 * selection icons, and installs a click listener. On a tap, onDocumentClick reaches the
 * DocumentsViewModel through the ExecutorHolder chain and records the tapped model. It then marks
 * the DocumentDownloadViewModel as loading and asks its handler for the document, passing a
 * DocumentDownloadCallback. Last, it stores the row's adapter position in
 * taskRunner.lastChangedIndex.
 */
package documents.ui.holder

import app.documents.download.DocumentDownloadCallback
import app.documents.download.DocumentDownloadViewModel

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.documents.ExecutorHolder

import com.albedor.android.mbanking.base.service.model.Amount
import com.albedor.android.mbanking.feature.documents.ui.main.DocumentsViewModel
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentModel

import java.text.SimpleDateFormat
import java.util.Locale

import app.resources.ViewIds

class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(ViewIds.documentTitle)
    val subtitleView: TextView = itemView.findViewById(ViewIds.documentSubtitle)
    val accountView: TextView = itemView.findViewById(ViewIds.documentAccount)
    val amountView: TextView = itemView.findViewById(ViewIds.documentAmount)
    /**
     * These three views come from nullable lookups, but bind dereferences them with !!, so the
     * layout must contain them or binding a non-null model throws.
     */
    val selectedIcon: View? = itemView.findViewById(ViewIds.documentSelectedIcon)
    val unselectedIcon: View? = itemView.findViewById(ViewIds.documentUnselectedIcon)
    val unreadIndicator: View? = itemView.findViewById(ViewIds.documentUnreadIndicator)

    fun bind(model: DocumentModel?, canSelectDocuments: Boolean, listener: ExecutorHolder) {
        // For a null model nothing is written, so the row keeps the texts and click listener from
        // its previous bind.
        if (model != null) {
            titleView.setText(model.title)
            val date = model.date
            // The pattern gives a two-digit day and month and a four-digit year, separated by
            // dots. The fixed English locale keeps this output independent of the device locale.
            val formattedDate = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(date)
            subtitleView.setText(formattedDate + " | " + model.name)
            accountView.setText(model.accountNumber)
            // Cleared first so that a recycled row does not keep the previous document's amount
            // when this document has none.
            amountView.setText("")
            val value: Amount? = model.amount
            if (value != null && value.value != null) {
                // Prints the currency, a space and the value with two decimals, for example
                // currency EUR and value 12.5 give "EUR 12.50". String.format uses the default
                // locale here, so the decimal separator can vary.
                amountView.setText(
                    value.currency + " " + String.format(
                        "%.2f",
                        value.value
                    )
                )
            }
            // Unread documents show the indicator. Read ones hide it with INVISIBLE, which keeps
            // its space in the layout.
            unreadIndicator!!.setVisibility(if (model.read) View.INVISIBLE else View.VISIBLE)
            if (canSelectDocuments) {
                selectedIcon!!.setVisibility(View.GONE)
                unselectedIcon!!.setVisibility(View.VISIBLE)
            } else {
                selectedIcon!!.setVisibility(View.VISIBLE)
                unselectedIcon!!.setVisibility(View.GONE)
            }
            itemView.setOnClickListener(View.OnClickListener { view ->
                DocumentViewHolder.onDocumentClick(
                    listener,
                    this,
                    model,
                    view
                )
            })
        }
    }

    companion object {
        private fun onDocumentClick(
            listener: ExecutorHolder,
            holder: DocumentViewHolder,
            model: DocumentModel,
            view: View
        ) {
            // Read at click time. It can be RecyclerView.NO_POSITION if the holder is no longer
            // bound to an item.
            val adapterPosition = holder.adapterPosition
            val documentsViewModel: DocumentsViewModel =
                listener.taskRunner.listener.fragment.viewModel
            // Stores the tapped document on the shared view model before loading is set and the
            // request is sent.
            documentsViewModel.mDocumentModel = model
            (documentsViewModel.documentsRepository as DocumentDownloadViewModel).loading.value =
                true
            // The request is sent only while the weak activity reference still resolves. The same
            // activity is then handed to the callback.
            val activity = (documentsViewModel.documentsRepository as DocumentDownloadViewModel).activityRef.get()
            if (activity != null) {
                (documentsViewModel.documentsRepository as DocumentDownloadViewModel).handler.requestDocument(
                    (documentsViewModel.documentsRepository as DocumentDownloadViewModel).activityRef.get(),
                    model.id,
                    DocumentDownloadCallback(
                        activity, documentsViewModel.documentsRepository as DocumentDownloadViewModel
                    )
                )
            }
            // Recorded whether or not a request was sent.
            listener.taskRunner.lastChangedIndex = adapterPosition
        }
    }
}
