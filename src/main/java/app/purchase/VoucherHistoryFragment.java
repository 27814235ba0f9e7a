/*
 * Pages through the voucher history and numbers each entry downward from the total count.
 * nextOffset counts pages fetched and is zeroed on every refresh. remainingCount holds the next
 * number to hand out and is set to the total when a refreshed page with entries arrives.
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
import com.kakao.music.model.dto.MyVoucherListDto;
import com.kakao.music.util.ToastUtils;

import adapter2.ItemAdapter;
import app.event.EmptyMarkerPhi;
import app.event.EventBusHolder;
import app.model.RecyclerItemType;
import app.dialog.ProgressDialogFragment;

import java.util.Iterator;

import com.squareup.otto.Subscribe;

public final class VoucherHistoryFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    /**
     * Rises by one per non-empty page, not by the number of entries.
     */
    public long nextOffset;
    /**
     * Counts down from the total, so the first entry gets the total and the last gets 1.
     */
    public int remainingCount;
    public ItemAdapter adapter;


    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_purchase_history;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    @Subscribe
    public final void onContextMenuClick(final EmptyMarkerPhi event) {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusHolder.getInstance().register(this);
        adapter = new ItemAdapter(this);

        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);

        // The first load runs as a refresh, so the offset starts at 0 and numbering starts from
        // the total.
        loadData(true);
    }

    @Override
    public final void loadData(final boolean refresh) {

        if (refresh) {
            nextOffset = 0L;
        }

        ApiClient.API().getHistoryVouchers(nextOffset).enqueue(new ApiCallback<MyVoucherListDto>(this) {
            @Override
            public void onError(final ErrorMessage errorMessage) {
                showErrorLayout(adapter, errorMessage);
                ToastUtils.showInBottom(requireActivity(), getString(R.string.common_api_request_failed));
            }

            @Override
            public void onSuccess(final MyVoucherListDto result) {
                clearErrorView();

                // A zero total hides the shared progress dialog and shows the empty layout instead
                // of adding rows.
                if (result.getTotalCount() == 0) {
                    ProgressDialogFragment.getInstance().hide();
                    showEmptyLayout(adapter, getString(R.string.purchase_history_empty), false, 0);
                } else {
                    // A non-zero total with an empty page means the history is used up, so paging
                    // stops.
                    if (result.getVoucherDtoMapList().isEmpty()) {
                        setHasMore2(false);
                    } else {
                        if (refresh) {
                            if (adapter != null) adapter.clear();
                            remainingCount = result.getTotalCount();
                        }

                        final Iterator iterator = result.getVoucherDtoMapList().iterator();
                        while(iterator.hasNext()) {
                            MyVoucherDto dto = (MyVoucherDto)iterator.next();
                            // Each entry takes the current count, then lowers it. With a total of
                            // 25 and 20 entries on the first page, the numbers run 25 down to 6
                            // and 5 remain.
                            dto.setIndex(remainingCount--);
                            dto.setRecyclerItemType(RecyclerItemType.PURCHASE_INFO_HISTORY);
                        }

                        adapter.addAll(result.getVoucherDtoMapList());
                        nextOffset += 0x01L;
                        // Paging stays on while fewer rows are shown than the total, so with 20 of
                        // 25 shown it continues. Once remainingCount reaches 0, paging is turned
                        // off regardless.
                        setHasMore2(adapter.getItemCount() < result.getTotalCount());
                        if (remainingCount == 0) {
                            setHasMore2(false);
                        }

                        getRecyclerContainer().removeLoadMoreLayout();
                    }
                }
            }
        });
    }

}
