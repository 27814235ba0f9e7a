/*
 * Callback contract for collapsing the player fragment and asking a host to show a fragment target
 * with arguments.
 */
package app.navigation;

import android.os.Bundle;

import app.model.RecyclerItemTypeProvider;

public interface StatLikeListener {
    void collapsePlayerFragment();
    void onRequestFragmentContainer(final FragmentTarget action, final RecyclerItemTypeProvider typeProvider, final Bundle bundle);
}
