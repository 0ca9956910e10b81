package app.payments.listeners;

/**
 * What the payment details view writes the chosen advices and options into.
 */
public interface AdviceTarget {
}
