/*
 * Packs the tapped comment's ids and the album feed item into a Bundle, opens the item's music
 * room, then asks the holder to show the store comment detail target with that bundle.
 */
package app.feed.click;

import android.os.Bundle;

import com.kakao.music.common.feed.FeedCommentView;
import com.kakao.music.home.tabfragment.feed.viewholder.MusicroomAlbumFeedViewHolder;
import com.kakao.music.model.MusicRoomAlbumFeedItem;

import app.navigation.FragmentTarget;
import text.StringFormatter;

public final class MusicroomAlbumCommentClick implements FeedCommentView.OnCommentClickListener {

    public final MusicroomAlbumFeedViewHolder holder;
    public final MusicRoomAlbumFeedItem item;

    public MusicroomAlbumCommentClick(MusicroomAlbumFeedViewHolder holder, MusicRoomAlbumFeedItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClickComment(long objectId, long aroundId, String replyCount) {

        Bundle bundle = StringFormatter.bundleOf(objectId, "key.objectId");
        bundle.putLong("key.aroundId", aroundId);
        // The reply-count string goes under the page-name key, and the type is 9 here, where the
        // playlist and track comment clicks use 6 and 7.
        bundle.putString("key.page.name", replyCount);
        bundle.putSerializable("key.data", item);
        bundle.putInt("key.type", 9);

        holder.openMusicRoom(holder.getData().getMrId());
        holder.onItemClick(FragmentTarget.DETAIL_STORE_COMMENT, bundle);
    }
}
