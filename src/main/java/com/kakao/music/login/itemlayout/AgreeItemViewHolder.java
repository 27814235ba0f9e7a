/*
 * Shows one agreement row in a recycler list. The holder names item_agree as its layout, and
 * bindView casts the item to AgreeItem and copies its selection, title, optional description and
 * optional link into the four view fields. Those fields are assigned by
 * AgreeItemViewHolder_ViewBinding. onInitialize only clears any animation left on the checkbox.
 */
package com.kakao.music.login.itemlayout;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;

import adapter2.ItemAdapter;

import agreement.AgreeItem;

import app.model.RecyclerItemTypeProvider;

import link.LinkClickListener;

public class AgreeItemViewHolder extends ItemAdapter.BaseViewHolder
{

    @BindView(R.id.txt_link_title)
    TextView linkTitleTxt;

    @BindView(R.id.txt_agree_title)
    TextView agreeTitleTxt;

    @BindView(R.id.txt_agree_description)
    TextView descriptionTxt;

    @BindView(R.id.checkable)
    CheckBox checkBox;

    public AgreeItemViewHolder(ViewGroup parent)
    {
        super(parent);
    }

    @Override
    public final int setContentView()
    {
        return R.layout.item_agree;
    }

    @Override
    public final void onInitialize()
    {
        this.checkBox.clearAnimation();
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item)
    {
        // The cast throws ClassCastException if the adapter passes this holder any other
        // RecyclerItemTypeProvider.
        AgreeItem agree = (AgreeItem)item;

        // Selection is applied to the whole row view, and this method never sets checkBox itself.
        this.itemView.setSelected(agree.isSelected());
        this.agreeTitleTxt.setText(agree.getTitle());

        // Both branches set visibility because a recycled holder keeps the previous item's state;
        // without the else, an empty description would leave the old text on screen.
        if ( !TextUtils.isEmpty(agree.getDescription()) ){
            this.descriptionTxt.setVisibility(View.VISIBLE);
            this.descriptionTxt.setText(agree.getDescription());
        }
        else {
            this.descriptionTxt.setVisibility(View.GONE);
        }

        // The link shows only when both URL and title are non-empty, so a title with an empty URL
        // hides the row. A new listener is attached on every bind, replacing the previous item's.
        if ( (!TextUtils.isEmpty(agree.getLinkUrl())) && (!TextUtils.isEmpty(agree.getLinkTitle())) ){
            this.linkTitleTxt.setVisibility(View.VISIBLE);
            this.linkTitleTxt.setText(agree.getLinkTitle());

            this.linkTitleTxt.setOnClickListener(new LinkClickListener(this, agree));
        }
        else {
            this.linkTitleTxt.setVisibility(View.GONE);
        }
    }


}
