/*
 * Opens the more-menu for a background-track card and picks the comment-style or the regular menu
 * from the feed type. It first copies the holder's story-content flag onto the track, and it
 * passes the feed adapter only when a FeedFragment hosts the card.
 */
package app.feed.click;

import android.text.TextUtils;

import com.kakao.music.home.tabfragment.feed.viewholder.BgmTrackFeedViewHolder;
import com.kakao.music.util.BgmUtils;

import adapter2.ItemAdapter;
import feed.FeedFragment;

public final class BgmTrackMoreRunnable implements Runnable {

    public final BgmTrackFeedViewHolder holder;

    public BgmTrackMoreRunnable(BgmTrackFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        holder.track.setHasContent(holder.hasStoryContent);
        // Stays null when the parent fragment is missing or is not a FeedFragment, and the menu
        // helpers receive it as is.
        ItemAdapter adapter = null;

        if (holder.getParentFragment() != null && holder.getParentFragment() instanceof FeedFragment) {
            adapter = ((FeedFragment) holder.getParentFragment()).getRecyclerAdapter();
        }

        // 댓글이 있는 댓글 피드와 좋아요 피드는 댓글용 더보기 메뉴를 사용
        if (TextUtils.equals(holder.feedItem.getFeedType(), "BGMTRACK_COMMENT")
                && holder.feedItem.getBgmTrackCommentList() != null
                && !holder.feedItem.getBgmTrackCommentList().isEmpty()
                || TextUtils.equals(holder.feedItem.getFeedType(), "BGMTRACK_LIKE")) {
            // Because && binds tighter than ||, every like feed lands here, but a comment feed
            // lands here only with a non-empty comment list; a comment feed with an empty list
            // takes the else branch.
            BgmUtils.feedBgmTrackCommentMore(holder.getParentFragment().getActivity(), adapter, holder.getAdapterPosition(), holder.track, holder.getData().getMemberId());
        } else {
            BgmUtils.feedBgmTrackMore(holder.getParentFragment().getActivity(), adapter, holder.getAdapterPosition(), holder.track, holder.getData().getMemberId());
        }


    }
}
