/*
 * Binds one clip row in the video fragment's list and handles taps on it. Binding shows a cover
 * view when the row's clip id equals the parent VideoFragment's id, sets the title, hides the
 * subtitle and loads a resized thumbnail. A tap expands the parent's app bar and scrolls its list
 * to the top. Only when the tapped id differs from the current one does it update the fragment id,
 * load the video, redraw the list and fetch details through ClipLinkDetailCallback.
 */
package com.kakao.music.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.kakaotv.ClipLinkDto;
import com.kakao.music.util.TextFormatUtils;

import app.image.ImageLoader2;

import app.navigation.Logger2;

import app.model.RecyclerItemTypeProvider;

public class ClipLinkItemViewHolder extends BaseVideoListItemViewHolder {

    public ClipLinkItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindContent(RecyclerItemTypeProvider item, TextView title, TextView subTitle, ImageView imageView) {
        // The cast is unchecked, so the adapter must give this holder only ClipLinkDto items.
        ClipLinkDto link = (ClipLinkDto) item;

        Logger2.e("VideoPlaylist %s, %s", ((VideoFragment)getParentFragment()).getClipLinkId(), link.getClipLinkId());
        if(this.getParentFragment() instanceof VideoFragment) {
            if (((VideoFragment)this.getParentFragment()).getClipLinkId() == link.getClipLinkId()) {
                // The cover is set both ways because holders are recycled; without the GONE branch
                // a reused row could keep a stale highlight.
                currentVideoCoverView.setVisibility(View.VISIBLE);
            } else {
                currentVideoCoverView.setVisibility(View.GONE);
            }
        }

        title.setText(link.getTitle());
        subTitle.setVisibility(View.GONE);
        // The thumbnail URL is passed through the CDN helper with the "R500x0" size token before
        // loading, along with a drawable resource.
        ImageLoader2.requestUrlWithImageView(
                TextFormatUtils.getCdnImageUrl(link.getThumbnailUrl(), "R500x0"),
                imageView,
                R.drawable.common_noprofile);
    }

    @Override
    public final void onItemClick2(RecyclerItemTypeProvider item) {
        ClipLinkDto link = (ClipLinkDto) item;

        if(this.getParentFragment() instanceof VideoFragment) {
            if(this.getParentFragment() instanceof VideoFragment) {
                ((VideoFragment)this.getParentFragment()).setUseRelativeVideo(true);
            }

            VideoFragment parentFragment = (VideoFragment) this.getParentFragment();
            long clipLinkId = link.getClipLinkId();
            // The app bar expands without animation, and both the recycler and its layout manager
            // scroll to position 0, so the top of the screen shows again for the chosen clip.
            parentFragment.appBarLayout.setExpanded(true, false);
            parentFragment.getRecyclerContainer().getRecyclerView().scrollToPosition(0);
            parentFragment.getRecyclerContainer().getRecyclerView().getLayoutManager().scrollToPosition(0);
            // Only reload when a different clip was selected
            if (parentFragment.clipLinkId != clipLinkId) {
                // The id is set before notifyDataSetChanged so that rebinding moves the cover
                // highlight to the tapped row through bindContent's id comparison.
                parentFragment.clipLinkId = clipLinkId;
                parentFragment.playerContainer.loadVideoClipLinkId(String.valueOf(clipLinkId), "Store_동영상상세",
                        false);
                parentFragment.adapter.notifyDataSetChanged();
                // The callback gets the same id so the header item is tagged with the clip that
                // was requested.
                ApiClient.API().getClipLinkDetail(clipLinkId).enqueue(new ClipLinkDetailCallback(parentFragment, clipLinkId));
            }
        }
    }
}
