package text;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Helpers shared by many screens: log-line text, "count + unit" labels, one-long argument
 * bundles, the last items of a page, linear interpolation, and the window-insets listener that
 * keeps a screen's content clear of the system bars.
 */
public final class StringFormatter implements OnApplyWindowInsetsListener {

    /** Which screen set the listener up (kept for the reader; every kind pads the same way). */
    public final int kind;

    public StringFormatter(int kind) {
        this.kind = kind;
    }

    /**
     * Pads the content view by the status, navigation and caption bars, so that on an
     * edge-to-edge window nothing is drawn under them; the insets are used up here.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    // ---- log text: the label first, then the value ----

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatWithObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String join(String prefix, Object value) {
        return prefix + value;
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    // ---- "count + unit" labels such as "12곡", "3개", "name 뮤직룸" ----

    public static void setText(TextView view, String text, String suffix) {
        view.setText(text + suffix);
    }

    public static void setTextWithSuffix(TextView view, String text, String suffix) {
        view.setText(text + suffix);
    }

    public static void setTextWithUnit(TextView view, String text, String unit) {
        view.setText(text + unit);
    }

    public static void setCountText(TextView view, String count, String unit) {
        view.setText(count + unit);
    }

    public static void setCountWithUnit(TextView view, String count, String unit) {
        view.setText(count + unit);
    }

    public static void setConcatText(TextView view, String text, String suffix) {
        view.setText(text + suffix);
    }

    public static void formatCountText(TextView view, String count, String unit) {
        view.setText(count + unit);
    }

    // ---- fragment arguments holding one long: (value, key) ----

    public static Bundle newLongBundle(long value, String key) {
        Bundle bundle = new Bundle();
        bundle.putLong(key, value);
        return bundle;
    }

    public static Bundle bundleOf(long value, String key) {
        return newLongBundle(value, key);
    }

    public static Bundle bundleWithLong(long value, String key) {
        return newLongBundle(value, key);
    }

    public static Bundle createBundleWithLong(long value, String key) {
        return newLongBundle(value, key);
    }

    public static Bundle longBundle(long value, String key) {
        return newLongBundle(value, key);
    }

    public static Bundle createBundle(long value, String key) {
        return newLongBundle(value, key);
    }

    // ---- the n-th item counted from the end (1 is the last one), e.g. the paging cursor ----

    public static Object getFromEnd(int n, List<?> list) {
        return list.get(list.size() - n);
    }

    public static Object itemFromEnd(int n, List<?> list) {
        return getFromEnd(n, list);
    }

    public static Object fromEnd(int n, List<?> list) {
        return getFromEnd(n, list);
    }

    // ---- (to - from) * fraction + base: with base == from, the value between from and to ----

    public static float lerp(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }

    public static float interpolate(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
