/*
 * Gives the resource id of the view that holds fragments.
 */
package app.navigation;

public interface FragmentContainerProvider {
    int getFragmentContainerResId();
}
