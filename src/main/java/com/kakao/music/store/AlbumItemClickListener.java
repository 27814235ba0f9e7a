package com.kakao.music.store;

import android.view.View;
import android.widget.AdapterView;

/**
 * 아무 동작도 하지 않는다. 각 항목은 자체 클릭 리스너로 처리된다.
 */
public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Left empty; row views in the album adapter take taps through their own listeners.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
