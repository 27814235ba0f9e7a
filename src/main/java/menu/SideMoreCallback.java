package menu;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MoreDto;
import com.kakao.music.sidemenu.SideMenuFragment;

/**
 * The side menu's side-more answer: the menu is rebuilt from it, or with no data (no badges, an
 * empty profile) when the call fails.
 */
public final class SideMoreCallback extends ApiCallback<MoreDto> {
    public final SideMenuFragment fragment;
    public final boolean isNoKeyPoint;

    public SideMoreCallback(SideMenuFragment fragment, SideMenuFragment view, boolean isNoKeyPoint) {
        super(view);
        this.fragment = fragment;
        this.isNoKeyPoint = isNoKeyPoint;
    }

    @Override
    public void onSuccess(MoreDto moreDto) {
        SideMenuFragment.updateSideMenu(fragment, moreDto, isNoKeyPoint);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        SideMenuFragment.updateSideMenu(fragment, null, isNoKeyPoint);
    }
}
