/*
 * Lists notification topic keys with one shared row layout and turns a chosen key into a screen
 * launch. The account-based topics, assets and trading, open TopicAccountsActivity for a result
 * and pass the topic type and a flag derived from the fragment's view model. The other known
 * topics open TopicsActivity directly.
 */
package app.notifications.adapter

import android.content.Intent
import app.cards.face.BaseListAdapter
import app.resources.StringIds
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.NotificationTopicsFragment
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.ui.TopicAccountsActivity
import com.albedor.android.mbanking.feature.push_notifications.topics.ui.TopicsActivity
import com.albedor.android.mbanking.feature.push_notifications.topics.ui.TopicsType

class TopicSelectionAdapter(
    private val topics: ArrayList<String>,
    private val listener: NotificationTopicsFragment,
) : BaseListAdapter() {
    override fun getItemCount(): Int {
        return topics.size
    }

    override fun getItemForPosition(position: Int): Any {
        return topics[position]
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return StringIds.item_notification_topic
    }

    fun openTopic(item: String) {
        // Keys must match exactly. An unknown key maps to null and nothing opens; for example,
        // "Payments" with a capital P opens nothing.
        val type = when (item) {
            "assets" -> TopicsType.ASSETS
            "trading" -> TopicsType.TRADE
            "documents" -> TopicsType.DOCUMENTS
            "messages_title" -> TopicsType.MESSAGES
            "payments" -> TopicsType.PAYMENTS
            else -> null
        }

        type?.let {
            // account based topics go through the account selection first
            if (type == TopicsType.ASSETS || type == TopicsType.TRADE) {
                val intent = Intent(listener.requireActivity(), TopicAccountsActivity::class.java)
                intent.putExtra("type", type)

                // enabled must already hold a value or !! throws. The extra is its negation, so
                // enabled true sends is_any_channel_enabled false.
                val validChannelSettingsForTopicSelectedExist =
                    listener.viewModel.enabled.value!!
                intent.putExtra("is_any_channel_enabled", !validChannelSettingsForTopicSelectedExist)

                // Started from the fragment's activity, so the result under 6879 arrives in that
                // activity's onActivityResult.
                listener.requireActivity()
                    .startActivityForResult(intent, 6879)
            } else {
                val intent = Intent(listener.requireActivity(), TopicsActivity::class.java)
                intent.putExtra("type", type)
                listener.requireActivity().startActivity(intent)
            }
        }
    }
}
