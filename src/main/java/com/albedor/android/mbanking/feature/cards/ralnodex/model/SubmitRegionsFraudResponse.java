package com.albedor.android.mbanking.feature.cards.ralnodex.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to submit_card_ralnodex_request.
 */
@Root(name = "submitCardRegiFraudResponse")
public class SubmitRegionsFraudResponse extends FnnResponse {
}
