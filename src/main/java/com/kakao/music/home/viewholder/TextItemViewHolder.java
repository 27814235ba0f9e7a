/*
 * Row holder that inflates item_home_text and shows a TextDataItem's description in its single
 * text view.
 */
package com.kakao.music.home.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;

import app.dto.TextDataItem;
import app.model.RecyclerItemTypeProvider;
import adapter2.ItemAdapter.BaseViewHolder;

public class TextItemViewHolder extends BaseViewHolder {
	
	@BindView(R.id.txt_description) TextView descriptionTxt;
	
    public TextItemViewHolder(ViewGroup parent) {
        super(parent);
    }
    
    @Override public int setContentView() {
    	return R.layout.item_home_text; 
    }
    
    @Override public final void bindView(RecyclerItemTypeProvider item) {
        // The adapter must pass a TextDataItem for this view type; any other item throws
        // ClassCastException.
        TextDataItem dtoItem = (TextDataItem)item;
        descriptionTxt.setText(dtoItem.getDescription());
    }
}
