package com.kakao.music.home.viewholder;

import android.view.View;

/** The clear button of the friend search box: empties the box and shows the whole list again. */
public final class SearchClearClickListener implements View.OnClickListener {
    public final FriendSearchViewHolder holder;

    public SearchClearClickListener(FriendSearchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.searchEdit.setText("");
        FriendSearchViewHolder.performSearch(holder, "");
    }
}
