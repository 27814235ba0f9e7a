/*
 * Shows one statistics item as a main title, a subtitle and two labelled progress bars.
 * onInitialize gathers the two label rows, their name and comment texts and their bars into four
 * lists that share the same index, so index 0 is the first row and index 1 the second. bindView
 * then fills row i from the i-th LabelDto of the item. Animation follows the parent fragment's
 * isAnimation() when that parent is a MusicroomMyDetailFragment, and is on otherwise. The two
 * title views are assigned by the matching _ViewBinding class rather than here.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import app.navigation.Logger2;
import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.AnimatingProgressBar;
import com.kakao.music.home.MusicroomMyDetailFragment;
import com.kakao.music.model.dto.my.LabelDto;
import com.kakao.music.model.dto.my.StatisticsDto;
import com.kakao.music.util.CommonUtils;

import java.util.Arrays;
import java.util.List;

public class MusicroomMyStatisticGraphViewHolder extends ItemAdapter.BaseViewHolder{

    /**
     * Holds two entries, one per row, in the same order as labelTxts, labelCommentTxts and
     * progressBars; bindView shows or hides a whole row through this list.
     */
    public List<View> labelLayouts;

    public List<TextView> labelTxts;

    public List<TextView> labelCommentTxts;

    public List<AnimatingProgressBar> progressBars;


    public MusicroomMyStatisticGraphViewHolder(ViewGroup parent) {
        super(parent);
    }


    @BindView(R.id.txt_main_title)
    TextView mainTitleTxt;
    @BindView(R.id.txt_sub_title)
    TextView subTitleTxt;


    @Override
    public final void onInitialize() {
        // Arrays.asList returns fixed-size lists, and the order given here (label 1, then label 2)
        // is the row index bindView uses; bindView reads these lists, so they must be filled
        // before any bind.
        labelLayouts = Arrays.asList(itemView.findViewById(R.id.layout_label_1), itemView.findViewById(R.id.layout_label_2));
        labelTxts = Arrays.asList((TextView)itemView.findViewById(R.id.txt_label_1), (TextView)itemView.findViewById(R.id.txt_label_2));
        labelCommentTxts = Arrays.asList((TextView)itemView.findViewById(R.id.txt_label_comment_1), (TextView)itemView.findViewById(R.id.txt_label_comment_2));
        progressBars = Arrays.asList((AnimatingProgressBar)itemView.findViewById(R.id.progressbar_1), (AnimatingProgressBar)itemView.findViewById(R.id.progressbar_2));
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        StatisticsDto statisticsDto = (StatisticsDto)item;
        boolean isAnimation = true;

        // Any other parent, or no parent at all, leaves the default of true.
        if(getParentFragment() != null && getParentFragment() instanceof MusicroomMyDetailFragment){
            isAnimation = ((MusicroomMyDetailFragment)getParentFragment()).isAnimation();
        }

        mainTitleTxt.setText(statisticsDto.getMainTitle());
        subTitleTxt.setText(statisticsDto.getSubTitle());

        List<LabelDto> labelList = statisticsDto.getLabelList();

        // The bar maximum is 1000 when CommonUtils.isOverJelliBeanMR2() is true and 100 otherwise;
        // the maximum is set and init() called only when animating.
        if (isAnimation) {
            for (AnimatingProgressBar progressBar : progressBars) {
                progressBar.setMax(CommonUtils.isOverJelliBeanMR2() ? 1000 : 100);
                progressBar.init();
            }
        }

        for(int i=0; i<progressBars.size(); i++){
            // A label list with fewer than two entries makes get(i) throw, and a null list throws
            // as well; either way the catch hides that row with GONE, so one label shows row 0 and
            // removes row 1 from the layout.
            try{
                LabelDto labelDto = labelList.get(i);

                labelTxts.get(i).setText(labelDto.getLabelName());
                labelCommentTxts.get(i).setText(labelDto.getLabelComment());

                progressBars.get(i).setAnimate(isAnimation);
                // The ratio is scaled by the same maximum as the bar and truncated by the int
                // cast: a ratio of 0.375 gives 375 of 1000, or 37 of 100 when the smaller maximum
                // applies.
                progressBars.get(i).setProgress((int)(labelDto.getLabelRatio() * (CommonUtils.isOverJelliBeanMR2() ? 1000 : 100)));

                // Logs the scaled progress and the maximum, at error level, for each row that is
                // filled.
                Logger2.error("%s / %s", (int)(labelDto.getLabelRatio() * (CommonUtils.isOverJelliBeanMR2() ? 1000 : 100)), (CommonUtils.isOverJelliBeanMR2() ? 1000 : 100));

                labelLayouts.get(i).setVisibility(View.VISIBLE);
            }catch(Exception e){
                labelLayouts.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int setContentView() {
        return R.layout.item_my_statistic_graph;
    }
}
