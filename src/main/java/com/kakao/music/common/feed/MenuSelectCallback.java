/*
 * Forwards a selection from the feed action dialog to the header's menu listener, passing the
 * chosen index and the matching entry of the MenuClickListener's items array.
 */
package com.kakao.music.common.feed;

import com.kakao.music.dialog.SelectFeedDialogFragment;

/**
 * 클릭된 메뉴 아이템에 해당하는 코드를 전송한다
 *
 */
public final class MenuSelectCallback implements SelectFeedDialogFragment.OnMenuClickListener {

    public final MenuClickListener clickListener;

    public MenuSelectCallback(MenuClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(int index) {
        FeedCardHeaderView.OnMenuClickListener listener = null;

        // With no listener the selection is dropped; index must be a valid position in items.
        if( null != (listener = clickListener.menuListener) ) {
            listener.onClickMenu(index, clickListener.items[index]);
        }
    }

}
