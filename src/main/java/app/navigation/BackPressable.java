/*
 * Implemented by components that receive a back press and report a boolean outcome.
 */
package app.navigation;

public interface BackPressable {
    boolean onBackFragment();
}
