/*
 * Opens the store comment detail screen from an album feed card. On a comment click it packs the
 * object id, around id, page name, feed item and a type value of 5 into a Bundle. It then passes
 * the Bundle with DETAIL_STORE_COMMENT to the holder's onItemClick.
 */
package app.feed.click;

import android.os.Bundle;

import app.navigation.FragmentTarget;
import com.kakao.music.common.feed.FeedCommentView;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreAlbumFeedViewHolder;
import com.kakao.music.model.AlbumFeedItem;
import text.StringFormatter;

public final class StoreAlbumCommentListener implements FeedCommentView.OnCommentClickListener {
    public final AlbumFeedItem item;
    public final StoreAlbumFeedViewHolder holder;

    public StoreAlbumCommentListener(StoreAlbumFeedViewHolder holder, AlbumFeedItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClickComment(long objectId, long fromId, String pageName) {
        Bundle args = StringFormatter.bundleWithLong(objectId, "key.objectId");
        args.putLong("key.aroundId", fromId);
        args.putString("key.page.name", pageName);
        args.putSerializable("key.data", item);
        // StoreArtistCommentListener passes 4 to the same target.
        args.putInt("key.type", 5);
        holder.onItemClick(FragmentTarget.DETAIL_STORE_COMMENT, args);
    }
}
