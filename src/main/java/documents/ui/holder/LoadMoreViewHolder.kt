package documents.ui.holder

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import app.common2.AlertDialogs
import app.documents.ExecutorHolder
import app.resources.ViewIds

import com.albedor.android.mbanking.feature.documents.ui.model.DocumentMonthModel

class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val actionButton: Button = itemView.findViewById(ViewIds.loadMoreButton)
    val progressView: View? = itemView.findViewById(ViewIds.loadMoreProgress)
    val contentView: View? = itemView.findViewById(ViewIds.loadMoreContent)

    /**
     * Button caps are applied once at creation, not on every bind.
     */
    init {
        AlertDialogs.applyButtonCaps(actionButton)
    }

    fun bind(model: DocumentMonthModel?, listener: ExecutorHolder?) {
        // Both views are required in the layout; the content is shown and the progress hidden on
        // each bind. The click handler shows the progress view later.
        contentView!!.setVisibility(View.VISIBLE)
        progressView!!.setVisibility(View.GONE)
        // With a null model, the previous click listener stays attached.
        if (model != null) {
            actionButton.setOnClickListener(View.OnClickListener { view ->
                LoadMoreViewHolder.onActionClick(
                    listener,
                    model,
                    this,
                    view
                )
            })
        }
    }

    companion object {
        private fun onActionClick(
            listener: ExecutorHolder?,
            model: DocumentMonthModel,
            holder: LoadMoreViewHolder,
            view: View
        ) {
            if (listener != null) {
                // Passes true here, where a month header click passes false.
                listener.taskRunner.listener.loadMonth(model, true)
            }
            // The progress view is shown right after the request is issued, whether or not a
            // listener was present.
            holder.progressView!!.setVisibility(View.VISIBLE)
            holder.contentView!!.setVisibility(View.VISIBLE)
        }
    }
}
