package com.albedor.android.mbanking.feature.cards.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to submit_card_multiaccount_request: state and messages only.
 */
@Root(name = "submitCardMultikontoResponse")
public class SubmitCardMultikontoResponse extends FnnResponse {
}
