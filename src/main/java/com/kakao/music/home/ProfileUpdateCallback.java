/*
 * Finishes the profile message update that follows the nickname edit. An error hides the progress
 * dialog and shows a toast chosen by the error code. Success posts a name change event, then
 * starts each pending image upload and counts it in fragment.pendingUploadCount, so
 * ProfileImageUploadCallback finishes the edit after the last upload. With no pending upload, the
 * edit finishes here.
 */
package com.kakao.music.home;

import android.os.Handler;
import android.text.TextUtils;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.widget.MusicWidgetProvider;

import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import app.event.ProfileNameChangedEvent;

public final class ProfileUpdateCallback extends ApiCallback<MessageDto> {
    public final MusicroomProfileEditFragment fragment;

    public ProfileUpdateCallback(MusicroomProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();

        // Unlike the nickname step, a 400 code gets the generic text here, and so does a 454 with
        // an empty message.
        if (!TextUtils.isEmpty(errorMessage.getMessage()) && errorMessage.getCode() == 454) {
            ToastUtils.showInBottom(fragment.getActivity(), "금칙어가 포함되어 등록할 수 없습니다.");
        } else {
            ToastUtils.showInBottom(fragment.getActivity(), "등록에 실패 했습니다.(" + errorMessage.getCode() + ")");
        }
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        EventBusHolder.getInstance().post(new ProfileNameChangedEvent());

        // Each pending image upload finishes the edit once the last one completes
        if (fragment.profileImageUpload != null) {
            // With both images set, the count rises by 2 and two uploads start; with one image
            // set, it rises by 1.
            fragment.pendingUploadCount++;
            MusicroomProfileEditFragment.showUploadResult(fragment, 0);
        }
        if (fragment.backgroundImageUpload != null) {
            fragment.pendingUploadCount++;
            MusicroomProfileEditFragment.showUploadResult(fragment, 1);
        }

        // These are the same finishing steps as in ProfileImageUploadCallback: toast, widget
        // refresh and deferred pop. They run here only when nothing is left to upload.
        if (fragment.profileImageUpload == null && fragment.backgroundImageUpload == null) {
            ToastUtils.showInBottom(fragment.getActivity(), "프로필을 변경했습니다.");
            MusicWidgetProvider.playerWidgetUpdate();
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    FragmentNavigator.popBackStack(fragment.getFragmentManager());
                }
            });
        }
    }
}
