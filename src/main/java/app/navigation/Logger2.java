package app.navigation;

import android.util.Log;

import com.kakao.music.model.AbstractModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Application Wide Logger class.
 * Logs only while {@link BuildFlags#isDebug} is set.
 */
public final class Logger2 {

    /**
     * For classes that keep a logger field: its calls are the static ones, tagged from the calling
     * class like every other call, so owner needs no keeping.
     */
    public Logger2(Class<?> owner) {
    }

    public static void v(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    public static void e(Throwable t) {
        log(Log.ERROR, t, null);
    }

    public static void w(Throwable t) {
        log(Log.WARN, t, null);
    }

    public static void e(AbstractModel m) { e(m.toString()); }

    // Long names for the same levels, as part of the code calls them.
    public static void verbose(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    public static void debug(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void info(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void warn(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    public static void error(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    public static void error(Throwable t) {
        log(Log.ERROR, t, null);
    }

    public static void log(int priority, Throwable t, String message, Object... args) {
        if(BuildFlags.isDebug) {
            if (t != null) {
                message = Log.getStackTraceString(t);
            } else if(args != null && args.length > 0) {
                // Formatting applies only when args are given, so a '%' in a message without args
                // prints as is.
                if(message == null) message = "";
                else message = String.format(message, args);
            }

            final StackTraceElement[] stackTrace = new Throwable().getStackTrace();

            // Fallback tag for when the stack is too short.
            String tag = "KakaoMusic";
            int depth = 0;
            while (depth < stackTrace.length
                    && Logger2.class.getName().equals(stackTrace[depth].getClassName())) depth++;
            if (depth < stackTrace.length) {
                // caller's class name without anonymous subclass marker.
                tag = stackTrace[depth].getClassName();
                final Matcher matcher = pattern.matcher(tag);
                if (matcher.find()) tag = matcher.replaceAll("");
                // For example, "app.navigation.GuideDialog$1" becomes "GuideDialog".
                tag = tag.substring(tag.lastIndexOf('.') + 1);
            }
            Log.println(priority, tag, message);
        }
    }

    /**
     * Matches trailing anonymous class markers such as "$1" or "$1$2".
     */
    public static final Pattern pattern = Pattern.compile("(\\$\\d+)+$");

}
