/*
 * Handles the server reply to an album info edit made in MusicroomAlbumEditFragment. Both outcomes
 * clear the fragment's saving flag and hide the shared progress dialog. An error shows a bottom
 * toast only for code 454 with a non-empty message. Success posts an EmptyMarkerZetaTwo event and
 * pops the back stack.
 */
package com.kakao.music.home;

import android.os.Handler;
import android.text.TextUtils;

import app.dialog.ProgressDialogFragment;
import app.event.EmptyMarkerZetaTwo;
import app.event.EventBusHolder;
import app.navigation.Logger2;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

import text.StringFormatter;
import text2.StringUtils;

public final class AlbumEditInfoCallback extends ApiCallback<MessageDto> {
    public final MusicroomAlbumEditFragment fragment;

    public AlbumEditInfoCallback(MusicroomAlbumEditFragment musicroomAlbumEditFragment, MusicroomAlbumEditFragment fragment) {
        super(fragment);
        this.fragment = musicroomAlbumEditFragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // Reset before anything else so another save can start, whatever the error was.
        fragment.saving = false;

        Logger2.error(StringFormatter.concat("API_MUSIC_ROOM_ALBUM_EDIT_INFO errorMessage : ", errorMessage));

        ProgressDialogFragment.getInstance().hide();

        // Both conditions must hold: code 454 with an empty message shows nothing, and any other
        // code shows nothing either.
        if (!TextUtils.isEmpty(errorMessage.getMessage())) {
            if (errorMessage.getCode() == 454) {
                ToastUtils.showInBottom(fragment.getActivity(), "금칙어가 포함되어 등록할 수 없습니다.");
            }
        }

    }

    @Override
    public void onSuccess(MessageDto data) {
        fragment.saving = false;

        Logger2.error(StringUtils.withPrefix(data, "API_MUSIC_ROOM_ALBUM_EDIT_INFO messageDto : "));

        ProgressDialogFragment.getInstance().hide();

        // The handler is bound to the calling thread's looper, so the event and the navigation run
        // on a later pass of that loop rather than inside this callback.
        Handler uiHandler = new Handler();
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBusHolder.getInstance().post(new EmptyMarkerZetaTwo());
                FragmentNavigator.popBackStack(fragment.getFragmentManager());
            }
        });
    }
}
