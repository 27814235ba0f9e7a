/*
 * Builds a Bundle from the tapped comment's ids, the reply-count string and the playlist feed item
 * with type 6, then asks the holder to open the store comment detail target.
 */
package app.feed.click;

import android.os.Bundle;

import com.kakao.music.common.feed.FeedCommentView;
import com.kakao.music.home.tabfragment.feed.viewholder.StorePlaylistFeedViewHolder;
import com.kakao.music.model.PlayListFeedItem;

import app.navigation.FragmentTarget;
import text.StringFormatter;

public final class StorePlaylistCommentClick implements FeedCommentView.OnCommentClickListener {

    public final StorePlaylistFeedViewHolder holder;
    public final PlayListFeedItem item;

    public StorePlaylistCommentClick(StorePlaylistFeedViewHolder holder, PlayListFeedItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClickComment(long objectId, long aroundId, String replyCount) {

        Bundle bundle = StringFormatter.bundleOf(objectId, "key.objectId");
        bundle.putLong("key.aroundId", aroundId);
        bundle.putString("key.page.name", replyCount);
        bundle.putSerializable("key.data", item);
        bundle.putInt("key.type", 6);

        // Unlike the album comment click, this opens no music room before the detail target.
        holder.onItemClick(FragmentTarget.DETAIL_STORE_COMMENT, bundle);

    }
}
