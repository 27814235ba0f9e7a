/*
 * Receives the result of one profile or background image upload made through OkHttp. On a 200
 * response, mode picks which change event to post. fragment.pendingUploadCount, raised by
 * ProfileUpdateCallback before each upload, is lowered here; when it reaches zero the edit
 * finishes with a toast, a widget refresh and a back-stack pop. A failure or any other status
 * shows an error toast.
 */
package com.kakao.music.home;

import android.os.Handler;
import android.os.Looper;

import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.widget.MusicWidgetProvider;

import java.io.IOException;

import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import event.ProfileBackgroundImageChangedEvent;
import app.event.ProfileImageChangedEvent;
import app.navigation.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProfileImageUploadCallback implements Callback {
    public final MusicroomProfileEditFragment fragment;
    public final int mode;

    public ProfileImageUploadCallback(MusicroomProfileEditFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.error(e);
        ProgressDialogFragment.getInstance().hide();
        ToastUtils.showInBottom(fragment.getActivity(), "첨부파일 오류로 사진을 올릴 수 없습니다.");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is never read, so the response is closed at once; its status code can still be
        // read afterwards.
        response.close();
        ProgressDialogFragment.getInstance().hide();

        if(response.code() == 200){

            // mode 0 is the profile image, otherwise the background image
            if (mode == 0) {
                EventBusHolder.getInstance().post(new ProfileImageChangedEvent());
            } else {
                EventBusHolder.getInstance().post(new ProfileBackgroundImageChangedEvent());
            }


            // With both images uploading, the first 200 takes the count from 2 to 1 and does
            // nothing more. The second takes it from 1 to 0 and finishes the edit. A non-200
            // response leaves the count unchanged.
            --fragment.pendingUploadCount;

            if (fragment.pendingUploadCount <= 0) {
                ToastUtils.showInBottom(fragment.getActivity(), "프로필을 변경했습니다.");
                MusicWidgetProvider.playerWidgetUpdate();
                ProgressDialogFragment.getInstance().hide();

                // The pop is posted to the main looper, so it runs on the main thread whichever
                // thread delivered this response.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragmentNavigator.popBackStack(fragment.getFragmentManager());
                    }
                });
            }
        }else{
            ToastUtils.showInBottom(fragment.getActivity(), "첨부파일 오류로 사진을 올릴 수 없습니다.");
        }
    }
}
