/*
 * Handles the response listing hashtag categories for BgmTagFragment. It hides the progress dialog
 * in both outcomes. On success it stores the categories on the fragment, finds which category page
 * holds the fragment's preselected tag, builds the tag pager adapter, and binds the pager and the
 * tabs. The fragment's selectedTag must already be set when the response arrives for the
 * preselection to take effect.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.CategorizedHashtagListDto;
import com.kakao.music.model.dto.HashTagDto;

import java.util.List;

import app.dialog.ProgressDialogFragment;

public final class BgmTagListCallback extends ApiCallback<List<CategorizedHashtagListDto>> {
    public final BgmTagFragment fragment;

    /**
     * The owning fragment is passed twice: once to the ApiCallback base, and once kept here for
     * the success path.
     */
    public BgmTagListCallback(BgmTagFragment fragment, BgmTagFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onSuccess(List<CategorizedHashtagListDto> categorizedList) {
        ProgressDialogFragment.getInstance().hide();
        fragment.categories = categorizedList;

        // Find the category that holds the preselected tag
        if (fragment.selectedTag != null) {
            // i counts categories, so it doubles as a page index. With categories A, B, C and the
            // tag in C, selectedIndex becomes 2 and the outer loop stops. A match in A keeps 0.
            int i = 0;
            for (CategorizedHashtagListDto category : categorizedList) {
                for (HashTagDto hashTagDto : category.getHashTagList()) {
                    if (hashTagDto.getHashtag().equals(fragment.selectedTag)) {
                        fragment.selectedIndex = i;
                        break;
                    }
                }
                if (fragment.selectedIndex != 0) break;
                i++;
            }
        }

        fragment.pagerAdapter = fragment.new TagPagerAdapter(fragment.getChildFragmentManager());
        // Keeps every other category page alive off screen. With 5 categories the limit is 4.
        fragment.pager.setOffscreenPageLimit(fragment.pagerAdapter.getCount()-1);
        fragment.pager.setAdapter(fragment.pagerAdapter);

        // Page 0 is where the pager starts, so only a nonzero index needs an explicit move.
        if (fragment.selectedIndex != 0) {
            fragment.pager.setCurrentItem(fragment.selectedIndex);
        }

        // Bind the tabs to the ViewPager
        fragment.tabs.setViewPager(fragment.pager);
    }
}
