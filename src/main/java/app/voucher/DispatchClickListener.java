package app.voucher;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import prefs.EmoticonPreferences;

import com.kakao.emoticon.net.response.Emoticon;
import com.kakao.music.R;
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.util.DateUtils;

import emoticonedit.EmoticonEditAdapter;

import kotlin.jvm.internal.Intrinsics;

import emoticon.EmoticonNavigator;
import emoticon.LogUtils;

/** Click listener shared by several screens; kind selects the action. */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;


    /**
     * The required types of first and second depend on kind. A mismatch throws ClassCastException
     * on click, not here at construction.
     */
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
        // Kinds 0 and 1 return inside the switch. Every other kind falls to the emoticon toggle
        // below.
        switch (kind) {
            case 0: {
                EnabledVoucherAdapter.EnabledVoucherViewHolder.EnabledVoucherViewHolderFactory factory = EnabledVoucherAdapter.EnabledVoucherViewHolder.Companion;
                // For kind 0, first is a Context and second is the voucher whose end date appears
                // in the cancel confirmation.
                Context context = (Context)first;
                MyVoucherDto myVoucherDto = (MyVoucherDto)second;
                Intrinsics.checkNotNullParameter(context, "$mContext");
                Intrinsics.checkNotNullParameter(myVoucherDto, "$voucherData");
                String string = context.getString(R.string.iap_msg_subscription_cancel, DateUtils.convertProductEndAtDate(myVoucherDto.getEndAt()));
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // OK opens subscription management through DialogActionListener kind 0. Cancel
                // uses DialogClickListener kind 0, which adds nothing to the dialog's own
                // dismissal.
                Dialog dialog = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle).setMessage(string).setPositiveButton(R.string.ok, new DialogActionListener(context, 0)).setNegativeButton(R.string.cancel, new DialogClickListener(0)).create();
                Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                dialog.show();
                return;
            }
            case 1: {
                String str = (String)first;
                String str2 = (String)second;
                // The never-ask-again flag is stored before either log entry and before
                // navigation.
                EmoticonPreferences.getInstance().setStoreGuideNeverAskAgain(true);
                // Only the exact value "my" selects the first log code. Any other value, including
                // a different case, logs the second.
                if (str.equals("my")) {
                    LogUtils.pushLog("A002", "03", null);
                } else {
                    LogUtils.pushLog("A001", "06",  null);
                }
                // The arguments go in swapped: second first, then first.
                EmoticonNavigator.goToEmoticonStore(str2, str);
                return;
            }
        }
        // Toggles selection of the emoticon at this position unless selection is locked.
        EmoticonEditAdapter adapter = (EmoticonEditAdapter)first;
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)second;
        if (!adapter.selectionLocked) {
            // Adapter positions are one ahead of the emoticon list, so position 1 maps to index 0.
            Emoticon emoticon = adapter.emoticons.get(holder.getAdapterPosition() - 1);
            if (emoticon != null) {
                String emoticonId = emoticon.getId();
                if (adapter.selectedIds.contains(emoticonId)) {
                    adapter.selectedIds.remove(emoticonId);
                } else {
                    adapter.selectedIds.add(emoticonId);
                }
                // Only the clicked row is rebound to show its new selection state.
                adapter.notifyItemRangeChanged(holder.getAdapterPosition(), 1);
            }
        }
    }
}
