/*
 * Renders one program channel row in a recycler list: the channel name as a header plus one
 * inflated card per clip link, each showing thumbnail, title, play count and date. bindView
 * rebuilds the card container from scratch on each bind and wires every card to a
 * ClipLinkClickListener that receives this holder and the clip.
 */
package com.kakao.music.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.kakaotv.ChannelDto;
import com.kakao.music.model.dto.kakaotv.ClipLinkDto;
import com.kakao.music.model.dto.kakaotv.KakaoTvProgramChannelDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.DensityUtils;

import app.image.ImageLoader2;

import app.model.RecyclerItemTypeProvider;

import adapter2.ItemAdapter;

import video.ClipLinkClickListener;

public class KakaoTvProgramItemViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.txt_title)
    TextView titleTxt;

    @BindView(R.id.layout_clip_container)
    LinearLayout videoConteiner;

    public KakaoTvProgramItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_kakao_tv_program;
    }

    @Override
    public final void bindView(final RecyclerItemTypeProvider item) {
        // The item must be a KakaoTvProgramChannelDto; any other RecyclerItemTypeProvider fails
        // this cast with ClassCastException.
        ChannelDto data = (KakaoTvProgramChannelDto) item;

        clearClickEvent();    // 클릭 이벤트 제거

        titleTxt.setText(data.getChannelName());

        // Holders are reused, so cards from the previous bind are removed before new ones are
        // added; without this a recycled row would show both channels' clips.
        videoConteiner.removeAllViews();
        for (ClipLinkDto videoData : data.getClipLinkList()) {
            // Inflated with attachToRoot false so the container's layout params apply, while the
            // view itself is added explicitly at the end of the loop.
            View videoView = LayoutInflater.from(getContext()).inflate(R.layout.item_kakao_tv_program_video, videoConteiner, false);

            // 썸네일
            ImageView thumbnailImg = (ImageView) videoView.findViewById(R.id.img_video_thumbnail);
            String url = TextFormatUtils.getCdnImageUrl(videoData.getThumbnailUrl(), "R500x0");
            ImageLoader2.requestUrlWithImageView(url, thumbnailImg, R.drawable.common_noprofile);

            ((TextView) videoView.findViewById(R.id.txt_title)).setText(videoData.getTitle());
            ((TextView) videoView.findViewById(R.id.txt_play_count)).setText("조회 " + TextFormatUtils.formatOnlyComma(videoData.getPlayCount().intValue()));
            ((TextView) videoView.findViewById(R.id.txt_date)).setText(DateUtils.getTime(DateUtils.getDeviceTimeDefault(videoData.getUpdateTime()), "yyyy년 MM월 dd일"));

            // Keeps the card's layout padding on three sides and adds
            // DensityUtils.getPixelToDip(10) to the bottom to space the stacked cards.
            int left = videoView.getPaddingLeft();
            int top = videoView.getPaddingTop();
            int right = videoView.getPaddingRight();
            int bottom = videoView.getPaddingBottom() + DensityUtils.getPixelToDip(10);
            videoView.setPadding(left, top, right, bottom);
            videoView.setOnClickListener(new ClipLinkClickListener(this, videoData));

            videoConteiner.addView(videoView);
        }
    }
}
