package app.payments2;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;

import java.util.Comparator;

/**
 * Raw comparator: both arguments must be AccountPermissions, or the cast throws
 * ClassCastException.
 */
public final class HolderComparator
        implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        final AccountPermissions accountPermissions0 =
                (AccountPermissions) o1;
        final AccountPermissions accountPermissions1 =
                (AccountPermissions) o2;
        // A null holder compares as "", so it sorts first. compareTo is case-sensitive, so "Z"
        // precedes "a".
        final String s0 =
            accountPermissions0.getHolder() == null
                    ? "" :
                    accountPermissions0.getHolder();
        final String s1 =
                accountPermissions1.getHolder() == null
                        ? "" :
                        accountPermissions1.getHolder();

        return s0.compareTo(s1);
    }

}
