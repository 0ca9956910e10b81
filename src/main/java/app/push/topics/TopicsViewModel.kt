/*
 * Holds the state of the notification topics screen by merging repository LiveData sources into
 * MediatorLiveData fields. Each source's handler updates the existing topic items in place and
 * then re-emits the same list, so the list must already be set before any switch update can show.
 * Switch states come from loaded switch and amount models, or from change events that toggle the
 * item with the matching type. retry re-sends the current settings through the repository's
 * appSettings.
 */
package app.push.topics

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel2.AccountCallback
import app.viewmodel2.AssetSwitchCallback
import app.viewmodel2.ActivityViewModel as DefaultTopicsRepository
import app.viewmodel2.SwitchUpdateCallback
import app.viewmodel2.ActivityViewModel as TopicSwitchContext
import app.viewmodel2.TradeCallback
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchAmountModel
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchModel
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountModel
import com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel
import com.albedor.android.mbanking.feature.push_notifications.topics.ui.TopicsType
import kotlin.jvm.internal.Ref

class TopicsViewModel(val repository: TopicSwitchContext) : ViewModel() {

    /**
     * The handlers in this class only modify items already in this list and never put new items
     * into it.
     */
    val topicAdapterModels = MediatorLiveData<List<TopicAdapterModel>>()
    val errors = MediatorLiveData<IBError>()
    val amountSwitches = MutableLiveData<Map<Int, Boolean>>()

    /**
     * Defaults to an empty string; retry sends whatever value it holds at the moment it is called.
     */
    var accountId: String = ""
    /**
     * Fallback currency written to items whose amount model carries no amount.
     */
    var currency: String = ""

    val alias = MediatorLiveData<String>()
    val loading = MediatorLiveData<String>()

    val accounts = MutableLiveData<Boolean>()
    val pending = MutableLiveData<Boolean>()

    val switchUpdates = MutableLiveData<Boolean>()
    /**
     * Starts true; the handlers read it with !!, so a null value would throw while assets or trade
     * switches are updated.
     */
    val switchEnabled = MutableLiveData(true)
    lateinit var topicType: TopicsType
    val accountList = MediatorLiveData<List<TopicAccountModel>>()

    /**
     * Sources are wired during construction, but handlers that read topicType throw if a source
     * emits before it is assigned.
     */
    init {
        observeRepository()
    }

    /**
     * Wires each repository source to one handler; the switch-related sources all write into
     * topicAdapterModels through in-place updates.
     */
    fun observeRepository() {

        repository.loadingState.let {
            topicAdapterModels.addSource(it, FunctionDelegateObserver(::onSwitchModelsLoaded))
        }

        repository.dialogState.let {
            errors.addSource(it, FunctionDelegateObserver(::onErrorChanged))
        }

        repository.refreshing.let {
            topicAdapterModels.addSource(it, FunctionDelegateObserver(::onSwitchChanged))
        }

        repository.resultCode.let {
            topicAdapterModels.addSource(it, FunctionDelegateObserver(::onAmountSwitchChanged))
        }

        repository.errorMessage.let {
            topicAdapterModels.addSource(it, FunctionDelegateObserver(::onAmountModelsLoaded))
        }

        repository.navigationTarget.let {
            accountList.addSource(it, FunctionDelegateObserver(::onAccountsLoaded))
        }

        repository.successMessage.let {
            alias.addSource(it, FunctionDelegateObserver(::onAliasChanged))
        }

    }

    /**
     * Matches by type, then looks up the position of the found object. For example, items of types
     * a and b with an item of type b give 1; no match gives -1 because indexOf(null) finds
     * nothing, and a missing list also gives -1.
     */
    fun indexOf(item: TopicAdapterModel) = topicAdapterModels.value?.indexOf(
        topicAdapterModels.value?.firstOrNull { item.type == it.type }
    ) ?: -1

    /**
     * Flips only the first item whose type equals the given one: ON becomes OFF and any other
     * state becomes ON. A null type matches only an item with a null type, and with no match the
     * list is still re-emitted unchanged.
     */
    fun toggleSwitch(type: String?) {
        topicAdapterModels.value?.firstOrNull { it.type == type }?.apply {
            state = if (state == TopicAdapterModel.SwitchState.ON) {
                TopicAdapterModel.SwitchState.OFF
            } else {
                TopicAdapterModel.SwitchState.ON
            }
        }
        // Re-emit the same list so observers pick up the changed items
        topicAdapterModels.value = topicAdapterModels.value
    }

    fun isAssetsTopic() = topicType == TopicsType.ASSETS

    fun isTradeTopic() = topicType == TopicsType.TRADE

    private fun onErrorChanged(error: IBError?) {
        errors.value = error
    }

    /**
     * Both change events only toggle the matching item, so they flip its current state rather than
     * setting it from the event's content.
     */
    private fun onAmountSwitchChanged(model: TopicSwitchAmountModel) {
        toggleSwitch(model.type)
    }

    private fun onSwitchChanged(model: TopicSwitchModel) {
        toggleSwitch(model.type)
    }

    /**
     * Treats the first item as the one that carries the alias: it gets the new alias and is
     * switched ON. get(0) throws on an empty list, while a null list skips this step.
     */
    private fun onAliasChanged(newAlias: String) {
        topicAdapterModels.value?.get(0)?.apply {
            alias = newAlias
            state = TopicAdapterModel.SwitchState.ON
        }
        topicAdapterModels.value = topicAdapterModels.value

        alias.value = newAlias
        // loading receives the alias string itself, not a flag.
        loading.value = newAlias

        // Blank means empty or whitespace only, for example "" or "  ".
        if (newAlias.isBlank()) {
            accounts.value = true
        }
    }

