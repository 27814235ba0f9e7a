/*
 * Shows up to three statistic counts, each as a label over a row of per-character flipper views.
 * onInitialize gathers three count layouts, three labels and six gradient views, and hides the
 * gradients once when CommonUtils.isOverJelliBeanMR2() is false. bindView reads the animation flag
 * from a MusicroomMyDetailFragment parent (true otherwise), sets the titles and fills slot i from
 * the i-th LabelDto. For each filled slot showCount rebuilds the count row from the formatted
 * number, one StatisticViewFlipper per character.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.StatisticViewFlipper;
import com.kakao.music.home.MusicroomMyDetailFragment;
import com.kakao.music.model.dto.my.LabelDto;
import com.kakao.music.model.dto.my.StatisticsDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;

import java.util.Arrays;
import java.util.List;

public class MusicroomMyStatisticViewHolder extends ItemAdapter.BaseViewHolder{

    /**
     * Three entries in the same order as labelTxts, so slot i uses countLayouts.get(i) and
     * labelTxts.get(i).
     */
    public List<LinearLayout> countLayouts;

    public List<TextView> labelTxts;

    public List<View> gradientViews;


    public MusicroomMyStatisticViewHolder(ViewGroup parent) {
        super(parent);
    }


    @BindView(R.id.txt_main_title)
    TextView mainTitleTxt;
    @BindView(R.id.txt_sub_title)
    TextView subTitleTxt;


    @Override
    public final void onInitialize() {
        countLayouts = Arrays.asList(((LinearLayout)itemView.findViewById(R.id.layout_count_1)),
        ((LinearLayout)itemView.findViewById(R.id.layout_count_2)),
        ((LinearLayout)itemView.findViewById(R.id.layout_count_3)));

        labelTxts = Arrays.asList(((TextView)itemView.findViewById(R.id.txt_label_1)),
                ((TextView)itemView.findViewById(R.id.txt_label_2)),
                ((TextView)itemView.findViewById(R.id.txt_label_3)));

        // The first three entries are the top gradients and the last three the bottom ones; this
        // list is not indexed by slot, it is only walked as a whole.
        gradientViews = Arrays.asList(itemView.findViewById(R.id.view_count_gradient_top_1),
                itemView.findViewById(R.id.view_count_gradient_top_2),
                itemView.findViewById(R.id.view_count_gradient_top_3),
                itemView.findViewById(R.id.view_count_gradient_bottom_1),
                itemView.findViewById(R.id.view_count_gradient_bottom_2),
                itemView.findViewById(R.id.view_count_gradient_bottom_3));

        if(!CommonUtils.isOverJelliBeanMR2()) {
            for(View gradientView : gradientViews) {
                gradientView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        StatisticsDto statisticsDto = (StatisticsDto)item;
        boolean isAnimation = true;

        if(getParentFragment() != null && getParentFragment() instanceof MusicroomMyDetailFragment){
            isAnimation = ((MusicroomMyDetailFragment)getParentFragment()).isAnimation();
        }

        mainTitleTxt.setText(statisticsDto.getMainTitle());
        subTitleTxt.setText(statisticsDto.getSubTitle());

        List<LabelDto> labelList = statisticsDto.getLabelList();

        // A missing label, a null list or an exception thrown inside showCount makes the slot
        // INVISIBLE, which keeps its space in the layout instead of collapsing it.
        for(int i=0; i<countLayouts.size(); i++){
            try{
                LabelDto labelDto = labelList.get(i);

                labelTxts.get(i).setText(labelDto.getLabelName());
                showCount(countLayouts.get(i), labelDto.getLabelValue(), isAnimation);
                countLayouts.get(i).setVisibility(View.VISIBLE);
            }catch(Exception e){
                countLayouts.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final int setContentView() {
        return R.layout.item_my_statistic;
    }


    public final void showCount(LinearLayout layout, long countValue, boolean isAnimation){
        // The holder is reused across binds, so the flippers from the previous number are removed
        // first; without this the new digits would be appended after the old ones.
        layout.removeAllViews();

        String count = TextFormatUtils.formatComma(countValue);

        // One string per character of the formatted count; for a formatted value of "12,345" this
        // gives six entries, one of them ",".
        String countAry[] = new String[count.length()];

        for (int i=0; i<count.length(); i++) {
            countAry[i] = count.substring(i, i+1);
        }

        for (int i=0; i<countAry.length; i++) {
            StatisticViewFlipper flipper = new StatisticViewFlipper(getContext());

            // A comma is shown as static text with no animation and no position.
            if (",".equals(countAry[i])) {
                flipper.setText(countAry[i]);
            }else{
                // A one-character count takes the overload without a position; a non-digit here
                // makes parseInt throw into bindView's catch, which hides the slot.
                if(countAry.length == 1){
                    flipper.setText(Integer.parseInt(countAry[i]), isAnimation);
                }else{
                    try {
                        // The second argument is the 1-based character position including commas:
                        // for "12,345" the digits get 1, 2, 4, 5 and 6, and the comma at 3 takes
                        // the branch above.
                        flipper.setText(Integer.parseInt(countAry[i]), i+1, isAnimation);
                    }catch(Exception e){
                        // Any character other than a digit or comma makes parseInt throw, and that
                        // character is then shown as plain text.
                        flipper.setText(countAry[i]);
                    }
                }
            }

            // Flippers are added in string order, so the number reads left to right.
            layout.addView(flipper);
        }

    }
}
