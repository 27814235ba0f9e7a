/*
 * Completes the track-adding request chained from MyAlbumEditCallback. Success shows a fixed
 * bottom toast and then pops the back stack in a posted Runnable; an error shows the server's
 * message without leaving the screen.
 */
package com.kakao.music.myalbum;

import android.os.Handler;

import app.base.BaseFragment;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

public final class MyAlbumNewPlaylistCallback extends ApiCallback<MessageDto> {

    public final MyAlbumEditFragment fragment;

    /**
     * The base fragment may be any BaseFragment; MyAlbumEditCallback passes the same edit fragment
     * for both arguments.
     */
    public MyAlbumNewPlaylistCallback(MyAlbumEditFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MessageDto result) {
        ToastUtils.showInBottom(this.fragment.getActivity(), "새로운 뮤직리스트에 선택한 곡을 담았습니다.");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                FragmentNavigator.popBackStack(fragment.getFragmentManager());
            }
        });
    }

    @Override
    public void onError(ErrorMessage errorMsg) {
        ToastUtils.showInBottom(this.fragment.getActivity(), errorMsg.getMessage());
    }
}
