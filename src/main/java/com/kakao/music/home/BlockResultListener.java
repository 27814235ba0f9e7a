/*
 * Opens the report-and-block slide menu once the current block status is known. The result string
 * picks the second entry: "차단" keeps block, and any other string becomes "차단 해제". The first entry
 * is always "신고". The menu is shown on the fragment's parent manager, and a BlockMenuClickListener
 * handles the tap.
 */
package com.kakao.music.home;

import androidx.fragment.app.FragmentManager;

import app.navigation.StringResultListener;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.model.dto.MusicRoomDetailDto;
import com.kakao.music.util.CommonUtils;

public final class BlockResultListener implements StringResultListener {
    public final MusicroomNoEntryFragment fragment;
    public final MusicRoomDetailDto roomDetail;

    public BlockResultListener(MusicroomNoEntryFragment fragment, MusicRoomDetailDto musicRoomDetailDto) {
        this.fragment = fragment;
        this.roomDetail = musicRoomDetailDto;
    }

    @Override
    public void onResult(String result) {
        String[] menuItems = new String[2];
        menuItems[0] = "신고";
        // result must be non-null, since equals is called on it.
        menuItems[1] = result.equals("차단") ? "차단" : "차단 해제";
        FragmentManager manager = fragment.getParentFragmentManager();
        SelectSlideDialogFragment selectSlideDialogFragment = SelectSlideDialogFragment.showDialog(manager, menuItems, -1, CommonUtils.getViewBackground(fragment.getActivity()));
        selectSlideDialogFragment.addMenuClickCallback(new BlockMenuClickListener(this, menuItems, roomDetail));
    }
}
