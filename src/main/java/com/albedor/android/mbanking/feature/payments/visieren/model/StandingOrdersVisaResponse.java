/*
 * Root of a getStandingOrdersVisaResponse XML document, which extends FnnResponse and requires one
 * standingOrdersForVisa child element.
 */
package com.albedor.android.mbanking.feature.payments.visieren.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "getStandingOrdersVisaResponse")
public class StandingOrdersVisaResponse extends FnnResponse {

	@Element(name = "standingOrdersForVisa")
	StandingOrdersForVisa standingOrdersForVisa;

	public StandingOrdersForVisa getStandingOrdersForVisa() {
		return standingOrdersForVisa;
	}
}
