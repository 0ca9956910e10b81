/*
 * Simple XML builds this class from the getPermissionAndDefaultResponse root element; strict =
 * false lets it skip unknown elements. Every mapped element is optional, so any field may stay
 * null. The response holds defaults, general permissions, e-bill options and lists of account,
 * depot, advice, charge, reason, execution-period and holiday-rule entries. The lookup methods
 * scan these lists in order and return the first match. The default-advice and
 * default-debit-account methods resolve ids from defaults against those lists.
 */
package com.albedor.android.mbanking.base.service.model;

import com.albedor.android.mbanking.feature.payments.visieren.model.ExecutionPeriod;
import com.albedor.android.mbanking.feature.payments.visieren.model.HolidayRules;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "getPermissionAndDefaultResponse", strict = false)
public class PermissionAndDefaultResponse extends FnnResponse {

	private static final long serialVersionUID = 5056481935718219958L;

	@Element(required = false)
	private Defaults defaults;
	@Element(required = false)
	private GeneralPermissions generalPermissions;
	@Element(required = false)
	private EBillOptions ebillOptions;
	/**
	 * With inline lists, the entries appear as repeated sibling elements under the root, with no
	 * wrapping element.
	 */
	@ElementList(inline = true, required = false)
	private List<DepotPermissions> depotPermissions;
	@ElementList(inline = true, required = false)
	private List<AdvicePermissions> advicePermissions;
	@ElementList(inline = true, required = false)
	private List<AccountPermissions> accountPermissions;
	@ElementList(inline = true, required = false)
	private List<ChargeOptions> chargeOptions;
	@Element(required = false)
	private String advisorId;
	@Element(required = false)
	private String charset;
	/**
	 * entry sets the repeated element name, which here equals the field name.
	 */
	@ElementList(entry = "unblockingReasonPermissions", inline = true, required = false)
	private List<UnblockingReasonPermission> unblockingReasonPermissions;
	@ElementList(entry = "blockingReasonPermissions", inline = true, required = false)
	private List<BlockingReasonPermission> blockingReasonPermissions;
	@ElementList(entry = "replacingVisecaReasonPermissions", inline = true, required = false)
	private List<ReplacingVisecaReasonPermissions> replacingVisecaReasonPermissions;
	@ElementList(entry = "executionPeriodPermissions", inline = true, required = false)
	private List<ExecutionPeriod> executionPeriodPermissions;
	@ElementList(entry = "holidayRules", inline = true, required = false)
	private List<HolidayRules> holidayRules;

	public PermissionAndDefaultResponse() {
	}

	/**
	 * The empty list is created lazily and stored, so later calls and the other lookups see the
	 * same instance, including entries a caller adds.
	 */
	public List<AccountPermissions> getAccountPermissions() {
		if (accountPermissions == null) {
			accountPermissions = new ArrayList<AccountPermissions>();
		}
		return accountPermissions;
	}

	public AccountPermissions getAccountPermissionsForAccountId(String accountId) {
		// Returns null when there is no list or accountId fails the StringUtils.isNotEmpty check. The first
		// matching entry wins.
		if (accountPermissions != null && StringUtils.isNotEmpty(accountId)) {
			for (AccountPermissions permissions : accountPermissions) {
				if (accountId.equals(permissions.getAccountId())) {
					return permissions;
				}
			}
		}
		return null;
	}

	/**
	 * This iterates the field directly, so advicePermissions must already be parsed or created
	 * through getAdvicePermissions.
	 */
	public AdvicePermissions getAdviceByName(String name) {
		for (AdvicePermissions advice : advicePermissions) {
			if (advice.getName().equals(name)) {
				return advice;
			}
		}
		return null;
	}

	/**
	 * The matching adviceId is returned as text, so id 12 gives "12"; no match gives "" rather
	 * than null.
	 */
	public String getAdviceIdByName(String name) {
		for (AdvicePermissions advice : advicePermissions) {
			if (advice.getName().equals(name)) {
				return String.valueOf(advice.getAdviceId());
			}
		}
		return "";
	}

