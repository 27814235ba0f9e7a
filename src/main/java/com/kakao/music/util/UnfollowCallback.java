/*
 * Handles the unfollow response and holds the activity and target id that
 * FollowRecommendClickListener and FollowRecommendCallback later read. A 409 error shows a toast,
 * and every error is logged. On success it shows a dialog: the confirm button records an event and
 * closes it, and the negative button passes this callback to a FollowRecommendClickListener, which
 * sends followRecommend for the same targetId.
 */
package com.kakao.music.util;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.navigation.Logger2;

public final class UnfollowCallback extends ApiCallback<MessageDto> {
    public final FragmentActivity activity;
    public final long targetId;

    public UnfollowCallback(FragmentActivity activity, long targetId) {
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // The null check comes first, and String.valueOf below still logs a null error as "null".
        if (errorMessage != null && errorMessage.getCode() == 409) {
            ToastUtils.showInBottom(activity, "이미 해제되었습니다.");
        }
        Logger2.error(String.valueOf(errorMessage));
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        Dialog dialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle("친구가 해제되었습니다.")
                .setMessage("새로고침 하면 친구의 모든 소식이 삭제됩니다.")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((MusicActivity) activity).addEvent("친구 삭제", "유입", ((MusicActivity) activity).getPageName());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("해제취소", new FollowRecommendClickListener(this))
                .create();
        // Touching outside cancels the dialog without running either button, so no event is
        // recorded and no request is sent.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
