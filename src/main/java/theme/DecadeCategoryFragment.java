/*
 * Shows the playlists of one decade category under a header row for that decade. onViewCreated
 * attaches the adapter and calls loadData, which requests the list of decade headers.
 * DecadeListCallback stores that list in decadeHeaders, keeps selectedIndex in range and calls
 * loadDecadeCategory, whose success replaces all rows. Picking a decade in
 * showDecadeCategoryListDialog or changing the type with setSelectedCategoryType runs
 * loadDecadeCategory again. Both need decadeHeaders, which stays null until the first header
 * response succeeds.
 */
package theme;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.DecadeCategoryDto;
import com.kakao.music.model.dto.ThemeGenreDecadeHeaderDto;
import com.kakao.music.theme.ThemeGenrePagerFragment;

import adapter2.ItemAdapter;
import app.dto.DividerItem;
import app.dto.EmptyItem;
import app.navigation.FragmentTarget;
import app.dialog.ProgressDialogFragment;

import java.util.ArrayList;

/**
 * 연령대별 카테고리 목록 Fragment
 */
public class DecadeCategoryFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    /**
     * Index into decadeHeaders; it is kept across reloads, and DecadeListCallback resets it to 0
     * when a new list is too short.
     */
    public int selectedIndex; //선택한 연령대 index
    public ItemAdapter adapter; //리스트 어댑터

    /**
     * Replaced by a new list on each successful header load.
     */
    public ArrayList<ThemeGenreDecadeHeaderDto> decadeHeaders; //연령대 리스트 

    /**
     * Sent with every decade category request and written onto the header row shown.
     */
    public String categoryType = "kpop"; //Default값 Kpop

    @Override
    public final int getEmptyImageResId() {
        return R.drawable.common_null;
    }

    @Override
    public final String getEmptyMessage() {
        return "데이터가 없습니다.";
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);

        getRecyclerContainer().setOnLoadListener(this);
        // Pull-to-refresh is off, so reloads come from onRefresh callers or the load listener.
        getRecyclerContainer().setEnabledSwipeRefresh(false);
        getRecyclerContainer().setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, FragmentTarget target, Bundle bundle) {
                // Row clicks are handed on unchanged to the container's fragment navigation.
                onRequestFragmentContainer(target, null, bundle);
            }
        });
        
        //여기서 부터 데이터 가져오기
        loadData(false);
    }

    @Override
    public final void loadData(boolean refresh) {
        // The fragment goes in twice: once as the object the callback updates and once as the
        // owner given to ApiCallback. The refresh flag is not read here.
        ApiClient.API().themeGenreDecadeList().enqueue(new DecadeListCallback(this, this)); // 연령대 리스트 요청
    }

    public final void loadDecadeCategory(long decadeId, String categoryType) { // 연령대 구축

        // The progress dialog is shown only while the parent pager is on the decade tab, but both
        // callbacks hide it either way.
        if (getParentFragment() instanceof ThemeGenrePagerFragment && ((ThemeGenrePagerFragment) getParentFragment()).isDecadeTab()) {
            ProgressDialogFragment.getInstance().show(getFragmentManager());
        }

        ApiClient.API().decadeCategory(decadeId, categoryType).enqueue(new ApiCallback<DecadeCategoryDto>(this) {

            @Override
            public void onSuccess(DecadeCategoryDto decadeCategoryDto) {
                clearErrorView();

                // Clearing first makes each load replace the rows, in this order: divider,
                // selected header, then playlists or one empty item.
                adapter.clear();

                adapter.add(new DividerItem(getResources().getDimensionPixelSize(R.dimen.padding_8dp), R.color.recycler_item_divider));

                // Reads the categoryType field rather than the parameter, so the header shows the
                // type the fragment currently holds.
                decadeHeaders.get(selectedIndex).setCategoryType(DecadeCategoryFragment.this.categoryType);
                adapter.add(decadeHeaders.get(selectedIndex));

                if (!decadeCategoryDto.getPlayLists().isEmpty()) {
                    clearEmptyView();
                    adapter.addAll(decadeCategoryDto.getPlayLists());
                } else {
                    EmptyItem emptyItem = new EmptyItem();
                    emptyItem.setEmptyMessage("데이터가 없습니다.");
                    emptyItem.setBackgroundColorResId(R.color.kakao_white);
                    adapter.add(emptyItem);
                }

                // The category arrives in one response, so paging is turned off.
                setHasMore2(false);

                ProgressDialogFragment.getInstance().hide();

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                showErrorLayout(adapter, errorMessage);
                ProgressDialogFragment.getInstance().hide();
            }

        });
    }

    /**
     * Items follow decadeHeaders' order, so the clicked index maps directly back to a header.
     */
    public AlertDialog showDecadeCategoryListDialog() {
        String[] items = new String[decadeHeaders.size()];

        for (int i = 0; i < decadeHeaders.size(); i++) {
            items[i] = decadeHeaders.get(i).getDisplayName();
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle).setTitle(
                "선택하세요"
        ).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;

                loadDecadeCategory(decadeHeaders.get(which).getId(), categoryType);
            }
        }).create();

        // Only a pick or a back press closes the dialog; touches outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Keeps the selected decade and reloads only with the new type.
     */
    public void setSelectedCategoryType(String categoryType) {
        this.categoryType = categoryType; // 카테고리 타입만 Default인 Kpop값 변경
        loadDecadeCategory(decadeHeaders.get(selectedIndex).getId(), categoryType); // 카테고리 타입만 다른 Category 구축
    }
}
