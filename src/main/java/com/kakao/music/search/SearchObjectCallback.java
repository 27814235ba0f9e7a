/*
 * Handles the reply to a paged search request for one of four result kinds and updates the hosting
 * list fragment. On success the untyped response goes through Gson again to become the class
 * stored in the fragment's lastObjectType. Each result is then wrapped in a CommonSearchObjectDto
 * and appended to the fragment's adapter, or an empty view is shown when the first page has no
 * rows. On error the list is hidden and a fresh error view is attached to the fragment's root
 * view. Both paths clear the fragment's loadingMore flag, and the callback reads and writes the
 * fragment's fields directly.
 */
package com.kakao.music.search;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.kakao.music.R;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.common.layout.ErrorLayout;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumSearchDto;
import com.kakao.music.model.dto.AlbumSearchParentDto;
import com.kakao.music.model.dto.ArtistSearchDto;
import com.kakao.music.model.dto.ArtistSearchParentDto;
import com.kakao.music.model.dto.CommonSearchObjectDto;
import com.kakao.music.model.dto.PlayListSearchDto;
import com.kakao.music.model.dto.PlayListSearchParentDto;
import com.kakao.music.model.dto.ProgramSearchDto;
import com.kakao.music.model.dto.ProgramSearchParentDto;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.ResourceUtils;

