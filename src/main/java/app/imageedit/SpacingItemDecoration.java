package app.imageedit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives each item a trailing gap and the first item a leading gap too. Three items therefore get
 * four gaps of spacing.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
  public final int spacing;
  public final int orientation;

  public SpacingItemDecoration(int spacing)
  {
    this(spacing, RecyclerView.VERTICAL);
  }

  public SpacingItemDecoration(int spacing, int orientation)
  {
    this.spacing = spacing;
    this.orientation = orientation;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    // Any orientation other than VERTICAL is treated as horizontal.
    if (orientation == RecyclerView.VERTICAL)
    {
      outRect.bottom = spacing;

      // Add top margin only for the first item to avoid double space between items
      if (parent.getChildLayoutPosition(view) == 0)
      {
        outRect.top = spacing;
      }
    }
    else
    {
      outRect.right = spacing;

      // Add left margin only for the first item to avoid double space between items
      if (parent.getChildLayoutPosition(view) == 0)
      {
        outRect.left = spacing;
      }
    }
  }
}
