/*
 * Handles the reply after a MyAlbumEditFragment saves an album. Errors show a bottom toast chosen
 * by the reply code. On success, if the fragment holds a list of ids, the reply message is parsed
 * as the album id and a second request adds those tracks, finished by MyAlbumNewPlaylistCallback.
 * Otherwise it broadcasts a MusicroomUpdateEvent and leaves the screen.
 */
package com.kakao.music.myalbum;

import android.os.Handler;
import android.text.TextUtils;

import app.account.PreferenceStore;
import app.event.EventBusHolder;
import app.event.MusicroomUpdateEvent;
import app.navigation.Logger2;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

import java.util.HashMap;

public final class MyAlbumEditCallback extends ApiCallback<MessageDto> {

    @Override
    public void onError(ErrorMessage message) {
        // Code 454 with a non-empty message shows a fixed message instead of the server's; an
        // empty message with any code falls through to the last branch.
        if (!TextUtils.isEmpty(message.getMessage()) && message.getCode() == 454) {
            ToastUtils.showInBottom(this.fragment.getActivity(), "금칙어가 포함되어 등록할 수 없습니다.");
        } else if (!TextUtils.isEmpty(message.getMessage()) && message.getCode() == 453) {
            // Only code 453 also pops the back stack after showing the server's message.
            ToastUtils.showInBottom(this.fragment.getActivity(), message.getMessage());
            FragmentNavigator.popBackStack(fragment.getFragmentManager());
        } else {
            ToastUtils.showInBottom(this.fragment.getActivity(), message.getMessage());
        }
    }

    @Override
    public void onSuccess(MessageDto result) {
        Logger2.error("result : " + result);

        if (fragment.commonIdListDto != null) {
            // The reply message must hold the new album id as a decimal string; a non-numeric
            // message makes Long.valueOf throw NumberFormatException.
            long myAlbumId = Long.valueOf(result.getMessage());
            HashMap<String, Object> event = new HashMap<String, Object>();
            event.put("유입", fragment.getReferrerPageName());
            event.put("회원 유형", PreferenceStore.getInstance().getUseStreamingTicket() ? "스트리밍 이용자" : "비 스트리밍 이용자");
            fragment.addEvent("내가 만든 뮤직리스트 담기", event);
            ApiClient.API().addMyAlbumTrack(fragment.commonIdListDto.getIdList(), myAlbumId).enqueue(new MyAlbumNewPlaylistCallback(this.fragment, this.fragment));
            return;
        }

        EventBusHolder.getInstance().post(new MusicroomUpdateEvent());

        // The pop is posted to a Handler on this thread, so it runs after this callback returns
        // rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                FragmentNavigator.popBackStack(fragment.getFragmentManager());
            }
        });

        // Only an albumId of 0 shows the creation toast; saving an album with a nonzero id pops
        // without one.
        if (fragment.albumId == 0) {
            ToastUtils.showInBottom(this.fragment.getActivity(), "뮤직리스트가 생성되었습니다.");
        }
    }

    public final MyAlbumEditFragment fragment;

    public MyAlbumEditCallback(MyAlbumEditFragment fragment, MyAlbumEditFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }
}
