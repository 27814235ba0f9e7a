/*
 * Opens the store comment detail screen from an artist feed card. On a comment click it builds a
 * Bundle with the object id, around id, page name, the artist feed item and a type value of 4. It
 * then passes the Bundle with DETAIL_STORE_COMMENT to the holder's onItemClick.
 */
package app.feed.click;

import android.os.Bundle;

import app.navigation.FragmentTarget;
import com.kakao.music.common.feed.FeedCommentView;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreArtistFeedViewHolder;
import com.kakao.music.model.ArtistFeedItem;
import text.StringFormatter;

public final class StoreArtistCommentListener implements FeedCommentView.OnCommentClickListener {
    public final ArtistFeedItem item;
    public final StoreArtistFeedViewHolder holder;

    public StoreArtistCommentListener(StoreArtistFeedViewHolder holder, ArtistFeedItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClickComment(long objectId, long fromId, String pageName) {
        Bundle args = StringFormatter.bundleWithLong(objectId, "key.objectId");
        args.putLong("key.aroundId", fromId);
        args.putString("key.page.name", pageName);
        args.putSerializable("key.data", item);
        // StoreAlbumCommentListener sends 5 to the same target.
        args.putInt("key.type", 4);
        this.holder.onItemClick(FragmentTarget.DETAIL_STORE_COMMENT, args);
    }
}
