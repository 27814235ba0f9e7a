/*
 * ViewPager for the image viewer that stops paging while the current image is zoomed in and uses
 * the base rule otherwise.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.kakao.music.home.ImageViewDialogFragment;

import androidx.viewpager.widget.PagerAdapter;

public class ImageViewerPager extends BaseViewPager {

    public ImageViewerPager(Context context) {
        super(context);
    }

    public ImageViewerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        PagerAdapter adapter = getAdapter();
        // When the adapter is the image pager's adapter and has a current fragment, the zoom state
        // alone decides: if the image is scaled up, the child keeps the drag and the pager does
        // not page. The cast assumes the current fragment is an ImageViewerFragment.
        if (adapter != null && adapter instanceof ImageViewDialogFragment.ImagePagerAdapter) {
            ImageViewDialogFragment.ImagePagerAdapter myPagerAdapter = (ImageViewDialogFragment.ImagePagerAdapter) adapter;
            ImageViewDialogFragment.ImageViewerFragment fragment = (ImageViewDialogFragment.ImageViewerFragment) myPagerAdapter.getCurrentFragment();
            if (fragment != null) {
                return fragment.getPinchImageView().isScaleUp();
            } else {
                return super.canScroll(view, checkV, dx, x, y);
            }
        } else {
            return super.canScroll(view, checkV, dx, x, y);
        }
    }
}
