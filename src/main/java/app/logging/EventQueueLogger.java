/*
 * Records SLF4J logging calls as LogRecord objects in a queue instead of writing them out. Each
 * call ends in logEvent, which stamps the time, thread and logger and appends the record to the
 * queue passed in. The overridden message-only methods get there through log, the other forms
 * through LegacyAbstractLogger's normalization into handleNormalizedLoggingCall. Every level
 * reports enabled, so no call is filtered by level here.
 */
package app.logging;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.SubstituteLogger;

public class EventQueueLogger extends LegacyAbstractLogger {
    /**
     * Stored on each record so a reader of the queue can reach the logger the record came from.
     */
    public SubstituteLogger delegate;

    public String name;

    /**
     * Given by the caller and shared with it; add runs on whatever thread logs, so a logger used
     * from several threads needs a queue that tolerates concurrent adds.
     */
    public Queue events;

    public EventQueueLogger(SubstituteLogger delegate, Queue eventQueue) {
        this.delegate = delegate;
        // The name is copied once; a later change to the delegate's name does not reach this
        // logger.
        this.name = delegate.getName();
        this.events = eventQueue;
    }

    public final void logEvent(Level level, Marker marker, String message, Object[] argArray, Throwable throwable) {
        LogRecord loggingEvent = new LogRecord();
        // Time and thread name are taken at the call, on the logging thread, not when the queue is
        // read.
        loggingEvent.setTimestamp(System.currentTimeMillis());
        loggingEvent.setLevel(level);
        loggingEvent.setLogger(delegate);
        loggingEvent.setLoggerName(name);
        loggingEvent.setMarker(marker);
        loggingEvent.setMessage(message);
        loggingEvent.setThreadName(Thread.currentThread().getName());
        loggingEvent.setArguments(argArray);
        loggingEvent.setThrowable(throwable);

        events.add(loggingEvent);
    }

    public final void log(Level level, Marker marker, String msg, Throwable t) {
        // Calls without format arguments pass null, which LogRecord.getArguments hands back as
        // null rather than an empty list.
        logEvent(level, marker, msg, null, t);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Every level is recorded.
     */
    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    /**
     * No caller class name is supplied.
     */
    @Override
    protected String getFullyQualifiedCallerName() {
        return null;
    }

    /**
     * The calls of the other levels and forms end here, each as one record.
     */
    @Override
    protected void handleNormalizedLoggingCall(Level level, Marker marker, String msg, Object[] arguments, Throwable throwable) {
        logEvent(level, marker, msg, arguments, throwable);
    }

    @Override
    public void debug(String msg) {
        // These overrides skip the base class's normalization and go straight to log with no
        // arguments.
        log(Level.DEBUG, null, msg, null);
    }

    @Override
    public void error(String msg) {
        log(Level.ERROR, null, msg, null);
    }

    @Override
    public void warn(String msg) {
        log(Level.WARN, null, msg, null);
    }

    @Override
    public void info(String msg) {
        log(Level.INFO, null, msg, null);
    }

    @Override
    public void debug(String msg, Throwable t) {
        log(Level.DEBUG, null, msg, t);
    }

    @Override
    public void error(String msg, Throwable t) {
        log(Level.ERROR, null, msg, t);
    }

    @Override
    public void warn(String msg, Throwable t) {
        log(Level.WARN, null, msg, t);
    }
}
