/*
 * Shows a fixed empty-result layout for friend search. bindView only casts the item, so anything
 * other than a FriendSearchEmptyItem throws ClassCastException, and nothing on screen depends on
 * the data.
 */
package app.listeners;

import android.view.ViewGroup;

import adapter2.ItemAdapter;
import app.dto.FriendSearchEmptyItem;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.R;

// Friend Search Empty View Holder
public class FriendSearchEmptyViewHolder extends ItemAdapter.BaseViewHolder {

    // Constructor
    public FriendSearchEmptyViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_friend_search_empty;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        FriendSearchEmptyItem data = (FriendSearchEmptyItem) item;
    }
}
