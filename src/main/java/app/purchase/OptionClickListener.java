/*
 * Turns a dialog button press into one of three actions, chosen by the type fixed at construction.
 * Type 0 asks a PurchaseStorageFragment to enable a voucher, type 1 sends an unfriend request, and
 * any other type opens a report dialog for a member. The stored target and data are cast to
 * whatever that branch expects, so a caller must pair type, target and data consistently or the
 * press fails with ClassCastException.
 */
package app.purchase;

import android.content.DialogInterface;

import com.kakao.music.common.DeclarationDialogFragment;
import com.kakao.music.home.BlockResultListener;
import com.kakao.music.home.BlockCallback;
import com.kakao.music.home.viewholder.FriendFollowViewHolder;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.IllegalReportSimpleDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomDetailDto;
import com.kakao.music.model.dto.MyVoucherDto;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick; showEnabledDialog, for example, pairs 0 with itself and a
     * MyVoucherDto.
     */
    public final int type;
    public final Object target;
    public final AbstractDto data;

    public OptionClickListener(Object obj, AbstractDto abstractDto, int i) {
        this.type = i;
        this.target = obj;
        this.data = abstractDto;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        AbstractDto abstractDto = this.data;
        Object obj = this.target;
        // The branch comes from the constructor's type; the pressed button index i is read only in
        // the default branch.
        switch (i2) {
            case 0:
                // PurchaseStorageFragment
                PurchaseStorageFragment purchaseStorageFragment = (PurchaseStorageFragment) obj;
                // Throws if target or data is null, so no request is sent for a missing fragment
                // or voucher.
                Intrinsics.checkNotNullParameter(purchaseStorageFragment, "this$0");
                MyVoucherDto myVoucherDto = (MyVoucherDto) abstractDto;
                Intrinsics.checkNotNullParameter(myVoucherDto, "$data");
                Number voucherId = myVoucherDto.getVoucherId();
                Intrinsics.checkNotNullExpressionValue(voucherId, "getVoucherId(...)");
                // The voucher id is boxed and is checked for null on the line above, so it can be
                // unwrapped to a long here.
                purchaseStorageFragment.requesetVoucherEnabeld(voucherId.longValue());
                return;
            case 1:
                BlockResultListener blockResultListener = (BlockResultListener) obj;
                // Sends a one-element list holding the room profile's member id, and BlockCallback
                // reports the result to the listener.
                ApiClient.API().unfriend(Collections.singletonList(((MusicRoomDetailDto) abstractDto).getMusicRoomProfile().getMemberId())).enqueue(new BlockCallback(blockResultListener));
                return;
            default:
                FriendFollowViewHolder friendFollowViewHolder = (FriendFollowViewHolder) obj;
                MemberSimpleDto memberSimpleDto = (MemberSimpleDto) abstractDto;
                // Here i is the chosen option: 0 reports the member's image and 1 the nickname,
                // both under the view holder's member id with the MemberSimpleDto as the payload.
                if (i == 0) {
                    DeclarationDialogFragment.showDialog(friendFollowViewHolder.getParentFragment().getFragmentManager(), friendFollowViewHolder.member.getMemberId().longValue(), "Member.Image", new IllegalReportSimpleDto(memberSimpleDto));
                } else if (i != 1) {
                    // other options only dismiss the dialog
                } else {
                    DeclarationDialogFragment.showDialog(friendFollowViewHolder.getParentFragment().getFragmentManager(), friendFollowViewHolder.member.getMemberId().longValue(), "Member.NickName", new IllegalReportSimpleDto(memberSimpleDto));
                }
                // Runs for every option index in this branch, including indexes that open no
                // report.
                dialogInterface.dismiss();
                return;
        }
    }
}
