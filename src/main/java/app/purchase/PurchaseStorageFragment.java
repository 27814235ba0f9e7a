/*
 * Lists the user's stored vouchers and lets the user enable one of them. onViewCreated attaches an
 * ItemAdapter and loads the list from the server. A successful load fills the adapter, while an
 * empty result or an error shows the matching placeholder view. Enabling goes from
 * showEnabledDialog, through OptionClickListener type 0, to requesetVoucherEnabeld, which on
 * success reloads the list with clearing and posts an event on the shared bus.
 */
package app.purchase;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.util.ToastUtils;

import adapter2.BaseListAdapter;
import adapter2.ItemAdapter;

import app.event.EmptyMarkerPhi;
import app.event.EventBusHolder;
import app.model.RecyclerItemType;
import app.navigation.Logger2;
import app.voucher.DialogClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import text.StringFormatter;
import text2.StringUtils;

public final class PurchaseStorageFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    /**
     * Created in onViewCreated, so the API callbacks assume it already exists.
     */
    public ItemAdapter adapter;

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        // The first load does not clear the list, because the adapter was just created empty.
        loadData(false);
    }

    @Override
    public final void loadData(boolean isClear) {
        // The whole storage list arrives in one request with no paging, which is why onLoadMore
        // does nothing.
        ApiClient.API().getStoragedVouchers().enqueue(new ApiCallback<List<MyVoucherDto>>(this) {
            @Override
            public void onSuccess(List<MyVoucherDto> result) {
                Intrinsics.checkNotNullParameter(result, "result");
                clearErrorView();
                // Clearing happens before the empty check, so a refresh that returns no vouchers
                // still removes the items shown before.
                if (isClear) {
                    if (adapter != null) {
                        adapter.clear();
                    }
                }

                // An empty list shows the storage-empty message and leaves the adapter as it is.
                if (result.isEmpty()) {
                    showEmptyLayout(adapter, getString(R.string.purchase_storage_empty), false, 0);
                    return;
                }
                clearEmptyView();
                for (MyVoucherDto myVoucherDto : result) {
                    // Marks every voucher as a storage item so that the adapter renders it with
                    // the storage row layout.
                    myVoucherDto.setRecyclerItemType(RecyclerItemType.PURCHASE_INFO_STORAGE);
                }
                BaseListAdapter listAdapter = adapter;
                Intrinsics.checkNotNull(listAdapter);
                listAdapter.addAll((Collection) result);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
                // Shows the error layout in the list and also a generic failure toast.
                showErrorLayout(adapter, errorMessage);
                ToastUtils.showInBottom(requireActivity(), getString(R.string.common_api_request_failed));
            }
        });
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_purchase_storage;
    }

    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // Reloads with isClear true, so the new list replaces the old items instead of being added
        // after them.
        loadData(true);
    }

    public final void showEnabledDialog(MyVoucherDto data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The dialog's title is the voucher item's display name. Its positive button enables this
        // voucher through OptionClickListener type 0, which calls requesetVoucherEnabeld with the
        // voucher id.
        Dialog create = new AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle).setTitle(data.getItem().getDisplayName()).setMessage(getString(R.string.store_products_msg_enabled)).setPositiveButton(getString(R.string.ok), new OptionClickListener(this, data, 0)).setNegativeButton(getString(R.string.cancel), new DialogClickListener(3)).create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        create.show();
    }

    public final void requesetVoucherEnabeld(long j) {
        ApiClient.API().getVoucherEnabled(String.valueOf(j)).enqueue(new ApiCallback<MessageDto>(this) {
            @Override
            public void onSuccess(MessageDto messageDto) {
                Logger2.i(StringUtils.concat(messageDto, "getVoucherEnabled onSuccess : "));
                // Reloads the stored list, since enabling changes which vouchers the server
                // returns.
                onRefresh();
                // Posts an EmptyMarkerPhi on the shared event bus for any subscribers.
                EventBusHolder.getInstance().post(new EmptyMarkerPhi());
                ToastUtils.showInBottom(requireActivity(), "이용권이 활성화 되었습니다.");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                Logger2.e(StringFormatter.concat("getVoucherEnabled onError : ", errorMessage));
                Integer code = errorMessage != null ? errorMessage.getCode() : null;
                // Only status code 428 is treated specially. A null errorMessage, a missing code
                // or any other code such as 500 shows the generic retry toast.
                if (code == null || code.intValue() != 428) {
                    ToastUtils.showInBottom(requireActivity(), "조회 중 오류가 발생하였습니다. 다시 시도해주세요.");
                    return;
                }
                // For code 428 the server's own message is shown in a dialog with a single OK
                // button.
                Dialog create = new AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle).setMessage(errorMessage.getMessage()).setPositiveButton(getString(R.string.ok), new DialogClickListener(3)).create();
                Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                create.show();
            }
        });
    }
}
