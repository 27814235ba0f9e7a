/*
 * Finishes a rename started from a MyAlbumEditFragment. On success it posts a Runnable that
 * broadcasts a MusicroomUpdateEvent and a TitleEvent carrying the new name, then pops the back
 * stack; on error it shows the server's message as a bottom toast and stays on the screen.
 */
package com.kakao.music.myalbum;

import android.os.Handler;

import app.event.EventBusHolder;
import app.event.MusicroomUpdateEvent;
import app.event.TitleEvent;
import app.navigation.Logger2;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

public final class MyAlbumEditNameCallback extends ApiCallback<MessageDto> {

    public final MyAlbumEditFragment fragment;
    /**
     * The name sent with the request, reused for the TitleEvent because the reply itself is only
     * logged.
     */
    public final String name;

    public MyAlbumEditNameCallback(MyAlbumEditFragment fragment, MyAlbumEditFragment baseFragment, String name) {
        super(baseFragment);
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void onSuccess(MessageDto result) {
        Logger2.error("result : " + result);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                EventBusHolder.getInstance().post(new MusicroomUpdateEvent());
                EventBusHolder.getInstance().post(new TitleEvent(name));
                FragmentNavigator.popBackStack(fragment.getFragmentManager());
            }
        });
    }

    @Override
    public void onError(ErrorMessage errorMsg) {
        ToastUtils.showInBottom(this.fragment.getActivity(), errorMsg.getMessage());
    }
}
