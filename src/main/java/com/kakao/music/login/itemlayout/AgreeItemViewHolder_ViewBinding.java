/*
 * Connects the AgreeItemViewHolder fields to views found by id under the given root, and clears
 * them on unbind. The constructor fails through Utils.findRequiredViewAsType when a required id is
 * missing or has the wrong view type.
 */
package com.kakao.music.login.itemlayout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class AgreeItemViewHolder_ViewBinding implements Unbinder
{

    public AgreeItemViewHolder holder;

    public AgreeItemViewHolder_ViewBinding(AgreeItemViewHolder agreeItemViewHolder, View view){
        this.holder = agreeItemViewHolder;
        agreeItemViewHolder.linkTitleTxt = Utils.findRequiredViewAsType(view, R.id.txt_link_title, "field 'linkTitleTxt'", TextView.class);
        agreeItemViewHolder.agreeTitleTxt = Utils.findRequiredViewAsType(view, R.id.txt_agree_title, "field 'agreeTitleTxt'", TextView.class);
        agreeItemViewHolder.descriptionTxt = Utils.findRequiredViewAsType(view, R.id.txt_agree_description, "field 'descriptionTxt'", TextView.class);
        agreeItemViewHolder.checkBox = Utils.findRequiredViewAsType(view, R.id.checkable, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind(){

        AgreeItemViewHolder item = this.holder;
        // unbind may run only once; a second call finds holder null and throws.
        if (item == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the holder reference first marks the binding as cleared before the four view
        // fields are nulled.
        this.holder = null;
        item.linkTitleTxt = null;
        item.agreeTitleTxt = null;
        item.descriptionTxt = null;
        item.checkBox = null;
    }


}
