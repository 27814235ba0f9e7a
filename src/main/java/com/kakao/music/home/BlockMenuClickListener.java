/*
 * Acts on a tap in the block slide menu built by BlockResultListener. The tapped label is looked
 * up in menuItems by index and matched against the unblock, report and block labels. Unblocking
 * calls MusicActivityUtils with the profile's member id on the current activity, and reporting
 * hands the room profile to the fragment's declaration. Blocking first shows a confirm dialog
 * whose OK button passes the owner and room to OptionClickListener. A label that matches no case
 * does nothing.
 */
package com.kakao.music.home;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.model.dto.MusicRoomDetailDto;
import com.kakao.music.util.MusicActivityUtils;

import app.purchase.OptionClickListener;
import app.voucher.DialogClickListener;

import java.io.Serializable;

public final class BlockMenuClickListener implements SelectSlideDialogFragment.OnMenuClickListener, Serializable {
    public final BlockResultListener owner;
    public final String[] menuItems;
    public final MusicRoomDetailDto roomDetail;

    public BlockMenuClickListener(BlockResultListener fragment, String[] stringArray, MusicRoomDetailDto roomDetails) {
        this.owner = fragment;
        this.menuItems = stringArray;
        this.roomDetail = roomDetails;
    }

    @Override
    public final void onClick(int clickedItemIndex) {
        MusicroomNoEntryFragment fragment = owner.fragment;
        // clickedItemIndex must lie within menuItems, otherwise the array access throws.
        String item = menuItems[clickedItemIndex];

        // Starts at the largest char value, which no case below handles, so an unmatched label
        // does nothing.
        char c = 65535;
        switch (item) {
            case "차단 해제":
                c = 0;
                break;
            case "신고":
                c = 1;
                break;
            case "차단":
                c = 2;
                break;
            default:
                break;
        }

        switch (c) {
            case 0:
                MusicActivityUtils.memberBlockCancellation((MusicActivity) MusicApplication.getCurrentActivity(),
                        this.roomDetail.getMusicRoomProfile().getMemberId());
                break;
            case 1:
                fragment.declaration(this.roomDetail.getMusicRoomProfile());
                break;
            case 2:
                // Blocking is not sent here but waits for the positive button; the negative button
                // gets a DialogClickListener, and a tap outside cancels the dialog.
                Dialog dialog = new AlertDialog.Builder(fragment.getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setMessage(fragment.getString(R.string.blocked_notice_popup))
                        .setPositiveButton(fragment.getString(R.string.ok), new OptionClickListener(
                                this.owner,
                                this.roomDetail,
                                1
                        ))
                        .setNegativeButton(fragment.getString(R.string.cancel), new DialogClickListener(3))
                        .create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
        }
    }
}
