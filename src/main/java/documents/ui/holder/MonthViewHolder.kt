/*
 * Binds a month header in the documents list and handles taps on it. bind builds the title from
 * the month number and the year, picks the arrow for the expanded state and hides the divider. On
 * a tap, onMonthClick finds this header's index in taskRunner.adapterModels. For a collapsed month
 * with no documents, it flips the expansion flag and asks the listener to load the month. In every
 * other case it toggles that index through taskRunner.
 */
package documents.ui.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.base.ConfigFlags
import app.documents.DocumentsAdapter
import app.documents.ExecutorHolder
import app.resources.DrawableIds
import app.resources.StringIds2
import app.resources.ViewIds

import com.albedor.android.mbanking.feature.documents.ui.model.DocumentAdapterModel
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentAdapterType
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentMonthModel

class MonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(ViewIds.headerTitle)
    val arrowView: ImageView = itemView.findViewById(ViewIds.headerArrow)
    val dividerView: View? = itemView.findViewById(ViewIds.monthDivider)

    fun bind(model: DocumentMonthModel?, listener: ExecutorHolder?, context: Context) {
        if (model != null) {
            val expanded: Boolean = model.isExpanded
            // The caps style comes from a config flag under "documents" and is read again on each
            // bind.
            titleView.setAllCaps(ConfigFlags.getConfigFlag("documents", "useAllCapsForMonths"))
            val month = StringBuilder()
                .append(
                    when (model.month) {
                        // Month numbers 1 to 12 map to string resources, and any other number is
                        // shown as its digits. For example, month 3 gives the March string, a
                        // space and the year, while month 13 gives "13", a space and the year.
                        1 -> context.getResources().getString(StringIds2.january)
                        2 -> context.getResources().getString(StringIds2.february)
                        3 -> context.getResources().getString(StringIds2.march)
                        4 -> context.getResources().getString(StringIds2.april)
                        5 -> context.getResources().getString(StringIds2.may)
                        6 -> context.getResources().getString(StringIds2.june)
                        7 -> context.getResources().getString(StringIds2.july)
                        8 -> context.getResources().getString(StringIds2.august)
                        9 -> context.getResources().getString(StringIds2.september)
                        10 -> context.getResources().getString(StringIds2.october)
                        11 -> context.getResources().getString(StringIds2.november)
                        12 -> context.getResources().getString(StringIds2.december)
                        else -> "" + model.month
                    })
                .append(' ')
                .append(model.year)
                .toString()
            titleView.setText(month)
            // The arrow shows the expansion state as read at the start of this bind.
            arrowView.setImageResource(
                if (expanded) DrawableIds
                    .expandedArrow else DrawableIds.collapsedArrow)
            itemView.setOnClickListener(View.OnClickListener { view ->
                MonthViewHolder.onMonthClick(
                    listener,
                    model,
                    view
                )
            })
            // The layout must contain the divider because of the !!, and the divider is hidden for
            // each bound month.
            dividerView!!.setVisibility(View.GONE)
        }
    }

    companion object {
        fun onMonthClick(listener: ExecutorHolder?, model: DocumentMonthModel, view: View) {
            if (listener != null) {
                // Stays -1 when no month header in adapterModels equals this model.
                var index = -1
                val items: List<DocumentAdapterModel> = listener.taskRunner.adapterModels
                val itemCount = items.size
                var i = 0
                while (i < itemCount) {
                    // Matches on both the item type and equals on the month model. The loop breaks
                    // at the first match.
                    if (items[i].type == DocumentAdapterType.VIEW_TYPE_MONTH && items[i].monthModel == model) {
                        index = i
                        break
                    }
                    i++
                }
                // A collapsed month with a null or empty document list goes through loadMonth. An
                // expanded month, or one that already has documents, is only toggled in the list.
                if (!model.isExpanded
                    && (model.documentList == null || model.documentList.isEmpty())
                ) {
                    val monthModel: DocumentMonthModel? = listener.taskRunner.adapterModels[index].monthModel
                    if (monthModel != null) {
                        // The flag is flipped on the month model taken from the list entry at
                        // index, not on model itself.
                        monthModel.isExpanded = !monthModel.isExpanded
                    }
                    // Passes false here, while the load-more button's handler passes true for the
                    // same call.
                    listener.taskRunner.listener.loadMonth(model, false)
                } else {
                    // Hands the found adapter index to the toggle.
                    listener.taskRunner.toggleItemExpansion(index)
                }
            }
        }
    }
}
