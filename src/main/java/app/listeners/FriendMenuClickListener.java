/*
 * Acts on a choice in a slide menu of friend actions by matching the chosen label against three
 * fixed strings. Block asks for confirmation and hands the member id to
 * MemberBlockConfirmListener. Shortcut creation runs BackgroundCallable off the UI thread and
 * finishes in CreateShortcutContinuation. Report opens a single-choice dialog of report reasons.
 */
package app.listeners;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import app.common.BackgroundCallable;
import executor.BackgroundExecutor;
import app.purchase.OptionClickListener;
import bolts.Task;
import app.voucher.DialogClickListener;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.viewholder.FriendFollowViewHolder;
import com.kakao.music.model.dto.MemberSimpleDto;

import java.io.Serializable;

public final class FriendMenuClickListener implements SelectSlideDialogFragment.OnMenuClickListener, Serializable {
    public final FriendFollowViewHolder.MenuOwner menuOwner;
    public final String[] menuItems;

    public FriendMenuClickListener(FriendFollowViewHolder.MenuOwner menuOwner, String[] menuItems) {
        this.menuOwner = menuOwner;
        this.menuItems = menuItems;
    }

    @Override
    public final void onClick(int i) {
        // view holder that encloses the menu owner
        FriendFollowViewHolder holder = menuOwner.this$0;
        // The index picks a label from menuItems, so it must lie within that array; a label that
        // matches no case falls to the default branch and does nothing.
        String menuItem = menuItems[i];
        switch (menuItem) {
            case "차단": {
                MusicActivity currentActivity = (MusicActivity) MusicApplication.getCurrentActivity();
                long memberId = holder.followerMember.getMemberId();
                // OK passes the member id read just above to MemberBlockConfirmListener, cancel
                // goes to DialogClickListener, and a touch outside the dialog dismisses it.
                Dialog dialog = new AlertDialog.Builder(currentActivity, R.style.AppCompatAlertDialogStyle)
                        .setMessage(holder.getContext().getString(R.string.member_block_popup_text))
                        .setPositiveButton(holder.getContext().getString(R.string.ok), new MemberBlockConfirmListener(holder, memberId))
                        .setNegativeButton(holder.getContext().getString(R.string.cancel), new DialogClickListener(5)).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                return;
            }
            case "바로가기 만들기": {
                // callInBackground runs the callable on a background thread, and continueWith
                // schedules the continuation on uiThreadExecutor, so the shortcut step finishes on
                // the UI thread.
                Task.callInBackground(new BackgroundCallable(holder, 3)).continueWith(new CreateShortcutContinuation(holder), BackgroundExecutor.uiThreadExecutor);
                return;
            }
            case "신고하기": {
                MemberSimpleDto.FollowerMember followerMember = holder.followerMember;
                // Reasons come from the declaration_profile_friend_type array with nothing
                // preselected (-1); OptionClickListener receives the holder and the follower
                // member, and a touch outside does not dismiss the dialog.
                Dialog dialog = new AlertDialog.Builder(holder.getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setSingleChoiceItems(holder.getContext().getResources().getStringArray(R.array.declaration_profile_friend_type), -1, new OptionClickListener(holder, followerMember, 2))
                        .create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            }
            default:
                return;
        }
    }
}
