package com.kakao.music.fragment;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.kakao.music.R;

/**
 * Handler for the action bar's left button. The popup is built and anchored on the first click
 * only, then reused.
 */
class StarMusicRoomListFragment$1 implements View.OnClickListener {
    final StarMusicRoomListFragment fragment;

    StarMusicRoomListFragment$1(StarMusicRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.popupMenu == null) {
            this.fragment.popupMenu = new PopupMenu(this.fragment.getActivity(), v);
            this.fragment.popupMenu.getMenuInflater().inflate(R.menu.star_musicroom_popup_menu, this.fragment.popupMenu.getMenu());
            this.fragment.popupMenu.setOnMenuItemClickListener(new StarMusicRoomListFragment$1$1(this));
        }
        this.fragment.popupMenu.show();
    }
}
