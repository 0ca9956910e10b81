/*
 * Binds one account row of the topic accounts list and opens the topics screen when that row is
 * tapped. bind writes the title, amount, number and currency from the model and picks one of two
 * row variants from the isLastInGroup flag the adapter computes. It also shows or hides the arrow
 * from a config flag and installs a click handler. That handler gets the adapter from
 * listener.value, takes the hosting activity from it, and starts TopicsActivity with the account's
 * fields as extras.
 */
package app.wrapper

import app.common.CardConfig
import app.resources.ViewIds
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountsAdapterAccountModel
import com.albedor.android.mbanking.feature.push_notifications.topics.ui.TopicsActivity
import android.content.Intent
import android.view.View
import java.util.Objects

internal class AccountViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

    private val primaryRow = view.findViewById<View>(ViewIds.accountPrimaryRow)
    private val secondaryRow = view.findViewById<View>(ViewIds.accountSecondaryRow)
    private val titleText = view.findViewById<android.widget.TextView>(ViewIds.accountTitleText)
    /**
     * These views are looked up as nullable and used through safe calls, so a layout without them
     * still binds.
     */
    private val amountText = view.findViewById<android.widget.TextView?>(ViewIds.accountAmountText)
    private val numberText = view.findViewById<android.widget.TextView?>(ViewIds.accountNumberText)
    private val currencyText = view.findViewById<android.widget.TextView?>(ViewIds.accountCurrencyText)
    private val arrowIcon = view.findViewById<android.widget.ImageView?>(ViewIds.accountArrowIcon)

    fun bind(item: TopicAccountsAdapterAccountModel?, isLastInGroup: Boolean, listener: ValueWrapper) {

        // A null item returns before any view or click listener is touched.
        if (item == null) return

        // A null or empty category shows the product type alone; otherwise category "Savings" with
        // product type "Current" shows "Savings (Current)".
        if (item.category.isNullOrEmpty()) {
            titleText?.text = item.productType
        } else  {
            titleText?.text = "${item.category} (${item.productType})"
        }

        amountText?.run {
            text = item.accountAmount
            // The amount and currency are spoken together here, while the currency view below is
            // excluded from accessibility. Both views are filled but stay GONE.
            setContentDescription("${item.accountAmount} ${item.accountCurrency}")
            visibility = View.GONE
        }
        numberText?.let {
            it.setText(item.accountNumberOrIban)
        }
        currencyText?.run {
            text = item.accountCurrency
            setContentDescription(null)
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            visibility = View.GONE
        }

        // Both rows are set in each branch because holders are recycled and may still hold the
        // other state from a previous binding.
        if(isLastInGroup) {
            primaryRow?.visibility = View.GONE
            secondaryRow?.visibility = View.VISIBLE
        } else {
            primaryRow?.visibility = View.VISIBLE
            secondaryRow?.visibility = View.GONE
        }

        // The config flag is read on every bind, not cached in the holder.
        if (CardConfig.getConfigNode("notifications").getBoolean("showAccountsListItemArrow"))
            arrowIcon?.visibility = View.VISIBLE
        else
            arrowIcon?.visibility = View.GONE

        // The listener is replaced on each bind, so the lambda captures the item of the current
        // row.
        itemView.setOnClickListener { v -> onAccountClick(listener, item, v) }
    }

    private companion object {
        // Opens the topics screen for the clicked account.
        private fun onAccountClick(
            listener: ValueWrapper?,
            item: TopicAccountsAdapterAccountModel?,
            view: View
        ) {
            if (listener == null || item == null) return

            val adapter = listener.value
            val activity = adapter.getActivity()

            Objects.toString(item)

            val notificationsIntent = Intent(activity, TopicsActivity::class.java)

            // type and isAnyChannelEnabled come from the hosting activity, so the next screen gets
            // them along with this account's fields.
            notificationsIntent.putExtra("type", activity.type)
            notificationsIntent.putExtra("category", item.category)
            notificationsIntent.putExtra("accountId", item.id)
            notificationsIntent.putExtra("currency", item.accountCurrency)
            notificationsIntent.putExtra("product_type", item.productType)
            notificationsIntent.putExtra("is_any_channel_enabled", activity.isAnyChannelEnabled)

            activity.startActivity(notificationsIntent)
        }
    }
}
