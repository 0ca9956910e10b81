package app.payments.listeners;

/**
 * Set on the amount view to receive amount and currency changes; the watchers reach the wizard
 * through it.
 */
public interface AmountChangeListener {
}
