/*
 * Toggles the follow image on a ProfileView and drives the follow or unfollow flow. Selecting it
 * reports true to the callback at once and sends a follow request, whose result
 * FollowRequestCallback handles. Deselecting is held back: the image and callback are put back to
 * followed, and a confirmation dialog opens whose buttons hand off to UnfollowClickListener or
 * CancelUnfollowListener.
 */
package com.kakao.music.common.bgm;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;

import app.base.BaseFragment;

public final class FollowClickListener implements View.OnClickListener {

    public final ProfileView profileView;
    public final ProfileView.FollowResultCallback callback;
    public final long userId;
    public final BaseFragment fragment;

    public FollowClickListener(final ProfileView profileView,
                        final ProfileView.FollowResultCallback callback,
                        final long userId,
                        final BaseFragment fragment) {
        super();
        this.profileView = profileView;
        this.callback = callback;
        this.userId = userId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        profileView.followImg.setSelected(!profileView.followImg.isSelected());
        callback.result(profileView.followImg.isSelected());
        if (profileView.followImg.isSelected()) {
            ApiClient.API().followRecommend(userId).enqueue(new FollowRequestCallback(this));
        } else {
            // Undoes the toggle until the user confirms. Dismissing the dialog by touching outside
            // runs neither button listener, so the image stays followed.
            profileView.followImg.setSelected(true);
            callback.result(true);

            // The view's context must be a FragmentActivity for this cast.
            Dialog dialog = new AlertDialog.Builder((FragmentActivity) profileView.getContext(), R.style.AppCompatAlertDialogStyle)
                    .setTitle("친구를 해제하시겠습니까?")
                    .setMessage(profileView.titleTxt.getText().toString() + "님의 뮤직룸 소식을 받아볼 수 없습니다.")
                    .setPositiveButton("친구해제", new UnfollowClickListener(this))
                    .setNegativeButton("취소", new CancelUnfollowListener(this))
                    .create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
