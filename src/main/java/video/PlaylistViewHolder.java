/*
 * Binds a playlist row by casting the item to PlayListDto, setting a bottom margin of 5 and
 * appending its clip links to the holder's adapter. When binding finishes, it logs a message. It
 * refreshes the adapter only when the parent fragment is a VideoFragment.
 */
package video;

import android.view.ViewGroup;

import app.model.RecyclerItemTypeProvider;

import com.kakao.music.model.dto.kakaotv.PlayListDto;
import com.kakao.music.video.BaseVideoListViewHolder;
import com.kakao.music.video.VideoFragment;

import app.navigation.Logger2;

public class PlaylistViewHolder extends BaseVideoListViewHolder {

    public PlaylistViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindData(RecyclerItemTypeProvider data) {
        PlayListDto playlist = (PlayListDto) data;
        setBottomMargin(5);
        getAdapter().addAll(playlist.getClipLinkList());
    }

    @Override
    public final void onBindComplete() {
        Logger2.error("VideoPlaylistViewHolder bindViewItem");
        // Under any other parent fragment, notifyDataSetChanged is not called here.
        if (getParentFragment() instanceof VideoFragment) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
