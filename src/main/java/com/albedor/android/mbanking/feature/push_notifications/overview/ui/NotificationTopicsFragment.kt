/*
 * Shows the push notification topics from app configuration as a list, and shows or hides a
 * notification banner. The topic titles come from the config once, when the view is created. The
 * banner follows the `enabled` flag of the view model shared with the host activity. That activity
 * copies its own save state into the flag. An account picked in another screen comes back through
 * onActivityResult and opens the asset topics screen for that account.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseApplication
import app.notifications.adapter.TopicSelectionAdapter
import com.albedor.android.mbanking.feature.push_notifications.topics.ui.TopicsActivity
import com.albedor.android.mbanking.feature.push_notifications.topics.ui.TopicsType
import app.common.DividerDecoration
import cards.state.ConfigHolder as ConfProvider
import app.databinding.NotificationsBinding as NotificationListBinding
import notifications.NotificationPages
import org.apache.commons.lang3.StringUtils
import resources.R

class NotificationTopicsFragment : Fragment() {

    lateinit var confProvider: ConfProvider

    lateinit var binding: NotificationListBinding
    /**
     * Scoped to the activity, so this is the same instance that NotificationsActivity reaches
     * through viewModelLazy and writes `enabled` into.
     */
    val viewModel: NotificationsOverviewViewModel by activityViewModels()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An account was picked: open the asset topics for it
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 6879) {
            // If the result has no data, the account id is null and is still put into the intent
            // as a null extra.
            val currentAccountId = data?.getStringExtra("crrnt_accnt")

            val intent = Intent(requireActivity(), TopicsActivity::class.java)
            intent.putExtra("type", TopicsType.ASSETS)
            intent.putExtra("accountId", currentAccountId)
            requireActivity().startActivity(intent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The `!!` throws a NullPointerException if the application config is not loaded yet, so
        // the view is never built without a config.
        confProvider = ConfProvider(BaseApplication.getInstance().getConfig()!!)

        binding = DataBindingUtil.inflate<NotificationListBinding>(layoutInflater, R.layout.fragment_topics, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        val availableTopics = arrayListOf<String>()
        // Without this key no topics are read, the list stays empty, and the adapter gets an empty
        // list.
        if (confProvider.config.hasPath("notifications.topicsList")) {
            val allTopics =
                StringUtils.split(confProvider.config.getString("notifications.topicsList"), ';')

            // Keeps only the topics whose "<topic>.enabled" config entry is true; for "alerts"
            // that is "alerts.enabled".
            val topics = allTopics.filter { topic ->
                confProvider.config.getBoolean("$topic.enabled")
            }
            // The list keeps the title of each topic, not the topic key, so the adapter only sees
            // display text.
            val topicTitles = topics.map { topic ->
                confProvider.config.getString("$topic.title")
            }

            availableTopics.addAll(topicTitles)
        }
        // Passes whether at least one topic title was found.
        binding.setEmptyState(availableTopics.isNotEmpty())

        binding.recyclerView.adapter = TopicSelectionAdapter(availableTopics, this)

        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.border_top_recycler_view
                )
            )
        )

        // The fragment view is the lifecycle owner here, so this observer follows the fragment
        // view's lifecycle rather than the activity's lifecycle.
        viewModel.enabled.observe(viewLifecycleOwner) {
            updateSnackbar(
                this,
                it
            )
        }
    }

    /**
     * A true value shows the topics message in the notification page, and false hides that same
     * message if it is shown, so repeated values do not stack banners.
     */
    private fun updateSnackbar(fragment: NotificationTopicsFragment, enabled: Boolean) {
        if (enabled) {
            NotificationPages.showNotification(
                fragment.binding.notificationPage, fragment.getString(
                    R.string.notification_topics_message
                ), 2, false, false
            )
        } else {
            NotificationPages.hideIfVisible(
                fragment.binding.notificationPage, fragment.getString(
                    R.string.notification_topics_message
                )
            )
        }
    }

}
