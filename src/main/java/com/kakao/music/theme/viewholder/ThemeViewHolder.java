/*
 * Binds a row of theme titles from a ThemeList to two text views. onInitialize groups the two
 * bound views into titleTxts by position. bindView fills them in list order, giving each one a
 * ThemeTitleClickListener that carries the list and that entry's index.
 */
package com.kakao.music.theme.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.ThemeList;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

import java.util.Arrays;
import java.util.List;

import listener.ThemeTitleClickListener;

public class ThemeViewHolder extends ItemAdapter.BaseViewHolder {

    public ThemeViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public final void onInitialize() {
        // This order fixes which entry each view shows: index 0 goes to titleTxt_0 and index 1 to
        // titleTxt_1.
        titleTxts = Arrays.asList(titleTxt_0, titleTxt_1);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_theme;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItemTypeProvider) {
        final ThemeList themeList = ((ThemeList) recyclerItemTypeProvider);
        // A null or empty list leaves the views exactly as the previous binding left them.
        if (themeList != null && !themeList.isEmpty()) {
            for (TextView txt : titleTxts) {
                // Hiding every view first means that, with a one-entry list, the second view stays
                // invisible instead of showing a recycled title.
                txt.setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < themeList.size(); i++) {
                titleTxts.get(i).setText(themeList.get(i).getDisplayName());
                titleTxts.get(i).setOnClickListener(new ThemeTitleClickListener(this, themeList, i));
                titleTxts.get(i).setContentDescription(themeList.get(i).getDisplayName() + " 버튼");
                titleTxts.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.theme_title_txt_0)
    TextView titleTxt_0;

    @BindView(R.id.theme_title_txt_1)
    TextView titleTxt_1;

    public List<TextView> titleTxts;
}
