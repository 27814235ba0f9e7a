/*
 * Shows a share panel over the player and turns each option click into a share action for the
 * current live or clip content. Callers fill the content fields with setKakaoTVLiveInfo or
 * setKakaoTVClipInfo, register an OnPlayerShareLayoutListener, then call showShareLayout; onClick,
 * hideLayout and minimalize throw NullPointerException while no listener is set. The
 * com.kakao.talk option validates a link template through KakaoLinkProvider, tagged with the lock
 * object's string, and hideLayout cancels any request under that tag. The other options send a
 * text intent to an installed app, hand a web share URL to the listener, or copy the page URL to
 * the clipboard.
 */
package com.kakao.tv.player.widget;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.tv.player.KakaoTVConstants;
import com.kakao.tv.player.KakaoTVUrlConstants;
import com.kakao.tv.player.R;
import com.kakao.tv.player.access.provider.KakaoLinkProvider;
import com.kakao.tv.player.common.KakaoTVEnums.VideoOrientationType;
import com.kakao.tv.player.listener.Function;
import com.kakao.tv.player.listener.OnScreenSizeListener;
import com.kakao.tv.player.models.impression.ClipLink;
import com.kakao.tv.player.models.impression.LiveLink;
import com.kakao.tv.player.models.kakaoLink.KakaoLinkResponse;
import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.request.RequestQueue;
import com.kakao.tv.player.network.url.UrlBuilder;
import com.kakao.tv.player.utils.AccessibilityUtils;
import com.kakao.tv.player.utils.ChannelImageUtils;
import com.kakao.tv.player.utils.ImageUtil;
import com.kakao.tv.player.utils.IntentUtil;
import com.kakao.tv.player.utils.PlayerLog;
import com.kakao.tv.player.utils.animation.AnimationUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PlayerShareLayout extends FrameLayout implements View.OnClickListener, OnScreenSizeListener {

    /**
     * Labels passed as the second argument of onSharedActionLog, one for each share option.
     */
    public static final String SHARED_TYPE_FACEBOOK = "facebook";
    public static final String SHARED_TYPE_KAKAO_TALK = "talk";
    public static final String SHARED_TYPE_KAKAO_STORY = "story";
    public static final String SHARED_TYPE_URL_COPY = "url_copy";

    /**
     * Sent as the app_id query of the web share dialog URL that shareToApp builds when
     * com.facebook.katana is not installed.
     */
    private static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";



    /**
     * Chooses between the live and clip URL paths, template ids and template arguments;
     * showShareLayout sets it, the two setKakaoTV...Info methods do not.
     */
    public boolean live;
    /**
     * Used both in the shared page URL and as the link-id template argument.
     */
    public int contentId;
    public int channelId;

    public String title;
    public String channelName;
    public String thumbnailUrl;
    public String profileImageUrl;
    /**
     * Only setKakaoTVClipInfo fills these, and only clip template arguments send them; live
     * content leaves them at their last values.
     */
    public int duration;
    public int playCount;

    public KakaoLinkProvider linkProvider;

    public OnPlayerShareLayoutListener listener;
    /**
     * Its toString() is the tag of the template request, so hideLayout can cancel that request by
     * passing the same string to RequestQueue.cancelRequest.
     */
    public final Object lock = new Object();

    public LinearLayout toastLayout;
    public TextView toastText;
    public ImageView closeButton;
    public FrameLayout settingWrapper;

    public SettingItemSelectView shareUrlItem;
    /**
     * Kept so dismissTalkInstallAlertDialog can close it later.
     */
    public AlertDialog talkInstallDialog;

    /**
     * Picks horizontal or vertical template ids and the thumbnail size; any value other than
     * LANDSCAPE counts as vertical.
     */
    public VideoOrientationType orientation = VideoOrientationType.LANDSCAPE;



    /**
     * onShareToTalk returns true when the host has handled the link URI itself; false makes this
     * view open the URI with an ACTION_VIEW intent or the store page.
     */
    public interface OnPlayerShareLayoutListener {
        boolean onShareToTalk(Uri kakaoLinkUri);

        void onShareWithWeb(String url);

        void onHideShareLayout();        void onSharedActionLog(String action, String label);    }

    public PlayerShareLayout(Context context) {
        super(context);
        initViews(context);
    }

    public PlayerShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlayerShareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerShareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Inflates the share layout into this view and registers this view as click listener of the
     * close image, the share container and every share item, so onClick dispatches on the view id.
     * Also creates the KakaoLinkProvider used for template validation.
     */
    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_player_share, this, true);

        closeButton = (ImageView) findViewById(R.id.image_close);
        closeButton.setOnClickListener(this);

        settingWrapper = (FrameLayout) findViewById(R.id.layout_setting_wrapper);

        LinearLayout shareLayout = (LinearLayout) findViewById(R.id.layout_share);
        shareLayout.setOnClickListener(this);

        shareUrlItem = (SettingItemSelectView) findViewById(R.id.item_share_url);
        shareUrlItem.setOnClickListener(this);

        findViewById(R.id.item_share_kakaotalk).setOnClickListener(this);
            findViewById(R.id.item_share_kakaotalk).setContentDescription(getAccessibilityDescription(R.string.kakaotv_share_kakaotalk));
        findViewById(R.id.item_share_kakaostory).setOnClickListener(this);
            findViewById(R.id.item_share_kakaotalk).setContentDescription(getAccessibilityDescription(R.string.kakaotv_share_kakaotalk));
        findViewById(R.id.item_share_facebook).setOnClickListener(this);
            findViewById(R.id.item_share_kakaotalk).setContentDescription(getAccessibilityDescription(R.string.kakaotv_share_kakaotalk));
        findViewById(R.id.item_share_url).setOnClickListener(this);
            findViewById(R.id.item_share_kakaotalk).setContentDescription(getAccessibilityDescription(R.string.kakaotv_share_kakaotalk));

        toastLayout = (LinearLayout) findViewById(R.id.layout_toast);
        toastText = (TextView) findViewById(R.id.text_toast);
        shareUrlItem.setVisibility(VISIBLE);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consume clicks so they don't reach the views underneath
            }
        });

        linkProvider = new KakaoLinkProvider();
    }

    public void setOnPlayerShareLayoutListener(OnPlayerShareLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the panel to its option list with the toast hidden, and records isLive, which changes
     * the URL and template choices of later clicks.
     */
    public void showShareLayout(boolean isLive) {
        live = isLive;

        setVisibility(VISIBLE);
        toastLayout.setVisibility(GONE);
        settingWrapper.setVisibility(VISIBLE);
    }

    /**
     * Cancels any pending template request and asks the host to hide the panel; this method does
     * not change this view's own visibility.
     */
    public final void hideLayout() {
        if (listener == null) {
            throw new NullPointerException("OnPlayerShareLayoutListener must be not null!!");
        }
        RequestQueue.cancelRequest(lock.toString());
        listener.onHideShareLayout();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            throw new NullPointerException("OnPlayerShareLayoutListener must be not null!!");
        }

        int id = v.getId();
        if (id == R.id.item_share_kakaotalk) {
            // KakaoTalk must be installed and at least the minimum supported version
            boolean isSupportedTalkInstalled = false;
            try {
                PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo("com.kakao.talk", PackageManager.GET_SIGNATURES);
                // A versionCode below 1400255 is handled like a missing app and leads to the
                // install dialog.
                isSupportedTalkInstalled = packageInfo.versionCode >= 1400255;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
            if (!isSupportedTalkInstalled) {

                Context context = getContext();
                // OK opens the store page for com.kakao.talk and Cancel only dismisses; the click
                // is logged either way.
                talkInstallDialog = new AlertDialog.Builder(context)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(context.getString(R.string.kakaotv_alert_install_kakaotalk))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                IntentUtil.startGooglePlay(context, "com.kakao.talk");
                            }})
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                talkInstallDialog.show();
                listener.onSharedActionLog("click_share", SHARED_TYPE_KAKAO_TALK);
            } else {
                // Template id and arguments come from live and orientation; the response's
                // template message goes into the kakaolink URI. The error callback does nothing,
                // so a failed request leaves the panel open.
                linkProvider.loadTemplateValidateRequest(getTemplateId(), getTemplateArgs(), lock.toString(), new Action1<KakaoLinkResponse>() {
                    @Override
                    public void call(KakaoLinkResponse kakaoLinkResponse) {
                        try {
                            Uri uri = buildKakaoLinkUri(PlayerShareLayout.this, kakaoLinkResponse);
                            // The host gets the first chance; on false the URI is opened with
                            // ACTION_VIEW, and the store page opens if the app is missing or the
                            // launch throws. FLAG_ACTIVITY_NEW_TASK lets startActivity run from a
                            // non-Activity context.
                            if (!listener.onShareToTalk(uri)) {
                                if (IntentUtil.isInstalledApp(getContext(), "com.kakao.talk")) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(intent);
                                    } catch (Exception e) {
                                        IntentUtil.startGooglePlay(getContext(), "com.kakao.talk");
                                        PlayerLog.e(e);
                                    }
                                } else {
                                    IntentUtil.startGooglePlay(getContext(), "com.kakao.talk");
                                }
                            }
                            // Reached only after a successful response; an exception earlier in
                            // this block is logged and the panel stays open.
                            hideLayout();
                        } catch (Exception e) {
                            PlayerLog.e(e);
                        }
                    }
                }, new Action1<Exception>() {
                    @Override
                    public void call(Exception e) {
                        // KakaoLinkProvider has already logged the error.
                    }
                });
                // Logged when the request is sent, before its result arrives.
                listener.onSharedActionLog("click_share", SHARED_TYPE_KAKAO_TALK);
            }
        } else if (id == R.id.item_share_kakaostory) {
            // Story and Facebook hide the panel right away, whichever path shareToApp took.
            shareToApp("com.kakao.story");
            hideLayout();
            listener.onSharedActionLog("click_share", SHARED_TYPE_KAKAO_STORY);
        } else if (id == R.id.item_share_facebook) {
            shareToApp("com.facebook.katana");
            hideLayout();
            listener.onSharedActionLog("click_share", SHARED_TYPE_FACEBOOK);
        } else if (id == R.id.item_share_url) {
            // Copies the page URL, then fades the toast in; the fade's start fades the options out
            // and its end waits 1000 ms before hideLayout.
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copy link", getKakaoTVUrl());
            clipboard.setPrimaryClip(clip);

            toastText.setText(R.string.kakaotv_share_url_complete);

            Animation.AnimationListener l = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    AnimationUtil.fadeOutView(settingWrapper);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // new Handler() posts to the looper of the thread running this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLayout();
                        }
                    }, 1000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
            AnimationUtil.fadeInView(toastLayout, l);

            listener.onSharedActionLog("click_share", SHARED_TYPE_URL_COPY);
        } else if (id == R.id.image_close) {
            hideLayout();
        }
    }

    /**
     * Maps a string resource id to a button description; an id of 0 or less, or a lookup that
     * throws, yields an empty string.
     */
    public final Function<Integer, String> accessibilityDescriber = new Function<Integer, String>() {
        @Override
        public String callback(Integer contentDescriptionResId) {
            if (contentDescriptionResId > 0) {
                try {
                    return AccessibilityUtils.getAccessibilityButtonDescription(getContext(), contentDescriptionResId);
                } catch (Exception e) {
                    PlayerLog.e(e);
                }
            }
            return "";
        }
    };

    private String getAccessibilityDescription(int contentDescriptionResId) {
        return accessibilityDescriber.callback(contentDescriptionResId);
    }

    /**
     * With the target installed, sends ACTION_SEND text/plain with the page URL, limited to that
     * package. Otherwise only com.kakao.story and com.facebook.katana have web share URLs, handed
     * to the host through onShareWithWeb; any other package opens its store page. An empty name
     * does nothing.
     */
    public final void shareToApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (IntentUtil.isInstalledApp(getContext(), packageName)) {

            String url = getKakaoTVUrl();

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setPackage(packageName);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            getContext().startActivity(sendIntent);
        } else {

            String url = getKakaoTVUrl();
            String webViewUrl = null;

            if (listener == null) {
                throw new NullPointerException("OnPlayerShareLayoutListener must be not null!!");
            }
            if (TextUtils.equals(packageName, "com.kakao.story")) {
                webViewUrl = UrlBuilder.builder()
                        .host("https://story.kakao.com/share")
                        .query("url", url)
                        .build()
                        .toUriString();

            } else if (TextUtils.equals(packageName, "com.facebook.katana")) {
                webViewUrl = UrlBuilder.builder()
                        .host("https://www.facebook.com/dialog/share")
                        .query("app_id", FACEBOOK_APP_ID)
                        .query("display", "popup")
                        .query("href", url)
                        .build()
                        .toUriString();
            } else {

                IntentUtil.startGooglePlay(getContext(), packageName);
                return;
            }
            listener.onShareWithWeb(webViewUrl);
        }
    }

    /**
     * Example: live content with contentId 42 gives DOMAIN_KAKAOTV_WEB + "/l/42", a clip gives
     * "/v/42"; Locale.US keeps the digits ASCII whatever the device locale.
     */
    private String getKakaoTVUrl() {
        String url = live ? KakaoTVUrlConstants.DOMAIN_KAKAOTV_WEB + "/l/%s" : KakaoTVUrlConstants.DOMAIN_KAKAOTV_WEB + "/v/%s";
        return String.format(Locale.US, url, contentId);
    }

    public static Uri buildKakaoLinkUri(PlayerShareLayout playerShareLayout, KakaoLinkResponse kakaoLinkResponse) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("kakaolink").authority("send");
        builder.appendQueryParameter("linkver", "4.0");
        builder.appendQueryParameter("appkey", KakaoTVConstants.KAKAOTV_APP_KEY);
        builder.appendQueryParameter("appver", "2.1.1");
        builder.appendQueryParameter("template_id", playerShareLayout.getTemplateId());
        if (playerShareLayout.getTemplateArgs() != null && !playerShareLayout.getTemplateArgs().isEmpty()) {
            builder.appendQueryParameter("template_args", playerShareLayout.linkProvider.getTemplateArgsString(playerShareLayout.getTemplateArgs()));
        }
        builder.appendQueryParameter("template_json", kakaoLinkResponse.getTemplateMsg().toString());

        return builder.build();
    }

    /**
     * Four ids from live versus clip and LANDSCAPE versus any other orientation.
     */
    private String getTemplateId() {
        if (live) {
            if (orientation.equals(VideoOrientationType.LANDSCAPE)) {
                return KakaoTVConstants.KAKAOLINK_TEMPLATE_LIVE_HORIZONTAL_ID;
            } else {
                return KakaoTVConstants.KAKAOLINK_TEMPLATE_LIVE_VERTICAL_ID;
            }
        } else {
            if (orientation.equals(VideoOrientationType.LANDSCAPE)) {
                return KakaoTVConstants.KAKAOLINK_TEMPLATE_VOD_HORIZONTAL_ID;
            } else {
                return KakaoTVConstants.KAKAOLINK_TEMPLATE_VOD_VERTICAL_ID;
            }
        }
    }

    /**
     * Keys are the ${...} placeholder names, filled from the current fields. Both kinds send
     * channelId; live adds liveLinkId, clips add clipLinkId, duration and playCount, all as
     * decimal strings. The thumbnail gets "S640x360" for LANDSCAPE and "S480x640" otherwise.
     * String values are null until a setKakaoTV...Info call has filled them.
     */
    private Map<String, String> getTemplateArgs() {
        Map<String, String> map = new HashMap<>();

        String thumbnailUrlArg = "${thumbnailUrl}";

        map.put(thumbnailUrlArg, orientation.equals(VideoOrientationType.LANDSCAPE) ? ImageUtil.makeAlvoloThumbnail(thumbnailUrl, "S640x360") : ImageUtil.makeAlvoloThumbnail(thumbnailUrl, "S480x640"));
        if (live) {
            map.put("${channelId}", String.valueOf(channelId));
            map.put("${liveLinkId}", String.valueOf(contentId));
        } else {
            map.put("${channelId}", String.valueOf(channelId));
            map.put("${clipLinkId}", String.valueOf(contentId));
            map.put("${duration}", String.valueOf(duration));
            map.put("${playCount}", String.valueOf(playCount));
        }
        map.put("${channelProfileImageUrl}", profileImageUrl);
        map.put("${channelName}", channelName);
        map.put("${title}", title);
        return map;
    }

    /**
     * The orientation is stored even when link is null, and then the content fields keep their
     * previous values. A missing title or channel name becomes an empty string; a missing
     * thumbnail or profile image gets a default URL, the profile one ending in
     * ChannelImageUtils.getChannelNoImage().
     */
    public void setKakaoTVLiveInfo(LiveLink link, VideoOrientationType orientation) {
        this.orientation = orientation;
        if (link == null) return;
        this.channelId = link.getChannelId();
        this.contentId = link.getId();
        this.title = TextUtils.isEmpty(link.getDisplayTitle()) ? "" : link.getDisplayTitle();
        this.thumbnailUrl = link.getLive() != null && !TextUtils.isEmpty(link.getLive().getThumbnailUri()) ? link.getLive().getThumbnailUri() : "https://thumb.cdn.example/dn/live_static/default/thumbnail.png";
        this.channelName = link.getChannel() != null && !TextUtils.isEmpty(link.getChannel().getName()) ? link.getChannel().getName() : "";
        if (link.getChannel() != null && link.getChannel().getChannelSkinData() != null && link.getChannel().getChannelSkinData().getProfileImageUrl() != null) {
            this.profileImageUrl = link.getChannel().getChannelSkinData().getProfileImageUrl();
        } else {
            this.profileImageUrl = "http://t1.cdn.example/tv/2016/common/profile/" + ChannelImageUtils.getChannelNoImage();
        }
    }

    /**
     * Same as the live setter plus duration and playCount, both 0 when the clip object is missing.
     */
    public void setKakaoTVClipInfo(ClipLink link, VideoOrientationType orientation) {
        this.orientation = orientation;
        if (link == null) return;
        this.channelId = link.getChannelId();
        this.contentId = link.getId();
        this.title = TextUtils.isEmpty(link.getDisplayTitle()) ? "" : link.getDisplayTitle();
        this.thumbnailUrl = link.getClip() != null && !TextUtils.isEmpty(link.getClip().getThumbnailUrl()) ? link.getClip().getThumbnailUrl() : "https://thumb.cdn.example/dn/live_static/default/thumbnail.png";
        this.channelName = link.getChannel() != null && !TextUtils.isEmpty(link.getChannel().getName()) ? link.getChannel().getName() : "";

        this.duration = link.getClip() == null ? 0 : link.getClip().getDuration();
        this.playCount = link.getClip() != null ? link.getClip().getPlayCount() : 0;

        if (link.getChannel() != null && link.getChannel().getChannelSkinData() != null && link.getChannel().getChannelSkinData().getProfileImageUrl() != null) {
            this.profileImageUrl = link.getChannel().getChannelSkinData().getProfileImageUrl();
        } else {
            this.profileImageUrl = "http://t1.cdn.example/tv/2016/common/profile/" + ChannelImageUtils.getChannelNoImage();
        }
    }

    /**
     * Does nothing if no dialog has been built or it is no longer showing.
     */
    public void dismissTalkInstallAlertDialog() {
        if (talkInstallDialog != null && talkInstallDialog.isShowing()) {
            talkInstallDialog.dismiss();
        }
    }

    /**
     * Unlike hideLayout, this does not cancel a pending template request, so its success callback
     * can still fire and open the link.
     */
    @Override
    public void minimalize() {
        if (listener == null) {
            throw new NullPointerException("OnPlayerShareLayoutListener must be not null!!");
        }
        listener.onHideShareLayout();
    }

    /**
     * Full screen and normal size need no change to this panel.
     */
    @Override
    public void fullScreen() {

    }

    @Override
    public void normalize() {

    }
}