    /**
     * Keeps only the account types that fit the topic: ACCOUNT for assets and the two custody
     * types for trade. Any other topic type leaves accountList unchanged, and a null list throws
     * in both filtering branches.
     */
    private fun onAccountsLoaded(accountList: List<TopicAccountModel>?) {
        if (isAssetsTopic()) {
            this.accountList.value = accountList!!.filter { it.type == "ACCOUNT" }
        } else if (isTradeTopic()) {
            this.accountList.value = accountList!!.filter {
                it.type == "CUSTODY_ACCOUNT" || it.type == "RETIREMENT_CUSTODY_ACCOUNT"
            }
        }
    }

    /**
     * Copies each matching switch model onto the item with the same type: enabled gives ON and
     * anything else gives OFF. Items with no match keep their state, and the list is re-emitted
     * once at the end.
     */
    private fun onSwitchModelsLoaded(updatedSwitches: List<TopicSwitchModel>?) {
        topicAdapterModels.value?.forEach { model ->
            updatedSwitches!!.firstOrNull { model.type == it.type }?.apply {
                model.state = if (enabled) TopicAdapterModel.SwitchState.ON
                else TopicAdapterModel.SwitchState.OFF
                // For assets and trade topics, the shared switchEnabled flag decides whether the
                // switch can be used; all other topics stay usable.
                model.isSwitchEnabled =
                    if (this@TopicsViewModel.isAssetsTopic() || this@TopicsViewModel.isTradeTopic()) {
                        this@TopicsViewModel.switchEnabled.value!!
                    } else {
                        true
                    }
            }
        }
        topicAdapterModels.value = topicAdapterModels.value
    }

    /**
     * An amount model that has an amount turns the item ON and copies the currency and value. One
     * without an amount turns the item OFF and falls back to the view model's currency. In both
     * cases isSwitchEnabled follows the same rule as for plain switch models.
     */
    private fun onAmountModelsLoaded(updatedSwitches: List<TopicSwitchAmountModel>?) {
        topicAdapterModels.value?.forEach { model ->
            updatedSwitches!!.firstOrNull { model.type == it.type }?.apply {
                this.amount?.apply {
                    model.state = TopicAdapterModel.SwitchState.ON
                    model.currency = this.currency
                    model.amount = this.value!!
                    model.isSwitchEnabled =
                        if (this@TopicsViewModel.isAssetsTopic() || this@TopicsViewModel.isTradeTopic()) {
                            this@TopicsViewModel.switchEnabled.value!!
                        } else {
                            true
                        }
                } ?: run {
                    model.state = TopicAdapterModel.SwitchState.OFF
                    model.isSwitchEnabled =
                        if (this@TopicsViewModel.isAssetsTopic() || this@TopicsViewModel.isTradeTopic()) {
                            this@TopicsViewModel.switchEnabled.value!!
                        } else {
                            true
                        }
                    model.currency = this@TopicsViewModel.currency
                }
            }
            // This assignment sits inside forEach, so observers receive one emission per item
            // rather than one per batch.
            topicAdapterModels.value = topicAdapterModels.value
        }
    }

    /**
     * Assets and trade topics re-register the account switch and then the matching trade or assets
     * subscription; all other topics re-send the switch model of every item.
     */
    fun retry() {
        if (isAssetsTopic() || isTradeTopic()) {
            // Copied once so that both requests use the same account id.
            val accountId = accountId
            val showTrade = isTradeTopic()
            // Both import aliases name ActivityViewModel, so this cast always succeeds.
            val topicsRepository = repository as DefaultTopicsRepository
            topicsRepository.formValid.value = true
            // Each request is skipped if activityRef yields no activity at that moment.
            topicsRepository.activityRef.get()?.let { activity ->
                topicsRepository.appSettings.setAccountSwitch(
                    activity,
                    accountId,
                    showTrade,
                    AccountCallback(activity, topicsRepository)
                )
            }
            topicsRepository.formValid.value = true
            if (showTrade) {
                topicsRepository.activityRef.get()?.let { activity ->
                    topicsRepository.appSettings.subscribeTrade(
                        activity,
                        accountId,
                        TradeCallback(activity, topicsRepository)
                    )
                }
            } else {
                topicsRepository.activityRef.get()?.let { activity ->
                    topicsRepository.appSettings.subscribeAssets(
                        activity,
                        accountId,
                        AssetSwitchCallback(activity, topicsRepository)
                    )
                }
            }
        } else {
            // Does nothing while the list has not been set.
            topicAdapterModels.value?.map { it.topicModel }?.let { models ->

                val topicsRepository = repository as DefaultTopicsRepository
                topicsRepository.formValid.value = true

                // The same results list and counter are handed to every SwitchUpdateCallback
                // created in this loop.
                val results = mutableListOf<TopicSwitchModel>()
                // Shared counter of finished requests across all callbacks
                val requests = Ref.IntRef()
                models.forEach { model ->
                    val activity = topicsRepository.activityRef.get()
                    if (activity != null) {
                        topicsRepository.appSettings.updateSwitch(
                            activity,
                            model,
                            SwitchUpdateCallback(activity, requests, topicsRepository, models, results)
                        )
                    }
                }
            }
        }
    }

}
