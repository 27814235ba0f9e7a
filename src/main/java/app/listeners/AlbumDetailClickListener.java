/*
 * Click handler for one album slot in the new-release rotation. It reads the album id at a fixed
 * list position and asks the owning holder to open the album detail screen with it.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.navigation.FragmentTarget;
import com.kakao.music.model.dto.AlbumSimpleDto;

import java.util.ArrayList;

public final class AlbumDetailClickListener implements View.OnClickListener {
    // Fields

    public final ArrayList albums;
    public final int position;
    public final BrandNewAlbumViewHolder listener;

    public AlbumDetailClickListener(BrandNewAlbumViewHolder viewHolder, ArrayList albumList, int index) {
        listener = viewHolder;
        albums = albumList;
        position = index;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The element must be an AlbumSimpleDto, and position is the absolute list index, not the
        // slot index. The list is read at click time.
        bundle.putLong("key.fragment.request.albumId", ((AlbumSimpleDto) albums.get(position)).getAlbumId());
        listener.onItemClick(FragmentTarget.ALBUM_DETAIL_FRAGMENT, bundle);
    }
}
