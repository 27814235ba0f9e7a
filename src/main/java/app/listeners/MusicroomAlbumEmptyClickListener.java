/*
 * Opens the music room album editor, created with two null arguments, when the empty album
 * placeholder is tapped.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.MusicroomAlbumEditFragment;
import com.kakao.music.home.viewholder.MusicroomAlbumEmptyViewHolder;
import com.kakao.music.util.FragmentNavigator;

public final class MusicroomAlbumEmptyClickListener implements View.OnClickListener {

    // Fields
    public final MusicroomAlbumEmptyViewHolder holder;

    // Constructor
    public MusicroomAlbumEmptyClickListener(MusicroomAlbumEmptyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MusicroomAlbumEditFragment albumEditFragment = MusicroomAlbumEditFragment.newInstance(null, null);
        // Pushed with a fixed tag and a false flag, using the activity of the holder's parent
        // fragment at click time.
        FragmentNavigator.pushFragment(this.holder.getParentFragment().getActivity(), albumEditFragment, "MusicroomAlbumEditFragment", false);
    }
}
