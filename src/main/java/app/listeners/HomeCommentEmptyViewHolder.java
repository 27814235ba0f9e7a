/*
 * Reuses all HomeItemEmptyViewHolder behavior for the comment list's empty state, changing only
 * the layout it inflates.
 */
package app.listeners;

import android.view.ViewGroup;

import com.kakao.music.R;
import com.kakao.music.home.viewholder.HomeItemEmptyViewHolder;

// Home Comment Empty View Holder
public class HomeCommentEmptyViewHolder extends HomeItemEmptyViewHolder {
    public HomeCommentEmptyViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_comment_empty;
    }
}
