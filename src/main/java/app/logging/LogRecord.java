package app.logging;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.d_2;

/**
 * Mutable holder filled by EventQueueLogger.logEvent. The setters only assign, so the arguments
 * array and throwable are the caller's own objects.
 */
public class LogRecord implements LoggingEvent {

    public String loggerName;
    public Marker marker;

    public d_2 logger;

    public long timestamp;

    public String message;

    public Object[] arguments;
    public String threadName;

    public Level level;

    public Throwable throwable;

    public d_2 getLogger() {
        return logger;
    }

    /**
     * Keeps the array reference as given. It is null for records created through log().
     */
    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(d_2 logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
