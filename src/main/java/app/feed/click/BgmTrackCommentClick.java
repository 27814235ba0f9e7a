/*
 * Opens the feed item's music room and then the background-track detail screen for the tapped
 * comment's objectId and aroundId, in that order.
 */
package app.feed.click;

import com.kakao.music.common.feed.FeedCommentView;
import com.kakao.music.home.tabfragment.feed.viewholder.BgmTrackFeedViewHolder;

import app.navigation.FragmentNavigator;

public final class BgmTrackCommentClick implements FeedCommentView.OnCommentClickListener {

    public final BgmTrackFeedViewHolder holder;

    public BgmTrackCommentClick(BgmTrackFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClickComment(long objectId, long aroundId, String replyCount) {

        holder.openMusicRoom(holder.feedItem.getMrId());
        // The holder must be attached to a parent fragment that has an activity.
        FragmentNavigator.openBgmDetailFragment(holder.getParentFragment().getActivity(), objectId, aroundId);

    }
}
