/*
 * Handles a choice from a member's slide menu by matching the label at the chosen index. One label
 * opens the member's music room, one sends an unblock request, and one first asks the server
 * whether the member is already blocked. For that check the callback roles are inverted: success
 * means the member is already blocked and only shows a toast, while an error opens the
 * confirmation dialog that leads to the block request. Block and unblock use memberId, but
 * navigation reads the id from the view holder's likeMember.
 */
package com.kakao.music.home.viewholder;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.kakao.music.R;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import app.navigation.FragmentNavigator;

import java.util.Collections;

/**
 * 친구 메뉴 클릭 리스너.
 */
public final class BlockMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {
    public final BgmLikeMemberViewHolder viewHolder;
    public final String[] menuItems;
    public final long memberId;

    public BlockMenuListener(BgmLikeMemberViewHolder viewHolder, String[] menuItems, long memberId) {
        this.viewHolder = viewHolder;
        this.menuItems = menuItems;
        this.memberId = memberId;
    }

    @Override
    public void onClick(int which) {
        BgmLikeMemberViewHolder viewHolder1 = viewHolder;

        // This label is matched with contains, so any label that includes this text matches. The
        // two block labels below must match exactly, and this branch is checked before them.
        if (menuItems[which].contains("뮤직룸 가기")) {
            FragmentNavigator.openMusicRoomFromMemberId(viewHolder1.getParentFragment().getActivity(), viewHolder1.likeMember.getMemberId(), 0);
        } else if ("차단 해제".equals(menuItems[which])) { // 차단해제
            ApiClient.API().deleteUnfriend(Collections.singletonList(memberId)).enqueue(new UnfriendCallback());
        } else if ("차단".equals(menuItems[which])) { // 차단
            // The outcome of this check decides what happens next, so the block request is only
            // reachable through onError.
            ApiClient.API().unfriendCheck(memberId).enqueue(new ApiCallback<Object>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    Dialog dialog = new AlertDialog.Builder(viewHolder.getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle).setMessage("차단하면 해당 사용자는 내 뮤직룸을 방문할 수 없습니다. 차단 해제는 [설정 > 차단한 사용자 관리]에서 가능합니다. 차단하시겠습니까?").setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The block is sent only when the user confirms; BlockUserCallback
                            // shows the result.
                            ApiClient.API().unfriend(Collections.singletonList(memberId)).enqueue(new BlockUserCallback());
                        }
                    }).setNegativeButton("취소", new BlockCancelListener()).create();

                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }

                @Override
                public void onSuccess(Object object) {
                    // A successful check is taken to mean the member is already blocked, so
                    // nothing is sent.
                    ToastUtils.showInBottom(viewHolder.getContext(), ResourceUtils.getString(R.string.unfriend_already_message));
                }
            });
        }
    }
}
