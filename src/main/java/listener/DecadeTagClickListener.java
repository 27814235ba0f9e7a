package listener;

import android.view.View;

import com.kakao.music.theme.viewholder.DecadeHeaderViewHolder;

import theme.DecadeCategoryFragment;

/** The decade tag of the decade chart header: opens the list of decades to choose another. */
public final class DecadeTagClickListener implements View.OnClickListener {
    public final DecadeHeaderViewHolder holder;

    public DecadeTagClickListener(DecadeHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getParentFragment() instanceof DecadeCategoryFragment) {
            ((DecadeCategoryFragment) holder.getParentFragment()).showDecadeCategoryListDialog();
        }
    }
}
