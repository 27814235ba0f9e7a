package theme;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ThemeGenreDecadeHeaderDto;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment receives the data; owner is the fragment given to ApiCallback.
 */
public final class DecadeListCallback extends ApiCallback<List<ThemeGenreDecadeHeaderDto>> {
    public final DecadeCategoryFragment fragment;

    public DecadeListCallback(DecadeCategoryFragment fragment, DecadeCategoryFragment owner) {
        super(owner);
        this.fragment = fragment;
    }

    /**
     * Errors leave decadeHeaders unchanged, which is null on the first load.
     */
    @Override
    public void onError(ErrorMessage errorMessage) {
    }

    @Override
    public void onSuccess(List<ThemeGenreDecadeHeaderDto> headers) {
        // Replaces the list with a fresh copy. selectedIndex falls back to the first entry when the
        // new list is shorter, and nothing is loaded for an empty list.
        fragment.decadeHeaders = new ArrayList<>();
        fragment.decadeHeaders.addAll(headers);
        if (headers.isEmpty()) {
            return;
        }
        if (fragment.selectedIndex >= headers.size()) {
            fragment.selectedIndex = 0;
        }
        fragment.loadDecadeCategory(headers.get(fragment.selectedIndex).getId(), fragment.categoryType);
    }
}
