/*
 * Binds a year header in the documents list and toggles it on tap. bind shows the year and sets
 * the arrow image and its accessibility description from isExpanded. It also attaches a click
 * listener. On a tap, onYearClick searches taskRunner.adapterModels for the first year entry equal
 * to the bound model and passes that index to toggleItemExpansion.
 */
package documents.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.documents.DocumentsAdapter
import app.documents.ExecutorHolder
import app.resources.DrawableIds
import app.resources.StringIds2
import app.resources.ViewIds

import com.albedor.android.mbanking.feature.documents.ui.model.DocumentAdapterType
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentYearModel

class YearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val yearView: TextView = itemView.findViewById(ViewIds.headerTitle)
    val arrowView: ImageView = itemView.findViewById(ViewIds.headerArrow)

    fun bind(yearModel: DocumentYearModel, listener: ExecutorHolder) {
        val context = itemView.getContext()
        val expanded = yearModel.isExpanded
        yearView.setText(yearModel.year.toString())
        arrowView.setImageResource(if (expanded) DrawableIds.expandedArrow else DrawableIds.collapsedArrow)
        // The description follows the expanded state, so screen readers announce whether the year
        // is expanded or collapsed.
        arrowView.setContentDescription(
            if (expanded) context.getResources().getString(StringIds2.expandedDescription) else context.getResources().getString(
                StringIds2.collapsedDescription
            )
        )
        itemView.setOnClickListener(View.OnClickListener { view ->
            YearViewHolder.onYearClick(
                listener,
                yearModel,
                view
            )
        })
    }

    companion object {
        private fun onYearClick(listener: ExecutorHolder, model: DocumentYearModel, view: View) {
            var index = -1
            val items = listener.taskRunner.adapterModels
            var i = 0
            val max = items.size
            while (i < max) {
                // Matches on both the item type and equals on the year model, and the loop stops
                // at the first match.
                if (items[i].type == DocumentAdapterType.VIEW_TYPE_YEAR && items[i].yearModel == model) {
                    index = i
                    break
                }
                i++
            }
            if (index != Int.MIN_VALUE) {
                listener.taskRunner.toggleItemExpansion(index)
            }
        }
    }
}
