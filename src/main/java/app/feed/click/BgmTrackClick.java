/*
 * Handles a tap on a background-track card: with no track it shows a bottom toast saying track
 * info is missing, otherwise it defers the more-menu.
 */
package app.feed.click;

import android.os.Handler;
import android.view.View;

import com.kakao.music.home.tabfragment.feed.viewholder.BgmTrackFeedViewHolder;
import com.kakao.music.util.ToastUtils;

public final class BgmTrackClick implements View.OnClickListener {

    public final BgmTrackFeedViewHolder holder;

    public BgmTrackClick(BgmTrackFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        if (holder.track == null) {
            ToastUtils.showInBottom(holder.getContext(), "트랙정보가 없습니다.");
        } else {
            if (holder.track != null) {
                // The no-argument Handler binds to the calling thread's looper, so
                // BgmTrackMoreRunnable runs as a later message rather than inside this click.
                final Handler handler = new Handler();
                handler.post(new BgmTrackMoreRunnable(holder));
            }
        }
    }
}
