/*
 * Shows the user's active vouchers as two rows: one holding the STR_PERIOD vouchers, and one
 * holding the rest with their summed BGM possession count. The whole list comes from one request,
 * so there is no paging and load-more does nothing. The fragment is registered on the event bus
 * while its view exists, and a purchase-info event triggers a refresh.
 */
package app.purchase;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MyVoucherDto;
import com.kakao.music.util.ToastUtils;

import adapter2.ItemAdapter;
import app.event.EmptyMarkerPhi;
import app.event.EventBusHolder;

import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

import com.squareup.otto.Subscribe;

public final class ActivationVoucherFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    public ItemAdapter adapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_purchase_activation;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so events stop arriving once the view is
        // gone.
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * A purchase-info event reloads with refresh, so the adapter is cleared before both groups are
     * added again.
     */
    @Subscribe
    public final void onPurchaseInfoRefresh(final EmptyMarkerPhi event) {
        loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering before the first load lets a purchase-info event reach this fragment as soon
        // as the view exists.
        EventBusHolder.getInstance().register(this);
        adapter = new ItemAdapter(this);
        adapter.setContext(requireActivity());

        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);

        // The first load does not clear the adapter, which is still empty at this point.
        loadData(false);
    }

    @Override
    public final void loadData(final boolean refresh) {
        // The refresh flag only decides whether the adapter is cleared, and the request itself is
        // the same each time. The callback is typed with a wildcard list, so it is cast through
        // the raw Callback type to match the enqueue parameter.
        ApiClient.API().getActivationVouchers().enqueue((Callback<List<MyVoucherDto>>)(Callback) new ApiCallback<List<? extends MyVoucherDto>>(this) {
            @Override
            public void onError(final ErrorMessage errorMessage) {
                showErrorLayout(adapter, errorMessage);
                ToastUtils.showInBottom(requireActivity(), getString(R.string.common_api_request_failed));
            }

            @Override
            public void onSuccess(final List<? extends MyVoucherDto> result) {
                clearErrorView();
                if (refresh) {
                    if (adapter != null) adapter.clear();
                }

                final ArrayList<MyVoucherDto> periodVoucherList = new ArrayList<>();
                final ArrayList<MyVoucherDto> bgmVoucherList = new ArrayList<>();

                int bgmCount = 0;
                for (MyVoucherDto voucherDto : result) {
                    // A voucher joins the period group only when its item type is STR_PERIOD. A
                    // voucher without an item lands in the other group.
                    if ("STR_PERIOD".equals(voucherDto.getItem() != null ? voucherDto.getItem().getItemType() : null)) {
                        periodVoucherList.add(voucherDto);
                    } else {
                        bgmVoucherList.add(voucherDto);
                        // a voucher without a possession count fails on unboxing
                        bgmCount += voucherDto.getProperties() != null ? voucherDto.getProperties().getBgmPossession() : null;
                    }
                }

                MyVoucherDto.PeriodDtoList periodDtoList = new MyVoucherDto.PeriodDtoList();
                periodDtoList.setPeriodVoucherList(periodVoucherList);

                // The period row is always added before the other row, even when either list is
                // empty.
                adapter.add(periodDtoList);

                MyVoucherDto.BgmDtoList bgmDtoList = new MyVoucherDto.BgmDtoList();
                bgmDtoList.setBgmVoucherList(bgmVoucherList);
                bgmDtoList.setCount(bgmCount);

                adapter.add(bgmDtoList);
            }
        });
    }

}
