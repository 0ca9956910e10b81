/*
 * Raw Comparator that orders AccountPermissions by holder name, treating a null holder as "" so
 * that it sorts before any named holder; any other argument type throws ClassCastException.
 */
package app.payments2;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;

import java.util.Comparator;

public final class HolderComparator
        implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        final AccountPermissions firstPermissions =
                (AccountPermissions) o1;
        final AccountPermissions secondPermissions =
                (AccountPermissions) o2;
        final String firstHolder =
            firstPermissions.getHolder() == null
                    ? "" :
                    firstPermissions.getHolder();
        final String secondHolder =
                secondPermissions.getHolder() == null
                        ? "" :
                        secondPermissions.getHolder();

        // String.compareTo is case-sensitive, so "Zed" sorts before "adam".
        return firstHolder.compareTo(secondHolder);
    }

}
