/*
 * Fills a detail card for one background-music track and keeps its like count in step across the
 * card, the host fragment's track object and the list that opened it. bindView lets the parent
 * holder bind first, then removes list-card behaviour and shows the detail-only views. likeCount2
 * is seeded by bindView, moved by one on each like toggle, and read by the like-members link.
 */
package com.kakao.music.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.BgmTrackDetailDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import app.event.EventBusHolder;
import app.event.HideInputMethodEvent;
import app.event.LikeState;
import app.navigation.FragmentNavigator;

public class BgmDetailLayout extends MusicroomSonglistViewHolder {

    @BindView(R.id.like_count) TextView likeCountTxt;
    @BindView(R.id.like_layout) View likeLayout;
    @BindView(R.id.stat_layout) View statView;

    /**
     * Stays -1 unless the bound track is a BgmTrackDetailDto; -1 stops onClickBgmLike from posting
     * a LikeState event.
     */
    public int adapterPosition = -1;
    public BgmDetailLayout(ViewGroup parent) {
        super(parent);
        isOwnTrack = true;
    }

    /**
     * Local like count; it can go below zero because only the caption clamps it.
     */
    public long likeCount2;

    @Override
    public int setContentView() {
        return R.layout.item_musicroom_song_detail;
    }

    @Override
    public void bindView(final BgmTrackDto track) {
        super.bindView(track);
        // instanceof is false for null, so a null track leaves adapterPosition unchanged.
        if (track instanceof BgmTrackDetailDto) {
            this.adapterPosition = ((BgmTrackDetailDto)track).getAdapterPosition();
        }

        // Clearing the card-wide listener means tapping the card itself does nothing.
        setOnClickListener(null);

        bottomPaddingView.setVisibility(View.GONE);

        bgmCardRootView.setForeground(null);
        bgmCardRootView.setBackground(null);
        singleTrackView.clearClickListener();

        visitListenerView.hideFullListLayout();

        statView.setVisibility(CommonUtils.isOverGingerBread() ? View.VISIBLE : View.GONE);
        // Integer.MAX_VALUE lines means the story text is never truncated.
        storyView.setContentMaxLine(Integer.MAX_VALUE);
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHolder.getInstance().post(new HideInputMethodEvent());
                // Passes likeCount2 rather than the track's count, so likes made since binding are
                // included.
                FragmentNavigator.openBgmLikeMemberListFragment(getParentFragment().getActivity(), bgmTrack.getBtId(), likeCount2, track.getMrId());
            }
        });

        profileView.setOnClickProfile(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHolder.getInstance().post(new HideInputMethodEvent());
                // Uses the profile's room id when present; otherwise uses the track's own id, and
                // an id of 0 opens nothing.
                if (bgmTrack.getMusicRoomProfileDto() != null)
                    openMusicRoom(bgmTrack.getMusicRoomProfileDto().getMrId());
                else {
                    if (bgmTrack.getMrId() != 0) openMusicRoom(bgmTrack.getMrId());
                }
            }
        });

        // The listeners above are set even for a null track; that case only shows a timeout toast.
        if (track != null) {
            String nickname = "";
            String imgUrl = "";

            if(track.getMember() != null){
                nickname = track.getMember().getNickName() != null ? track.getMember().getNickName() : "";
                imgUrl = track.getMember().getImageUrl() != null ? track.getMember().getImageUrl() : "";
            }

            bindProfile(track.getStatus(), imgUrl, nickname, DateUtils.visitTimeAt(track.getRegAt(), "yyyy년 M월 d일"), false, false);

            likeCount2 = track.getLikeCount();

            likeCountTxt.setText(track.getLikeCount() + "명이 좋아합니다.");

            // With 0 likes the row is hidden; with 1 or more it is shown.
            likeLayout.setVisibility(track.getLikeCount() > 0 ? View.VISIBLE : View.GONE);

            visitListenerView.setVisibility(View.GONE);
            visitListenerLargeView.setVisibility(View.VISIBLE);
            visitListenerLargeView.setBigVisitView(track);

            visitViewDivider.setVisibility(track.getListenCount() != 0 ? View.VISIBLE : View.GONE);

        } else {
            ToastUtils.showInBottom(getParentFragment().getActivity(), ResourceUtils.getString(R.string.common_network_timeout_error));
        }
    }

    public int getBgmSongListAdapterPosition() {
        return adapterPosition;
    }

    @Override
    public void onClickBgmComment() {
        ((BgmDetailFragment) getParentFragment()).focusCommentAndShowKeyboard();
    }

    @Override
    public boolean onClickBgmLike(boolean req) {
        // The parent performs the toggle and returns the new state, and the count moves by one in
        // that direction.
        boolean likeYn = super.onClickBgmLike(req);

        if (likeYn) {
            likeCount2++;
            updateLocalLikeState(true);
        }
        else {
            likeCount2--;
            updateLocalLikeState(false);
        }

        // The caption clamps but visibility uses the raw value: from 0, an unlike gives -1, so the
        // caption reads 0 and the row is hidden.
        likeCountTxt.setText((likeCount2 < 0 ? 0 : likeCount2) + "명이 좋아합니다.");
        likeLayout.setVisibility(likeCount2 > 0 ? View.VISIBLE : View.GONE);
        if (adapterPosition > -1)
            EventBusHolder.getInstance().post(new LikeState(adapterPosition, likeYn ? "Y" : "N", (int)likeCount2));

        return likeYn;
    }

    /**
     * Mirrors the toggle on the fragment's track object, e.g. count 5 with true becomes 6 and Y;
     * it does nothing under any other parent.
     */
    public final void updateLocalLikeState(boolean likeYn) {

        if(getParentFragment() != null && getParentFragment() instanceof BgmDetailFragment) {
            BgmTrackDto _bgmTrackDto = ((BgmDetailFragment) getParentFragment()).getBgmTrackDto();
            if (_bgmTrackDto != null) {
                long likeCount = _bgmTrackDto.getLikeCount();
                _bgmTrackDto.setLikeYn(likeYn ? "Y" : "N");
                _bgmTrackDto.setLikeCount(likeYn ? likeCount + 1 : likeCount - 1);
            }
        }
    }
    
    @Override
    public void onClickBgmTrackPlay(){
        long mrId = bgmTrack.getMusicRoomProfileDto() == null ? bgmTrack.getMrId() : bgmTrack.getMusicRoomProfileDto().getMrId();
        long btId = bgmTrack.getBtId();
        MusicroomPlayer.playMusicroom(getParentFragment(), mrId, btId, 0L);
    }
}
