/*
 * Last step of the lookup chain that VoucherCountCallback starts for the purchase dialog. On
 * success it stores the free item in the dialog, refreshes the summary, clears the in-flight flag
 * and hides the shared progress dialog. On failure it logs, shows a temporary-error toast and
 * dismisses the dialog.
 */
package app.gift;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.payment.PaymentSongDialogFragment;
import com.kakao.music.util.ToastUtils;

import app.dialog.AbstractDialogFragment;
import app.dialog.ProgressDialogFragment;

public final class FreeBgmCallback extends ApiCallback<ItemDto> {
    public final PaymentSongDialogFragment dialog;

    public FreeBgmCallback(PaymentSongDialogFragment dialog, AbstractDialogFragment fragment) {
        super(fragment);

        this.dialog = dialog;
    }

    @Override
    public void onSuccess(ItemDto itemDto) {
        dialog.songItem = itemDto;

        PaymentSongDialogFragment.updateSummary(dialog, null);

        // The in-flight flag is cleared only after the summary update; the error path leaves it
        // set and dismisses the dialog instead.
        dialog.isRequesting = false;

        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onError(ErrorMessage error) {
        dialog.logFailure();

        ToastUtils.showInBottom(dialog.getActivity(), "일시적인 오류로 인해 현재 구매가 불가능합니다.\n" + "잠시후 다시 시도해 주시기 바랍니다.");

        dialog.dismissAllowingStateLoss();
    }
}
