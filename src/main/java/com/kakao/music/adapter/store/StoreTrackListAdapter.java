/*
 * Shows store track rows, choosing per row between badge icons and a ranking number according to
 * the context-menu type set with setMenuType. TrackListAdapter.getView calls bindItemView in play
 * mode and bindCheckItemView in add mode. This class fills the row's badges and texts and wires
 * its menu button to the shared contextMenuOpenListener. For ranked lists, a rank offset is
 * computed once from the loaded data and then cached in rankOffset.
 */
package com.kakao.music.adapter.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kakao.music.fragment.base.BaseStoreListFragment.CONTEXTMENU_TYPE;
import com.kakao.music.view.StoreItemView;

import org.json.JSONObject;

public class StoreTrackListAdapter extends TrackListAdapter {

    /**
     * -1 means not yet computed. The first ranked bind fills it with the count of rank-0 items,
     * and nothing in this class resets it, so a later data swap keeps the old offset.
     */
    private int rankOffset = -1;
    /**
     * When this is null or any unlisted type, bindItemView takes the final branch and shows
     * ranking numbers.
     */
    private CONTEXTMENU_TYPE menuType;
    public StoreTrackListAdapter(Context context) {
        super(context);
    }
    /**
     * 컨테스트 메뉴 type 세팅하는 함수
     */
    public void setMenuType(CONTEXTMENU_TYPE menuType) {
        this.menuType = menuType;
    }

    @Override
    protected void bindItemView(StoreItemView view, int position, JSONObject json_item) {
        // Only ALBUM_TRACK reads "title_yn"; the other icon branches always pass false for that
        // badge. Each icon branch compares "adult_yn" against "Y" exactly, so "y" or a missing key
        // counts as not adult.
        if (menuType == CONTEXTMENU_TYPE.ALBUM_TRACK) {
            boolean trackListenYn = json_item.optBoolean("track_bgm_rights");
            boolean adultYn = json_item.optString("adult_yn").equals("Y");
            boolean seTitleYn = json_item.optString("title_yn").equals("Y");

            view.useIconList(trackListenYn, adultYn, seTitleYn);

        } else if (menuType == CONTEXTMENU_TYPE.ESALBUM_TRACK) {
            boolean trackListenYn = json_item.optBoolean("track_bgm_rights");
            boolean adultYn = json_item.optString("adult_yn").equals("Y");
            boolean seTitleYn = false;
            view.useIconList(trackListenYn, adultYn, seTitleYn);
        } else if (menuType == CONTEXTMENU_TYPE.ARTIST) {
            boolean trackListenYn = json_item.optBoolean("track_bgm_rights");
            boolean adultYn = json_item.optString("adult_yn").equals("Y");
            boolean seTitleYn = false;
            view.useIconList(trackListenYn, adultYn, seTitleYn);
        } else if (menuType == CONTEXTMENU_TYPE.THEME_TRACK) {
            boolean trackListenYn = json_item.optBoolean("track_bgm_rights");
            boolean adultYn = json_item.optString("adult_yn").equals("Y");
            view.useIconList(trackListenYn, adultYn, false);

        } else {

            // Leading rows whose rank is 0 are treated as unranked, so ranking starts after them.
            if (rankOffset < 0)
                rankOffset = countRankZeroItems();

            boolean trackListenYn = json_item.optBoolean("track_bgm_rights");
            // Example: with rankOffset 2, positions 0 and 1 get 0 (no number), position 2 gets
            // rank 1, and position 5 gets rank 4.
            int rankingNumber = position - rankOffset >= 0 ? position - rankOffset + 1 : 0;

            boolean adultYn = json_item.optString("adult_yn").equals("Y");
            view.useRankList(trackListenYn, rankingNumber, adultYn);
        }  // 목록 타입에 따라 item에 icon과 순위 set 하기

        // A new click listener is made on each bind, so the recycled button always carries the
        // current handler.
        if (json_item != null) {
            view.setItemData(json_item.optString("track_title"), json_item.optString("artist_nm"), json_item.optString("album_title"));
            view.useContextMenuButton(new View.OnClickListener() { // 컨텍스트 메뉴 띄우기
                @Override
                public void onClick(View v) {
                    if (contextMenuOpenListener != null) {
                        ImageView img_tag = (ImageView) v;
                        // The position is parsed from the clicked view's tag; a tag that is not an
                        // integer string would throw NumberFormatException.
                        int position = Integer.parseInt("" + img_tag.getTag());
                        contextMenuOpenListener.onContextMenuOpen(position);
                    }
                }
            });
        }
    }

    @Override
    protected void bindCheckItemView(StoreItemView view, int position, JSONObject json_item) {
        // Add mode shows only a checkbox and text; the checked flag comes from
        // TrackBaseAdapter.isChecked, which is false when items is unset or too short.
        view.setChecked(isChecked(position));
        view.setItemData(json_item.optString("track_title"), json_item.optString("artist_nm"), json_item.optString("album_title"));
    }

    @Override
    public Object getItem(int position) {
        // Returns the JSONObject at the position, or null when it is out of range.
        return getJsonItem(position);
    }

    @Override
    public JSONObject getJsonItem(int position) {
        return super.getJsonItem(position);
    }

}
