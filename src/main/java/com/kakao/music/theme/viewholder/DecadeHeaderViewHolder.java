/*
 * Binds a decade header row, showing the decade tag and marking which of the three category tabs
 * (kpop, pop, ost) matches the header's category type. Tab taps are turned into a category string
 * and passed to the parent fragment, but only when it is a DecadeCategoryFragment. Taps on the tag
 * go to a DecadeTagClickListener built with this holder. The bound DTO is kept in headerDto so the
 * tab listener can fall back to the current category.
 */
package com.kakao.music.theme.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.ThemeGenreDecadeHeaderDto;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

import theme.DecadeCategoryFragment;

import listener.DecadeTagClickListener;

public class DecadeHeaderViewHolder extends ItemAdapter.BaseViewHolder {

    public DecadeHeaderViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_decade_header;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItemTypeProvider) {
        final ThemeGenreDecadeHeaderDto dto = (ThemeGenreDecadeHeaderDto) recyclerItemTypeProvider;
        // Must be set before any tab click, because categoryClickListener reads headerDto.
        headerDto = dto;
        decadeTagTxt.setText(dto.getDisplayName());
        decadeTagTxt.setOnClickListener(new DecadeTagClickListener(DecadeHeaderViewHolder.this));
        decadeTagTxt.setContentDescription(dto.getDisplayName() + " 선택 버튼");

        // A tab is selected only when the type equals its string exactly, so any other value
        // leaves all three tabs unselected; a null type makes equals throw.
        typeKpopTxt.setSelected(dto.getCategoryType().equals("kpop"));
        typePopTxt.setSelected(dto.getCategoryType().equals("pop"));
        typeOstTxt.setSelected(dto.getCategoryType().equals("ost"));

        typeKpopTxt.setOnClickListener(categoryClickListener);
        typePopTxt.setOnClickListener(categoryClickListener);
        typeOstTxt.setOnClickListener(categoryClickListener);

    }

    /**
     * One listener is shared by all three tabs and tells them apart by the clicked view's id.
     */
    public final View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //현재 모드 (kpop,pop,ost..)
            String categoryType = headerDto.getCategoryType();
            // An id that matches none of the three tabs keeps the header's current type, so the
            // parent receives the category unchanged.
            switch (view.getId()) {
                case R.id.txt_type_kpop :
                    categoryType = "kpop";
                    break;
                case R.id.txt_type_pop :
                    categoryType = "pop";
                    break;
                case R.id.txt_type_ost :
                    categoryType = "ost";
                    break;
            }
            //부모 프래그먼트에 선택된 카테고리를 전달
            if (getParentFragment() instanceof DecadeCategoryFragment) {
                ((DecadeCategoryFragment) getParentFragment()).setSelectedCategoryType(categoryType);
            }
        }
    };
    public ThemeGenreDecadeHeaderDto headerDto;
    @BindView(R.id.txt_decade_tag)
    TextView decadeTagTxt;

    @BindView(R.id.txt_type_kpop)
    TextView typeKpopTxt;
    @BindView(R.id.txt_type_pop)
    TextView typePopTxt;
    @BindView(R.id.txt_type_ost)
    TextView typeOstTxt;
}
