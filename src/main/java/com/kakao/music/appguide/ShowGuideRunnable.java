/*
 * Draws the step at the head of the dialog's list: it finds the view to highlight and works out
 * where the highlight image goes. It then adds that image and a GuideDescriptionLayout to the
 * dialog root, both faded in, and removes the step from the list. The panel's button, through
 * ButtonClickListener, either runs this again for the next step or closes the dialog.
 */
package com.kakao.music.appguide;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kakao.music.util.ViewAnimationHelper;

public final class ShowGuideRunnable implements Runnable {
    public final GuideDialogFragment dialog;

    public ShowGuideRunnable(GuideDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // An empty list closes the dialog, so a run after the last step ends the guide.
        if (dialog.steps == null || dialog.steps.isEmpty()) {
            dialog.dismissAllowingStateLoss();
            return;
        }

        final GuideStep step = dialog.steps.get(0);
        Activity activity = (Activity) dialog.getContext();
        int targetViewId = step.targetViewId;
        float offsetX = step.offsetX, offsetY = step.offsetY;
        int resId = step.imageResId;
        View targetView = activity.findViewById(targetViewId);

        int layoutResId = step.layoutResId;
        View rootView = null;
        // A step with its own layout is inflated into the dialog root, and its target is looked up
        // inside that layout instead of the activity.
        if (layoutResId != 0) {
            rootView = LayoutInflater.from(dialog.getContext()).inflate(layoutResId, (ViewGroup) dialog.getView(), true);
            targetView = rootView.findViewById(targetViewId);
        }

        Drawable drawable = null;
        // A drawable that fails to load ends the whole guide instead of skipping the step.
        if (resId != 0) {
            try {
                drawable = dialog.getResources().getDrawable(resId);
            } catch (Exception e) {
                dialog.dismissAllowingStateLoss();
                return;
            }
        }

        float x, y;
        int targetWidth;
        int targetHeight;
        final DisplayMetrics metrics = dialog.getResources().getDisplayMetrics();

        int deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;

        targetHeight = drawable == null ? targetView.getHeight() : drawable.getIntrinsicHeight();
        targetWidth = drawable == null ? targetView.getWidth() : drawable.getIntrinsicWidth();

        // Anchors to the target view when the step asks for it and either the view exists or an
        // offset is missing; otherwise the dp offsets are used.
        if (step.fromTargetView() && (targetView != null || !(offsetX > -1) || !(offsetY > -1))) {
            // to make sure the view is created
            if (targetView == null || !targetView.isShown() || targetView.getVisibility() != View.VISIBLE) {
                dialog.dismissAllowingStateLoss();
                return;
            }

            final Rect targetRect = new Rect();
            targetView.getGlobalVisibleRect(targetRect);
            // A target lying wholly left of the screen, with both edges negative, closes the
            // guide.
            if (!(targetRect.left >= 0 || targetRect.right >= 0)) {
                dialog.dismissAllowingStateLoss();
                return;
            }

            x = targetRect.left + targetView.getPaddingLeft();
            y = targetRect.top + targetView.getPaddingTop() - dialog.getStatusBarHeight();

            if (targetView instanceof ImageView && ((ImageView) targetView).getDrawable() != null) {
                ImageView imageView = (ImageView) targetView;
                // Centers a highlight of a different size over the target's image: a 60px
                // highlight over a 40px image moves left by (60-40)/2 = 10. The halving uses
                // integer division, so a difference of 21 also gives 10.
                if (targetWidth != imageView.getDrawable().getIntrinsicWidth()) {
                    x -= (targetWidth - imageView.getDrawable().getIntrinsicWidth()) / 2;
                }
                if (targetHeight != imageView.getDrawable().getIntrinsicHeight()) {
                    y = targetRect.top + targetView.getPaddingTop() - (targetHeight - imageView.getDrawable().getIntrinsicHeight()) / 2 - dialog.getStatusBarHeight();
                }
            } else {
                if (targetWidth != targetRect.width()) {
                    x -= (targetWidth - targetRect.width()) / 2;
                }
                if (targetHeight != targetRect.height()) {
                    y = targetRect.top + targetView.getPaddingTop() - (targetHeight - targetRect.height()) / 2 - dialog.getStatusBarHeight();
                }
            }

            // Pulls x back to deviceWidth - targetWidth, e.g. 1050 becomes 1080 - 60 = 1020.
            if (targetRect.left + targetView.getPaddingLeft() + targetWidth > deviceWidth) {
                x -= x + targetWidth - deviceWidth;
            }
            if (targetRect.top + targetView.getPaddingTop() + targetHeight - dialog.getStatusBarHeight() > deviceHeight) {
                y = deviceHeight - (targetHeight + dialog.getStatusBarHeight());
            }
        } else {
            // Offsets are in dp and scaled by density, so 20 on a density-3 screen gives 60px
            // before the edge clamps below.
            x = offsetX * metrics.density;
            y = offsetY * metrics.density;

            if (x + targetWidth > deviceWidth) {
                x = deviceWidth - targetWidth;
            }

            if (y + targetHeight > deviceHeight) {
                y = deviceHeight - targetHeight - dialog.getStatusBarHeight();
            }
        }

        ImageView targetImage = null;

        // targetImage must be ImageView
        if (layoutResId == 0 && drawable != null) {
            targetImage = new ImageView(dialog.getContext());
            targetImage.setId(View.generateViewId());
            targetImage.setImageDrawable(drawable);
            targetImage.setScaleType(ImageView.ScaleType.CENTER);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Negative positions are clamped to 0 because they become margins.
            layoutParams.leftMargin = Math.max((int) x, 0);
            layoutParams.topMargin = Math.max((int) y, 0);
            targetImage.setLayoutParams(layoutParams);

            if (dialog.getView() != null) {
                targetImage.setVisibility(View.GONE);
                ((ViewGroup) dialog.getView()).addView(targetImage);
            }
        } else {
            if (rootView != null) {
                targetImage = (ImageView) rootView.findViewById(targetViewId);
            }

        }

        // Create description view
        GuideDescriptionLayout layout = new GuideDescriptionLayout(dialog.getContext());
        layout.getTitleTxt().setText(step.title);
        layout.getDescriptionTxt().setText(step.description);
        // When more than one step is left, counting this one, the button reads "다음", which
        // ButtonClickListener treats as "go to the next step". The last step gets "확인", which
        // closes the dialog.
        layout.getBtnTxt().setText(dialog.steps.size() > 1 ? "다음" : "확인");
        layout.getBtnTxt().setOnClickListener(new ButtonClickListener(dialog));
        layout.post(new PositionGuideRunnable(dialog, step, layout, targetImage));

        if (dialog.getView() != null) {
            // make sure to remove current step
            dialog.steps.remove(0);

            layout.setVisibility(View.GONE);
            ((ViewGroup) dialog.getView()).addView(layout);
            ((ViewGroup) dialog.getView()).setBackgroundColor(0xd9000000);
            ViewAnimationHelper.fadeInAnimation(targetImage, 400);
            ViewAnimationHelper.fadeInAnimation(layout, 400);
        }
    }
}
