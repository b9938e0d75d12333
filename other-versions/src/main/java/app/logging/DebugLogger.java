/*
 * Gates log output behind a runtime switch that starts off, forwarding to a LogDelegate at four
 * levels, each with a plain and a formatted form. getInstance lazily creates one shared instance
 * with the default delegate; the public constructor makes separate instances with their own
 * switch.
 */
package app.logging;

import java.util.Locale;

public class DebugLogger {
    private boolean enabled = false;
    private final LogDelegate delegate;
    /**
     * volatile lets the double-checked locking in getInstance publish the instance to other
     * threads without each read taking the lock.
     */
    private static volatile DebugLogger instance = null;

    private DebugLogger() {
        this(null);
    }

    public static DebugLogger getInstance() {
        if (instance == null) {
            synchronized (DebugLogger.class) {
                if (instance == null) {
                    instance = new DebugLogger();
                }
            }
        }
        return instance;
    }

    public DebugLogger(LogDelegate delegate) {
        // A null delegate falls back to LogDelegate.getDefault, so delegate is never null.
        this.delegate = (delegate != null) ? delegate : LogDelegate.getDefault();
    }


    public void warningFormat(String message, Object... args) {
        // The check comes before String.format, so a disabled logger does no formatting;
        // Locale.ENGLISH keeps formatted numbers independent of the device locale.
        if (enabled) {
            delegate.warning(String.format(Locale.ENGLISH, message, args));
        }
    }

    public void warning(String message) {
        if (enabled) {
            delegate.warning(message);
        }
    }

    public void infoFormat(String message, Object... args) {
        if (enabled) {
            delegate.info(String.format(Locale.ENGLISH, message, args));
        }
    }

    public void info(String message) {
        if (enabled) {
            delegate.info(message);
        }
    }

    public void debugFormat(String message, Object... args) {
        if (enabled) {
            delegate.debug(String.format(Locale.ENGLISH, message, args));
        }
    }

    public void debug(String message) {
        if (enabled) {
            delegate.debug(message);
        }
    }
    public void verboseFormat(String message, Object... args) {
        if (enabled) {
            delegate.verbose(String.format(Locale.ENGLISH, message, args));
        }
    }

    public void verbose(String message) {
        if (enabled) {
            delegate.verbose(message);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
