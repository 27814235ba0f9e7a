/*
 * View holder for one video channel entry. bindContent fills two text views and a thumbnail from
 * the channel's first clip when there is one, and onItemClick2 opens that same first clip's video
 * detail screen. Both methods cast the item to VideoChannelListDto, so the adapter must give this
 * holder only that type.
 */
package app.listeners;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.model.VideoChannelListDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.video.BaseVideoListItemViewHolder;

public class VideoChannelListItemViewHolder extends BaseVideoListItemViewHolder {
    public VideoChannelListItemViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public final void bindContent(RecyclerItemTypeProvider data, TextView textView0, TextView textView1, ImageView imageView) {
        final VideoChannelListDto videoChannelListDto = (VideoChannelListDto) data;
        String title = videoChannelListDto.getChannelName();
        String thumbnailUrl = null;
        // A null or empty clip list keeps the channel name as the title and a null thumbnail URL;
        // otherwise clip 0 supplies both, so a channel with three clips shows only the first
        // clip's title.
        if (videoChannelListDto.getClipLinkList() != null && !videoChannelListDto.getClipLinkList().isEmpty()) {
            title = videoChannelListDto.getClipLinkList().get(0).getTitle();
            thumbnailUrl = videoChannelListDto.getClipLinkList().get(0).getThumbnailUrl();
        }

        // The thumbnail URL goes through getCdnImageUrl with the fixed "R500x0" argument, and
        // common_noprofile is the fallback image.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(thumbnailUrl, "R500x0"), imageView, R.drawable.common_noprofile);
        textView0.setText(title);
        textView1.setText(videoChannelListDto.getChannelName());
    }

    @Override
    public final void onItemClick2(RecyclerItemTypeProvider data) {
        final VideoChannelListDto videoChannelListDto = (VideoChannelListDto) data;
        Activity activity = MusicApplication.getCurrentActivity();
        // Navigation happens only when a current activity exists, is a MusicActivity, and the
        // channel has at least one clip; otherwise the click is ignored.
        if (activity != null) {
            if (activity instanceof MusicActivity && videoChannelListDto.getClipLinkList() != null && !videoChannelListDto.getClipLinkList().isEmpty()) {
                FragmentNavigator.openVideoDetailFragment((MusicActivity) activity, videoChannelListDto.getClipLinkList().get(0).getClipLinkId());
            }
        }
    }
}
