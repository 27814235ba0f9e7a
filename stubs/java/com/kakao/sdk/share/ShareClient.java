// Sharing stand-in (the share SDK can't be had): sharing to KakaoTalk is possible when the phone
// has KakaoTalk; a share hands back the intent that opens KakaoTalk's send screen with the
// template id and its arguments.
package com.kakao.sdk.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kakao.sdk.share.model.SharingResult;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class ShareClient {
    public static final String KAKAOTALK_PACKAGE = "com.kakao.talk";
    private static final ShareClient INSTANCE = new ShareClient();

    public static ShareClient getInstance() {
        return INSTANCE;
    }

    public boolean isKakaoTalkSharingAvailable(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(KAKAOTALK_PACKAGE) != null;
    }

    public void shareCustom(Context context, long templateId, Map<String, String> templateArgs,
                            Function2<? super SharingResult, ? super Throwable, ?> callback) {
        Uri.Builder uri = new Uri.Builder().scheme("kakaolink").authority("send")
                .appendQueryParameter("template_id", String.valueOf(templateId));
        if (templateArgs != null) {
            for (Map.Entry<String, String> arg : templateArgs.entrySet()) {
                uri.appendQueryParameter(arg.getKey(), arg.getValue());
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(KAKAOTALK_PACKAGE);
        callback.invoke(new SharingResult(intent), null);
    }
}
