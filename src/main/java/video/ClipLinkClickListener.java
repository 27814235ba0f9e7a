/*
 * Handles a click on one clip link's thumbnail. It holds the view holder and the clip link. On
 * click, if the current activity is a MusicActivity, it records a video thumbnail view event
 * through the holder and then opens that clip's detail screen.
 */
package video;

import android.app.Activity;
import android.view.View;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.model.dto.kakaotv.ClipLinkDto;
import com.kakao.music.video.KakaoTvProgramItemViewHolder;

import app.navigation.FragmentNavigator;

public final class ClipLinkClickListener implements View.OnClickListener {
    public final KakaoTvProgramItemViewHolder holder;
    public final ClipLinkDto clipLink;

    public ClipLinkClickListener(KakaoTvProgramItemViewHolder holder, ClipLinkDto clipLink) {
        this.holder = holder;
        this.clipLink = clipLink;
    }

    @Override
    public void onClick(View v) {
        Activity activity = MusicApplication.getCurrentActivity();
        if (activity != null && activity instanceof MusicActivity) {
            // The event is recorded before navigating. It only happens when a MusicActivity is
            // current.
            this.holder.addEvent("동영상", "동영상 썸네일 조회", "조회");
            FragmentNavigator.openVideoDetailFragment((MusicActivity)activity, this.clipLink.getClipLinkId());
        }
    }
}
