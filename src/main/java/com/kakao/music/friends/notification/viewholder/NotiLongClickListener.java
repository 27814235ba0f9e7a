/*
 * Handles a long press on a notification row by offering report and block actions for comment and
 * mention activities. The press is consumed only when the data is a NotiMeDto whose member
 * activity type starts with COMMENT_ or MENTION_. A slide menu then appears, and the chosen item
 * either opens the report dialog for the activity's object or starts the block flow. Blocking
 * first calls unfriendCheck: on success only the unfriend_already_message toast is shown. On
 * error, a confirmation dialog appears, and its positive button calls unfriend, then reloads the
 * parent fragment if it is a NotificationTypeProvider.
 */
package com.kakao.music.friends.notification.viewholder;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.navigation.Logger2;
import app.navigation.SessionState;

import notification.NotificationTypeProvider;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.DeclarationDialogFragment;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.NotiMeDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import java.util.Collections;

/**
 * 소식 세부 내용 long click
 */
public final class NotiLongClickListener implements View.OnLongClickListener {
    public final ItemNotificationFriendViewHolder viewHolder;

    public NotiLongClickListener(ItemNotificationFriendViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (viewHolder.getData() instanceof NotiMeDto) {
            if (viewHolder.getData().getMemberActivity() != null) {
                String actType = viewHolder.getData().getMemberActivity().getActivityType();

                // A null activity type, or one with any other prefix, returns false, so the press
                // is left unconsumed.
                if (!(actType != null && (actType.startsWith("COMMENT_") || actType.startsWith("MENTION_")))) {
                    return false;
                }

                long objectId = viewHolder.getData().getMemberActivity() == null ? 0L : viewHolder.getData().getMemberActivity().getObjectId();
                String objectType = viewHolder.getData().getMemberActivity() == null ? null : viewHolder.getData().getMemberActivity().getObjectType();

                // The first slot is the report item only when objectId is non-zero and objectType
                // is non-empty; otherwise it holds a blank label. Either way the block item stays
                // at index 1.
                String[] menuItems = {objectId == 0 || TextUtils.isEmpty(objectType) ? "" : "신고", "차단"};

                SelectSlideDialogFragment.showDialog(viewHolder.getParentFragment().getFragmentManager(), menuItems, -1, CommonUtils.getViewBackground(viewHolder.getParentFragment().getActivity()))
                        .addMenuClickCallback(new SelectSlideDialogFragment.OnMenuClickListener() {
                            @Override
                            public void onClick(int which) {
                                // which indexes menuItems. A blank first slot does not contain the
                                // report word, so choosing it does nothing.
                                if (which <= menuItems.length) {
                                    if (menuItems[which].contains("신고")) {
                                        // objectId and objectType are read again from the holder
                                        // when the item is chosen, so they reflect the holder's
                                        // data at that moment rather than when the menu opened.
                                        long objectId = viewHolder.getData().getMemberActivity() == null ? 0L : viewHolder.getData().getMemberActivity().getObjectId();
                                        String objectType = viewHolder.getData().getMemberActivity() == null ? null : viewHolder.getData().getMemberActivity().getObjectType();

                                        // The same non-zero id and non-empty type test as for the
                                        // menu label guards the dialog a second time.
                                        if (objectId != 0 && !TextUtils.isEmpty(objectType)) {
                                            // The page name is stored for one-time use just before
                                            // the report dialog opens.
                                            SessionState.getInstance().setLastEventPageOneTimeUse("Pick_소식_내소식");
                                            DeclarationDialogFragment.showDialog(viewHolder.getParentFragment().getFragmentManager(), objectId, objectType);
                                        }
                                    } else if ("차단".equals(menuItems[which])) {
                                        // The check's outcome chooses the path: onSuccess only
                                        // shows a toast, and onError leads on to the confirmation
                                        // dialog.
                                        ApiClient.API().unfriendCheck(viewHolder.getData().getMember().getMemberId()).enqueue(new ApiCallback<Object>() {
                                            @Override
                                            public void onSuccess(Object result) {
                                                ToastUtils.showInBottom(viewHolder.getContext(), ResourceUtils.getString(R.string.unfriend_already_message));
                                            }

                                            @Override
                                            public void onError(ErrorMessage error) {
                                                AlertDialog dialog = new AlertDialog.Builder(viewHolder.getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle)
                                                        .setMessage("차단하면 해당 사용자는 내 뮤직룸을 방문할 수 없습니다. 차단 해제는 [설정 > 차단한 사용자 관리]에서 가능합니다. 차단하시겠습니까?")
                                                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // The block request sends a one-element list holding
                                                                // the row member's id.
                                                                ApiClient.API().unfriend(Collections.singletonList(viewHolder.getData().getMember().getMemberId())).enqueue(new ApiCallback<Object>() {
                                                                    @Override
                                                                    public void onSuccess(Object result) {
                                                                        ToastUtils.showInBottom(MusicApplication.getInstance(), "선택한 사용자를 차단했습니다.");
                                                                        // The parent is reloaded only if it implements
                                                                        // NotificationTypeProvider; the instanceof test
                                                                        // alone already rejects null.
                                                                        if (viewHolder.getParentFragment() != null && viewHolder.getParentFragment() instanceof NotificationTypeProvider) {
                                                                            ((NotificationTypeProvider) viewHolder.getParentFragment()).updateData();
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(ErrorMessage error) {
                                                                        Logger2.e(error.toString());
                                                                        // Codes 404 and 412 show the withdrawn-member
                                                                        // message; any other code shows the general
                                                                        // blocking-failure message.
                                                                        if (error.getCode() == 404 || error.getCode() == 412) {
                                                                            ToastUtils.showInBottom(MusicApplication.getInstance(), "탈퇴한 회원입니다.");
                                                                        } else {
                                                                            ToastUtils.showInBottom(MusicApplication.getInstance(), "사용자 차단중 오류가 발생했습니다.");
                                                                        }
                                                                    }
                                                                });

                                                            }
                                                        }).setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                            }
                                                        }).create();
                                                // Touching outside closes the dialog without
                                                // blocking, just like the negative button, whose
                                                // handler is empty.
                                                dialog.setCanceledOnTouchOutside(true);
                                                dialog.show();
                                            }
                                        });
                                    }
                                }
                            }
                        });

                // The press counts as consumed once the menu is shown, even if the user then
                // dismisses it.
                return true;
            }
        }

        return false;
    }
}
