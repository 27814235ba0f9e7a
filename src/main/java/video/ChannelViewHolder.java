/*
 * Binds and handles clicks for one channel card. bindContent shows the title and thumbnail of the
 * channel's first clip link, with the channel name as the subtitle. The thumbnail URL goes through
 * getCdnImageUrl with "R500x0", and common_noprofile is given as a fallback image. A click opens
 * the video detail for that same first clip.
 */
package video;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.model.dto.kakaotv.ChannelDto;
import com.kakao.music.model.dto.kakaotv.ClipLinkDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.video.BaseVideoListItemViewHolder;
import com.kakao.music.video.VideoFragment;

import app.image.ImageLoader2;

import app.navigation.FragmentNavigator;

import app.model.RecyclerItemTypeProvider;

public class ChannelViewHolder extends BaseVideoListItemViewHolder {

    public ChannelViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindContent(RecyclerItemTypeProvider item, TextView title, TextView subtitle, ImageView imageView) {
        // The clip link list must not be empty, because get(0) throws IndexOutOfBoundsException
        // otherwise.
        ChannelDto channelDto = (ChannelDto) item;
        title.setText(channelDto.getClipLinkList().get(0).getTitle());
        subtitle.setText(channelDto.getChannelName());
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(channelDto.getClipLinkList().get(0).getThumbnailUrl(), "R500x0"), imageView, R.drawable.common_noprofile);
    }

    @Override
    public final void onItemClick2(RecyclerItemTypeProvider item) {
        ChannelDto channel = (ChannelDto) item;
        Activity activity = MusicApplication.getCurrentActivity();
        // Nothing happens unless the current activity is a MusicActivity. A null activity also
        // fails the instanceof test.
        if (activity != null && activity instanceof MusicActivity) {
            // The flag is set on the parent VideoFragment before the detail screen opens.
            if (getParentFragment() instanceof VideoFragment) {
                ((VideoFragment)getParentFragment()).setUseAnotherVideo(true);
            }
            FragmentNavigator.openVideoDetailFragment((MusicActivity)activity, channel.getClipLinkList().get(0).getClipLinkId());
        }
    }
}
