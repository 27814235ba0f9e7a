/*
 * Shows the friend tab header with a fixed label and opens the followee list when tapped. bindView
 * resets the item's refresh flag on every bind. It also copies the label into the root view's
 * content description with a button suffix, so accessibility services announce it as a button.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.FriendTabHeaderItem;

import java.util.HashMap;

public class FriendTabHeaderViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.txt_nickname_description)
    TextView nickNameDescriptionTxt;

    public FriendTabHeaderViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        FriendTabHeaderItem headerItem = (FriendTabHeaderItem)item;

        if(headerItem.isRefresh()){
            new HashMap<>();
        }
        // The flag is cleared whether or not it was set, so a refresh request is used up by the
        // next bind.
        headerItem.setRefresh(false);

        nickNameDescriptionTxt.setText("사운드웨이브 친구 보기");
        getRootView().setContentDescription(nickNameDescriptionTxt.getText().toString() + " 버튼");
    }

    @Override
    public final void onInitialize() {
        new HashMap<>();
    }

    @Override
    public final int setContentView() {
        return R.layout.item_friend_tab_header;
    }

    @Override
    public void onClick(View view) {
        // The context is cast to FragmentActivity, so this holder must be hosted inside one.
        FragmentNavigator.openFriendFollowee((FragmentActivity)getContext());
    }
}
