/*
 * Acts on the choice made in the album card's feed dialog: entry 0 hides this feed item, entry 1
 * unfollows the posting member, and any other position does nothing.
 */
package app.feed.click;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.dialog.SelectFeedDialogFragment;
import com.kakao.music.home.tabfragment.feed.viewholder.MusicroomAlbumFeedViewHolder;
import com.kakao.music.util.SocialActionUtils;

import feed.FeedFragment;

public final class MusicroomAlbumSelectDialogCallback implements SelectFeedDialogFragment.OnMenuClickListener {

    public final MusicroomAlbumFeedViewHolder holder;

    public MusicroomAlbumSelectDialogCallback(MusicroomAlbumFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(int position) {
        switch (position) {
            case 0:

                // The adapter is passed only when the parent is a FeedFragment and is null
                // otherwise; it goes with the adapter position, the MusicRoomAlbum type and the
                // album id.
                SocialActionUtils.ignoreFeed(holder.getParentFragment() != null && holder.getParentFragment() instanceof FeedFragment ? ((FeedFragment) holder.getParentFragment()).getRecyclerAdapter() : null, holder.getAdapterPosition(), "MusicRoomAlbum",
                        holder.getData().getMusicRoomAlbum().getMraId());

                break;
            case 1:

                // The holder's context must be a FragmentActivity for this cast to hold.
                SocialActionUtils.unfollow((FragmentActivity) holder.getContext(), holder.getData().getMemberId());

                break;
        }
    }
}
