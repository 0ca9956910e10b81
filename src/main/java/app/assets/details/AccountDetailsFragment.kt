/*
 * Shows one account, passed in the fragment arguments, as a column of single-line items and lets
 * the user share the IBAN. onCreateView inflates the binding, and onViewCreated then fills it: it
 * reads the "selected_account" argument, works out the category and fills each line through
 * showLine. It then shows the QR-IBAN and its disclaimer from session data and wires the share
 * button. The companion helpers take the fragment as a parameter and work through its binding.
 * shareAccountDetails sends the text the fifth item already shows, so it depends on onViewCreated
 * having filled that item.
 */
package app.assets.details

import app.common.SessionDataAccessor
import app.common.CardConfig
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.NotificationCellBinding
import com.albedor.android.mbanking.feature.assets.model.Account
import com.albedor.android.mbanking.feature.assets.view.SingleLineItem
import app.resources.StringIds
import app.resources.StringIds2
import app.base.BaseApplication

/**
 * Fragment that displays details of an account, such as IBAN or QR-IBAN. Allows user to share
 * those details.
 */
class AccountDetailsFragment : Fragment() {
    /**
     * Holds the account's own category when it is non-empty, else the category of the first
     * permission entry with the same accountId; it stays null when neither exists, and the second
     * line is then left untouched.
     */
    private var category: String? = null
    /**
     * Copied from the session's overview response; it is shown only for accounts that have a
     * QR-IBAN.
     */
    private var qrIbanDisclaimer: String? = null
    /**
     * lateinit, so it must be assigned from the arguments before any of the reads below in
     * onViewCreated.
     */
    private lateinit var account: Account
    /**
     * Assigned in onCreateView; shareAccountDetails later reads the fifth item's description
     * through it.
     */
    private lateinit var binding: NotificationCellBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, StringIds.fragment_account_bookings_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            val arguments = arguments

            if (arguments != null) {
                if (arguments.containsKey("selected_account")) {
                        // The key must match the one the caller used, and the stored value is cast
                        // straight to Account.
                        account = arguments.getSerializable("selected_account") as Account
                }
            }

            // Find category: the account's own one, else the one from the account permissions
            val accountPermissions = SessionDataAccessor.getPermissionsResponse()?.accountPermissions
            // TextUtils.isEmpty treats null and "" alike, so an account with category "" falls
            // back to the permission lookup.
            category = if (!TextUtils.isEmpty(account.category)) {
                account.category
            } else {
                // find returns the first match, or null when the permissions response, its list or
                // a matching accountId is absent.
                accountPermissions?.find { perm -> perm.accountId == account.accountId }?.category
            }
            val currency = BaseApplication.getInstance().getCurrencyCode()
            val masterDecimalPoint = CardConfig.isCurrencyPostfixShown()

            // Set values
            account.availableAmount?.let {
                // The first line is filled only when availableAmount is non-null, formatted with
                // the app currency code and the postfix flag.
                showLine(binding.firstItem, it.getFormattedAmountAndCurrency(currency, masterDecimalPoint))
            }
            // Lines whose text is null or blank keep the visibility set in the layout.
            showLine(binding.secondItem, category)
            showLine(binding.thirdItem, account.type)
            showLine(binding.fourthItem, account.account)
            showLine(binding.fifthItem, account.iban)
            showLine(binding.sixthItem, account.holder)

            // Set QR-IBAN values
            val sessionData = BaseApplication.getInstance().getLoginManager()?.sessionData
            // The disclaimer is set only when session data, its overview response and the
            // disclaimer all exist; otherwise the field stays null.
            sessionData?.let {
                it.overviewResponse?.let { response ->
                    response.qrIbanDisclaimer?.let { disclaimer ->
                        this.qrIbanDisclaimer = disclaimer
                    }
                }
            }

            // The disclaimer cell is tied to the QR-IBAN, so an account without one never shows
            // it, even if a disclaimer was loaded.
            if (account.qrIban != null) {
                account.qrIban?.also { binding.lastItem.apply {
                    setDescription(it)
                    visibility = View.VISIBLE
                } }
                qrIbanDisclaimer?.also {
                    binding.cellView.apply {
                        showInformationMessage(it, false, false)
                        visibility = View.VISIBLE
                    }
                }
            }
            // Set share button
            if(account.iban != null) {
                // The button appears only for accounts with a non-null IBAN; clicking it shares
                // the fifth item's text.
                binding.actionButton.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        shareAccountDetails(this@AccountDetailsFragment, it)
                    }
                }
        }
    }

    companion object {
        /**
        * Performs sharing of account details.
        *
        */
        private fun shareAccountDetails(fragment: AccountDetailsFragment, view: View) {
            val sharingIntent = Intent()
            val title = fragment.resources.getString(StringIds2.account_details_share_title)
            // The shared text is read back from the view, which showLine filled from account.iban,
            // not from the account object.
            val iban = fragment.binding.fifthItem.description

            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TITLE, title)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, iban)
            val shareIntent = Intent.createChooser(sharingIntent, "")
            fragment.startActivity(shareIntent)
        }

        /**
         * Shows the line if the text is not blank; otherwise leaves it as it is.
         */
        private fun showLine(item: SingleLineItem, text: String?) {
            // StringUtils.isBlank counts null, "" and whitespace-only text as blank, so for
            // example "  " leaves the item as it was.
            if (!org.apache.commons.lang3.StringUtils.isBlank(text)) {
                item.apply {
                    setDescription(text)
                    setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
