/*
 * Wraps one java.util.logging logger named "app.mimetypes" at FINE level: callers test isLoggable
 * before building a message, then pass it to log.
 */
package app.mimetypes;

import java.util.logging.Level;
import java.util.logging.Logger;

// Debug logging of MimeTypeFile, through java.util.logging.
public final class MimeLogger {
    private static final Logger LOGGER = Logger.getLogger("app.mimetypes");

    private MimeLogger() {
    }

    public static boolean isLoggable() {
        return LOGGER.isLoggable(Level.FINE);
    }

    public static void log(String message) {
        LOGGER.fine(message);
    }
}
