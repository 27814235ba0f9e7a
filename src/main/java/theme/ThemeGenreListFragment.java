/*
 * Shows theme or genre entries in grid-like rows, with the type passed to newInstance choosing
 * both the request and the row layout. onViewCreated reads the type, attaches the adapter and
 * calls loadData. On success loadData adds a top divider, then groups themes two per ThemeList row
 * or genres four per ThemeGenreList row. The "decade" type adds nothing after the divider. Paging
 * is switched off after each successful load.
 */
package theme;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ThemeGenreList;
import com.kakao.music.model.ThemeList;
import com.kakao.music.model.dto.ThemeGenreDto;

import adapter2.ItemAdapter;
import app.dto.DividerItem;

import java.util.List;

public class ThemeGenreListFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
    public static final String TAG = "ThemeGenrelistFragment";
    public static final String TYPE_THEME = "theme";
    public static final String TYPE_GENRE = "genre";

    /**
     * Set from the "key.type" argument; loadData switches on it, and a switch on a null String
     * throws NullPointerException.
     */
    public String genreType;
    public ItemAdapter adapter;

    /**
     * Stores the type under "key.type", which onViewCreated reads back.
     */
    public static ThemeGenreListFragment newInstance(String type) {
        ThemeGenreListFragment fragment = new ThemeGenreListFragment();

        Bundle args = new Bundle();
        args.putString("key.type", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Everything arrives in one response, so there is nothing more to load.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            genreType = getArguments().getString("key.type");
        }

        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);

        getRecyclerContainer().setOnLoadListener(this);
        getRecyclerContainer().setEnabledSwipeRefresh(false);
        loadData(false);
    }

    @Override
    public final void loadData(boolean showDlg) {
        ApiClient.API().themeGenreListV2(genreType).enqueue(new ApiCallback<List<ThemeGenreDto>>(this) {

            @Override
            public void onSuccess(List<ThemeGenreDto> themes) {
                clearErrorView();

                if (showDlg) {
                    adapter.clear();
                }

                // This divider is added on every success, so a load that doesn't clear adds
                // another one after the old rows.
                adapter.add(new DividerItem(getResources().getDimensionPixelSize(R.dimen.padding_8dp), R.color.main_white));

                switch (genreType) {
                    case TYPE_THEME:
                        if (themes != null && !themes.isEmpty()) {
                            adapter.add(new DividerItem(getResources().getDimensionPixelSize(R.dimen.padding_8dp), R.color.kakao_white));

                            ThemeList items = new ThemeList();
                            // Groups in pairs. For 5 themes the rows are [0,1], [2,3], [4], and
                            // the last-index branch adds the odd leftover. For an even count the
                            // pair branch has already added the last row.
                            for (int i = 0; i < themes.size(); i++) {
                                items.add(themes.get(i));
                                if (items.size() == 2) {
                                    adapter.add(items);
                                    items = new ThemeList();
                                } else if (i == themes.size() - 1) {
                                    if (!items.isEmpty()) {
                                        adapter.add(items);
                                    }
                                }
                            }
                        }
                        break;
                    // Decade content is not built here; only the top divider is added.
                    case "decade":
                        break;
                    case TYPE_GENRE:
                        if (themes != null && !themes.isEmpty()) {
                            adapter.add(new DividerItem(getResources().getDimensionPixelSize(R.dimen.padding_8dp), R.color.kakao_white));

                            ThemeGenreList items = new ThemeGenreList();
                            int pos = 0;
                            // Groups in fours by adding a full row before taking the next item,
                            // and adds the final row once pos reaches the size. For 9 genres the
                            // rows hold 4, 4 and 1; for 8 they hold 4 and 4.
                            for (ThemeGenreDto theme : themes) {
                                if (items.size() >= 4) {
                                    adapter.add(items);
                                    items = new ThemeGenreList();
                                }
                                items.add(theme);
                                pos++;
                                if (themes.size() <= pos) {
                                    adapter.add(items);
                                }
                            }
                        }
                        break;
                }

                // Set after the switch so that every type, including an empty list, turns paging
                // off.
                getRecyclerContainer().setHasMore(false);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // Errors replace the content with the error layout through the adapter.
                showErrorLayout(adapter, errorMessage);
            }
        });
    }
}
