/*
 * Turns a comment tap on a store track card into a Bundle of objectId, aroundId, the reply-count
 * string, the track feed item and type 7, which goes to the holder for the store comment detail
 * target.
 */
package app.feed.click;

import android.os.Bundle;

import com.kakao.music.common.feed.FeedCommentView;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreTrackFeedViewHolder;
import com.kakao.music.model.TrackFeedItem;

import app.navigation.FragmentTarget;
import text.StringFormatter;

public final class StoreTrackCommentClick implements FeedCommentView.OnCommentClickListener {

    public final StoreTrackFeedViewHolder holder;
    public final TrackFeedItem item;

    public StoreTrackCommentClick(StoreTrackFeedViewHolder holder, TrackFeedItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClickComment(long objectId, long aroundId, String replyCount) {

        Bundle bundle = StringFormatter.bundleOf(objectId, "key.objectId");
        bundle.putLong("key.aroundId", aroundId);
        bundle.putString("key.page.name", replyCount);
        bundle.putSerializable("key.data", item);
        bundle.putInt("key.type", 7);

        // No music room is opened here, unlike the album comment click.
        holder.onItemClick(FragmentTarget.DETAIL_STORE_COMMENT, bundle);
    }
}
