package app.payments.listeners;

/**
 * The reference number view's listener: a ReferenceNumberListener.
 */
public interface ReferenceNumberCallback extends ReferenceNumberListener {
}