	/**
	 * The id is parsed against each entry, and any exception, such as one for "abc", is swallowed
	 * and ends in "". For example, "7" matches adviceId 7, and an empty list returns "" without
	 * parsing at all.
	 */
	public String getAdviceNameById(String id) {
		try {
			for (AdvicePermissions advice : advicePermissions) {
				if (advice.getAdviceId() == Integer.parseInt(id)) {
					return advice.getName();
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	public List<AdvicePermissions> getAdvicePermissions() {
		if (advicePermissions == null) {
			advicePermissions = new ArrayList<AdvicePermissions>();
		}
		return advicePermissions;
	}

	public String getAdvisorId() {
		return advisorId;
	}

	public List<BlockingReasonPermission> getBlockingReasonPermissions() {
		if (blockingReasonPermissions == null) {
			blockingReasonPermissions = new ArrayList<BlockingReasonPermission>();
		}
		return blockingReasonPermissions;
	}

	/**
	 * The decimal text of chargeCode must equal code exactly, so code "05" does not match charge
	 * code 5.
	 */
	public ChargeOptions getChargeOption(String code) {
		for (ChargeOptions option : chargeOptions) {
			if (Integer.toString(option.getChargeCode()).equals(code)) {
				return option;
			}
		}
		return null;
	}

	public List<ChargeOptions> getChargeOptions() {
		return chargeOptions;
	}

	public String getCharset() {
		return charset;
	}

	/**
	 * Entity references in the raw charset are unescaped, so "&amp;" becomes "&"; getCharset
	 * returns the text untouched.
	 */
	public String getDecodedCharset() {
		return StringEscapeUtils.unescapeHtml4(charset);
	}

	/**
	 * This returns null when defaults is missing or no advice id equals the parsed default
	 * beneficiary advice id.
	 */
	public AdvicePermissions getDefaultCreditAdvice() {
		if (defaults == null) {
			return null;
		}
		for (AdvicePermissions advice : advicePermissions) {
			if (advice.getAdviceId() == Integer.parseInt(defaults.getDefaultAdviceForBeneficiaryAccount())) {
				return advice;
			}
		}
		return null;
	}

	/**
	 * If defaults is missing or no account id equals the default debit id, the first account is
	 * used instead. For example, with accounts [A, B] and default "X", the result is A. The result
	 * is null only when the list is null or empty.
	 */
	public AccountPermissions getDefaultDebitAccount() {
		if (accountPermissions != null && defaults != null) {
			for (AccountPermissions accounts : accountPermissions) {
				if (accounts.getAccountId().equals(defaults.getDefaultDebitAccountId())) {
					return accounts;
				}
			}
		}
		if (accountPermissions != null && accountPermissions.size() > 0) {
			return accountPermissions.get(0);
		}
		return null;
	}

	public AdvicePermissions getDefaultDebitAdvice() {
		if (defaults == null) {
			return null;
		}
		for (AdvicePermissions advice : advicePermissions) {
			if (advice.getAdviceId() == Integer.parseInt(defaults.getDefaultAdviceForDebitAccount())) {
				return advice;
			}
		}
		return null;
	}

	public Defaults getDefaults() {
		return defaults;
	}

	public List<DepotPermissions> getDepotPermissions() {
		if (depotPermissions == null) {
			depotPermissions = new ArrayList<DepotPermissions>();
		}
		return depotPermissions;
	}

	/**
	 * The given id is compared with each entry's depot id; null is returned when no depot list was
	 * parsed.
	 */
	public DepotPermissions getDepotPermissionsForAccountId(String accountId) {
		if (depotPermissions != null) {
			for (DepotPermissions permissions : depotPermissions) {
				if (accountId.equals(permissions.getDepotId())) {
					return permissions;
				}
			}
		}
		return null;
	}

	public EBillOptions getEBillOptions() {
		return ebillOptions;
	}

	/**
	 * This needs executionPeriodPermissions to be present; it returns null when no period has the
	 * id.
	 */
	public ExecutionPeriod getExecutionPeriodById(int periodId) {
		for (ExecutionPeriod period : executionPeriodPermissions) {
			if (period.getPeriodId() == periodId) {
				return period;
			}
		}
		return null;
	}

	public List<ExecutionPeriod> getExecutionPeriodPermissions() {
		return executionPeriodPermissions;
	}

	public GeneralPermissions getGeneralPermissions() {
		return generalPermissions;
	}

	/**
	 * This returns "" rather than null when no rule has the id.
	 */
	public String getHolidayRuleDescription(int ruleId) {
		for (HolidayRules rule : holidayRules) {
			if (rule.getHolidayRuleId() == ruleId) {
				return rule.getDescription();
			}
		}
		return "";
	}

	public List<HolidayRules> getHolidayRules() {
		return holidayRules;
	}

	public List<ReplacingVisecaReasonPermissions> getReplacingVisecaReasonPermissions() {
		return replacingVisecaReasonPermissions;
	}

	/**
	 * The list must not be empty, and only the last element is checked. For example, ids [1, 2, 5]
	 * give [1, 2], while [5, 1] stays unchanged. Removing from the copy leaves the stored list
	 * intact.
	 */
	public List<ExecutionPeriod> getTrimmedExecutionPeriodPermissions() {
		// Copy of the execution periods without the last one if its id is 5.
		List<ExecutionPeriod> temp = new ArrayList<ExecutionPeriod>();
		temp.addAll(executionPeriodPermissions);
		int index = temp.size() - 1;
		if (temp.get(index).getPeriodId() == 5) {
			temp.remove(index);
		}
		return temp;
	}

	/**
	 * The result is never null; an unknown account or a null type gives "".
	 */
	public String getTypeForAccountId(String accountId) {
		AccountPermissions permissions = getAccountPermissionsForAccountId(accountId);
		if ((permissions != null) && (permissions.getType() != null)) {
			return permissions.getType();
		} else {
			return "";
		}
	}

	/**
	 * When nothing was parsed, a new empty list is returned without being stored, so additions to
	 * it do not reach this response.
	 */
	public List<? extends ReasonPermission> getUnblockingReasonPermissions() {
		return unblockingReasonPermissions == null ? new ArrayList<UnblockingReasonPermission>()
				: unblockingReasonPermissions;
	}

	/**
	 * This is true only when e-bill options exist, report activation, and have version 3.
	 */
	public boolean isLeonZenreNexEnabled() {
		return ebillOptions != null && ebillOptions.isPaynetActivated() && ebillOptions.getPaynetVersion() == 3;
	}

	public void setAccountPermissions(List<AccountPermissions> accountPermissionList) {
		accountPermissions = accountPermissionList;
	}

	public void setAdvicePermissions(List<AdvicePermissions> advicePermissionList) {
		advicePermissions = advicePermissionList;
	}

	public void setAdvisorId(String advisorId) {
		this.advisorId = advisorId;
	}

	public void setBlockingReasonPermissions(List<BlockingReasonPermission> blockingReasonPermissions) {
		this.blockingReasonPermissions = blockingReasonPermissions;
	}

	public void setChargeOptions(List<ChargeOptions> chargeOptions) {
		this.chargeOptions = chargeOptions;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setDefaults(Defaults defaults) {
		this.defaults = defaults;
	}

	public void setDepotPermissions(List<DepotPermissions> depotPermissions) {
		this.depotPermissions = depotPermissions;
	}

	public void setEBillOptions(EBillOptions ebillOptions) {
		this.ebillOptions = ebillOptions;
	}

	public void setGeneralPermissions(GeneralPermissions generalPermissions) {
		this.generalPermissions = generalPermissions;
	}

	/**
	 * Unlike getAccountPermissionsForAccountId, every entry with a matching id is updated, not
	 * just the first.
	 */
	public void updateUseEbillFlagForAccountPermissions(String accountId, boolean useEbill) {
		if (accountPermissions != null && StringUtils.isNotEmpty(accountId)) {
			for (AccountPermissions permissions : accountPermissions) {
				if (accountId.equals(permissions.getAccountId())) {
					permissions.setUseEbill(useEbill);
				}
			}
		}
	}
}
