/*
 * Lets the user pick one of their background-music tracks and set it as profile music on the
 * destination named by targetStr. onActivityCreated builds the adapter and a click handler that
 * keeps a single track selected. loadData then fetches pages of 20, with lastBtId as the cursor.
 * The done button sends the selected track's btId to one of two profile APIs and finishes the
 * activity on success.
 */
package com.kakao.music.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.ShareBgmTrackDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import text2.StringUtils;

import adapter2.ItemAdapter;

import text.StringFormatter;

import app.navigation.FragmentTarget;
import app.navigation.Logger2;

import java.util.List;

public class BgmTrackListFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    public final static String TAG = BgmTrackListFragment.class.getSimpleName();

    public ItemAdapter adapter;

    /**
     * The member id is read in onActivityCreated; a value of 0 makes loadData close the screen
     * without sending any request.
     */
    public long mrId;
    /**
     * Paging cursor: the btId of the last loaded track, or 0 for the first page, which also adds
     * the divider.
     */
    public long lastBtId = 0;
    /**
     * Destination from the fragment arguments; a null value, or any value other than the two
     * checked in onClickButtonAgree, makes the done button do nothing.
     */
    public String targetStr;
    /**
     * Adapter position of the single selected track, or -1 when nothing is selected.
     */
    public int selectedPosition = -1;


    @BindView(R.id.layout_done)
    View layoutDone;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_share_bgm_list;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            targetStr = getArguments().getString("targetStr");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mrId = StringUtils.getMrId();

        adapter = new ItemAdapter(this);
        recyclerContainer.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, FragmentTarget type, Bundle args) {
                // Clicks on positions with no item are ignored, and only ShareBgmTrackDto rows
                // react.
                if (adapter == null || adapter.getItem(position) == null) {
                    return;
                }

                if (adapter.getItem(position) instanceof ShareBgmTrackDto) {
                    switch (type) {
                        // A locked track is forced back to unselected and a toast is shown; an
                        // earlier selection elsewhere stays as it was.
                        case SHARE_TRACK_CLOSE: // 비공개 음악
                            ((ShareBgmTrackDto) (adapter.getItem(position))).setSelected(false);
                            adapter.notifyItemChanged(position);
                            ToastUtils.showInBottom(getContext(), "비공개로 설정된 음악입니다.");
                            break;
                        case SHARE_TRACK_OPEN:
                        default:

                            // Clearing the old row first keeps at most one track selected.
                            // Example: with row 3 selected, a click on row 5 unselects and redraws
                            // row 3, sets selectedPosition to 5, then selects row 5. Clicking row
                            // 5 again leaves it selected.
                            if (selectedPosition > -1){
                                ((ShareBgmTrackDto) (adapter.getItem(selectedPosition))).setSelected(false);
                                adapter.notifyItemChanged(selectedPosition);
                            }

                            selectedPosition = position;

                            ((ShareBgmTrackDto) (adapter.getItem(position))).setSelected(true);
                            adapter.notifyItemChanged(position);
                            break;
                    }
                }
            }
        });
        getRecyclerContainer().setAdapter(adapter);
        getRecyclerContainer().setOnLoadListener(this);

        // The first load runs only after the adapter is attached; because lastBtId is still 0, it
        // asks for the first page.
        loadData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.txt_done)
    public void onClickButtonAgree(View view) {
        // Without a selection nothing is sent. The row is cast to ShareBgmTrackDto, so
        // selectedPosition must still point at a track row.
        if (selectedPosition > -1) {
            final BgmTrackDto selectedTrack = ((ShareBgmTrackDto) adapter.getItem(selectedPosition));
            if (TextUtils.equals(targetStr, "kakaostory")) { // 카카오스토리
                MessageDto param = new MessageDto();
                // The track's btId is sent as a decimal string in the message field.
                param.setMessage(String.valueOf(selectedTrack.getBtId()));

                ApiClient.API().setKakaoStoryAboutMeTrack(param).enqueue(new ApiCallback<MessageDto>() {
                    @Override
                    public void onSuccess(MessageDto response) {
                        ToastUtils.showInBottom(getContext(), "카카오스토리 한줄 소개로 설정했습니다.");

                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ToastUtils.showInBottom(getContext(), "한줄 소개로 설정할 수 없습니다.");
                    }
                });
            } else if (TextUtils.equals(targetStr, "kakaotalk")) { // 카카오톡
                MessageDto param = new MessageDto();
                param.setMessage(String.valueOf(selectedTrack.getBtId()));

                ApiClient.API().setKakaoTalkProfile(param).enqueue(new ApiCallback<MessageDto>(this) {
                    @Override
                    public void onSuccess(MessageDto response) {
                        ToastUtils.showInBottom(getContext(), "카카오톡 프로필 음악으로 설정되었습니다. 반영되기까지 10분정도 소요됩니다.");

                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // Unlike the first branch, this one shows the server's error message
                        // instead of a fixed text.
                        ToastUtils.showInBottom(getContext(), errorMessage.getMessage());
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh() {
        // The cursor and the selection are reset before loading, so the request starts at the
        // first page and no stale position survives the clearing.
        lastBtId = 0;
        selectedPosition = -1;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        return "곡이 없습니다.";
    }

    @Override
    public final void loadData(final boolean clearAdapter) {
        // Without a member id there is nothing to list: the error is logged with targetStr, and
        // the activity is closed unless it is already finishing.
        if (mrId == 0) {
            Logger2.e("카카오뮤직 프로필 설정 에러 : mrid 없음. (from %s)", targetStr);

            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
            return;
        }

        ApiClient.API().getBgmTrackListDeprecated(mrId, 20, lastBtId).enqueue(new ApiCallback<List<ShareBgmTrackDto>>(this) {
            @Override
            public void onSuccess(List<ShareBgmTrackDto> response) {
                clearErrorView();
                layoutDone.setVisibility(View.VISIBLE);

                // The list is cleared only on success, so a failed refresh leaves the old rows on
                // screen.
                if (clearAdapter) {
                    adapter.clear();
                }

                // The empty view appears only when this page and the list are both empty; an empty
                // later page adds nothing and keeps the existing rows.
                if (response.isEmpty() && recyclerContainer.isEmpty()) {
                    lastBtId = 0;
                    showEmptyView(adapter);
                } else if (!response.isEmpty()) {
                    // The divider goes in only before the first page's tracks, which is detected
                    // by the cursor still being 0.
                    if (lastBtId == 0) { // 첫 페이지일 때만
                        BaseRecyclerFragment.addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp8));
                    }

                    // The cursor moves to the btId of the element that getFromEnd(1, response)
                    // picks, and the next onLoadMore asks for tracks after it.
                    lastBtId = ((ShareBgmTrackDto) StringFormatter.getFromEnd(1, response)).getBtId();

                    clearEmptyView();
                    adapter.addAll(response);
                }

                // getItemCount counts every listed row, so once 20 are shown the flag depends only
                // on this page being non-empty. Example: a first page of 5 gives false; pages of
                // 20 and then 3 give true twice, and a following empty page gives false.
                setHasMore2(response.size() > 0 && adapter.getItemCount() >= 20);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // The cursor returns to 0, so the next load requests the first page; the done area
                // is hidden while the error layout is shown.
                lastBtId = 0;
                showErrorLayout(adapter, errorMessage);
                layoutDone.setVisibility(View.GONE);
            }
        });
    }

}
