/*
 * Places the guide text panel and runs from the panel's post queue after ShowGuideRunnable adds
 * it. A centered step puts the panel in the middle of the dialog. Otherwise the panel goes beside
 * the highlight image, on the side where the image's center falls, and above or below it depending
 * on the room left.
 */
package com.kakao.music.appguide;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class PositionGuideRunnable implements Runnable {
    public final GuideDescriptionLayout layout;
    public final GuideDialogFragment dialog;
    public final GuideStep step;
    public final ImageView targetImage;

    public PositionGuideRunnable(GuideDialogFragment dialog,
                                 GuideStep step,
                                 GuideDescriptionLayout layout,
                                 ImageView targetImage) {
        this.dialog = dialog;
        this.step = step;
        this.layout = layout;
        this.targetImage = targetImage;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int deviceWidth = dialog.getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = dialog.getResources().getDisplayMetrics().heightPixels;

        if (step.position == RelativeLayout.CENTER_IN_PARENT) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.setLayoutParams(layoutParams);
            layout.childViewAddRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            Rect targetRect = new Rect();
            targetImage.getGlobalVisibleRect(targetRect);

            Rect layoutRect = new Rect();
            layout.getGlobalVisibleRect(layoutRect);

            int position;
            // The side follows the target's center. On a 1080px screen, a target with left 700 and
            // width 100 centers at 750, past 540, so the panel aligns right.
            if (targetRect.left + targetRect.width() / 2 > deviceWidth / 2) {
                position = RelativeLayout.ALIGN_PARENT_RIGHT;
            } else {
                position = RelativeLayout.ALIGN_PARENT_LEFT;
            }

            // A panel that would reach the screen bottom goes above the target. With bottom 1800
            // and panel height 300, the sum 2100 is at least 2000, so topMargin becomes top minus
            // 300 minus the status bar height.
            if (targetRect.bottom + layoutRect.height() >= deviceHeight) {
                layoutParams.topMargin = targetRect.top - layoutRect.height() - dialog.getStatusBarHeight();
            } else {
                layoutParams.topMargin = targetRect.bottom - dialog.getStatusBarHeight();
            }
            layoutParams.addRule(position);

            layout.setLayoutParams(layoutParams);
            layout.childViewAddRule(position);
        }
    }
}
