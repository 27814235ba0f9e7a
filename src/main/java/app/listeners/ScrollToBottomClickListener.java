package app.listeners;

import android.view.View;

import com.kakao.music.home.StoreDetailAbstractFragment;
import com.kakao.music.home.viewholder.StatViewHolder;

/**
 * Click handler that asks the holder's parent fragment to scroll to the bottom. It does so only
 * when that parent exists and is a StoreDetailAbstractFragment; otherwise the click does nothing.
 */
public final class ScrollToBottomClickListener implements View.OnClickListener {
    private final StatViewHolder holder;

    public ScrollToBottomClickListener(StatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(this.holder.getParentFragment() != null && this.holder.getParentFragment() instanceof StoreDetailAbstractFragment) {
            ((StoreDetailAbstractFragment)this.holder.getParentFragment()).scrollToBottom();
        }

    }
}
