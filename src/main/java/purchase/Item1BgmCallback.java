/*
 * The ticket-item request and the freeBGM request run in sequence, and the song list is recounted
 * only once both items are stored on the dialog. A failure in either request goes to the same
 * onError, which records the failure, shows a toast and dismisses the dialog.
 */
package purchase;

import com.kakao.music.billing.InAppPaymentSongDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.util.ToastUtils;

import app.dialog.AbstractDialogFragment;
import app.dialog.ProgressDialogFragment;

/**
 * After the voucher count: stores the one-BGM ticket item, then loads the free BGM item (free
 * tracks' vouchers) and recounts the song list with both.
 */
public final class Item1BgmCallback extends ApiCallback<ItemDto> {
    public final InAppPaymentSongDialogFragment dialog;

    public Item1BgmCallback(InAppPaymentSongDialogFragment dialog, AbstractDialogFragment fragment) {
        super(fragment);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(ItemDto itemDto) {
        dialog.ticketItem = itemDto;
        // The nested callback is built with the dialog as its owner and starts only after
        // ticketItem has been set.
        ApiClient.API().freeBGM().enqueue(new ApiCallback<ItemDto>(dialog) {
            @Override
            public void onSuccess(ItemDto freeItem) {
                dialog.bgmItem = freeItem;
                // refreshSongs runs only here, so it sees both ticketItem and bgmItem already
                // filled.
                InAppPaymentSongDialogFragment.refreshSongs(dialog, null);
                // isVoucherRequested is cleared on the success path and on every failure path, so
                // it never stays set after the chain ends.
                dialog.isVoucherRequested = false;
                ProgressDialogFragment.getInstance().hide();
            }

            @Override
            public void onError(ErrorMessage error) {
                // Routing through the outer onError makes a freeBGM failure act exactly like a
                // ticket failure.
                Item1BgmCallback.this.onError(error);
            }
        });
    }

    @Override
    public void onError(ErrorMessage error) {
        dialog.sendFailEvent();
        ToastUtils.showInBottom(dialog.getActivity(), "일시적인 오류로 인해 현재 구매가 불가능합니다.\n" + "잠시후 다시 시도해 주시기 바랍니다.");
        dialog.isVoucherRequested = false;
        ProgressDialogFragment.getInstance().hide();
        // dismissAllowingStateLoss closes the dialog even if its state has already been saved.
        dialog.dismissAllowingStateLoss();
    }
}
