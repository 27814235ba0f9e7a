/*
 * Player controls shown during an ad. Most content callbacks are empty, and the work goes to a
 * MonetAdControllerLayout found in the ad layout. That layout receives progress, toggling,
 * play-button display and timer hiding, and supplies the content description. A close button is
 * the only view that reports clicks here. Its icon and description are chosen from
 * closeButtonType, and screen-mode changes show or hide it together with the ad layout.
 */
package com.kakao.tv.player.view.controller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.ad.MonetProgressUpdate;
import com.kakao.tv.player.ad.widget.MonetAdControllerLayout;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.listener.OnMuteIconCallback;
import com.kakao.tv.player.models.impression.Channel;
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController;
import com.kakao.tv.player.view.player.PlayerSettings;

public class KakaoTVMonetAdController extends BaseKakaoTVController implements View.OnClickListener {
    public MonetAdControllerLayout adLayout;
    public ImageView closeButton;

    public KakaoTVMonetAdController(Context context, KakaoTVEnums.ScreenMode initScreenMode, OnKakaoTVPlayerControllerListener listener, PlayerSettings playerSettings) {
        super(context, initScreenMode, listener, playerSettings);
    }

    @Override
    public final void initViews() {
        adLayout = (MonetAdControllerLayout) findViewById(R.id.layout_monet_ad_controller);
        closeButton = (ImageView) findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);
        // This uses closeButtonHidden, but fullScreen later shows the button unconditionally and
        // normalize decides from playerSettings.isHideCloseButton instead.
        if (closeButtonHidden) closeButton.setVisibility(View.GONE);

        // 1: close (X) button, 2: down button
        switch (closeButtonType) {
            case 1:
                closeButton.setImageResource(R.drawable.ktv_btn_x);
                closeButton.setContentDescription(getContext().getString(R.string.content_description_close));
                break;
            case 2:
                // The down icon is used only for the NORMAL player type. Any other type, or a type
                // value other than 1 or 2, keeps the layout's icon.
                if (playerSettings.getPlayerType().equals(KakaoTVEnums.PlayerType.NORMAL)) {
                    closeButton.setImageResource(R.drawable.btn_down);
                    closeButton.setContentDescription(getContext().getString(R.string.content_description_down));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_close) {
            // A missing player listener throws only when the close button is clicked; other ids
            // are ignored.
            if (null == listener) {
                throw new NullPointerException("OnKakaoTVPlayerControllerListener must be not null!!");
            }
            listener.onCloseButtonClick();
        }
    }

    /**
     * Content progress is ignored; ad progress arrives through updateCurrentAdPosition instead.
     */
    @Override
    public final void updateProgress(int currentPosition, int duration) {
        //no op
    }

    public void updateCurrentAdPosition(int currentPosition, int duration){
        // Each update is wrapped in a new MonetProgressUpdate. Calls made before initViews, while
        // adLayout is null, are dropped.
        if(adLayout != null) adLayout.updateProgress(new MonetProgressUpdate(currentPosition, duration));
    }

    public void showAdPlayButton(){
        // Unlike updateCurrentAdPosition and hideTimerContents, this has no null check and needs
        // initViews to have run.
        adLayout.showAdPlayButton();
    }

    @Override
    public void toggle(){
        // Replaces the base toggle so taps show or hide the ad layout's own controls.
        adLayout.toggle();
    }

    @Override
    public void updateBufferingPercent(int percent) {
        // no-op
    }

    @Override
    public void setMuteIconVisibility(boolean isVisible, boolean isSelected, OnMuteIconCallback callback) {
        // no-op
    }

    @Override
    public void bindChannelInfo(Channel channel) {
        // no-op
    }

    @Override
    public void onStart() {
        // no-op
    }

    @Override
    public void onPause() {
        // no-op
    }

    @Override
    public void fullScreen() {
        adLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void normalize() {
        adLayout.setVisibility(View.VISIBLE);
        // In normal size the close button follows playerSettings rather than closeButtonHidden.
        closeButton.setVisibility(playerSettings.isHideCloseButton() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void minimalize() {
        // Minimal mode hides both the ad layout and the close button.
        adLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_player_controller_monet_ad;
    }

    @Override
    public View getTopControllerView() {
        return null;
    }

    @Override
    public View getBottomControllerView() {
        return null;
    }

    @Override
    public void showToast(String text) {
        // no-op
    }

    @Override
    public void bindTitle(String title) {
        // no-op
    }

    @Override
    public void hideCloseButton() {
        // no-op
    }

    @Override
    public void hideFullScreenButton() {
        // no-op
    }

    @Override
    public void showFullScreenButton() {
        // no-op
    }

    public void hideTimerContents() {

        // Null-safe, so it can be called before initViews.
        if(adLayout!=null) {
            adLayout.hideTimerView();
        }
    }

    public MonetAdControllerLayout getMonetAdControllerLayout() {
       return  adLayout;
    }

    @Override
    public String getContentDescription() {
        // The description comes from the ad layout, not from the player's playing or loading
        // state.
        return adLayout.getContentDescription();
    }


}
