/*
 * Callback receiving a feature id string; the overview adapter passes it to each bound row.
 */
package app.payments.overview2;

public interface ItemSelectionListener {
    void onItemSelected(String featureId);
}
