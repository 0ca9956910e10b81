/*
 * Orders maintenance messages by validity start, newest first, by passing the second argument
 * first to Kotlin's compareValues, which ranks null below any value, so messages without a start
 * date sort last.
 */
package app.maintenance;

import kotlin.comparisons.ComparisonsKt;

import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel;

import java.util.Comparator;

/**
 * Maintenance messages comparator, newest validity start first.
 *
 */
public final class MaintenanceMessageComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((MaintenanceMessageModel) obj2).getValidFrom(), ((MaintenanceMessageModel) obj).getValidFrom());
    }
}
