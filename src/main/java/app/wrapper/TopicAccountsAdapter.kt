/*
 * Feeds the topic accounts RecyclerView from two lists: fullList keeps every row passed in, and
 * visibleItems holds the rows currently shown. Each row's modelType picks its holder: 0 is a
 * portfolio header, 2 is an account, and an empty visible list shows a single no-data row of type
 * 4. Portfolio holders edit visibleItems directly through the getters and then call the adapter's
 * notify methods. The ValueWrapper built around the adapter is how holders reach the lists and the
 * hosting activity.
 */
package app.wrapper

import app.assets.NoDataViewHolder
import app.resources.StringIds
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountsAdapterModel
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.ui.TopicAccountsActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class TopicAccountsAdapter(accounts: ArrayList<TopicAccountsAdapterModel>, activityListener: TopicAccountsActivity, emptyScreenTitle: String) : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nothing in this class changes fullList. Portfolio expansion reads it to find the rows to put
     * back.
     */
    private val fullList = ArrayList<TopicAccountsAdapterModel>()
    private val visibleItems = ArrayList<TopicAccountsAdapterModel>()

    private val activity: TopicAccountsActivity
    internal val clickListener: ValueWrapper
    private val emptyScreenTitle: String

    init {
        this.activity = activityListener
        this.emptyScreenTitle = emptyScreenTitle
        // addAll copies references, so both lists share the same model objects. A change to a
        // portfolio model is seen through either list.
        fullList.addAll(accounts)
        visibleItems.addAll(accounts)
        // The wrapper is created after both lists are filled, so holders always see populated
        // lists.
        clickListener = ValueWrapper(this)
    }

    // An empty list still shows one "no data" row.
    public override fun getItemCount(): Int {
        return if (visibleItems.isEmpty()) 1 else visibleItems.size
    }

    /**
     * Returns the live list, not a copy. Callers that change it must send the matching notify
     * calls.
     */
    fun getVisibleItems(): ArrayList<TopicAccountsAdapterModel> {
        return visibleItems
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        when (viewType) {
            // no data
            4 -> {
                val item = layoutInflater.inflate(StringIds.noDataItemLayout, parent, false)
                return NoDataViewHolder(item)
            }
            // portfolio header
            0 -> {
                val item = layoutInflater.inflate(StringIds.portfolioItemLayout, parent, false)
                return PortfolioViewHolder(item)
            }
            else -> {
                val item = layoutInflater.inflate(StringIds.accountItemLayout, parent, false)
                return AccountViewHolder(item)
            }
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        when (viewType) {
            // no data
            4 -> {
                val viewHolder = holder as NoDataViewHolder
                // Only the title is passed to the no-data row.
                viewHolder.bind(emptyScreenTitle, 0, null)
            }
            // portfolio header
            0 -> {
                val viewHolder = holder as PortfolioViewHolder
                viewHolder.bind(visibleItems[position].portfolio, clickListener)
            }
            // account
            2 -> {
                val viewHolder = holder as AccountViewHolder
                // For example, with visible types [0, 2, 2, 0, 2], position 2 is last because a
                // header follows, and position 4 is last because no row follows.
                val isLastInGroup = (position + 1 >= getItemCount() || getItemViewType(position + 1) != 2)
                viewHolder.bind(visibleItems[position].account, isLastInGroup, clickListener)
            }
        }
    }

    public override fun getItemViewType(position: Int): Int {
        // When the list is empty, type 4 lets position 0 of the single no-data row resolve without
        // indexing into visibleItems.
        if (visibleItems.isEmpty()) return 4
        return visibleItems[position].modelType
    }

    fun getFullList(): ArrayList<TopicAccountsAdapterModel> {
        return fullList
    }

    fun getActivity(): TopicAccountsActivity {
        return activity
    }
}
