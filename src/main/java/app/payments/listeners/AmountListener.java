package app.payments.listeners;

/**
 * The amount view's listener: an AmountChangeListener.
 */
public interface AmountListener extends AmountChangeListener {
}
