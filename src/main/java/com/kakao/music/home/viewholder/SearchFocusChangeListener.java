package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;

/** The friend search box: its clear button shows only while it has focus and text. */
public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final FriendSearchViewHolder holder;

    public SearchFocusChangeListener(FriendSearchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        holder.searchClearView.setVisibility(hasFocus && !TextUtils.isEmpty(holder.searchEdit.getText()) ? View.VISIBLE : View.GONE);
    }
}
