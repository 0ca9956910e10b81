/*
 * Binds a notification-settings screen layout to two variables: `pageState`, a
 * `PushNotificationsOverviewViewModel` read for visibility, text, tint and switch state, and
 * `itemState`, a `PushNotificationsFragment` used when a view event fires. Observed LiveData and
 * the two included save-arrow bindings each own one bit in `dirtyFlags`, and a change sets that
 * bit and asks for a rebind. `executeBindings` takes and clears the bits under a lock, reads only
 * the values whose bits are set and writes only to the views that depend on them. View events come
 * back as numbered callbacks, through listener objects built in the constructor, into
 * `onTextChanged`, `onItemClick`, `onFocusChange` and `onEditorAction`. Those callbacks cache
 * typed text, open the terms screen or call the view model.
 */
package app.databinding

import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.BR
import app.R
import app.binding.listeners.BoundClickListener
import app.binding.listeners.BoundEditorActionListener
import app.binding.listeners.BoundFocusChangeListener
import app.binding.listeners.BoundTextChangedListener
import app.binding.listeners.EditorActionHandler
import app.binding.listeners.FocusChangeHandler
import app.binding.listeners.ItemClickHandler
import app.binding.listeners.TextChangedHandler
import app.common.PermissionUtils
import com.albedor.android.mbanking.base.notification.view.NotificationPageView
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.PushNotificationsFragment
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.PushNotificationsOverviewViewModel
import com.albedor.android.mbanking.feature.push_notifications.terms_and_conditions.model.NotificationsTermsModel
import com.albedor.android.mbanking.feature.push_notifications.terms_and_conditions.ui.NotificationsTermsActivity
import widgets.binding.setCheckedIfChanged

/**
 * Serves as the binding and as the target of every bound listener, so each event arrives here with
 * the integer id its listener was built with and is routed by a `when` on that id.
 */