import app.image.GsonHolder;
import app.search.SearchErrorListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class SearchObjectCallback extends ApiCallback<Object> {
    /**
     * Fragment whose views, adapter and flags both callbacks change; it is set apart from the host
     * handed to the superclass constructor.
     */
    public final SearchObjectListFragment fragment;

    public SearchObjectCallback(SearchObjectListFragment fragment, final SearchObjectListFragment host) {
        super(host);
        this.fragment = fragment;
    }

    @Override
    public void onError(final ErrorMessage errorMessage) {
        // Error path: any error view from an earlier failure is removed first, so the root holds
        // at most one ErrorLayout from this callback.
        this.fragment.onListViewReady(this.fragment.objectListView);
        this.fragment.loadingMore = false;
        if (this.fragment.errorLayout != null) {
            ((ViewGroup) this.fragment.fragmentRootView).removeView(this.fragment.errorLayout);
            this.fragment.errorLayout = null;
        }
        this.fragment.objectListView.setVisibility(View.GONE);
        if (this.fragment.errorLayout == null) {
            this.fragment.errorLayout = new ErrorLayout(this.fragment.getContext());
            this.fragment.errorLayout.setTextErrorMessage(errorMessage);
            // SearchErrorListener gets the fragment so that a tap on the error view can act on the
            // same list.
            this.fragment.errorLayout.setOnErrorClick(new SearchErrorListener(this.fragment));
        }
        ((ViewGroup) this.fragment.fragmentRootView).addView(this.fragment.errorLayout);
    }

    @Override
    public void onSuccess(final Object response) {
        // The response is serialized back to JSON and parsed as the type in lastObjectType. The
        // instanceof chain below then picks the DTO kind, so lastObjectType must name one of the
        // four parent DTO types. Any other type falls through to the generic empty message and
        // yields no rows.
        this.fragment.onListViewReady(this.fragment.objectListView);
        String emptyMessage = "";
        String endYn = null;
        final TypeToken<?> typeToken = TypeToken.get((Type) this.fragment.lastObjectType);
        final List<CommonSearchObjectDto> commonSearchObjectDtos = new ArrayList<>();
        final String rootObjectJson = GsonHolder.getGson().toJson(response);
        final Object responseObj = GsonHolder.getGson().fromJson(rootObjectJson, typeToken.getType());
        // Each branch wraps every result in its own CommonSearchObjectDto through the setter for
        // that kind. It also takes the page's endYn flag and the message to show when nothing was
        // found.
        if (responseObj instanceof AlbumSearchParentDto) {
            final AlbumSearchParentDto parentDto = (AlbumSearchParentDto) responseObj;
            for (final AlbumSearchDto dto : parentDto.getResultList()) {
                final CommonSearchObjectDto commonSearchObjectDto = new CommonSearchObjectDto();
                commonSearchObjectDto.setAlbumSearchDto(dto);
                commonSearchObjectDtos.add(commonSearchObjectDto);
            }
            endYn = parentDto.getEndYn();
            emptyMessage = "검색된 앨범이 없습니다.";
        } else if (responseObj instanceof ArtistSearchParentDto) {
            final ArtistSearchParentDto parentDto2 = (ArtistSearchParentDto) responseObj;
            for (final ArtistSearchDto dto2 : parentDto2.getResultList()) {
                final CommonSearchObjectDto commonSearchObjectDto2 = new CommonSearchObjectDto();
                commonSearchObjectDto2.setArtistSearchDto(dto2);
                commonSearchObjectDtos.add(commonSearchObjectDto2);
            }
            endYn = parentDto2.getEndYn();
            emptyMessage = "검색된 아티스트가 없습니다.";
        } else if (responseObj instanceof ProgramSearchParentDto) {
            final ProgramSearchParentDto parentDto3 = (ProgramSearchParentDto) responseObj;
            for (final ProgramSearchDto dto3 : parentDto3.getResultList()) {
                final CommonSearchObjectDto commonSearchObjectDto3 = new CommonSearchObjectDto();
                commonSearchObjectDto3.setProgramSearchDto(dto3);
                commonSearchObjectDtos.add(commonSearchObjectDto3);
            }
            endYn = parentDto3.getEndYn();
            emptyMessage = "검색된 프로그램이 없습니다.";
        } else if (responseObj instanceof PlayListSearchParentDto) {
            final PlayListSearchParentDto parentDto4 = (PlayListSearchParentDto) responseObj;
            for (final PlayListSearchDto dto4 : parentDto4.getResultList()) {
                final CommonSearchObjectDto commonSearchObjectDto4 = new CommonSearchObjectDto();
                commonSearchObjectDto4.setPlayListSearchDto(dto4);
                commonSearchObjectDtos.add(commonSearchObjectDto4);
            }
            endYn = parentDto4.getEndYn();
            emptyMessage = "검색된 플레이리스트가 없습니다.";
        } else {
            emptyMessage = "데이터가 없습니다.";
        }
        // Only the exact string "Y" marks the last page; "N", null or the unmatched-type case all
        // give false, and the result is stored in the fragment's refreshing field.
        final boolean endPage = "Y".equals(endYn);
        this.fragment.refreshing = endPage;
        // set or add items
        if (commonSearchObjectDtos.size() > 0) {
            this.fragment.objectListView.setVisibility(View.VISIBLE);
            if (this.fragment.emptyLayout != null) {
                ((ViewGroup) this.fragment.fragmentRootView).removeView(this.fragment.emptyLayout);
                this.fragment.emptyLayout = null;
            }
            ArrayAdapterUtils.addAll(this.fragment.adapter, commonSearchObjectDtos);
        } else if (this.fragment.adapter.getCount() == 0) {
            // For an empty page with nothing loaded yet, the list is hidden and the old empty view
            // is replaced by a fresh one that shows the message chosen above.
            this.fragment.objectListView.setVisibility(View.GONE);
            if (this.fragment.emptyLayout != null) {
                ((ViewGroup) this.fragment.fragmentRootView).removeView(this.fragment.emptyLayout);
                this.fragment.emptyLayout = null;
            }
            if (this.fragment.emptyLayout == null) {
                this.fragment.emptyLayout = new EmptyLayout(this.fragment.getContext());
                this.fragment.emptyLayout.setEmptyText(emptyMessage);
                this.fragment.emptyLayout.setEmptyIcon(R.drawable.common_null);
                this.fragment.emptyLayout.setGravityCenter();
                this.fragment.emptyLayout.setBackgroundColor(ResourceUtils.getColor(R.color.kakao_white));
            }
            ((ViewGroup) this.fragment.fragmentRootView).addView(this.fragment.emptyLayout);
        }
        // Run on every success, including a later page with no rows and a non-empty adapter, where
        // the views are left unchanged.
        this.fragment.loadingMore = false;
        this.fragment.adapter.notifyDataSetChanged();
    }
}
