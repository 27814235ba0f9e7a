package com.kakao.music.fragment;

import android.support.v7.widget.PopupMenu$OnMenuItemClickListener;
import android.view.MenuItem;

import com.kakao.music.R;
import com.kakao.music.api.KakaoDb;

/**
 * Popup menu handler. It maps each item to a friendType and subtitle, then reloads the list from
 * the DB.
 */
class StarMusicRoomListFragment$1$1 implements PopupMenu$OnMenuItemClickListener {
    final StarMusicRoomListFragment$1 clickListener;

    StarMusicRoomListFragment$1$1(StarMusicRoomListFragment$1 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Default subtitle. An unmatched item id keeps the previous friendType, but the subtitle
        // and list are still reset and refreshed.
        String subTitle = this.clickListener.fragment.getResourceString(R.string.subtitle_allupdate) ;
        switch (item.getItemId()) {
        case R.id.menu_item_all_update:
            this.clickListener.fragment.sendGaEvent("메인", "스타뮤직룸",
                    "업데이트");
            subTitle = this.clickListener.fragment.getResourceString(R.string.subtitle_allupdate) ;
            this.clickListener.fragment.friendType = KakaoDb.FRIENDTYPE.ALL;
            break;
        case R.id.menu_item_total_listen:
            this.clickListener.fragment.sendGaEvent("메인", "스타뮤직룸",
                    "총보유곡");
            subTitle = this.clickListener.fragment.getResourceString(R.string.subtitle_totalholdtrack) ;
            this.clickListener.fragment.friendType = KakaoDb.FRIENDTYPE.TOTAL_TRACK;
            break;
        case R.id.menu_item_nicename_order:
            this.clickListener.fragment.sendGaEvent("메인", "스타뮤직룸",
                    "이름순");
            subTitle = this.clickListener.fragment.getResourceString(R.string.subtitle_name_order) ;
            this.clickListener.fragment.friendType = KakaoDb.FRIENDTYPE.ALL_NICKNAME;
            break;
        }
        this.clickListener.fragment.mActionBarSubTitle.setText(subTitle);
        // refreshList reads friendType, so friendType must be assigned before this call.
        this.clickListener.fragment.refreshList();
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
