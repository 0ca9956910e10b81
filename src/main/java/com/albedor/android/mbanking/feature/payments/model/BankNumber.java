/*
 * Identifies a bank by a number that is either a BIC or a SIC, with bankNrKind recording which of
 * the two value fields holds it. The value constructor and getBicSic use the same test against
 * BIC, so a value stored as one kind is read back from the matching field.
 */
package com.albedor.android.mbanking.feature.payments.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class BankNumber implements Serializable {

	public static final String BIC = "BIC";
	public static final String SIC = "SIC";
	
	private static final long serialVersionUID = 1L;

	@Element
	private String bankNrKind;

	@Element(required = false)
	private String bankNrBic;

	@Element(required = false)
	private String bankNrSic;

	public BankNumber() {
	}

	/**
	 * bankNrKind must not be null here, since equals is called on it; any kind other than BIC,
	 * even an unknown string, stores the value as SIC.
	 */
	public BankNumber(String value, String bankNrKind) {
		this.bankNrKind = bankNrKind;
		
		if (bankNrKind.equals(BIC)) {
			this.bankNrBic = value;
		} else {
			this.bankNrSic = value;
		}
	}

	public String getBankNrBic() {
		return bankNrBic;
	}

	public String getBankNrKind() {
		return bankNrKind;
	}

	public String getBankNrSic() {
		return bankNrSic;
	}

	public String getBicSic() {
		// Unlike the constructor this tolerates a null kind, and then falls back to the SIC field.
		if (bankNrKind != null && bankNrKind.equals(BIC)) {
			return bankNrBic;
		} else {
			return bankNrSic;
		}
	}

    public boolean isBic() {
        return bankNrKind != null && bankNrKind.equals(BIC);
    }

	public void setBankNrBic(String bankNrBic) {
		this.bankNrBic = bankNrBic;
	}

	public void setBankNrKind(String bankNrKind) {
		this.bankNrKind = bankNrKind;
	}

	public void setBankNrSic(String bankNrSic) {
		this.bankNrSic = bankNrSic;
	}	

}
