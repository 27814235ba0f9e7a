/*
 * Draws the overlay shown over an ad: a read-only progress bar, a play/pause button that fades in
 * and out, a skip countdown or skip button, an optional text banner, the ad's place in a pod and
 * advertiser text. The view holds no ad data of its own; it pulls everything from
 * OnMonetAdControllerListener, which must be set before bindData, updateProgress or any click. It
 * also reports every user action back through that listener. bindData decides which panels show,
 * then updateProgress refreshes the bar and skip area; the text banner stored by bindData also
 * switches the skip area off in updateProgress. With accessibility enabled, the play button is
 * kept visible instead of auto-hiding.
 */
package com.kakao.tv.player.ad.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.ad.MonetProgressUpdate;
import com.kakao.tv.player.ad.model.TextBanner;
import com.kakao.tv.player.utils.AccessibilityUtils;
import com.kakao.tv.player.utils.animation.AnimationUtil;

import androidx.core.content.ContextCompat;

public class MonetAdControllerLayout extends RelativeLayout implements View.OnClickListener {
    public SeekBar seekBar;
    public RelativeLayout adInfoLayout;
    public LinearLayout adDescLayout;
    public LinearLayout skipLayout;
    public TextView sequenceText;
    public TextView skipTimerText;
    public TextView skipSuffixText;
    public TextView advertiserText;
    public TextView bannerText;
    public TextView moreButton;
    public ImageView playButton;
    public RelativeLayout controllerLayout;
    /**
     * Saved by bindData so updateProgress can tell whether a titled banner has replaced the skip
     * area.
     */
    public TextBanner textBanner;
    public MonetAdControllerLayout.OnMonetAdControllerListener listener;
    /**
     * Bound to the main looper so the hide task runs on the UI thread whichever thread schedules
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Scheduled 3 seconds ahead for auto-hide; showAdPlayButton and a pause click cancel it.
     */
    public final Runnable hideButtonTask = new Runnable() {
        public void run() {
            MonetAdControllerLayout.this.hideAdPlayButton();
        }
    };

    public MonetAdControllerLayout(Context context) {
        super(context);
        this.initView(context);
    }

