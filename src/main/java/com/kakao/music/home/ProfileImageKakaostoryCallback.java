/*
 * Shows or hides the openKakaostory view of ProfileImageViewDialogFragment based on two flags in
 * the fetched music room profile. When the error says access is blocked, it pops the dialog's back
 * stack instead.
 */
package com.kakao.music.home;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.FragmentNavigator;

import app.image.ErrorToaster;

public final class ProfileImageKakaostoryCallback extends ApiCallback<MusicRoomProfileDto> {

    public final ProfileImageViewDialogFragment dialogFragment;

    public ProfileImageKakaostoryCallback(final ProfileImageViewDialogFragment dialogFragment, final ProfileImageViewDialogFragment fragment) {
        super(fragment);
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onError(final ErrorMessage errorMessage) {
        // Other errors are ignored; the pop is posted to a Handler so it runs after this callback
        // returns.
        if (ErrorToaster.isAccessBlocked(errorMessage)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    FragmentNavigator.popBackStack(dialogFragment.getFragmentManager());
                }
            });
        }
    }

    @Override
    public void onSuccess(final MusicRoomProfileDto musicRoomProfileDto) {
        // Both flags must equal "Y" exactly; TextUtils.equals treats null as different from "Y",
        // so a missing flag hides the view.
        if (TextUtils.equals(musicRoomProfileDto.getKakaoStoryOpenYn(), "Y") && TextUtils.equals(musicRoomProfileDto.getStoryUserYn(), "Y")) {
            this.dialogFragment.openKakaostory.setVisibility(View.VISIBLE);
        } else {
            this.dialogFragment.openKakaostory.setVisibility(View.GONE);
        }
    }
}
