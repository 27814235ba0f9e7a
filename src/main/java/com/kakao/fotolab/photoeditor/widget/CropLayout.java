/*
 * Hosts the crop editor. It inflates a layout holding the image view, the overlay view, edit
 * buttons and a progress bar, and it loads the photo asynchronously. Touches and button clicks go
 * to a CropOverlay controller. The controller reports back through cropCallback, either with a
 * finished CropInfo pushed to both views or with an animation handed to ImageTransitionAnimator,
 * whose per-frame updates reach the views through animationListener. A state field tracks the
 * current gesture so that each controller start call gets its matching end call, and getImageInfo
 * closes any gesture, locks out touch and returns the result to save.
 */
package com.kakao.fotolab.photoeditor.widget;

import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import common.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import app.navigation.Logger2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import app.photo.crop.CropInfo;
import app.photoeditor.ui.DimenIds;
import app.photoeditor.ui.LayoutIds;
import app.photoeditor.ui.ViewIds;

import com.kakao.fotolab.photoeditor.data.ImageInfo;

public class CropLayout extends FrameLayout {
    /**
     * STATE_INTRO marks a frame resize, STATE_MOVE a one-finger image move, STATE_ZOOM a
     * two-finger move and zoom, and STATE_OUTRO a finished session that ignores touch.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_INTRO = 1;
    private static final int STATE_MOVE = 2;
    private static final int STATE_ZOOM = 3;
    private static final int STATE_OUTRO = 4;

    public CropImageView cropImageView;
    public CropOverlayView overlayView;
    public FrameLayout controlsLayout;
    public ProgressBar progressBar;

    public CropOverlay cropController;
    public ImageTransitionAnimator animator;
    /**
     * Kept so that onDetachedFromWindow can cancel the pending load.
     */
    public NonViewAware imageRequest;

    public int state = STATE_INIT;

    /**
     * Reference point for the current gesture. It is set on touch down and shifted only when a
     * finger is added or lifted, so move deltas are cumulative from the gesture's start.
     */
    public final PointF touchMovePoint = new PointF();
    /**
     * Finger distance when the pinch started; the zoom factor passed on is this value divided by
     * the current distance.
     */
    public float touchZoomDistance = 0;

    /**
     * Must be set through setOnViewListener before a load can fail or be cancelled, since the
     * loading listener calls it directly.
     */
    public InvalidImageListener invalidImageListener = null;

    public CropLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    public CropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public CropLayout(Context context) {
        super(context);
        setup(context);
    }

    public interface InvalidImageListener {
        void invalidImage();
    }

    public void setOnViewListener(InvalidImageListener listener) {
        this.invalidImageListener = listener;
    }

    public ImageInfo getImageInfo() {
        // The current state is read before it is overwritten, so the matching end call can be made
        // for the gesture in progress; STATE_OUTRO then blocks further touches.
        int state = this.state;
        this.state = STATE_OUTRO;

        if (state == STATE_INTRO) {
            cropController.overlayResizeEnd();
        } else if (state == STATE_MOVE) {
            cropController.imageMoveEnd();
        } else if (state == STATE_ZOOM) {
            cropController.imageZoomEnd();
            // A pinch began as a move, so both its zoom and its move are closed.
            cropController.imageMoveEnd();
        }
        animator.cancel();
        ImageInfo imageInfo = cropController.getImageInfoForSave();

        return imageInfo;
    }

    /**
     * Control들을 보여주거나 숨김
     */
    public static void setControlsVisible(CropLayout self, boolean visible) {
        if (visible) {
            self.controlsLayout.setVisibility(VISIBLE);

            // controlsLayout의 topMargin을 변경해준다
            FrameLayout.LayoutParams layoutParams = new LayoutParams(self.controlsLayout.getLayoutParams());
            // The existing params are copied and only topMargin and gravity change, so the
            // controls sit just under the crop frame's bottom edge, centred horizontally.
            layoutParams.topMargin = self.overlayView.getOverlayBottom();
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            self.controlsLayout.setLayoutParams(layoutParams);
        } else {
            // INVISIBLE rather than GONE keeps the controls' space in the layout.
            self.controlsLayout.setVisibility(INVISIBLE);
        }
    }

