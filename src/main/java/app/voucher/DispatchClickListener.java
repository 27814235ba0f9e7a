/*
 * Turns a tap on an active voucher's cancel control into a confirmation dialog. For kind 0, first
 * must be the Context and second the MyVoucherDto of the tapped row. Kinds other than 0 match no
 * case and do nothing.
 */
package app.voucher;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;


import com.kakao.music.R;
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.util.DateUtils;


import kotlin.jvm.internal.Intrinsics;


/** Click listener shared by several screens; kind selects the action. */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;


    public DispatchClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 (the subscription's cancel notice) is the one kind the app creates.
        switch (kind) {
            case 0: {
                EnabledVoucherAdapter.EnabledVoucherViewHolder.EnabledVoucherViewHolderFactory factory = EnabledVoucherAdapter.EnabledVoucherViewHolder.Companion;
                Context context = (Context)first;
                MyVoucherDto myVoucherDto = (MyVoucherDto)second;
                Intrinsics.checkNotNullParameter(context, "$mContext");
                Intrinsics.checkNotNullParameter(myVoucherDto, "$voucherData");
                // The voucher's getEndAt() is formatted by DateUtils.convertProductEndAtDate and
                // substituted into the iap_msg_subscription_cancel format string.
                String string = context.getString(R.string.iap_msg_subscription_cancel, DateUtils.convertProductEndAtDate(myVoucherDto.getEndAt()));
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // OK runs DialogActionListener kind 0 with the context, which opens subscription
                // management; Cancel runs DialogClickListener kind 0, which only reads a static
                // field, so that button just closes the dialog.
                Dialog dialog = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle).setMessage(string).setPositiveButton(R.string.ok, new DialogActionListener(context, 0)).setNegativeButton(R.string.cancel, new DialogClickListener(0)).create();
                Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                dialog.show();
                return;
            }
        }
    }
}
