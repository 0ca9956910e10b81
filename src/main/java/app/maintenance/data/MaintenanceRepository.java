package app.maintenance.data;

/**
 * Source of the maintenance messages a {@link app.maintenance.sort.MaintenanceViewModel} shows.
 */
public interface MaintenanceRepository {
}
