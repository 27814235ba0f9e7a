/*
 * First step of the lookup chain for the purchase dialog. It adds each voucher's BGM possession
 * count to the dialog's ticket count, then requests the one-BGM item with ItemBgmCallback, which
 * in turn requests the free item. Any error logs, shows a toast and dismisses the dialog.
 */
package app.gift;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.payment.PaymentSongDialogFragment;
import com.kakao.music.util.ToastUtils;

import java.util.List;

public final class VoucherCountCallback extends ApiCallback<List<MyVoucherDto>> {
    public final PaymentSongDialogFragment dialog;

    public VoucherCountCallback(PaymentSongDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(List<MyVoucherDto> myVoucherDtos) {
        // Adds to the dialog's existing count without resetting it, and an empty list leaves the
        // count unchanged. Example: vouchers holding 3 and 2 add 5.
        for (MyVoucherDto data : myVoucherDtos) {
            //사용가능한BGM개수
            dialog.ticketCount = dialog.ticketCount + data.getProperties().getBgmPossession();
        }

        final PaymentSongDialogFragment dialog = this.dialog;
        // BGM 아이템 조회
        ApiClient.API().item1BGM().enqueue(new ItemBgmCallback(dialog, dialog));
    }

    @Override
    public void onError(ErrorMessage error) {
        dialog.logFailure();

        ToastUtils.showInBottom(dialog.getActivity(), "일시적인 오류로 인해 현재 구매가 불가능합니다.\n" + "잠시후 다시 시도해 주시기 바랍니다.");

        dialog.dismissAllowingStateLoss();
    }
}
