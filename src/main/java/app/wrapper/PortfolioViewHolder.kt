/*
 * Binds a portfolio header row and expands or collapses its accounts when the header is tapped.
 * The all-caps style is read from config once per holder, and bind sets the title plus an arrow
 * icon and description that match the expanded state. On click, the handler finds the header's
 * index in the adapter's visible list. It then inserts or removes that portfolio's rows using the
 * full list as the source. Finally it sends RecyclerView change notifications, so the header, the
 * new or removed rows, and every row below are updated.
 */
package app.wrapper

import app.common.CardConfig
import app.resources.DrawableIds
import app.resources.StringIds2
import app.resources.ViewIds
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountsAdapterModel
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountsAdapterPortfolioModel
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.insertItemsByPortfolio
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.removeItemsByPortfolio
import android.view.View

internal class PortfolioViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

    private val titleText = view.findViewById<android.widget.TextView>(ViewIds.portfolioTitleText)
    private val arrowIcon = view.findViewById<android.widget.ImageView>(ViewIds.portfolioArrowIcon)

    /**
     * The config runs only when the holder is created, not on each bind.
     */
    init {
        val shouldAllCaps =
            CardConfig.getConfigNode("notifications").getBoolean("useAllCapsPortfolioAccounts")
        titleText.isAllCaps = shouldAllCaps
    }

    fun bind(item: TopicAccountsAdapterPortfolioModel?, listener: ValueWrapper) {

        val context = itemView.getContext()
        if (item == null) return

        val isExpanded = item.isExpanded
        titleText.text = item.portfolioTitle

        // The arrow image and description are set only when both flags are true. Otherwise the
        // arrow is left as it was.
        if (item.shouldShowCollapseArrow && item.canCollapse) {
            arrowIcon?.setImageResource(
                if (isExpanded) DrawableIds.expandedArrowIcon
                else DrawableIds.collapsedArrowIcon)
            arrowIcon?.setContentDescription(
                context.getResources().getString(
                    if (isExpanded) StringIds2.expandedArrowDescription
                    else StringIds2.collapsedArrowDescription)
            )
        }

        itemView.setOnClickListener { v -> onPortfolioClick(listener, item, v) }
    }

    private companion object {
        // Expands or collapses the clicked portfolio and notifies the adapter about the changed rows.
        private fun onPortfolioClick(
            listener: ValueWrapper?,
            item: TopicAccountsAdapterPortfolioModel?,
            view: View
        ) {
            if (listener == null) return
            val list = listener.value
            // -1 means the header was not found, and then nothing changes.
            var position = -1
            if (item != null) {
                for (i in 0 until list.getVisibleItems().size) {
                    // Type 0 marks a portfolio header. The first visible header whose portfolio
                    // equals the clicked item wins.
                    if (list.getVisibleItems().get(i).modelType == 0 && list.getVisibleItems()[i].portfolio == item) {
                        position = i
                        break
                    }
                }
            }

            if (position != -1) {
                // For example, a header at index 3 has its accounts starting at index 4.
                val droppedItemPosition = position + 1 // first row below the portfolio header
                val portfolioModel: TopicAccountsAdapterModel = list.getVisibleItems().get(position)
                // The expanded flag is read before the list changes, and it decides whether to
                // insert or remove rows.
                if (!portfolioModel.portfolio.isExpanded) {
                    val toBeExpandedCount =
                        list.getVisibleItems().insertItemsByPortfolio(list.getFullList(), portfolioModel)
                    // Rebinds the header so its arrow and description are redrawn from the model.
                    list.notifyItemChanged(position)
                    // The single-row and range calls cover one row versus several inserted rows.
                    if (toBeExpandedCount == 1) list.notifyItemInserted(droppedItemPosition)
                    else list.notifyItemRangeInserted(droppedItemPosition, toBeExpandedCount)
                    // The rows below are rebound because account rows derive isLastInGroup from
                    // their neighbours. For example, a header at 3 with 2 inserted rows and 10
                    // visible rows gives a change from index 6 with count 4.
                    list.notifyItemRangeChanged(droppedItemPosition + toBeExpandedCount,
                        list.getVisibleItems().size - (droppedItemPosition + toBeExpandedCount))
                } else {
                    val toBeCollapsedCount =
                        list.getVisibleItems().removeItemsByPortfolio(list.getFullList(), portfolioModel)
                    list.notifyItemChanged(position)
                    if (toBeCollapsedCount == 1) list.notifyItemRemoved(droppedItemPosition)
                    else list.notifyItemRangeRemoved(droppedItemPosition, toBeCollapsedCount)
                    // After collapsing, every row from the header's old first child down is
                    // rebound. For example, a header at 3 with 8 rows left gives a change from 4
                    // with count 4.
                    list.notifyItemRangeChanged(droppedItemPosition,
                        list.getVisibleItems().size - droppedItemPosition)
                }
            }

        }
    }
}
