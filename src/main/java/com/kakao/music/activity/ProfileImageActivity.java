/*
 * Full-screen profile image viewer that zooms the picture out from the thumbnail rectangle passed
 * in the extras and zooms it back before closing. onCreate reads that rectangle, two image URLs
 * and an optional account id. A global-layout listener loads the first URL and then the second
 * into the image. On first creation, a pre-draw listener turns the rectangle into offsets and a
 * scale that the enter and exit animations share. The exit animation sets closing when it starts
 * and finishes the activity when it ends, with window transitions turned off both ways.
 */
package com.kakao.music.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseActivity;
import com.kakao.music.manager.PackageHelperManager;
import com.tortara.android.framework.imageloader.NewMonet;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class ProfileImageActivity extends BaseActivity {

    @Override
    protected int getContentActivity() {
        return R.layout.activity_profileimage;
    }

    @Override
    protected void setOnStartingAnimation() {
        overridePendingTransition(0, 0);
    }

    @Override
    protected void setOnEndingAnimation() {
        overridePendingTransition(0, 0);
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    /**
     * The enter zoom and both background animations use the decelerating interpolator; the exit
     * zoom uses the accelerating one.
     */
    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    ImageView profileImage;
    private View background;
    /**
     * The thumbnail's position minus the image view's screen position, and the thumbnail-to-view
     * size ratio. These are computed only in the first creation's pre-draw pass and are reused by
     * both animations.
     */
    int offsetX;
    int offsetY;
    float scaleX;
    float scaleY;
    /**
     * Set when the exit animation starts, so repeated back presses or close taps do not start it
     * again.
     */
    boolean closing = false;
    String accountId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gaSendView("ProfileImageZoom");
        profileImage = (ImageView) findViewById(R.id.profile_image);
        background = findViewById(R.id.common_root);

        final Bundle extras = getIntent().getExtras();
        final int top = extras.getInt("top");
        final int left = extras.getInt("left");
        final int width = extras.getInt("width");
        final int height = extras.getInt("height");
        // urls[0] and urls[1] are loaded in that order; with fewer than two entries, nothing is
        // loaded.
        final String[] urls = extras.getStringArray("url");
        accountId = extras.getString("account_id");

        final View storyButton = findViewById(R.id.kakao_story);
        // The story button shows only when an account id was passed; if the id is missing or
        // empty, the button is removed from the layout.
        if (!TextUtils.isEmpty(accountId)) {
            storyButton.setVisibility(View.VISIBLE);
            storyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the story app installed, its profile URI for this account is opened.
                    // Otherwise, a store intent for that package is started and a failure toast is
                    // shown.
                    if (PackageHelperManager.isPackageInstalled(getApplicationContext(), "com.kakao.story")) {
                        Intent intent = PackageHelperManager.createViewIntent(PackageHelperManager.createStoryProfileUri(accountId));
                        startActivity(intent);
                    } else {
                        Intent intent = PackageHelperManager.createMarketIntentWithReferrer("com.kakao.story");
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), R.string.talk_kakaostory_runfail, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            storyButton.setVisibility(View.GONE);
        }

        final ViewTreeObserver observer = profileImage.getViewTreeObserver();
        // The image is loaded on every creation; the enter animation is set up only on the first,
        // so it is not repeated after recreation.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass; the non-deprecated removal
                // method only exists from Jelly Bean on, so older versions use the deprecated one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    profileImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    profileImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (urls.length >= 2) {
                    // The first URL loads without a target. When it arrives, its bitmap is shown
                    // if non-null, and then the second URL is loaded straight into the same view.
                    // onFailed does nothing, so if the first load fails the second is never
                    // requested.
                    NewMonet.with(getApplicationContext())
                            .load(urls[0])
                            .listener(new NewMonet.MonetListener() {
                                @Override
                                public void onLoaded(ImageView imageView, Bitmap bitmap) {
                                    if (bitmap != null) {
                                        profileImage.setImageBitmap(bitmap);
                                    }
                                    NewMonet.with(getApplicationContext()).load(urls[1])
                                            .into(profileImage);
                                }

                                @Override
                                public void onFailed() {
                                }
                            })
                            .into();
                }
            }
        });
        if (savedInstanceState == null) {
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    profileImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Start the zoom from the thumbnail's on-screen position and size.
                    int[] screenLocations = new int[2];
                    profileImage.getLocationOnScreen(screenLocations);
                    // Example: a thumbnail at left 40 with the view at screen x 0 gives offsetX =
                    // 40 - 0 = 40; top works the same way for offsetY.
                    offsetX = left - screenLocations[0];
                    offsetY = top - screenLocations[1];
                    // The larger thumbnail side over the view width gives one uniform scale. For
                    // example, a 120x90 thumbnail and a 600-pixel-wide view give 120 / 600 = 0.2
                    // for both axes.
                    scaleX = (float) Math.max(width, height) / profileImage.getWidth();
                    scaleY = scaleX;
                    playEnterAnimation();
                    // Returning true lets this first frame draw, now with the starting values set
                    // by playEnterAnimation.
                    return true;
                }
            });
        }
    }

    public void playEnterAnimation() {

        // The background starts at 0. The image starts at 0, 0, scaleX, scaleY, offsetX and
        // offsetY, and the animators below move it to 1.0, 1.0, 0 and 0 and the background to 1.0,
        // the reverse of the exit.
        ViewHelper.a(background, 0.0f);
        ViewHelper.b(profileImage, 0.0f);
        ViewHelper.c(profileImage, 0.0f);
        ViewHelper.d(profileImage, scaleX);
        ViewHelper.e(profileImage, scaleY);
        ViewHelper.f(profileImage, offsetX);
        ViewHelper.g(profileImage, offsetY);
        ViewPropertyAnimator.a(profileImage)
                .a(200)
                .c(1.0f)
                .d(1.0f)
                .a(0.0f)
                .b(0.0f)
                .a(DECELERATE_INTERPOLATOR);

        ViewPropertyAnimator.a(background)
                .a(200)
                .e(1.0f)
                .a(DECELERATE_INTERPOLATOR);
    }

    public void playExitAnimation() {
        // Ignored once the exit animation has started, so only the first exit animates and
        // finishes.
        if (closing) return;

        ViewPropertyAnimator.a(background)
                .a(200)
                .e(0.0f)
                .a(DECELERATE_INTERPOLATOR);

        // The image is driven back to scaleX, scaleY, offsetX and offsetY from the pre-draw step,
        // and finish runs only when this animation ends.
        ViewPropertyAnimator.a(profileImage)
                .a(200)
                .c(scaleX)
                .d(scaleY)
                .a((float) offsetX)
                .b((float) offsetY)
                .a(ACCELERATE_INTERPOLATOR)
                .a(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        closing = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        playExitAnimation();
    }

    @Override
    public void finish() {
        // The transition override comes after super.finish, so the window closes without an
        // animation once the zoom-out has played.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Click handler that takes the same animated exit as the back key.
     */
    public void onClose(View v) {
        onBackPressed();
    }
}
