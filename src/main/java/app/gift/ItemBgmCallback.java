/*
 * Middle step of the lookup chain for the purchase dialog. It stores the one-BGM item result in
 * the dialog, then requests the free item with FreeBgmCallback, which finishes the setup. Any
 * error logs, shows a temporary-error toast and dismisses the dialog, which ends the chain.
 */
package app.gift;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.payment.PaymentSongDialogFragment;
import com.kakao.music.util.ToastUtils;

import app.dialog.AbstractDialogFragment;

public final class ItemBgmCallback extends ApiCallback<ItemDto> {
    public final PaymentSongDialogFragment dialog;

    public ItemBgmCallback(PaymentSongDialogFragment dialog, AbstractDialogFragment fragment) {
        super(fragment);

        this.dialog = dialog;
    }

    @Override
    public void onSuccess(ItemDto itemDto) {
        dialog.ticketItem = itemDto;

        final PaymentSongDialogFragment dialog = this.dialog;
        // 무료상품 조회
        ApiClient.API().freeBGM().enqueue(new FreeBgmCallback(dialog, dialog));
    }

    @Override
    public void onError(ErrorMessage error) {
        dialog.logFailure();

        ToastUtils.showInBottom(dialog.getActivity(), "일시적인 오류로 인해 현재 구매가 불가능합니다.\n" + "잠시후 다시 시도해 주시기 바랍니다.");

        dialog.dismissAllowingStateLoss();
    }
}