    public void setRatio(int widthRatio, int... rawHeightRatio) {
    }

    private void setup(Context context) {
        LayoutInflater factory = LayoutInflater.from(context);
        // With attachToRoot true, the inflated children are added to this layout and the returned
        // view is this layout, so the lookups below search it.
        View cropView = factory.inflate(LayoutIds.pe_layout_crop, this, true);

        cropImageView    = (CropImageView) cropView.findViewById(ViewIds.pe_editor_image);
        overlayView      = (CropOverlayView) cropView.findViewById(ViewIds.pe_editor_crop_overlay);
        controlsLayout   = (FrameLayout)  cropView.findViewById(ViewIds.pe_editor_edit_controls);
        progressBar      = (ProgressBar)  cropView.findViewById(ViewIds.pe_editor_progressbar);

        // clickListener, cropCallback and animationListener are field initializers, which run
        // before the constructors call setup, so they are non-null here.
        cropView.findViewById(ViewIds.pe_editor_btn_rotate).setOnClickListener(clickListener);
        cropView.findViewById(ViewIds.pe_editor_btn_flip).setOnClickListener(clickListener);
        cropView.findViewById(ViewIds.pe_editor_btn_reset).setOnClickListener(clickListener);
        cropView.findViewById(ViewIds.pe_editor_btn_auto).setOnClickListener(clickListener);

        cropController = new CropOverlay(context, cropCallback);
        animator = new ImageTransitionAnimator(context, animationListener);

        // Posted so the size is read after layout, when getWidth and getHeight are no longer zero.
        post(new Runnable() {
            @Override
            public void run() {
                int width = getWidth();
                // The controller works only in the area above the control bar, so the bar's height
                // is subtracted.
                int height = getHeight() - getResources().getDimensionPixelSize(DimenIds.pe_editor_edit_control_height);
                cropController.setLayoutSize(width, height);
            }
        });
    }

