package time;

/**
 * The clock of the system.
 */
public class DefaultTimeSource {

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
