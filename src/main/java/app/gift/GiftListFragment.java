/*
 * Shows a paged list of the user's sent or received gifts; the KEY_SEND_OR_RECEIVE argument picks
 * which. loadGifts asks for pages of 20, using the last gift id as a cursor, and adds a spacer or
 * divider row followed by the page. Load-more stays on while full pages arrive. The received box
 * reads two runs in order: first gifts with send status, then, once that run comes up short, gifts
 * with receive status, headed by a single divider row. Event-bus handlers, registered only while
 * the view exists, update or remove a row when a gift changes elsewhere.
 */
package app.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.GiftReceiveDivider;
import com.kakao.music.model.dto.MyGiftDto;
import com.kakao.music.util.ResourceUtils;

import java.util.List;

import adapter2.ItemAdapter;
import app.dto.DividerItem;
import app.event.EventBusHolder;
import app.event.MyGiftHolder;
import app.event.MyGiftWrapper;
import text.StringFormatter;
import app.image.ApiUrls;
import com.squareup.otto.Subscribe;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.Logger2;

public class GiftListFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    /**
     * Argument key; the value stored under it is sent to the API and written into each loaded
     * gift.
     */
    public static String KEY_SEND_OR_RECEIVE = "key.sendOrReceive";

    public ItemAdapter adapter;
    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the id of the last gift loaded
     * in the current run.
     */
    public long lastGiftId;
    public String sendOrReceive;
    /**
     * Keeps the receive divider to one per list; a reset clears this flag along with the adapter.
     */
    public boolean dividerAdded;
    /**
     * Status filter for the current run; it is empty in the sent box, so no status parameter is
     * sent.
     */
    public String statusType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The argument must be set, because loadGifts calls equals on this value and would throw
        // on null.
        sendOrReceive = args.getString(KEY_SEND_OR_RECEIVE);
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        return "선물이 없습니다.";
    }

    @Override
    public final String getPageViewName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView.setBackgroundColor(ResourceUtils.getColor(R.color.recycler_item_divider));
        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);
        getRecyclerContainer().setEnabledSwipeRefresh(false);
        // This starting state matches a reset, so the first load begins the send-status run at the
        // first page.
        statusType = ApiUrls.PARAM_GIFT_LIST_STATUS_SEND;
        lastGiftId = 0;
        dividerAdded = false;
        loadGifts(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so the handlers below only get events while
        // the view exists.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public final void loadData(boolean reset) {
        loadGifts(reset);
    }

    public final void loadGifts(final boolean reset) {
        // A reset starts again from the first page of the first run.
        if (reset) {
            lastGiftId = 0;
            statusType = ApiUrls.PARAM_GIFT_LIST_STATUS_SEND;
        }
        // Only the received box filters by status; in any other box the filter is cleared on every
        // call, even just after a reset.
        if(!sendOrReceive.equals(ApiUrls.PARAM_GIFT_LIST_RECEIVE)) {
            statusType = "";
        }
        // Empty strings become null so the parameter is left out. 20 is the page size that hasMore
        // compares against below.
        ApiClient.API().giftList(TextUtils.isEmpty(sendOrReceive) ? null : sendOrReceive, TextUtils.isEmpty(statusType) ? null : statusType, 20L, lastGiftId).enqueue(new ApiCallback<List<MyGiftDto>>(this) {
            @Override
            public void onError(ErrorMessage errorMessage) {
                showErrorLayout(adapter, errorMessage);
                Logger2.e("loadGiftList : " + errorMessage);
            }

            @Override
            public void onSuccess(List<MyGiftDto> myStoreDtos) {
                clearErrorView();
                // Clearing in the callback rather than before the request keeps the old rows on
                // screen until the new first page arrives.
                if(reset) {
                    dividerAdded = false;
                    adapter.clear();
                }
                if (myStoreDtos.isEmpty() || myStoreDtos.size() <= 0) {
                    // An empty page shows the empty view only if the container holds nothing; a
                    // later page that has gifts calls clearEmptyView.
                    if (recyclerContainerOf(GiftListFragment.this).isEmpty()) {
                        showEmptyView(adapter);
                    }
                } else {
                    MyGiftDto last = (MyGiftDto) StringFormatter.getFromEnd(1, myStoreDtos);
                    // This id becomes the cursor for the next request in the same run.
                    lastGiftId = last.getGiftId();

                    //선물 보냄, 받음 함에 따라
                    if (ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE.equals(statusType) && !dividerAdded) {
                        dividerAdded = true;
                        adapter.add(adapter.getItemCount(), new GiftReceiveDivider());
                    } else {
                        DividerItem item = new DividerItem(getResources().getDimensionPixelSize(R.dimen.paget_tab_list_top_padding));
                        item.setBackgroundColorId(R.color.recycler_item_divider);
                        adapter.add(adapter.getItemCount(), item);
                    }

                    // Each gift records the box and the current status it was loaded under.
                    for(MyGiftDto data : myStoreDtos) {
                        data.setSendOrReceive(sendOrReceive);
                        data.setStatusType(statusType);
                    }

                    clearEmptyView();
                    // Marks the last gift of every page, not just the last gift in the whole list.
                    myStoreDtos.get(myStoreDtos.size() - 1).setIsLastItem(true);
                    adapter.addAll(adapter.getItemCount(), myStoreDtos);
                }
                // 더 불러올 항목이 있는지
                boolean hasMore = myStoreDtos.size() >= 20;
                // A page shorter than 20, including an empty one, ends paging for the current run.
                setHasMore2(hasMore);
                // 받은 선물함에서 보낸 상태 목록이 끝나면 받은 상태 목록을 이어서 불러옴
                if (sendOrReceive.equals(ApiUrls.PARAM_GIFT_LIST_RECEIVE) &&
                        !hasMore &&
                        ApiUrls.PARAM_GIFT_LIST_STATUS_SEND.equals(statusType)
                        ) {
                    // Example: a received box with 12 send-status gifts gets hasMore false, so the
                    // cursor goes back to 0, the status switches to receive and the next page
                    // loads at once, headed by the divider. The status is now receive, so this
                    // branch does not fire again.
                    lastGiftId = 0;
                    statusType = ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE;
                    loadGifts(false);
                }

            }
        });
    }

    @Override
    public void onLoadMore() {
        loadGifts(false);
    }

    @Override
    public void onRefresh() {

    }

    @Subscribe
    public synchronized void onUpdateGiftStatus(MyGiftWrapper wrapper) {
        // pos counts every row, dividers included, so it equals the adapter position of the
        // matching gift.
        int pos = 0;
        for (RecyclerItemTypeProvider data : adapter.getItem()) {
            // Rows that are not gifts are skipped but still counted.
            if (RecyclerItemType.MEMBER_GIFT_ITEM.equals(data.getRecyclerItemType())) {
                MyGiftDto dto = (MyGiftDto) data;
                if (dto.equals(wrapper.myGiftDto)) {
                    // Only the first equal gift is switched to receive status and redrawn.
                    dto.setStatusType(ApiUrls.PARAM_GIFT_LIST_STATUS_RECEIVE);
                    adapter.notifyItemChanged(pos);
                    break;
                }
            }
            pos++;
        }
    }

    @Subscribe
    public synchronized void onHiddenGiftStatus(MyGiftHolder holder) {
        int pos = 0;
        for (RecyclerItemTypeProvider data : adapter.getItem()) {
            if (RecyclerItemType.MEMBER_GIFT_ITEM.equals(data.getRecyclerItemType())) {
                MyGiftDto dto = (MyGiftDto) data;
                if (dto.equals(holder.myGiftDto)) {
                    // Removes the first gift equal to the event's gift; the loop stops at once
                    // because removal shifts the positions of later rows.
                    adapter.remove(pos);
                    break;
                }
            }
            pos++;
        }
    }

    /**
     * Static accessor that the anonymous callback uses to reach the container field.
     */
    public static RecyclerContainer recyclerContainerOf(GiftListFragment instance) {
        return instance.recyclerContainer;
    }
}
