package text2;

import app.account.PreferenceStore;

/**
 * Small string helpers used all over the app (mostly to build log lines), and the ids of the
 * signed-in user that many screens read.
 * <p>
 * The two-argument forms that take a value and a label, such as {@code withPrefix(dto, "load : ")},
 * put the label first: they give {@code "load : " + dto}. The String/String forms keep their order.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String concatTwo(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concatThree(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String concatObject(Object value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }

    public static String prepend(Object value, String prefix) {
        return prefix + value;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String join(Object value, String prefix) {
        return prefix + value;
    }

    public static String join(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String joinTwo(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String joinThree(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String joinWithSeparator(Object first, String separator, Object second) {
        return String.valueOf(first) + separator + second;
    }

    /** The parts one after another, as text. */
    public static String format(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    /** text from start, without its last {@code dropCount} characters. */
    public static String truncate(int dropCount, int start, String text) {
        return text.substring(start, text.length() - dropCount);
    }

    /** text from start, without its last {@code dropCount} characters. */
    public static String trimEnd(int dropCount, int start, String text) {
        return text.substring(start, text.length() - dropCount);
    }

    /** The signed-in user's own music room id (0 when signed out). */
    public static long getMyMrId() {
        return PreferenceStore.getInstance().getMyMrId();
    }

    public static long currentMrId() {
        return getMyMrId();
    }

    public static long getCurrentMrId() {
        return getMyMrId();
    }

    public static long getMrId() {
        return getMyMrId();
    }

    public static long getMusicRoomId() {
        return getMyMrId();
    }

    public static long defaultMusicroomId() {
        return getMyMrId();
    }

    public static long getCurrentId() {
        return getMyMrId();
    }

    public static long createImpressionId() {
        return getMyMrId();
    }

    public static long getStoredId() {
        return getMyMrId();
    }

    /** The signed-in member's id (0 when signed out). */
    public static long getMyMemberId() {
        return PreferenceStore.getInstance().getMemberId();
    }

    public static long getMemberId() {
        return getMyMemberId();
    }
}
