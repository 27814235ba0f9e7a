/*
 * Shows a paged list of deleted background-music tracks, lets the user select some or all of them,
 * and sends the selected ids to the server with status "5" after removing those rows locally.
 * loadData fetches pages of 100 keyed by lastTrackId, and the isLoading flag blocks overlapping
 * requests. onRefresh resets the cursor, bumps loadGeneration and clears isLoading, so that a
 * response from the older request is dropped. Selection state lives on each
 * DeletedBgmTrackSimpleDto held in adapter, and updateSelectionUi rebuilds the title, the done
 * button background and the select-all toggle from it after every change. onActivityCreated builds
 * the adapter before the first load, so it must run before any load or selection call.
 */
package com.kakao.music.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.dto.DividerItem;
import app.event.EventBusHolder;
import app.navigation.FragmentTarget;
import text.StringFormatter;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackStateDto;
import com.kakao.music.model.dto.DeletedBgmTrackSimpleDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SettingSubDeletedTrackFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    public static final String TAG = SettingSubDeletedTrackFragment.class.getSimpleName();

    public ItemAdapter adapter;

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    @BindView(R.id.txt_done)
    TextView doneTxt;

    public TextView selectAllTxt;

    /**
     * Paging cursor passed to deletedBgmTrackList. A value of 0 means the first page, and after
     * each non-empty page it becomes the btId of the item picked from that page. onSuccess also
     * uses 0 to decide whether to put the top divider first.
     */
    public long lastTrackId = 0L;
    /**
     * Blocks overlapping loads. It is cleared in onSuccess and onError of the current request, or
     * by a refresh that supersedes it.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Bumped on refresh so responses of superseded requests are ignored.
     */
    private int loadGeneration = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_setting_deleted_track;
    }

    @Override
    public final String getPageName() {
        return "More_삭제곡보관함";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(SettingSubDeletedTrackFragment.this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        doneTxt.setVisibility(View.GONE);

        if (!CommonUtils.isOverICS()) {
            doneTxt.setBackgroundColor(Color.RED);
        }

        actionBarCustomLayout.setTitle("삭제곡 보관함");
        // The toggle reads its own selected state, which updateSelectionUi sets only while at
        // least one track is selected. So a tap with any selection clears every track, and a tap
        // with none selects all of them.
        selectAllTxt = (TextView) actionBarCustomLayout.addRightBtn("전체선택", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                setAllSelected(!selectAllTxt.isSelected());
            }
        });

        // Stays hidden until showContentView runs for the first non-empty page.
        selectAllTxt.setVisibility(View.GONE);

        doneTxt.setBackgroundColor(ResourceUtils.getColor(R.color.music_font_light_gray));
        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);

        getRecyclerContainer().setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, FragmentTarget target, Bundle extras) {
                // Divider rows are not DeletedBgmTrackSimpleDto, so clicks on them change nothing,
                // but the selection UI is still refreshed.
                if (adapter.getItem(position) instanceof DeletedBgmTrackSimpleDto) {
                    ((DeletedBgmTrackSimpleDto)adapter.getItem(position)).setSelected(!((DeletedBgmTrackSimpleDto)adapter.getItem(position)).isSelected());
                    adapter.notifyItemChanged(position);
                }
                updateSelectionUi();
            }
        });

        doneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<BgmTrackStateDto> bgmTrackStateDtoArrayList = new ArrayList<>();
                // The count is taken before rows are removed, because getSelectedBgmTrackIdList
                // reads the adapter and would return nothing afterwards. The same count is passed
                // to SettingActivity.updateDeletedTrackCount.
                final int selectedSizeBeforeResetState = getSelectedBgmTrackIdList().size();

                if (selectedSizeBeforeResetState == 0) {
                    return;
                }

                for (Long btId : getSelectedBgmTrackIdList()) {
                    BgmTrackStateDto bgmTrackStateDto = new BgmTrackStateDto();
                    bgmTrackStateDto.setBtId(btId);
                    bgmTrackStateDto.setStatus("5");
                    bgmTrackStateDtoArrayList.add(bgmTrackStateDto);
                }

                // Walks backwards so that each removal only shifts rows already checked. For
                // example, with selected rows at 2 and 3, removing 3 first leaves row 2 at the
                // same index.
                for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                    if (adapter.getItem(i) instanceof DeletedBgmTrackSimpleDto) {
                        if (((DeletedBgmTrackSimpleDto)adapter.getItem(i)).isSelected()) {
                            adapter.remove(i);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                updateSelectionUi();

                if (getActivity() instanceof SettingActivity) {
                    ((SettingActivity)getActivity()).updateDeletedTrackCount(selectedSizeBeforeResetState);
                }

                // The ids come from the DTO list built before the removal, since the adapter no
                // longer holds them.
                ArrayList<Long> resetBtIdList = new ArrayList<>();

                for( BgmTrackStateDto bgmTrackStateDto : bgmTrackStateDtoArrayList) {
                    resetBtIdList.add(bgmTrackStateDto.getBtId());
                }

                // The list is already updated locally before this request is sent.
                ApiClient.API().putBgmStateChangeOnly(resetBtIdList, "5").enqueue(new BgmStateCallback(SettingSubDeletedTrackFragment.this, SettingSubDeletedTrackFragment.this));
            }

        });

        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Clears the selection first so the title and the buttons are reset before the list
        // reloads.
        setAllSelected(false);
        lastTrackId = 0L;
        // Incrementing loadGeneration makes any pending callback's captured generation stale.
        // Clearing isLoading then lets loadData start the new request even though the old one has
        // not returned.
        loadGeneration++;
        isLoading.set(false);
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    public void onClickBackBtn() {
        onBackFragment();
    }

    @Override
    public final String getEmptyMessage() {
        return "삭제한 곡이 없습니다.";
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    public final void showContentView() {
        clearEmptyView();

        doneTxt.setVisibility(View.VISIBLE);
        selectAllTxt.setVisibility(View.VISIBLE);
    }

    public final void setAllSelected(boolean isSelected) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItem(position) instanceof DeletedBgmTrackSimpleDto) {
                ((DeletedBgmTrackSimpleDto)adapter.getItem(position)).setSelected(isSelected);
                adapter.notifyItemChanged(position);
            }
        }

        updateSelectionUi();
    }

    public final void updateSelectionUi() {
        final int selectedSize = getSelectedBgmTrackIdList().size();
        if (selectedSize > 0) {
            // The title shows the count, so three selected tracks give "3곡 선택".
            actionBarCustomLayout.setTitle(selectedSize + "곡 선택");
            doneTxt.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.selector_primary));
        } else {
            actionBarCustomLayout.setTitle("삭제곡 보관함");
            doneTxt.setBackgroundColor(ResourceUtils.getColor(R.color.music_font_light_gray));
        }

        for (int position = 0; position < adapter.getItemCount(); position++) {
            adapter.getItem(position);
        }

        // Select-all counts as selected only when the container has rows and at least one track is
        // selected. The label follows that state.
        selectAllTxt.setSelected(recyclerContainer.isEmpty() || selectedSize <= 0 ? false : true);
        selectAllTxt.setText(selectAllTxt.isSelected() ? "선택해제" : "전체선택");
    }

    @Override
    public final void loadData(final boolean isRefresh) {
        // Returns at once if a load is already in flight, so scrolling cannot double-request. A
        // refresh supersedes the pending load.
        if (!isLoading.compareAndSet(false, true)) {
            return;
        }
        // Captured at request time and compared in both callbacks, so a response from before a
        // refresh is ignored.
        final int generation = loadGeneration;

        ApiClient.API().deletedBgmTrackList(100L, lastTrackId).enqueue(new ApiCallback<List<DeletedBgmTrackSimpleDto>>(SettingSubDeletedTrackFragment.this) {
            @Override
            public void onSuccess(List<DeletedBgmTrackSimpleDto> dtoList) {
                if (generation != loadGeneration) {
                    return;
                }
                clearErrorView();

                // The old rows are cleared only when the refresh response arrives, so they stay
                // visible until then.
                if (isRefresh) {
                    adapter.clear();
                }

                // lastTrackId is still 0 on the first page, including after a refresh, so the
                // divider ends up at the top of the list.
                if (lastTrackId == 0L) {
                    adapter.add(new DividerItem(getResources().getDimensionPixelSize(R.dimen.padding_8dp), R.color.recycler_item_divider));
                }

                if (!dtoList.isEmpty()) {
                    // The chosen item's btId becomes the cursor for the next onLoadMore.
                    final DeletedBgmTrackSimpleDto dto = (DeletedBgmTrackSimpleDto) StringFormatter.getFromEnd(1, dtoList);
                    lastTrackId = dto.getBtId();

                    showContentView();
                    adapter.addAll(dtoList);
                } else {
                    // An empty page shows the empty view only if nothing is listed. An empty later
                    // page leaves the existing rows and buttons as they are.
                    if (getRecyclerContainerOf(SettingSubDeletedTrackFragment.this).isEmpty()) {
                        showEmptyView(adapter);
                        doneTxt.setVisibility(View.GONE);
                        selectAllTxt.setVisibility(View.GONE);
                    }
                }

                // The check counts every adapter row, the divider included. A first page of 100
                // tracks gives 101 rows, so hasMore is true. A first page of 40 tracks gives 41
                // rows, so it is false. A second page of 30 tracks brings the total to 131, which
                // is still true.
                final boolean hasMore = dtoList.size() > 0 && adapter.getItemCount() >= 100;
                setHasMore2(hasMore);

                // Stale responses return before reaching this line without touching isLoading,
                // because the refresh already reset it and the newer request now owns the flag.
                isLoading.set(false);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (generation != loadGeneration) {
                    return;
                }
                showErrorLayout(adapter, errorMessage);

                isLoading.set(false);
            }
        });
    }

    /**
     * Static accessor that the anonymous callback in loadData uses to reach the fragment's
     * recyclerContainer.
     */
    public static RecyclerContainer getRecyclerContainerOf(SettingSubDeletedTrackFragment fragment) {
        return fragment.recyclerContainer;
    }

    /**
     * Builds a new list on each call, in adapter order, and skips non-track rows. Both
     * updateSelectionUi and the done handler depend on it.
     */
    public ArrayList<Long> getSelectedBgmTrackIdList() {
        ArrayList<Long> bgmTrackIdList = new ArrayList<>();

        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItem(position) instanceof DeletedBgmTrackSimpleDto) {
                if (((DeletedBgmTrackSimpleDto)adapter.getItem(position)).isSelected()) {
                    bgmTrackIdList.add(((DeletedBgmTrackSimpleDto)adapter.getItem(position)).getBtId());
                }
            }
        }

        return bgmTrackIdList;
    }

    public void cancelLikeTrackItem(int position) {
        adapter.remove(position);
    }
}
