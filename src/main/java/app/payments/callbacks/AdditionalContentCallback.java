/*
 * Final subclass of AdditionalContentBase that adds no behaviour and only passes its model to the
 * superclass constructor.
 */
package app.payments.callbacks;

import app.payments.content.AdditionalContentBase;

import com.albedor.android.mbanking.feature.payments.viewmodel.AdditionalContentModel;

public final class AdditionalContentCallback extends AdditionalContentBase {

  public AdditionalContentCallback(AdditionalContentModel additionalContentModel) {
    super(additionalContentModel);
  }
}
