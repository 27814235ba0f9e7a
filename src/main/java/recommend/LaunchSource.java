/*
 * Four plain named constants for a launch source, with no fields or behaviour.
 */
package recommend;

public enum LaunchSource {
    start_pop_up,
    friend_tab,
    scheme,
    toast;
}
