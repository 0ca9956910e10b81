/*
 * Base for payment additional-content parts that act as advice targets, holding the view model
 * they share.
 */
package app.payments.content;

import com.albedor.android.mbanking.feature.payments.viewmodel.AdditionalContentModel;

import app.payments.listeners.AdviceTarget;

public abstract class AdditionalContentBase implements AdviceTarget {

    public final AdditionalContentModel model;

    public AdditionalContentBase(final AdditionalContentModel model) {
        this.model = model;
    }
}
