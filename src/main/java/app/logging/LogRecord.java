/*
 * Plain data holder implementing SLF4J's LoggingEvent. EventQueueLogger fills each field through
 * the setters and the getters hand them back. The argument array and the marker are kept as given
 * and wrapped into lists only when read.
 */
package app.logging;

import org.slf4j.Marker;
import org.slf4j.event.KeyValuePair;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LogRecord implements LoggingEvent {

    public String loggerName;
    public Marker marker;

    /**
     * Not part of LoggingEvent; kept so the originating SubstituteLogger can be reached from the
     * record.
     */
    public SubstituteLogger logger;

    /**
     * Milliseconds since the epoch, as set from System.currentTimeMillis by EventQueueLogger.
     */
    public long timestamp;

    public String message;

    public Object[] arguments;
    public String threadName;

    public Level level;

    public Throwable throwable;

    public SubstituteLogger getLogger() {
        return logger;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public String getLoggerName() {
        return loggerName;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public List<Object> getArguments() {
        // Arrays.asList gives a fixed-size view over the same array, so later writes to that array
        // show through, and add or remove throws.
        return arguments == null ? null : Arrays.asList(arguments);
    }

    @Override
    public Object[] getArgumentArray() {
        // Returns the stored array itself, not a copy.
        return arguments;
    }

    @Override
    public List<Marker> getMarkers() {
        // At most one marker is held; no marker gives null rather than an empty list, so callers
        // must check for null.
        return marker == null ? null : Collections.singletonList(marker);
    }

    /**
     * No key-value pairs are recorded.
     */
    @Override
    public List<KeyValuePair> getKeyValuePairs() {
        return null;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public long getTimeStamp() {
        return timestamp;
    }

    @Override
    public String getThreadName() {
        return threadName;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(SubstituteLogger logger) {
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
