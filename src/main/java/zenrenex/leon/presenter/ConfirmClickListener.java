/*
 * When clicked, moves the account-selection presenter's wizard to its next page.
 */
package zenrenex.leon.presenter;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final AccountSelectionPresenter presenter;

    public ConfirmClickListener(AccountSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.wizard.goToNextPage();
    }
}
