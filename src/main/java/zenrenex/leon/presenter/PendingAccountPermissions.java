/*
 * Holds an account-selection presenter together with a list of permissions; it only carries data
 * and has no behaviour.
 */
package zenrenex.leon.presenter;

import java.util.ArrayList;

public final class PendingAccountPermissions {
    public final AccountSelectionPresenter presenter;

    public final ArrayList permissions;

    public PendingAccountPermissions(AccountSelectionPresenter presenter, ArrayList permissions) {
        super();
        this.presenter = presenter;
        this.permissions = permissions;
    }
}
