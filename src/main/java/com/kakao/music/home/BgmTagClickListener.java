/*
 * Opens a BgmTagFragment for the tapped tag, built from the hash tag list given at construction.
 * The fragment is pushed onto the activity of the owning BgmEditFragment under the tag
 * "BgmTagFragment".
 */
package com.kakao.music.home;

import com.kakao.music.common.layout.TagContainer;
import com.kakao.music.model.dto.HashTagListDto;
import com.kakao.music.util.FragmentNavigator;

public final class BgmTagClickListener implements TagContainer.OnTagClickListener {
    public final HashTagListDto hashTagList;
    public final BgmEditFragment fragment;

    public BgmTagClickListener(BgmEditFragment fragment, HashTagListDto hashTagList) {
        this.fragment = fragment;
        this.hashTagList = hashTagList;
    }

    @Override
    public void onClick(String tagName) {
        FragmentNavigator.pushFragment(this.fragment.getActivity(), BgmTagFragment.newInstance(this.hashTagList, tagName), "BgmTagFragment",
                false);
    }
}
