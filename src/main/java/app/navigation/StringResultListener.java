/*
 * Single-method callback that hands one String result to its receiver.
 */
package app.navigation;

public interface StringResultListener {
    void onResult(String result);
}
