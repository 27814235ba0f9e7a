package imagepicker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces grid cells evenly. Each column's left and right insets are chosen so that neighbouring
 * insets always add up to spacing.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //RecyclerView의 view 의 position
        int position = parent.getChildAdapterPosition(view);
        // position 을 열 수인 spanCount 로 나눈 나머지가 0 이면 첫 열
        //나머지가 spanCount -1 이면 맨 끝 열
        int column = position % spanCount;
        //includeEdge 가 true 면 가장자리에 간격을 줌
        if (includeEdge) {
            // Multiplication comes before the integer division so nothing is lost too early. For
            // spanCount 3 and spacing 12: column 0 gets 12/4, column 1 gets 8/8, column 2 gets
            // 4/12. Both outer edges get 12, and every inner gap is 4+8=12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            //첫줄은 top 여백, 모든 줄에 bottom 여백
            if (position < spanCount) {
                // Only the first row gets a top inset. Every row gets a bottom inset, so the edges
                // match the gaps between rows.
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            //includeEdge 가 false 면 가장 자리에 간격을 안줌.
            outRect.left = column * spacing / spanCount;
            // For spanCount 3 and spacing 12: column 0 gets 0/8, column 1 gets 4/4, column 2 gets
            // 8/0. Outer edges get 0, and every inner gap is still 12.
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            //첫줄 아래로만 간격을 줌
            if (position >= spanCount) {
                // Every row except the first gets a top inset, so the gap appears only between
                // rows.
                outRect.top = spacing;
            }
        }
    }
}
