/*
 * Shows a flat list of rows built from a tree of years, months and documents, and expands or
 * collapses year and month rows in place. yearModels keeps the tree with its isExpanded flags,
 * while adapterModels holds the rows now on screen; row counts, view types and bindings all read
 * adapterModels. A holder calls back through the shared toggleListener into toggleItemExpansion.
 * That method flips the flag in the tree, rebuilds the tapped row and works out its child rows.
 * applyExpansionChange then splices those rows in or out and notifies the RecyclerView.
 */
package app.documents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentAdapterModel
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentAdapterType
import com.albedor.android.mbanking.feature.documents.ui.model.DocumentYearModel
import com.albedor.android.mbanking.feature.documents.ui.main.DocumentMonthLoader
import app.resources.StringIds
import documents.ui.holder.DocumentViewHolder
import documents.ui.holder.LoadMoreViewHolder
import documents.ui.holder.MonthViewHolder
import documents.ui.holder.YearViewHolder

internal class DocumentsAdapter(val listener: DocumentMonthLoader) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source tree of years and their months; toggles write isExpanded here so later row rebuilds
     * see the new state.
     */
    var yearModels = mutableListOf<DocumentYearModel>()
    /**
     * Rows currently shown, one per adapter position; every change to it must be matched by the
     * notify calls in applyExpansionChange, or the RecyclerView's counts disagree with the list.
     */
    var adapterModels = mutableListOf<DocumentAdapterModel>()
    var lastChangedIndex = Int.MIN_VALUE

    override fun getItemCount(): Int = adapterModels.size

    /**
     * The row's own type picks the holder kind, so onCreateViewHolder and onBindViewHolder switch
     * on the same constants.
     */
    override fun getItemViewType(position: Int): Int = adapterModels[position].type

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            DocumentAdapterType.VIEW_TYPE_YEAR -> {
                val view = inflater.inflate(StringIds.documentYearLayout, parent, false)
                YearViewHolder(view)
            }
            DocumentAdapterType.VIEW_TYPE_MONTH -> {
                val view = inflater.inflate(StringIds.documentMonthLayout, parent, false)
                MonthViewHolder(view)
            }
            DocumentAdapterType.VIEW_TYPE_DOCUMENT -> {
                val view = inflater.inflate(StringIds.documentLayout, parent, false)
                DocumentViewHolder(view)
            }
            DocumentAdapterType.VIEW_TYPE_SHOW_MORE -> {
                val view =
                    inflater.inflate(StringIds.documentShowMoreLayout, parent, false)
                LoadMoreViewHolder(view)
            }
            else -> {
                // Any other type gets a DocumentViewHolder on the fallback layout;
                // onBindViewHolder has no branch for such rows, so they are left unbound.
                val view = inflater.inflate(StringIds.documentFallbackLayout, parent, false)
                DocumentViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts rely on getItemViewType having returned this same type for the position, so
        // the holder created for it matches.
        when (adapterModels[position].type) {
            DocumentAdapterType.VIEW_TYPE_YEAR -> {
                (holder as YearViewHolder).bind(adapterModels[position].yearModel, toggleListener)
            }
            DocumentAdapterType.VIEW_TYPE_MONTH -> {
                (holder as MonthViewHolder).bind(
                    adapterModels[position].monthModel,
                    toggleListener,
                    holder.itemView.context
                )
            }
            DocumentAdapterType.VIEW_TYPE_DOCUMENT -> {
                // A document is last in its group when the next row is not a document; for the
                // final row of the list the expression is always true.
                val lastItemInGroup =
                    if (position + 1 < adapterModels.size) adapterModels[position + 1].type != DocumentAdapterType.VIEW_TYPE_DOCUMENT
                    else DocumentAdapterType.VIEW_TYPE_YEAR != DocumentAdapterType.VIEW_TYPE_DOCUMENT
                (holder as DocumentViewHolder).bind(
                    adapterModels[position].document,
                    lastItemInGroup,
                    toggleListener
                )
            }
            DocumentAdapterType.VIEW_TYPE_SHOW_MORE -> {
                (holder as LoadMoreViewHolder).bind(adapterModels[position].monthModel, toggleListener)
            }
        }
    }

    /**
     * One listener is shared by every holder. Holders find their row in adapterModels and toggle
     * it through toggleItemExpansion.
     */
    val toggleListener = ExecutorHolder(this)

    /**
     * Only year and month rows toggle; other row types do nothing. Rows are matched back to the
     * tree by equality, and a row whose model is not found in yearModels returns with no change.
     */
    fun toggleItemExpansion(position: Int) {
        val model = adapterModels[position]
        val yearModel = model.yearModel
        val modelToBeChanged: List<DocumentAdapterModel>
        when (model.type) {
            DocumentAdapterType.VIEW_TYPE_YEAR -> {
                val yearModelToggle = yearModels.find { it == yearModel }
                if (yearModelToggle == null) return
                val index = yearModels.indexOf(yearModelToggle)
                // The new state after the toggle; true means child rows will be inserted.
                val expanded = !yearModelToggle.isExpanded
                // Rows to insert are built after expanding; rows to remove are built before collapsing.
                if (expanded) {
                    yearModelToggle.isExpanded = !yearModelToggle.isExpanded
                    yearModels[index].isExpanded = yearModelToggle.isExpanded
                    // The year row is replaced with a fresh model so the notifyItemChanged in
                    // applyExpansionChange rebinds it with the new flag.
                    adapterModels[position] = DocumentAdapterModel(yearModelToggle)
                    modelToBeChanged =
                        DocumentAdapterModel.getAdapterModelsFromYearModel(
                            yearModelToggle,
                            isExpandedYear = false,
                            isExpandedMonth = true
                        )
                } else {
                    modelToBeChanged =
                        DocumentAdapterModel.getAdapterModelsFromYearModel(
                            yearModelToggle,
                            isExpandedYear = false,
                            isExpandedMonth = true
                        )
                    yearModelToggle.isExpanded = !yearModelToggle.isExpanded
                    yearModels[index].isExpanded = yearModelToggle.isExpanded
                    adapterModels[position] = DocumentAdapterModel(yearModelToggle)
                }
                applyExpansionChange(position, expanded, modelToBeChanged)
            }
            DocumentAdapterType.VIEW_TYPE_MONTH -> {
                val monthModel = adapterModels[position].monthModel
                val yearModelToggle = yearModels.find { it == yearModel }
                if (yearModelToggle == null) return
                val yearIndex = yearModels.indexOf(yearModelToggle)
                val monthModelToggle = yearModelToggle.documentMonthModels.find { it == monthModel }
                if (monthModelToggle == null) return
                val monthIndex = yearModelToggle.documentMonthModels.indexOf(monthModelToggle)
                // doggy is the month's new expanded state, used like expanded in the year branch.
                val doggy = !monthModelToggle.isExpanded
                if (doggy) {
                    monthModelToggle.isExpanded = !monthModelToggle.isExpanded
                    yearModels[yearIndex].documentMonthModels[monthIndex].isExpanded = monthModelToggle.isExpanded
                    adapterModels[position] = DocumentAdapterModel(yearModelToggle, monthModelToggle, false)
                    modelToBeChanged =
                        DocumentAdapterModel.getAdapterModelsFromMonthModel(yearModelToggle, monthModelToggle)
                } else {
                    modelToBeChanged =
                        DocumentAdapterModel.getAdapterModelsFromMonthModel(yearModelToggle, monthModelToggle)
                    monthModelToggle.isExpanded = !monthModelToggle.isExpanded
                    yearModels[yearIndex].documentMonthModels[monthIndex].isExpanded = monthModelToggle.isExpanded
                    adapterModels[position] = DocumentAdapterModel(yearModelToggle, monthModelToggle, false)
                }
                applyExpansionChange(position, doggy, modelToBeChanged)
            }
        }
    }

    /**
     * Splices child rows right after position and notifies in the order the list changed. Example:
     * a year at 2 with 3 child rows in a list of 10 inserts at 3..5, giving 13 rows, then marks
     * 6..12 (7 rows) changed; collapsing it again removes 3..5 and marks 2..9 (8 rows) changed.
     */
    fun applyExpansionChange(position: Int, expanded: Boolean, modelToBeChanged: List<DocumentAdapterModel>) {
        val positionStart = position + 1
        val itemCount = modelToBeChanged.size
        // The toggled row is rebound first, since its model was replaced in toggleItemExpansion.
        notifyItemChanged(position)
        if (expanded) {
            adapterModels.addAll(positionStart, modelToBeChanged)
            if (itemCount == 1) notifyItemInserted(positionStart) else notifyItemRangeInserted(positionStart, itemCount)
            // Rows after the inserted block are rebound, since their group-end flag in
            // onBindViewHolder depends on the row that follows them.
            notifyItemRangeChanged(positionStart + itemCount, adapterModels.size - (positionStart + itemCount))
        } else {
            if (itemCount == 1) {
                adapterModels.removeAt(positionStart)
                notifyItemRemoved(positionStart)
            } else {
                // subList().clear() removes the whole range from adapterModels in one call.
                adapterModels.subList(positionStart, positionStart + itemCount).clear()
                notifyItemRangeRemoved(positionStart, itemCount)
            }
            // Rebinds from the toggled row to the end, so rows that now have a new neighbour
            // refresh their group-end flag.
            notifyItemRangeChanged(position, adapterModels.size - position)
        }
    }
}