    public MonetAdControllerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public MonetAdControllerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    @TargetApi(21)
    public MonetAdControllerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context);
    }

    /**
     * Called from every constructor. The layout is inflated with attachToRoot true, so the views
     * found below are children of this layout.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.monet_ad_controller, this, true);
        this.controllerLayout = (RelativeLayout)this.findViewById(R.id.layout_monet_ad_controller);
        this.seekBar = (SeekBar)this.findViewById(R.id.seekbar_monet_ad_controller);
        // The bar is scaled 0 to 100 so updateProgress can pass a percentage, and the touch
        // listener consumes every event so the ad cannot be seeked.
        this.seekBar.setMax(100);
        this.seekBar.setPadding(0, 0, 0, 0);
        this.seekBar.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        this.moreButton = (TextView)this.findViewById(R.id.button_monet_ad_more);
        this.moreButton.setOnClickListener(this);
        this.playButton = (ImageView)this.findViewById(R.id.kakaotv_player_cover_play_btn);
        this.playButton.setOnClickListener(this);
        // Starts hidden; only showAdPlayButton brings it in.
        this.playButton.setVisibility(View.GONE);
        this.adInfoLayout = (RelativeLayout)this.findViewById(R.id.layout_monet_ad_info);
        this.skipLayout = (LinearLayout)this.findViewById(R.id.layout_monet_ad_skip);
        this.adDescLayout = (LinearLayout)this.findViewById(R.id.text_monet_ad_desc);
        this.skipTimerText = (TextView)this.findViewById(R.id.text_monet_skip_timer);
        this.skipSuffixText = (TextView)this.findViewById(R.id.text_monet_skip_suffix);
        this.advertiserText = (TextView)this.findViewById(R.id.text_monet_advertiser_desc);
        this.bannerText = (TextView)this.findViewById(R.id.text_monet_banner);
        this.sequenceText = (TextView)this.findViewById(R.id.text_monet_ad_sequence);
    }

    public void setOnMonetAdControllerListener(MonetAdControllerLayout.OnMonetAdControllerListener listener) {
        this.listener = listener;
    }

    public RelativeLayout getLayoutAdBottom() {
        return this.adInfoLayout;
    }

    public SeekBar getSeekBar() {
        return this.seekBar;
    }

    public boolean isShownPlayButton() {
        return this.playButton.getVisibility() == VISIBLE;
    }

    public void showAdPlayButton() {
        this.showAdPlayButton(false);
    }

    /**
     * With accessibility on, auto-hide is forced off so the button stays up. Any pending hide is
     * cancelled before one may be rescheduled, so repeated calls restart the 3-second window
     * instead of stacking hides.
     */
    public void showAdPlayButton(boolean autoHide) {
        if(AccessibilityUtils.checkAccessibilityEnabled(this.getContext())) {
            autoHide = false;
        }

        this.handler.removeCallbacks(this.hideButtonTask);
        if(autoHide) {
            this.handler.postDelayed(this.hideButtonTask, 3000L);
        }

        if(this.listener != null) {
            // Syncs the icon and selected state to the current play state before the fade-in;
            // without a listener the old state stays.
            this.setImagePlaySelect(this.listener.isAdVideoPlaying());
        }

        // Dims the controller while the button is shown; hideAdPlayButton puts back the
        // transparent background.
        this.controllerLayout.setBackgroundResource(R.color.ktv_c_14000000);
        AnimationUtil.fadeInView(this.playButton);
    }

    public void hideAdPlayButton() {
        this.controllerLayout.setBackgroundResource(R.color.transparent);
        AnimationUtil.fadeOutView(this.playButton, 200L);
    }

    /**
     * Tap handler: does nothing with accessibility on, where the button is kept visible; otherwise
     * hides a visible button or shows it with auto-hide.
     */
    public void toggle() {
        if(!AccessibilityUtils.checkAccessibilityEnabled(this.getContext())) {
            if(this.playButton.getVisibility() == VISIBLE) {
                this.hideAdPlayButton();
            } else {
                this.showAdPlayButton(true);
            }
        }

    }

    public void minimalize() {
        this.setVisibility(GONE);
    }

    public void normalize() {
        this.setVisibility(VISIBLE);
    }

    /**
     * Resets the ad-specific panels to GONE before bindData turns on the ones the next ad needs.
     */
    public void initAdController() {
        this.moreButton.setVisibility(GONE);
        this.adInfoLayout.setVisibility(GONE);
        this.bannerText.setVisibility(GONE);
        this.sequenceText.setVisibility(GONE);
        this.adDescLayout.setVisibility(GONE);
    }

    public void hideTimerView() {
        if(this.adInfoLayout != null) {
            // INVISIBLE rather than GONE keeps the info area's space in the layout.
            this.adInfoLayout.setVisibility(INVISIBLE);
        }

    }

    /**
     * Needs a listener. A banner with a non-empty title takes over: the info area is hidden, the
     * clickable banner is shown, and the method returns before the skip and description views are
     * touched. A banner with an empty title leaves adInfoLayout's visibility as it was, then
     * continues as if there were no banner.
     */
    public void bindData(boolean showDetail) {
        if(AccessibilityUtils.checkAccessibilityEnabled(this.getContext())) {
            this.showAdPlayButton();
        }

        this.moreButton.setVisibility(TextUtils.isEmpty(this.listener.getAdInfoUrl())?GONE:VISIBLE);
        this.textBanner = this.listener.getTextBanner();
        if(this.textBanner != null) {
            String title = this.textBanner.getTitle();
            if(!TextUtils.isEmpty(title)) {
                this.adInfoLayout.setVisibility(GONE);
                this.bannerText.setText(title);
                this.bannerText.setVisibility(VISIBLE);
                this.bannerText.setOnClickListener(this);
                return;
            }
        } else {
            this.adInfoLayout.setVisibility(VISIBLE);
        }

        this.bannerText.setVisibility(GONE);
        this.skipLayout.setVisibility(VISIBLE);

        if(showDetail) {
            // The sequence shows only for a pod of more than one ad and a positive parsed value,
            // for example "2" in a pod of 3 fills the string with 2 and 3. An empty or
            // non-positive value leaves sequenceText's visibility unchanged, and a non-numeric
            // value makes Integer.parseInt throw NumberFormatException.
            if(this.listener.getAdPodSize() > 1) {
                String sequenceNumber = this.listener.getAdSequence();
                if(!TextUtils.isEmpty(sequenceNumber)) {
                    int sequence = Integer.parseInt(sequenceNumber);
                    if(sequence > 0) {
                        this.sequenceText.setText(this.getContext().getString(R.string.monet_ad_sequence_info, new Object[]{Integer.valueOf(sequence), Integer.valueOf(this.listener.getAdPodSize())}));
                        this.sequenceText.setVisibility(VISIBLE);
                    }
                }
            } else {
                this.sequenceText.setVisibility(GONE);
            }

            if(!TextUtils.isEmpty(this.listener.getAdvertiserInfo())) {
                this.advertiserText.setText(this.listener.getAdvertiserInfo());
                this.advertiserText.setVisibility(VISIBLE);
            } else {
                this.advertiserText.setVisibility(GONE);
            }

            this.adDescLayout.setVisibility(VISIBLE);
        } else {
            this.adDescLayout.setVisibility(GONE);
        }

    }

    /**
     * Times are truncated to int and the bar gets a percentage, for example current 5 of 20 gives
     * 25. With a duration of 0 the division yields NaN (cast to 0) or infinity (cast to
     * Integer.MAX_VALUE), which the bar clamps to its maximum of 100.
     */
    @SuppressLint({"DefaultLocale"})
    public void updateProgress(MonetProgressUpdate update) {
        int currentTime = (int)update.getCurrentTime();
        int totalTime = (int)update.getDuration();
        float progress = (float)currentTime / (float)totalTime * 100.0F;
        this.seekBar.setProgress((int)progress);
        // The skip area is updated only when there is no banner with a title; otherwise only the
        // bar moves.
        if(this.textBanner == null || TextUtils.isEmpty(this.textBanner.getTitle())) {
            int skipTime = this.listener != null?this.listener.getSkipTime():0;
            String text;
            // Ad type 4 hides the skip area and returns early, leaving adInfoLayout's visibility
            // as it was.
            if(this.listener.getAdType() == 4) {
                int remainedTime = totalTime - currentTime;
                if(remainedTime < 0) {
                    remainedTime = 0;
                }

                text = this.getContext().getString(R.string.monet_ad_remain_timer, new Object[]{Integer.valueOf(remainedTime)});
                this.skipLayout.setVisibility(GONE);
                return;
            }

            // A skip countdown applies only when skipTime is non-zero and the duration is not
            // positive or is longer than skipTime. For example, skipTime 5, duration 30 and
            // current 2 show 3 with the skip suffix, and from current 5 on the skip button
            // appears. Any other case falls to the remaining-time display.
            if(skipTime != 0 && (totalTime <= 0 || skipTime < totalTime)) {
                if(currentTime >= skipTime) {
                    this.skipSuffixText.setVisibility(GONE);
                    // Re-applied on every update once skipping is allowed, turning the label into
                    // a clickable skip button with its icon.
                    this.skipTimerText.setText(R.string.kakaotv_skip);
                    this.skipTimerText.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, ContextCompat.getDrawable(this.getContext(), R.drawable.ktv_img_ad_skip), (Drawable)null);
                    this.skipTimerText.setCompoundDrawablePadding(this.getContext().getResources().getDimensionPixelOffset(R.dimen.kakaotv_ad_skip_drawable_padding));
                    this.skipTimerText.setOnClickListener(this);
                    this.skipLayout.setContentDescription(this.getContext().getString(R.string.kakaotv_skip));
                } else {
                    // Clamped at 0, although this branch only runs while currentTime is below
                    // skipTime.
                    int remainedTime = skipTime - currentTime;
                    if(remainedTime < 0) {
                        remainedTime = 0;
                    }

                    text = this.getContext().getString(R.string.monet_ad_remain_timer, new Object[]{Integer.valueOf(remainedTime)});
                    this.skipTimerText.setText(text);
                    this.skipTimerText.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
                    this.skipSuffixText.setText(this.getContext().getString(R.string.monet_ad_remain_timer_skip_suffix));
                    // The countdown is not clickable until skipping is allowed.
                    this.skipTimerText.setOnClickListener(null);
                    this.skipSuffixText.setVisibility(VISIBLE);
                    // Joins the timer text and suffix into one spoken description for the whole
                    // skip area.
                    this.skipLayout.setContentDescription(this.getContext().getString(R.string.content_description_ad_skip_timer, new Object[]{this.skipTimerText.getText().toString(), this.skipSuffixText.getText().toString()}));
                }
            } else {
                // No skip applies, so the ad's remaining time is shown instead, for example
                // duration 30 and current 12 give 18, floored at 0.
                int remainedTime = totalTime - currentTime;
                if(remainedTime < 0) {
                    remainedTime = 0;
                }

                text = this.getContext().getString(R.string.monet_ad_remain_timer, new Object[]{Integer.valueOf(remainedTime)});
                this.skipTimerText.setText(text);
                this.skipTimerText.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
                this.skipSuffixText.setText(this.getContext().getString(R.string.monet_ad_remain_timer_suffix));
                this.skipTimerText.setOnClickListener(null);
                this.skipSuffixText.setVisibility(VISIBLE);
                this.skipLayout.setContentDescription(this.getContext().getString(R.string.content_description_ad_skip_timer, new Object[]{this.skipTimerText.getText().toString(), this.skipSuffixText.getText().toString()}));
            }

            // Reached by both the countdown and remaining-time branches, so the skip area and info
            // area reappear after bindData or hideTimerView hid them.
            this.skipLayout.setVisibility(VISIBLE);
            this.adInfoLayout.setVisibility(VISIBLE);
        }
    }

    public void updateBufferingPercent(int percent) {
        this.seekBar.setSecondaryProgress(percent);
    }

    /**
     * Throws when no listener is set, even for a click that would otherwise do nothing.
     */
    public void onClick(View v) {
        if(this.listener == null) {
            throw new NullPointerException("OnMonetAdControllerListener must be not null!!");
        } else {
            int id = v.getId();
            if(id == R.id.button_monet_ad_more) {
                this.listener.onMoreButtonClick();
            } else {
                if(id == R.id.kakaotv_player_cover_play_btn) {
                    // The selected flag set by setImagePlaySelect stands for playing. A pause
                    // cancels auto-hide so the button stays visible; a resume schedules hiding
                    // after 3 seconds. The icon is then refreshed from the listener's reported
                    // state rather than simply flipped.
                    boolean isVideoPlaying = this.playButton.isSelected();
                    if(isVideoPlaying) {
                        this.handler.removeCallbacks(this.hideButtonTask);
                        this.listener.onAdPauseButtonClick();
                    } else {
                        this.handler.postDelayed(this.hideButtonTask, 3000L);
                        this.listener.onAdResumeButtonClick();
                    }

                    this.setImagePlaySelect(this.listener.isAdVideoPlaying());
                    return;
                }

                if(id == R.id.text_monet_skip_timer) {
                    this.listener.onSkipAdButtonClick();
                } else if(id == R.id.text_monet_banner) {
                    this.listener.onTextBannerClick();
                }
            }

        }
    }

    /**
     * The selected state doubles as the play flag that onClick reads, so it must always change
     * together with the icon.
     */
    private void setImagePlaySelect(boolean isPlaying) {
        this.playButton.setSelected(isPlaying);
        this.playButton.setImageResource(isPlaying?R.drawable.selector_ad_controller_pause:R.drawable.selector_cover_play);
        View button = this.playButton;
        Context context;
        int descriptionRes;
        if(isPlaying){
            context = this.getContext();
            descriptionRes = R.string.content_description_ad_controller_pause;
        }else{
            context = this.getContext();
            descriptionRes = R.string.content_description_ad_controller_playing;
        }

        button.setContentDescription(context.getString(descriptionRes));
    }

    /**
     * Overrides View.getContentDescription with a description of the play state, or an empty
     * string when no listener is set.
     */
    public String getContentDescription() {
        return this.listener == null?"":this.getResources().getString(this.listener.isAdVideoPlaying()? R.string.content_description_ad_controller_playing: R.string.content_description_ad_controller_pause);
    }

    /**
     * Receives every user action from the overlay and supplies the ad data that bindData and
     * updateProgress read on each call; isAdVideoPlaying drives the play/pause icon.
     */
    public interface OnMonetAdControllerListener {
        void onAdResumeButtonClick();

        void onAdPauseButtonClick();

        void onAdPlayButtonClick();

        void onMoreButtonClick();

        void onSkipAdButtonClick();

        void onTextBannerClick();

        boolean isAdVideoPlaying();

        int getAdType();

        String getAdInfoUrl();

        int getSkipTime();

        String getAdSequence();

        String getAdvertiserInfo();

        TextBanner getTextBanner();

        int getAdPodSize();
    }
}
