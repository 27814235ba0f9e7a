/*
 * Handles the two actions of a selection dialog for the songs checked in a SongListFragment.
 * Choice 0 adds the checked tracks to the play queue in one bulk call, and choice 1 opens the
 * add-to-my-album dialog. Both choices then reset the fragment's selection. Every click, including
 * any other index, ends by posting an EmptyMarkerZeta on the event bus.
 */
package com.kakao.music.store;

import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.myalbum.MyAlbumAddDialogFragment;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;
import app.navigation.SessionState;
import app.playlist.TrackListManager;

/**
 * 내 앨범 담기, 내 재생목록 담기 같은 SelectSlideDialogFragment의 Action을 처리하는 리스너
 */
public final class SongListDialogClickListener implements SelectSlideDialogFragment.OnMenuClickListener {
    /**
     * The fragment whose checked songs are read and whose selection is reset after each action.
     */
    public final SongListFragment fragment;

    public SongListDialogClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int index) {
        if (index == 0) {

            // 내 재생목록에 추가
            ArrayList<TrackDto> list = new ArrayList<TrackDto>();
            // Only the TrackDto inside each checked entry is passed on, so the other
            // CommonTrackDto fields are not part of the bulk insert.
            for (CommonTrackDto song : fragment.getCheckedSongList()) {
                list.add(song.getTrack());
            }
            // 곡 목록을 일괄 추가한다.
            TrackListManager.insertTrackStreamingBulk(list);
            ToastUtils.showInBottom(fragment.getActivity(), "재생목록에 곡이 추가되었습니다.");
            // The selection is reset only after the checked songs have been collected into the new
            // list.
            fragment.selectAll(false);
            fragment.unSelectAll();
        } else if (index == 1) {
            //내 앨범에 담기

            //부모 화면의 페이지명을 마지막 이벤트 페이지로 설정한다
            if (fragment.getParentFragment() != null && fragment.getParentFragment() instanceof BaseFragment) {
                // The page name is stored only when a parent exists and is a BaseFragment; for any
                // other parent nothing is recorded.
                SessionState.getInstance().setLastEventPageOneTimeUse(((BaseFragment) fragment.getParentFragment()).getCurrentPageName());
            }

            // The checked list is passed here, before the selection is reset on the next lines, so
            // the dialog gets the songs the user picked.
            MyAlbumAddDialogFragment.showDialog(fragment.getFragmentManager(), fragment.getCheckedSongList(), CommonUtils.getViewBackground(fragment.getActivity()));
            fragment.selectAll(false);
            fragment.unSelectAll();
        }
        // This post runs after either branch and also for an unknown index, so subscribers see
        // every menu click.
        EventBusHolder.getInstance().post(new EmptyMarkerZeta());
        return;
    }
}