open class NotificationOverviewBindingImpl : NotificationOverviewBinding,
    TextChangedHandler,
    ItemClickHandler,
    FocusChangeHandler,
    EditorActionHandler {

    // one bit per observed field, 0x400000 requests a full rebind
    var dirtyFlags: Long = -1L
    /**
     * Layout at binding index 1, the parent into which both `view_save_arrow` layouts are
     * included; it has no field in the supertype, so it is kept here.
     */
    val rootLayout: ConstraintLayout

    // view listeners
    val emailTextWatcher: androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged
    /**
     * Id 9: each edit of the email field is copied into `pageState.cachedEmailAddress` by
     * `onTextChanged`.
     */
    val termsClickListener: android.view.View.OnClickListener
    /**
     * Id 10: focus changes on the email field show or hide its save arrow and may submit the
     * cached address.
     */
    val emailFocusChangeListener: android.view.View.OnFocusChangeListener
    /**
     * Id 13, set on `iconView`: opens the terms screen read-only, the same as id 12.
     */
    val secondTermsClickListener: android.view.View.OnClickListener
    /**
     * Id 7: email switch taps go through the terms check before calling
     * `setEmailNotificationsEnabled`.
     */
    val emailSwitchClickListener: android.view.View.OnClickListener
    /**
     * Id 8; email and phone editor actions both end up in
     * `PushNotificationsFragment.onEditorAction`.
     */
    val emailEditorActionListener: android.widget.TextView.OnEditorActionListener
    val phoneEditorActionListener: android.widget.TextView.OnEditorActionListener
    /**
     * Id 1: the push switch, the only switch whose handler also checks blocked notification
     * permission.
     */
    val pushSwitchClickListener: android.view.View.OnClickListener
    /**
     * Id 6, set on the phone save arrow's root view: submits the cached phone number.
     */
    val phoneRootClickListener: android.view.View.OnClickListener
    val phoneTextWatcher: androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged
    /**
     * Id 11, set on the email save arrow's root view: submits the cached email address.
     */
    val emailRootClickListener: android.view.View.OnClickListener
    val smsSwitchClickListener: android.view.View.OnClickListener
    /**
     * Id 4: the phone counterpart of `emailFocusChangeListener`.
     */
    val phoneFocusChangeListener: android.view.View.OnFocusChangeListener

    /**
     * Maps a local field id to its change handler. Ids 0–19 are the ids passed to
     * `updateLiveDataRegistration` or used for the included bindings, and id n sets bit `1 shl n`
     * in `dirtyFlags`; for example, id 10 sets 0x400. A true result means a rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeSmsChannel(obj as LiveData<*>?, fieldId)
            1 -> return onChangeSectionVisible(obj as LiveData<*>?, fieldId)
            // Ids 2 and 7 are the two included arrow bindings, not LiveData, and their bits are
            // left out of `executeBindings`' value mask.
            2 -> return onChangeSecondArrowBinding(obj as ImageOnlyBinding?, fieldId)
            // `smsChannel` is also registered under id 3. One change to it reports under both ids
            // 0 and 3, so its visibility and its text are refreshed together. Ids 5/9
            // (`smsAllowed`) and 10/18 (`emailChannel`) are paired the same way.
            3 -> return onChangeSmsChannelValue(obj as LiveData<*>?, fieldId)
            4 -> return onChangePushEnabled(obj as LiveData<*>?, fieldId)
            5 -> return onChangeSmsAllowed(obj as LiveData<*>?, fieldId)
            6 -> return onChangePushNotificationsAllowed(obj as LiveData<*>?, fieldId)
            7 -> return onChangeFirstArrowBinding(obj as ImageOnlyBinding?, fieldId)
            8 -> return onChangeDisclaimerSeen(obj as LiveData<*>?, fieldId)
            9 -> return onChangeSmsAllowedDivider(obj as LiveData<*>?, fieldId)
            10 -> return onChangeEmailChannel(obj as LiveData<*>?, fieldId)
            11 -> return onChangeDialogRequest(obj as LiveData<*>?, fieldId)
            12 -> return onChangePendingEmailEnabled(obj as LiveData<*>?, fieldId)
            13 -> return onChangeEmailAllowed(obj as LiveData<*>?, fieldId)
            14 -> return onChangePendingSmsEnabled(obj as LiveData<*>?, fieldId)
            15 -> return onChangePhoneValid(obj as LiveData<*>?, fieldId)
            16 -> return onChangeProgressVisible(obj as LiveData<*>?, fieldId)
            17 -> return onChangeEmailValid(obj as LiveData<*>?, fieldId)
            18 -> return onChangeEmailChannelValue(obj as LiveData<*>?, fieldId)
            19 -> return onChangePendingState(obj as LiveData<*>?, fieldId)
        }
        // Unknown ids and fields other than `BR._all` (inside each handler) are ignored, and no
        // rebind is scheduled.
        return false
    }

    /**
     * Copies typed text into the view model without triggering anything else. The text is only
     * used later, when a save arrow is tapped or the field loses focus.
     */
    final override fun onTextChanged(btnStateField: Int, p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when (btnStateField) {
            9 -> {
                val viewModel = pageState
                // If there is no `pageState` or the text is null, nothing is cached and the
                // previous value stays.
                if (viewModel != null && p0 != null) {
                    viewModel.cachedEmailAddress = p0.toString()
                    return
                }
            }
            3 -> {
                val viewModel = pageState
                if (viewModel != null && p0 != null) {
                    viewModel.cachedPhoneNumber = p0.toString()
                    return
                }
            }
        }
    }

    /**
     * Handles clicks by listener id. Ids 12 and 13 open a read-only terms screen, 6 and 11 submit
     * the cached phone or email, and 1, 2 and 7 are the push, SMS and email switches. An event
     * arriving while the needed variable is null does nothing.
     */
    final override fun onItemClick(featureField: Int, p0: View) {
        when (featureField) {
            12 -> {
                val fragment = itemState
                if (fragment != null) {
                    // Read-only variant: no sub-header (0), buttons hidden, back arrow shown. It
                    // is started with `startActivity`, so no result comes back.
                    val model = NotificationsTermsModel.Builder(R.string.push_notifications_terms_title)
                        .contentHtml(R.raw.tc_media_notifications)
                        .screenSubHeader(0)
                        .positiveButtonText(R.string.accept)
                        .negativeButtonText(R.string.cancel)
                        .isTitleScrollable(true)
                        .showButtons(false)
                        .showScreenSubHeader(false)
                        .hasBackArrow(true)
                        .build()
                    val intent = Intent(fragment.context, NotificationsTermsActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("dialog_data", model)
                    intent.putExtras(bundle)
                    fragment.startActivity(intent)
                    return
                }
            }
            11 -> {
                val viewModel = pageState
                if (viewModel != null) {
                    // Submits whatever `onTextChanged` last cached, not the field's current text;
                    // if no edit has been made since binding, the cached value is whatever the
                    // view model held.
                    viewModel.onEmailEntered(viewModel.cachedEmailAddress)
                    return
                }
            }
            // Push switch. The checks run in order and the first match returns. For example,
            // checking the switch with disclaimerSeen=true opens terms; with disclaimerSeen=false
            // and notifications blocked, it flags `pendingPushDisable` and shows the permission
            // dialog.
            1 -> {
                val fragment = itemState
                if (fragment != null) {
                    // Reads the state the switch already toggled to, because the click listener
                    // runs after `SwitchCompat` flips.
                    val enabled = (p0 as SwitchCompat).isChecked
                    // Only a null or false `disclaimerSeen` skips this branch, since `== true`
                    // treats null as not seen.
                    if (enabled && fragment.viewModel.disclaimerSeen.value == true) {
                        val model = NotificationsTermsModel.Builder(R.string.push_notifications_terms_accept_title)
                            .contentHtml(R.raw.tc_media_notifications)
                            .screenSubHeader(R.string.push_notifications_terms_title)
                            .positiveButtonText(R.string.accept)
                            .negativeButtonText(R.string.cancel)
                            .isTitleScrollable(true)
                            .showButtons(true)
                            .showScreenSubHeader(true)
                            .hasBackArrow(false)
                            .build()
                        val intent = Intent(fragment.context, NotificationsTermsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("dialog_data", model)
                        intent.putExtras(bundle)
                        // Accept variant, with buttons and a sub-header, started for a result;
                        // push uses request code 5555, SMS 5556 and email 5557.
                        fragment.startActivityForResult(intent, 5555)
                        return
                    }
                    if (enabled && PermissionUtils.hasBlockedNotifications(fragment.requireActivity())) {
                        // Set before `showPermissionDialog`, so the flag is already in place when
                        // the dialog's handling reads it.
                        fragment.viewModel.pendingPushDisable.value = true
                        fragment.viewModel.showPermissionDialog()
                        return
                    }
                    // When push is already allowed, enabling only sets `progressVisible`, which
                    // drives `topicPage`, and `setMobilePushEnabled` is not called here.
                    if (enabled && fragment.isPushAllowed()) {
                        fragment.viewModel.progressVisible.value = true
                        return
                    }
                    // Reached when turning the switch off, or when turning it on and none of the
                    // checks above matched.
                    fragment.viewModel.setMobilePushEnabled(enabled)
                    return
                }
            }
            2 -> {
                val fragment = itemState
                if (fragment != null) {
                    val enabled = (p0 as SwitchCompat).isChecked
                    if (enabled && fragment.viewModel.disclaimerSeen.value == true) {
                        val model = NotificationsTermsModel.Builder(R.string.push_notifications_terms_accept_title)
                            .contentHtml(R.raw.tc_media_notifications)
                            .screenSubHeader(R.string.push_notifications_terms_title)
                            .positiveButtonText(R.string.accept)
                            .negativeButtonText(R.string.cancel)
                            .isTitleScrollable(true)
                            .showButtons(true)
                            .showScreenSubHeader(true)
                            .hasBackArrow(false)
                            .build()
                        val intent = Intent(fragment.context, NotificationsTermsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("dialog_data", model)
                        intent.putExtras(bundle)
                        fragment.startActivityForResult(intent, 5556)
                        return
                    }
                    // SMS has no permission check, unlike push: when it is unchecked, or checked
                    // with the terms not yet seen, the new state goes straight to the view model.
                    fragment.viewModel.setSmsEnabled(enabled)
                    return
                }
            }
            6 -> {
                val viewModel = pageState
                if (viewModel != null) {
                    viewModel.onPhoneNumberEntered(viewModel.cachedPhoneNumber)
                    return
                }
            }
            7 -> {
                val fragment = itemState
                if (fragment != null) {
                    val enabled = (p0 as SwitchCompat).isChecked
                    // Same terms gate as push and SMS, with request code 5557.
                    if (enabled && fragment.viewModel.disclaimerSeen.value == true) {
                        val model = NotificationsTermsModel.Builder(R.string.push_notifications_terms_accept_title)
                            .contentHtml(R.raw.tc_media_notifications)
                            .screenSubHeader(R.string.push_notifications_terms_title)
                            .positiveButtonText(R.string.accept)
                            .negativeButtonText(R.string.cancel)
                            .isTitleScrollable(true)
                            .showButtons(true)
                            .showScreenSubHeader(true)
                            .hasBackArrow(false)
                            .build()
                        val intent = Intent(fragment.context, NotificationsTermsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("dialog_data", model)
                        intent.putExtras(bundle)
                        fragment.startActivityForResult(intent, 5557)
                        return
                    }
                    fragment.viewModel.setEmailNotificationsEnabled(enabled)
                    return
                }
            }
            // Same read-only terms screen as id 12, set on `iconView` instead of `titleText`.
            13 -> {
                val fragment = itemState
                if (fragment != null) {
                    val model = NotificationsTermsModel.Builder(R.string.push_notifications_terms_title)
                        .contentHtml(R.raw.tc_media_notifications)
                        .screenSubHeader(0)
                        .positiveButtonText(R.string.accept)
                        .negativeButtonText(R.string.cancel)
                        .isTitleScrollable(true)
                        .showButtons(false)
                        .showScreenSubHeader(false)
                        .hasBackArrow(true)
                        .build()
                    val intent = Intent(fragment.context, NotificationsTermsActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("dialog_data", model)
                    intent.putExtras(bundle)
                    fragment.startActivity(intent)
                    return
                }
            }
        }
    }

    /**
     * Focus on a contact field shows its save arrow, because `pendingEmailEnabled` /
     * `pendingSmsEnabled` drive the arrow's visibility in `executeBindings`. Losing focus hides
     * the arrow and, if that channel is enabled, submits the cached value.
     */
    final override fun onFocusChange(featureField: Int, p0: View?, p1: Boolean) {
        when (featureField) {
            10 -> {
                val viewModel = pageState
                if (viewModel != null) {
                    // Trace: focus gained → true → bit 0x1000 → `emailSaveVisibility` VISIBLE;
                    // focus lost → false → GONE, then the enabled check below.
                    viewModel.pendingEmailEnabled.value = p1
                    // The `!!` applies to `enabled` read through the safe calls, so a null channel
                    // value reaches it as null.
                    if (!p1 && viewModel.emailChannel.value?.enabled!!) {
                        viewModel.onEmailEntered(viewModel.cachedEmailAddress)
                        return
                    }
                }
            }
            4 -> {
                val viewModel = pageState
                if (viewModel != null) {
                    // Phone mirror of the email branch: bit 0x4000 drives `phoneSaveArrow`'s
                    // visibility.
                    viewModel.pendingSmsEnabled.value = p1
                    if (!p1 && viewModel.smsChannel.value?.enabled!!) {
                        viewModel.onPhoneNumberEntered(viewModel.cachedPhoneNumber)
                        return
                    }
                }
            }
        }
    }

    /**
     * Both editor ids hand the action to the fragment with the view and action id; the `KeyEvent`
     * is not passed on.
     */
    final override fun onEditorAction(featureField: Int, p0: TextView, p1: Int, p2: KeyEvent?): Boolean {
        when (featureField) {
            5 -> {
                val fragment = itemState
                if (fragment != null) {
                    val result = fragment.onEditorAction(p0, p1)
                    return result
                }
                // Returning false without a fragment tells `TextView` the action was not consumed,
                // so its default handling runs.
                return false
            }
            8 -> {
                val fragment = itemState
                if (fragment != null) {
                    val result = fragment.onEditorAction(p0, p1)
                    return result
                }
                return false
            }
        }
        return false
    }

    /**
     * Builds the array of 31 views from the layout. Tagged views, the two includes and the ids in
     * `viewIdToIndex` each get their slot.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 31, includedLayouts, viewIdToIndex)
    )

    /**
     * Hands views to the supertype by array index, where 20 is the number of local field ids
     * (0–19). Indexes 20 and 21 are the included arrow bindings, 22–30 the untagged views from
     * `viewIdToIndex`, and 0 the `SwipeRefreshLayout`.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        20,
        bindings[17] as TextView?,
        bindings[16] as View?,
        bindings[13] as View?,
        bindings[14] as EditText?,
        bindings[21] as ImageOnlyBinding?,
        bindings[15] as TextView?,
        bindings[12] as SwitchCompat?,
        bindings[18] as ImageView?,
        bindings[4] as NotificationPageView?,
        bindings[2] as NotificationPageView?,
        bindings[30] as Group?,
        bindings[23] as Guideline?,
        bindings[24] as Guideline?,
        bindings[22] as NestedScrollView?,
        bindings[3] as NotificationPageView?,
        bindings[25] as NotificationPageView?,
        bindings[27] as TextView?,
        bindings[6] as View?,
        bindings[26] as View?,
        bindings[28] as View?,
        bindings[5] as SwitchCompat?,
        bindings[19] as Group?,
        bindings[29] as RecyclerView?,
        bindings[11] as View?,
        bindings[8] as View?,
        bindings[10] as TextView?,
        bindings[7] as SwitchCompat?,
        bindings[9] as EditText?,
        bindings[20] as ImageOnlyBinding?,
        bindings[0] as SwipeRefreshLayout?) {
        // Bound views have their binding tags cleared once the views have been located.
        this.titleText.setTag(null)
        this.divider1.setTag(null)
        this.divider2.setTag(null)
        this.emailInput.setTag(null)
        // Registers the included binding so it is treated as a child of this one.
        this.setContainedBinding(this.emailSaveArrow)
        this.statusText.setTag(null)
        this.emailSwitch.setTag(null)
        this.iconView.setTag(null)
        this.pushPage.setTag(null)
        this.topicPage.setTag(null)
        // Index 1 is the include parent; it is assigned here, before its tag is cleared.
        this.rootLayout = bindings[1] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.summaryPage.setTag(null)
        this.divider3.setTag(null)
        this.pushSwitch.setTag(null)
        this.contentGroup.setTag(null)
        this.divider5.setTag(null)
        this.divider6.setTag(null)
        this.phoneErrorText.setTag(null)
        this.smsSwitch.setTag(null)
        this.phoneInput.setTag(null)
        this.setContainedBinding(this.phoneSaveArrow)
        this.refreshLayout.setTag(null)
        // Marks the root as owned by this binding.
        setRootTag(root)

        // Each id chosen here must match a branch in the corresponding handler, otherwise the
        // event is ignored.
        emailTextWatcher = BoundTextChangedListener(this, 9)
        termsClickListener = BoundClickListener(this, 12)
        emailFocusChangeListener = BoundFocusChangeListener(this, 10)
        secondTermsClickListener = BoundClickListener(this, 13)
        emailSwitchClickListener = BoundClickListener(this, 7)
        emailEditorActionListener = BoundEditorActionListener(this, 8)
        phoneEditorActionListener = BoundEditorActionListener(this, 5)
        pushSwitchClickListener = BoundClickListener(this, 1)
        phoneRootClickListener = BoundClickListener(this, 6)
        phoneTextWatcher = BoundTextChangedListener(this, 3)
        emailRootClickListener = BoundClickListener(this, 11)
        smsSwitchClickListener = BoundClickListener(this, 2)
        phoneFocusChangeListener = BoundFocusChangeListener(this, 4)

        // Must come after the listeners are created, because the full-rebind pass installs them on
        // the views.
        invalidateAll()
    }

    /**
     * Pending work exists if this binding or either included arrow binding still has dirty bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // Nested bindings keep their own flags, so this binding's zero flags do not mean they are
        // clean.
        if (phoneSaveArrow.hasPendingBindings()) {
            return true
        }
        if (emailSaveArrow.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns rather than ORs 0x400000; that bit alone passes every 0x6xxxxx mask in
     * `executeBindings`, so all values are recomputed and all listeners reinstalled.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x400000L
        }
        // The children are invalidated too, so that `executeBindingsOn` refreshes them at the end
        // of the next pass.
        phoneSaveArrow.invalidateAll()
        emailSaveArrow.invalidateAll()
        requestRebind()
    }

    /**
     * Returns false for any variable id other than `itemState` and `pageState`, so the caller can
     * tell the variable was not taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.itemState == variableId) {
            setItemState(variable as PushNotificationsFragment?)
        } else if (BR.pageState == variableId) {
            setPageState(variable as PushNotificationsOverviewViewModel?)
        } else {
            return false
        }
        return true
    }

    override fun setItemState(itemState: PushNotificationsFragment?) {
        this.itemState = itemState
        synchronized(this) {
            // Bit 0x100000 is in none of `executeBindings`' masks. Handlers read `itemState` when
            // an event fires, so no view depends on it.
            dirtyFlags = dirtyFlags or 0x100000L
        }
        notifyPropertyChanged(BR.itemState)
        super.requestRebind()
    }

    override fun setPageState(pageState: PushNotificationsOverviewViewModel?) {
        this.pageState = pageState
        synchronized(this) {
            // Bit 0x200000 is in every value and view mask, so a new view model re-registers all
            // LiveData and refreshes every dependent view.
            dirtyFlags = dirtyFlags or 0x200000L
        }
        notifyPropertyChanged(BR.pageState)
        super.requestRebind()
    }

    /**
     * Both arrow bindings get the same owner, so their LiveData observation stays tied to this
     * screen's lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        phoneSaveArrow.setLifecycleOwner(lifecycleOwner)
        emailSaveArrow.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Id 2, bit 0x4; this bit is not tested in `executeBindings`, where the included bindings are
     * refreshed unconditionally by `executeBindingsOn`.
     */
    fun onChangeSecondArrowBinding(
        secondArrowBinding: ImageOnlyBinding?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 1; the LiveData behind it is `pageState.saveEnabled`, and it drives `summaryPage`'s
     * visibility.
     */
    fun onChangeSectionVisible(
        sectionVisible: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 4; the LiveData behind it is `pushSwitchChecked`, which sets the push switch's checked
     * state.
     */
    fun onChangePushEnabled(
        pushEnabled: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    fun onChangeEmailChannel(
        emailChannel: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    fun onChangeFirstArrowBinding(
        firstArrowBinding: ImageOnlyBinding?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    fun onChangeSmsChannel(
        smsChannel: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    fun onChangePendingSmsEnabled(
        pendingSmsEnabled: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4000L
                }
                return true
            }
        }
        return false
    }

    fun onChangePhoneValid(
        phoneValid: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 3 is the second registration of `smsChannel`; its bit refreshes only the phone field's
     * text.
     */
    fun onChangeSmsChannelValue(
        smsChannelValue: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    fun onChangeDialogRequest(
        dialogRequest: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    fun onChangePendingEmailEnabled(pendingEmailEnabled: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
                return true
            }
        }
        return false
    }

    fun onChangeDisclaimerSeen(
        disclaimerSeen: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    fun onChangeEmailChannelValue(
        emailChannelValue: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40000L
                }
                return true
            }
        }
        return false
    }

    fun onChangeEmailAllowed(
        emailAllowed: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 6; drives `divider3` and `pushSwitch` visibility.
     */
    fun onChangePushNotificationsAllowed(
        pushNotificationsAllowed: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    fun onChangePendingState(
        pendingState: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80000L
                }
                return true
            }
        }
        return false
    }

    fun onChangeSmsAllowed(
        smsAllowed: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 16; `progressVisible` controls `topicPage`'s visibility, which is the flag the push
     * handler raises.
     */
    fun onChangeProgressVisible(
        progressVisible: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 9 is the second registration of `smsAllowed`; it drives only `divider5`, while id 5
     * drives the SMS switch.
     */
    fun onChangeSmsAllowedDivider(
        smsAllowed: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    /**
     * Runs in two phases. It first computes only the values whose bits are set, registering or
     * swapping each LiveData observer by its id. It then writes only to the views whose masks
     * match. Each write mask equals its compute mask, so the zero/false defaults below never reach
     * a view.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Snapshotting and clearing under the lock means a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Read once, so a `setPageState` during the pass cannot mix two view models.
        val pageState = this.pageState
        // 0 equals `View.VISIBLE`, but these defaults are only placeholders; a view is written
        // only when its value was computed.
        var pushVisibility = 0
        var emailChannelEnabled = false
        var emailVisibility = 0
        var pushPageVisibility = 0
        var phoneTint = 0
        var emailTint = 0
        var smsChannelEnabled = false
        var smsChannelText: String? = null
        var smsSwitchVisibility = 0
        var emailSaveVisibility = 0
        var emailSwitchVisibility = 0
        var phoneSaveVisibility = 0
        var phoneErrorVisibility = 0
        var topicPageVisibility = 0
        var emailChannelText: String? = null
        var emailErrorVisibility = 0
        var pushEnabled = false
        var summaryPageVisibility = 0
        var termsVisibility = 0
        var smsDividerVisibility = 0
        var contentVisibility = 0
        var smsVisibility = 0
        // 0x6fff7b is every LiveData bit plus the `pageState` and full-rebind bits; it leaves out
        // bits 2 and 7 (arrow bindings) and 0x100000 (`itemState`).
        if ((dirtyFlags and 0x6fff7bL) != 0L) {
            val dirtySmsChannel = dirtyFlags and 0x600001L
            if (dirtySmsChannel != 0L) {
                val smsChannel = pageState?.smsChannel
                // Re-registering on every pass moves the observer when `pageState` or its LiveData
                // instance changes; a null source unregisters id 0.
                updateLiveDataRegistration(0, smsChannel)
                // A null view model, LiveData or value all give false, hiding `divider6` and
                // `phoneInput` and unchecking the SMS switch.
                smsChannelEnabled = smsChannel?.value?.enabled ?: false
                if (dirtySmsChannel != 0L) {
                    // ORs in one of two further bits by branch; later checks read only the low
                    // bits and the 0x600000 bits.
                    dirtyFlags = dirtyFlags or (if (smsChannelEnabled) 67108864L else 33554432L)
                }
                smsVisibility = if (smsChannelEnabled) View.VISIBLE else View.GONE
            }
            val dirtySectionVisible = dirtyFlags and 0x600002L
            if (dirtySectionVisible != 0L) {
                val sectionVisible = pageState?.saveEnabled
                updateLiveDataRegistration(1, sectionVisible)
                // `safeUnbox` turns a null `Boolean` into false, so without a view model
                // `summaryPage` is GONE.
                val sectionShown = ViewDataBinding.safeUnbox(sectionVisible?.value)
                if (dirtySectionVisible != 0L) {
                    dirtyFlags = dirtyFlags or (if (sectionShown) 1099511627776L else 549755813888L)
                }
                summaryPageVisibility = if (sectionShown) View.VISIBLE else View.GONE
            }
            // Id 3 reads the same `smsChannel` as id 0 but takes its `value` string for the phone
            // field text.
            if ((dirtyFlags and 0x600008L) != 0L) {
                val smsChannel = pageState?.smsChannel
                updateLiveDataRegistration(3, smsChannel)
                smsChannelText = smsChannel?.value?.value
            }
            if ((dirtyFlags and 0x600010L) != 0L) {
                // `pushSwitchChecked` feeds the push switch; the switch's own clicks go through
                // `onItemClick` id 1.
                val pushEnabledData = pageState?.pushSwitchChecked
                updateLiveDataRegistration(4, pushEnabledData)
                pushEnabled = ViewDataBinding.safeUnbox(pushEnabledData?.value)
            }
            val dirtySmsAllowed = dirtyFlags and 0x600020L
            if (dirtySmsAllowed != 0L) {
                val smsAllowed = pageState?.smsAllowed
                updateLiveDataRegistration(5, smsAllowed)
                val smsShown = ViewDataBinding.safeUnbox(smsAllowed?.value)
                if (dirtySmsAllowed != 0L) {
                    dirtyFlags = dirtyFlags or (if (smsShown) 1125899906842624L else 562949953421312L)
                }
                smsSwitchVisibility = if (smsShown) View.VISIBLE else View.GONE
            }
            val dirtyPushAllowed = dirtyFlags and 0x600040L
            if (dirtyPushAllowed != 0L) {
                val pushNotificationsAllowed = pageState?.pushNotificationsAllowed
                updateLiveDataRegistration(6, pushNotificationsAllowed)
                val pushShown = ViewDataBinding.safeUnbox(pushNotificationsAllowed?.value)
                if (dirtyPushAllowed != 0L) {
                    dirtyFlags = dirtyFlags or (if (pushShown) 4294967296L else 2147483648L)
                }
                pushVisibility = if (pushShown) View.VISIBLE else View.GONE
            }
            val dirtyDisclaimerSeen = dirtyFlags and 0x600100L
            if (dirtyDisclaimerSeen != 0L) {
                val disclaimerSeen = pageState?.disclaimerSeen
                updateLiveDataRegistration(8, disclaimerSeen)
                val seen = ViewDataBinding.safeUnbox(disclaimerSeen?.value)
                if (dirtyDisclaimerSeen != 0L) {
                    dirtyFlags = dirtyFlags or (if (seen) 1073741824L else 536870912L)
                }
                // Inverted: the terms link, `divider1` and `iconView` show only while
                // `disclaimerSeen` is not true, including when it is null.
                termsVisibility = if (seen) View.GONE else View.VISIBLE
            }
            val dirtySmsDivider = dirtyFlags and 0x600200L
            if (dirtySmsDivider != 0L) {
                val smsAllowed = pageState?.smsAllowed
                updateLiveDataRegistration(9, smsAllowed)
                val smsShown = ViewDataBinding.safeUnbox(smsAllowed?.value)
                if (dirtySmsDivider != 0L) {
                    dirtyFlags = dirtyFlags or (if (smsShown) 281474976710656L else 140737488355328L)
                }
                smsDividerVisibility = if (smsShown) View.VISIBLE else View.GONE
            }
            val dirtyEmailChannel = dirtyFlags and 0x600400L
            if (dirtyEmailChannel != 0L) {
                val emailChannel = pageState?.emailChannel
                updateLiveDataRegistration(10, emailChannel)
                emailChannelEnabled = emailChannel?.value?.enabled ?: false
                if (dirtyEmailChannel != 0L) {
                    dirtyFlags = dirtyFlags or (if (emailChannelEnabled) 68719476736L else 34359738368L)
                }
                emailVisibility = if (emailChannelEnabled) View.VISIBLE else View.GONE
            }
            val dirtyDialogRequest = dirtyFlags and 0x600800L
            if (dirtyDialogRequest != 0L) {
                val dialogRequest = pageState?.dialogRequest
                updateLiveDataRegistration(11, dialogRequest)
                // `dialogRequest` true shows `pushPage`; false or null hides it.
                val pageShown = ViewDataBinding.safeUnbox(dialogRequest?.value)
                if (dirtyDialogRequest != 0L) {
                    dirtyFlags = dirtyFlags or (if (pageShown) 268435456L else 134217728L)
                }
                pushPageVisibility = if (pageShown) View.VISIBLE else View.GONE
            }
            val dirtyPendingEmail = dirtyFlags and 0x601000L
            if (dirtyPendingEmail != 0L) {
                val pendingEmailEnabled = pageState?.pendingEmailEnabled
                updateLiveDataRegistration(12, pendingEmailEnabled)
                // Trace: email field gains focus → `pendingEmailEnabled` true →
                // `emailSaveArrow.root` VISIBLE.
                val saveShown = ViewDataBinding.safeUnbox(pendingEmailEnabled?.value)
                if (dirtyPendingEmail != 0L) {
                    dirtyFlags = dirtyFlags or (if (saveShown) 17592186044416L else 8796093022208L)
                }
                emailSaveVisibility = if (saveShown) View.VISIBLE else View.GONE
            }
            val dirtyEmailAllowed = dirtyFlags and 0x602000L
            if (dirtyEmailAllowed != 0L) {
                val emailAllowed = pageState?.emailAllowed
                updateLiveDataRegistration(13, emailAllowed)
                val emailShown = ViewDataBinding.safeUnbox(emailAllowed?.value)
                if (dirtyEmailAllowed != 0L) {
                    dirtyFlags = dirtyFlags or (if (emailShown) 4503599627370496L else 2251799813685248L)
                }
                emailSwitchVisibility = if (emailShown) View.VISIBLE else View.GONE
            }
            val dirtyPendingSms = dirtyFlags and 0x604000L
            if (dirtyPendingSms != 0L) {
                val pendingSmsEnabled = pageState?.pendingSmsEnabled
                updateLiveDataRegistration(14, pendingSmsEnabled)
                val saveShown = ViewDataBinding.safeUnbox(pendingSmsEnabled?.value)
                if (dirtyPendingSms != 0L) {
                    dirtyFlags = dirtyFlags or (if (saveShown) 70368744177664L else 35184372088832L)
                }
                phoneSaveVisibility = if (saveShown) View.VISIBLE else View.GONE
            }
            val dirtyPhoneValid = dirtyFlags and 0x608000L
            if (dirtyPhoneValid != 0L) {
                val phoneValidData = pageState?.phoneValid
                updateLiveDataRegistration(15, phoneValidData)
                val phoneValid = ViewDataBinding.safeUnbox(phoneValidData?.value)
                if (dirtyPhoneValid != 0L) {
                    // One flag picks three outputs: error text GONE/VISIBLE, and the tint colour
                    // `input_tint` or `input_error`.
                    dirtyFlags = dirtyFlags or (if (phoneValid) 72061992084439040L else 36030996042219520L)
                }
                // A null `phoneValid` unboxes to false, so without data the phone field shows the
                // error tint and error text.
                phoneTint = if (phoneValid) ViewDataBinding.getColorFromResource(phoneInput, R.color.input_tint) else ViewDataBinding.getColorFromResource(phoneInput, R.color.input_error)
                phoneErrorVisibility = if (phoneValid) View.GONE else View.VISIBLE
            }
            val dirtyProgress = dirtyFlags and 0x610000L
            if (dirtyProgress != 0L) {
                val progressVisible = pageState?.progressVisible
                updateLiveDataRegistration(16, progressVisible)
                // `progressVisible` true shows `topicPage`, so the push handler's "already
                // allowed" path makes it visible.
                val pageShown = ViewDataBinding.safeUnbox(progressVisible?.value)
                if (dirtyProgress != 0L) {
                    dirtyFlags = dirtyFlags or (if (pageShown) 17179869184L else 8589934592L)
                }
                topicPageVisibility = if (pageShown) View.VISIBLE else View.GONE
            }
            val dirtyEmailValid = dirtyFlags and 0x620000L
            if (dirtyEmailValid != 0L) {
                val emailValidData = pageState?.emailValid
                updateLiveDataRegistration(17, emailValidData)
                val emailValid = ViewDataBinding.safeUnbox(emailValidData?.value)
                if (dirtyEmailValid != 0L) {
                    dirtyFlags = dirtyFlags or (if (emailValid) 274894684160L else 137447342080L)
                }
                emailErrorVisibility = if (emailValid) View.GONE else View.VISIBLE
                // Same rule as the phone field: valid → `input_tint`, otherwise `input_error` and
                // `statusText` shown.
                emailTint = ViewDataBinding.getColorFromResource(emailInput, if (emailValid) R.color.input_tint else R.color.input_error)
            }
            if ((dirtyFlags and 0x640000L) != 0L) {
                val emailChannel = pageState?.emailChannel
                updateLiveDataRegistration(18, emailChannel)
                emailChannelText = emailChannel?.value?.value
            }
            val dirtyPendingState = dirtyFlags and 0x680000L
            if (dirtyPendingState != 0L) {
                val pendingState = pageState?.pendingState
                updateLiveDataRegistration(19, pendingState)
                // `pendingState` true shows `contentGroup`; null or false hides it.
                val contentShown = ViewDataBinding.safeUnbox(pendingState?.value)
                if (dirtyPendingState != 0L) {
                    dirtyFlags = dirtyFlags or (if (contentShown) 18014398509481984L else 9007199254740992L)
                }
                contentVisibility = if (contentShown) View.VISIBLE else View.GONE
            }
        }
        // Only a full rebind (`invalidateAll`) installs listeners; `setPageState` alone does not
        // reinstall them.
        if ((dirtyFlags and 0x400000L) != 0L) {
            titleText.setOnClickListener(termsClickListener)
            emailInput.setOnEditorActionListener(emailEditorActionListener)
            emailInput.setOnFocusChangeListener(emailFocusChangeListener)
            // Only the on-text-changed slot is filled, so typing reaches `onTextChanged` id 9 and
            // nothing else.
            TextViewBindingAdapter.setTextWatcher(emailInput, null, emailTextWatcher, null, null)
            emailSaveArrow.root.setOnClickListener(emailRootClickListener)
            emailSwitch.setOnClickListener(emailSwitchClickListener)
            iconView.setOnClickListener(secondTermsClickListener)
            pushSwitch.setOnClickListener(pushSwitchClickListener)
            smsSwitch.setOnClickListener(smsSwitchClickListener)
            phoneInput.setOnFocusChangeListener(phoneFocusChangeListener)
            phoneInput.setOnEditorActionListener(phoneEditorActionListener)
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, phoneTextWatcher, null, null)
            phoneSaveArrow.root.setOnClickListener(phoneRootClickListener)
        }
        // The terms link row, `titleText`, `divider1` and `iconView`, follows the inverted
        // `disclaimerSeen` value.
        if ((dirtyFlags and 0x600100L) != 0L) {
            titleText.visibility = termsVisibility
            divider1.visibility = termsVisibility
            iconView.visibility = termsVisibility
        }
        if ((dirtyFlags and 0x600400L) != 0L) {
            divider2.visibility = emailVisibility
            emailInput.visibility = emailVisibility
            // Writes only when the state differs, so restoring a switch from data does not
            // re-enter the switch click handlers.
            setCheckedIfChanged(emailSwitch, emailChannelEnabled)
        }
        if ((dirtyFlags and 0x640000L) != 0L) {
            // The email field text comes from id 18, not from typing; typing only updates the
            // cached address.
            TextViewBindingAdapter.setText(emailInput, emailChannelText)
        }
        if ((dirtyFlags and 0x620000L) != 0L) {
            // `backgroundTintList` on `View` exists from API 21, so older devices get only the
            // error text change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                emailInput.backgroundTintList = Converters.convertColorToColorStateList(emailTint)
            }
            statusText.visibility = emailErrorVisibility
        }
        if ((dirtyFlags and 0x601000L) != 0L) {
            emailSaveArrow.root.visibility = emailSaveVisibility
        }
        if ((dirtyFlags and 0x602000L) != 0L) {
            emailSwitch.visibility = emailSwitchVisibility
        }
        if ((dirtyFlags and 0x600800L) != 0L) {
            pushPage.visibility = pushPageVisibility
        }
        if ((dirtyFlags and 0x610000L) != 0L) {
            topicPage.visibility = topicPageVisibility
        }
        if ((dirtyFlags and 0x600002L) != 0L) {
            summaryPage.visibility = summaryPageVisibility
        }
        if ((dirtyFlags and 0x600040L) != 0L) {
            divider3.visibility = pushVisibility
            pushSwitch.visibility = pushVisibility
        }
        if ((dirtyFlags and 0x600010L) != 0L) {
            setCheckedIfChanged(pushSwitch, pushEnabled)
        }
        if ((dirtyFlags and 0x680000L) != 0L) {
            contentGroup.visibility = contentVisibility
        }
        if ((dirtyFlags and 0x600200L) != 0L) {
            divider5.visibility = smsDividerVisibility
        }
        if ((dirtyFlags and 0x600001L) != 0L) {
            divider6.visibility = smsVisibility
            // The SMS switch's checked state is tied to `smsChannel.enabled`, the same flag that
            // shows the phone input.
            setCheckedIfChanged(smsSwitch, smsChannelEnabled)
            phoneInput.visibility = smsVisibility
        }
        if ((dirtyFlags and 0x608000L) != 0L) {
            phoneErrorText.visibility = phoneErrorVisibility
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                phoneInput.backgroundTintList = Converters.convertColorToColorStateList(phoneTint)
            }
        }
        if ((dirtyFlags and 0x600020L) != 0L) {
            smsSwitch.visibility = smsSwitchVisibility
        }
        if ((dirtyFlags and 0x600008L) != 0L) {
            TextViewBindingAdapter.setText(phoneInput, smsChannelText)
        }
        if ((dirtyFlags and 0x604000L) != 0L) {
            phoneSaveArrow.root.visibility = phoneSaveVisibility
        }
        // Runs after this binding's own writes, and every pass, so the arrows' pending changes are
        // applied even when no parent bit was set.
        ViewDataBinding.executeBindingsOn(phoneSaveArrow)
        ViewDataBinding.executeBindingsOn(emailSaveArrow)
    }

    /**
     * Id 17, bit 0x20000; drives the email tint and `statusText`.
     */
    fun onChangeEmailValid(emailValid: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20000L
                }
                return true
            }
        }
        return false
    }

    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts

        private val viewIdToIndex: SparseIntArray

        /**
         * Built once for the class and shared by every instance's `mapBindings` call.
         */
        init {
            // 31 matches the array size passed to `mapBindings`.
            val temp =
                ViewDataBinding.IncludedLayouts(31)
            // both save arrows are included into the layout at index 1, stored at binding indexes 20 and 21
            temp.setIncludes(
                1, arrayOf("view_save_arrow", "view_save_arrow"), intArrayOf(20, 21), intArrayOf(
                    R.layout.view_save_arrow,
                    R.layout.view_save_arrow
                ))
            includedLayouts = temp
            // These views carry no binding expressions. The map places them by resource id at
            // indexes 22–30, so the supertype receives them as plain references.
            val sparseArray = SparseIntArray()
            sparseArray.put(R.id.scrollView, 22)
            sparseArray.put(R.id.guidelineStart, 23)
            sparseArray.put(R.id.guidelineEnd, 24)
            sparseArray.put(R.id.infoPage, 25)
            sparseArray.put(R.id.channelsTopDivider, 26)
            sparseArray.put(R.id.channelsTitle, 27)
            sparseArray.put(R.id.channelsBottomDivider, 28)
            sparseArray.put(R.id.channelsList, 29)
            sparseArray.put(R.id.channelsGroup, 30)
            viewIdToIndex = sparseArray
        }
    }
}
