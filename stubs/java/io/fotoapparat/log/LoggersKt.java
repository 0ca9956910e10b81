// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat.log;

/**
 * Loggers.
 */
public final class LoggersKt {

    private LoggersKt() {
    }

    /** A logger that drops every message. */
    public static Logger none() {
        return message -> {
        };
    }
}
