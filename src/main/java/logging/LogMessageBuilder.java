package logging;

/**
 * Starts a log message from its first parts; the caller appends the rest to the builder.
 */
public final class LogMessageBuilder {

    public static StringBuilder of(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder concat(Object... parts) {
        return of(parts);
    }
}
