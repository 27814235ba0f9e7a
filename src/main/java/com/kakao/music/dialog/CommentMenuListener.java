/*
 * Turns a tap on a comment's slide menu into an action, and the comment's auth value in target
 * decides what each position means. Most actions are posted as events on the shared EventBusHolder
 * bus for other code to handle. Reporting and blocking instead call MusicActivityUtils or
 * ApiClient with the current activity, which must be a MusicActivity or the cast throws. Blocking
 * takes two steps: a server check first, then a confirmation dialog.
 */
package com.kakao.music.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.event.CommentChangeEvent;
import app.event.CommentEvent;
import app.event.CommentMenuInfo;
import app.event.EmptyMarkerBetaTwo;
import app.event.EventBusHolder;
import app.event.MemberEvent;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.MusicActivityUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import java.util.Collections;

public class CommentMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {
    /**
     * auth selects the menu layout, data is the comment being acted on, and menuList holds the
     * shown labels, which are read back to tell block from unblock; a null target makes every tap
     * do nothing.
     */
    public final transient CommentMenuInfo target;

    public CommentMenuListener(CommentMenuInfo target) {
        this.target = target;
    }

    @Override
    public void onClick(int position) {
        if (target == null)
            return;

        // auth 0 has five positions, auth 1 has two and auth 2 has three; any other auth value or
        // position falls through and does nothing.
        switch (target.auth) {
            case 0:
                if (position == 0) {
                    // A member status of "8" or "9" posts CommentChangeEvent, the same as position
                    // 3, so such a comment never reaches the MemberEvent posts below.
                    if (TextUtils.equals(target.data.getMemberStatus(), "8") || TextUtils.equals(target.data.getMemberStatus(), "9")) {
                        EventBusHolder.getInstance().post(new CommentChangeEvent(target.data));
                        return;
                    }
                    // EmptyMarkerBetaTwo is posted before MemberEvent, so subscribers receive them
                    // in that order.
                    EventBusHolder.getInstance().post(new EmptyMarkerBetaTwo());
                    EventBusHolder.getInstance().post(new MemberEvent(target.data.getCommentType(), target.data.getMrId(), target.data.getMemberId(), target.data.getNickName()));
                } else if (position == 1) {
                    // 1 : 신고하기
                    MusicActivityUtils.declaration((MusicActivity) MusicApplication.getCurrentActivity(), target.data);
                } else if (position == 2) {
                    // 2 : 차단/차단해제
                    if ("차단 해제".equals(target.menuList[position])) {
                        // The label at this position decides the direction: when it reads "차단 해제",
                        // the member is unblocked at once through a one-element deleteUnfriend
                        // list, and UnfriendCallback reports the result.
                        ApiClient.API().deleteUnfriend(Collections.singletonList(target.data.getMemberId()))
                                .enqueue(new UnfriendCallback((MusicActivity) MusicApplication.getCurrentActivity()));
                    } else {
                        ApiClient.API().unfriendCheck(target.data.getMemberId()).enqueue(new ApiCallback<Object>((MusicActivity) MusicApplication.getCurrentActivity()) {
                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                // An error answer from unfriendCheck is the path that leads to
                                // blocking, and only the positive button calls memberBlock;
                                // tapping outside or the negative button leaves the member
                                // unblocked.
                                final AlertDialog dg = new AlertDialog.Builder((MusicActivity) MusicApplication.getCurrentActivity(), R.style.AppCompatAlertDialogStyle)
                                        .setMessage("차단하면 해당 사용자는 내 뮤직룸을 방문할 수 없습니다. 차단 해제는 [설정 > 차단한 사용자 관리]에서 가능합니다. 차단하시겠습니까?")
                                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                MusicActivityUtils.memberBlock((MusicActivity) MusicApplication.getCurrentActivity(), target.data.getMemberId());
                                            }
                                        }).setNegativeButton("취소", new CancelClickListener()).create();
                                dg.setCanceledOnTouchOutside(true);
                                dg.show();
                            }

                            @Override
                            public void onSuccess(Object response) {
                                // A successful check is taken to mean the member is already
                                // blocked, so the code only shows a toast and changes nothing.
                                ToastUtils.showInBottom(MusicApplication.getInstance(), ResourceUtils.getString(R.string.unfriend_already_message));
                            }
                        });
                    }
                } else if (position == 3) {
                    EventBusHolder.getInstance().post(new CommentChangeEvent(target.data));
                } else if (position == 4) {
                    EventBusHolder.getInstance().post(new CommentEvent(target.data));
                }
                break;
            // Positions are renumbered here: 0 is CommentChangeEvent and 1 is CommentEvent.
            case 1:
                if (position == 0) {
                    EventBusHolder.getInstance().post(new CommentChangeEvent(target.data));
                } else if (position == 1) {
                    EventBusHolder.getInstance().post(new CommentEvent(target.data));
                }

                break;
            // Same as auth 0 without the block and change items, and position 0 skips the
            // member-status check.
            case 2:
                if (position == 0) {
                    EventBusHolder.getInstance().post(new EmptyMarkerBetaTwo());
                    EventBusHolder.getInstance().post(new MemberEvent(target.data.getCommentType(), target.data.getMrId(), target.data.getMemberId(), target.data.getNickName()));
                } else if (position == 1) {
                    MusicActivityUtils.declaration((MusicActivity) MusicApplication.getCurrentActivity(), target.data);
                } else if (position == 2) {
                    EventBusHolder.getInstance().post(new CommentEvent(target.data));
                }
                break;
        }
    }
}
