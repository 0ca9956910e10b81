package app.maintenance.sort;

import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel;

import java.util.Comparator;

/**
 * Orders maintenance messages by validFrom, newest first, for use when sorting a list.
 */
public final class MaintenanceMessageComparator implements Comparator<MaintenanceMessageModel> {

    // Arguments are swapped so that the latest validFrom comes first.
    @Override
    public final int compare(MaintenanceMessageModel m1, MaintenanceMessageModel m2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(m2.getValidFrom(), m1.getValidFrom());
    }

}
