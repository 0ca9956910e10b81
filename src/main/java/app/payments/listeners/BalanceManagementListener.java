package app.payments.listeners;

import com.albedor.android.mbanking.base.utils.model.Tuple;

/**
 * Told which standing-order amount type was chosen (null when the selection is lost).
 */
public interface BalanceManagementListener {

    void onAmountTypeSelected(Tuple amountType);
}