    public void setupImageInfo(ImageInfo imageInfo) {
        // 이미지 로딩이 완료되어야 이미지 정보를 cropController에 넣어줌

        state = STATE_INIT;
        // Images are cached in memory and on disk and EXIF orientation is applied; RGB_565 uses
        // two bytes per pixel, half of ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // The target size defaults to 1000 × 1000. With an Activity context it becomes a square of
        // the shorter display side, so a 1080 × 1920 display requests 1080 × 1080, and FIT_INSIDE
        // keeps the decoded bitmap within it.
        ImageSize imageSize = new ImageSize(1000, 1000);
        if (getContext() instanceof Activity) {
            ImageSize displaySize = DisplayUtils.getDisplaySize((Activity)getContext());
            int imageWidth = Math.min(displaySize.getWidth(), displaySize.getHeight());
            imageSize = new ImageSize(imageWidth, imageWidth);
        }
        // NonViewAware lets the loader decode without binding to a view; the bitmap is installed
        // by hand in onLoadingComplete.
        imageRequest = new NonViewAware(imageInfo.getImageUri(), imageSize, ViewScaleType.FIT_INSIDE);

        ImageLoader.getInstance().displayImage(imageInfo.getImageUri(), imageRequest, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {
                progressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason failureReason) {
                progressBar.setVisibility(GONE);
                invalidImageListener.invalidImage();
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                Logger2.d("loaded image: %dx%d", loadedImage.getWidth(), loadedImage.getHeight());
                progressBar.setVisibility(GONE);
                // The controller gets the decoded bitmap's size, not the original file's, before
                // the bitmap is shown.
                cropController.setImageInfo(imageInfo, loadedImage.getWidth(), loadedImage.getHeight());
                cropImageView.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
                progressBar.setVisibility(GONE);
                invalidImageListener.invalidImage();
            }
        }, null);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a load that is still running once the layout leaves the window.
        ImageLoader.getInstance().cancelDisplayTask(imageRequest);
    }

    /**
     * Force block user interaction(touch) to change editing mode
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After getImageInfo, the layout no longer consumes touches.
        if (state == STATE_OUTRO) {
            return false;
        }

        int action = event.getActionMasked();

        // firstPoint, secondPoint are original points without any offset of zooming
        PointF firstPoint = new PointF(event.getX(0), event.getY(0));
        // This is null with one finger; only the zoom branches read it, and each checks the
        // pointer count first.
        PointF secondPoint = (event.getPointerCount() >= 2) ? new PointF(event.getX(1), event.getY(1)) : null;

        int pointerCount = event.getPointerCount() ;
        int touchPointerIndex = event.getActionIndex();

        // Every touch event cancels a running animation; the flag passed is false only while an
        // image move is in progress.
        animator.cancel(state != STATE_MOVE);

        switch (action) {
          case MotionEvent.ACTION_DOWN: {
                touchMovePoint.set(firstPoint);
                // Any code other than 0 or 34 is a corner or edge, and that code starts a frame
                // resize.
                int mode = overlayView.getTouchPosition(event.getX(), event.getY());
                // outside the overlay (0) or inside it (34): move the image
                if (mode == 0 || mode == 34) {
                    state = STATE_MOVE;
                    cropController.imageMoveStart();
                    return true;
                } else {
                    state = STATE_INTRO;
                    cropController.overlayResizeStart(mode);
                    return true;
                }
            }

          case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture is closed the same way getImageInfo closes it.
                if (state == STATE_INTRO) {
                    cropController.overlayResizeEnd();
                } else if (state == STATE_MOVE) {
                    cropController.imageMoveEnd();
                } else if (state == STATE_ZOOM) {
                    cropController.imageZoomEnd();
                    cropController.imageMoveEnd();
                }

                state = STATE_INIT;
                return true;
            }

          case MotionEvent.ACTION_UP: {
                if (state == STATE_INTRO) {
                    cropController.overlayResizeEnd();

                } else if (state == STATE_MOVE) {
                    cropController.imageMoveEnd();
                }

                state = STATE_INIT;
                return true;
            }

          case MotionEvent.ACTION_MOVE: {
                if (state == STATE_INTRO) {
                    // Deltas are the start point minus the current point: a finger that went from
                    // (100, 200) to (130, 190) passes (-30, 10).
                    cropController.overlayResizing(touchMovePoint.x - firstPoint.x, touchMovePoint.y - firstPoint.y);
                    return true;

                } else if (state == STATE_MOVE) {
                    cropController.imageMoving(touchMovePoint.x - firstPoint.x, touchMovePoint.y - firstPoint.y);
                    return true;

                } else if (state == STATE_ZOOM) {
                    // A zoom needs two pointers; with fewer, the event is ignored but still
                    // reported as handled by the final return.
                    if (pointerCount < 2) break;

                    PointF zoomCenter = new PointF((firstPoint.x + secondPoint.x) / 2, (firstPoint.y + secondPoint.y) / 2);
                    float currentDistance = DisplayUtils.getPointsDistance(firstPoint, secondPoint);
                    // The zoom factor is the start distance over the current distance, so
                    // spreading the fingers from 100 to 200 pixels apart passes 0.5; the move
                    // delta uses the midpoint between the fingers.
                    cropController.imageMovingZooming(touchMovePoint.x - zoomCenter.x, touchMovePoint.y - zoomCenter.y, touchZoomDistance / currentDistance);
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                // Double touch 로 확대/축소중인 경우에는 새로운 touch 에 대해서 다시 계산한다.
                if (state == STATE_MOVE && pointerCount >= 2) {
                    state = STATE_ZOOM;

                    PointF newPoint = (touchPointerIndex == 0) ? firstPoint : secondPoint;
                    PointF otherPoint = (touchPointerIndex == 0) ? secondPoint : firstPoint;

                    // Shifts the reference point by half the gap between the fingers, so the
                    // midpoint delta continues from the one-finger delta. For example, with a
                    // start of (100, 100) and the first finger now at (120, 100), the delta is
                    // -20; a second finger at (220, 100) moves the reference to (150, 100), and
                    // the midpoint (170, 100) again gives -20.
                    touchMovePoint.offset((newPoint.x - otherPoint.x) / 2, (newPoint.y - otherPoint.y) / 2);
                    touchZoomDistance = DisplayUtils.getPointsDistance(firstPoint, secondPoint);
                    cropController.imageZoomStart();
                    return true;
                }
                break;
            }

          case MotionEvent.ACTION_POINTER_UP: {
                if (state == STATE_ZOOM && pointerCount == 2) {
                    state =  STATE_MOVE;

                    PointF remainingPoint = (touchPointerIndex == 0) ? secondPoint : firstPoint;
                    PointF liftedPoint = (touchPointerIndex == 0) ? firstPoint : secondPoint;

                    // Reverses the pointer-down shift, so the delta measured from the remaining
                    // finger continues without a jump.
                    touchMovePoint.offset((remainingPoint.x - liftedPoint.x) / 2, (remainingPoint.y - liftedPoint.y) / 2);
                    cropController.imageZoomEnd();
                    return true;
                }
                break;
            }
        }

        return true;
    }

    /**
     * Crop controls click listener
     */
    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each button first cancels any running animation, then asks the controller for its
            // edit.
            int id = v.getId();
            animator.cancel();

            if (id == ViewIds.pe_editor_btn_rotate) {
                cropController.rotate90degrees();

            } else if (id == ViewIds.pe_editor_btn_flip) {
                cropController.flip();

            } else if (id == ViewIds.pe_editor_btn_reset) {
                cropController.reset();

            } else if (id == ViewIds.pe_editor_btn_auto) {
                cropController.auto();
            }
        }
    };

    /**
     * update 모드에 따라서 각모드별로 해야할 연산을 정의해놓음
     */
    public final CropOverlay.OverlayListener cropCallback = new CropOverlay.OverlayListener() {

        @Override
        public void onAnimation(int mode, CropInfo from, CropInfo to, CropInfo control) {
            // The animator plays the transition and reports each frame through animationListener.
            animator.start(mode, from, to, control);
        }

        @Override
        public void onChange(int mode, CropInfo cropInfo) {
            // Both views receive the same crop info, so the image and the frame stay aligned.
            cropImageView.setCropInfo(mode, cropInfo);
            overlayView.setCropInfo(mode, cropInfo);

            // Controls are hidden only when mode equals 4, the value of STATE_OUTRO.
            setControlsVisible(CropLayout.this, mode != STATE_OUTRO);
        }
    };

    /**
     * Callback for image transition animation
     */
    public final ImageTransitionAnimator.AnimationCallback animationListener = new ImageTransitionAnimator.AnimationCallback() {
        @Override
        public void onMoveAnimationUpdate(CropInfo cropInfo) {
            // The mode numbers passed to the views select their behaviour: 5 for a move, 1 for
            // rotation, 4 for resize and 2 for flip.
            cropImageView.setAnimationCropInfo(5, cropInfo);
        }

        @Override
        public void onRotateAnimationUpdate(Matrix matrix) {
            // Rotation turns the overlay and the image with the same matrix.
            overlayView.setRotateAnimation(1, matrix);
            cropImageView.setAnimationMatrix(1, matrix);
        }

        @Override
        public void onResizeAnimationUpdate(CropInfo cropInfo, CropInfo control) {
            overlayView.setResizeAnimation(4, cropInfo, control);
            cropImageView.setAnimationCropInfo(4, cropInfo);
        }

        @Override
        public void onFlipAnimationUpdate(Matrix matrix) {
            // Only the image flips; the frame stays where it is.
            cropImageView.setAnimationMatrix(2, matrix);
        }

        @Override
        public void onZoomAnimationUpdate(float scale) {
            cropImageView.setZoomAnimation(scale);
        }

        @Override
        public void onZoomAnimationEnd() {
            // Passing -1 restores the sentinel, so the image returns to the scale stored in its
            // crop info.
            cropImageView.setZoomAnimation(-1);
        }

        @Override
        public void onAnimationEnd(int mode) {
            cropController.onAnimationEnd();
            // Controls reappear after every animation, while onAnimationStart hides them only for
            // modes 1 and 4.
            setControlsVisible(CropLayout.this, true);
        }

        @Override
        public void onAnimationStart(int mode) {
            if (mode == 1 || mode == 4) {
                setControlsVisible(CropLayout.this, false);
            }
        }
    };
}
