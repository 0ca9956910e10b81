/*
 * Simple XML mapping of the visaWithPayment entries, read inline so that each entry sits directly
 * inside this element. The entries are optional.
 */
package com.albedor.android.mbanking.feature.payments.visieren.model;

import com.albedor.android.mbanking.base.service.model.ListType;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class StandingOrdersForVisa extends ListType {
	@ElementList(inline = true, name = "visaWithPayment", entry = "visaWithPayment", required = false)
	List<VisaWithPayment> visaWithPayments;

	public List<VisaWithPayment> getVisaWithPayments() {
		return visaWithPayments;
	}
}
