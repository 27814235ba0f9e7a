/*
 * Runs the positive-button action of several unrelated dialogs. It picks the action by kind and
 * casts target to the type that kind expects. Kinds 0 to 5 each return from their own case. Each
 * does one of four things: start a system or settings screen, finish an activity, clear cached
 * streams, or log out and restart. Every other kind falls out of the switch into a logout on a
 * browser bridge. Whoever creates the listener must pair kind with a target of the matching type,
 * or the cast throws ClassCastException on tap.
 */
package app.voucher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.image.ApiUrls;

import com.kakao.music.billing.InAppPurchaseActivity;
import com.kakao.music.login.AgreeActivity;
import com.kakao.music.setting.SettingActivity;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.PermissionUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.webview.BrowserFragment;
import com.kakao.sdk.user.UserApiClient;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.VerifyCallback;

import pe.SessionManager2;

/** Dialog button listener shared by several screens; kind selects the action on target. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Fixes both the action and the type target must have: 0 a Context, 1 an Activity, 2 an
     * InAppPurchaseActivity, 3 a SettingActivity, 4 an AgreeActivity, 5 a BrowserFragment,
     * anything else a JavascriptBridge.
     */
    public final int kind;
    public final Object target;


    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                EnabledVoucherAdapter.EnabledVoucherViewHolder.EnabledVoucherViewHolderFactory factory = EnabledVoucherAdapter.EnabledVoucherViewHolder.Companion;
                Context context = (Context)target;
                // Throws NullPointerException for a null context before any intent is built.
                Intrinsics.checkNotNullParameter(context, "$mContext");
                // Opens the address in ApiUrls.IAP_GOOGLE_STORE_SUBS_MANAGER through whichever app
                // handles a VIEW intent for it; startActivity throws ActivityNotFoundException if
                // none does.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(ApiUrls.IAP_GOOGLE_STORE_SUBS_MANAGER));
                context.startActivity(intent);
                return;
            }
            case 1: {
                Activity activity = (Activity)target;
                String[] stringArray = PermissionUtils.ESSENTIAL_PERMISSIONS;
                Intent appNotificationSettings = new Intent();
                appNotificationSettings.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The package name tells the settings screen which app's notification page to
                // open.
                appNotificationSettings.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                appNotificationSettings.setFlags(268435456);
                activity.startActivity(appNotificationSettings);
                return;
            }
            case 2: {
                InAppPurchaseActivity inAppPurchaseActivity = (InAppPurchaseActivity)target;
                Intrinsics.checkNotNullParameter(inAppPurchaseActivity, "this$0");
                inAppPurchaseActivity.finish();
                return;
            }
            case 3: {
                SettingActivity settingActivity = (SettingActivity)target;
                int code = SettingActivity.defaultCode;
                // Deletes cached streams first, and shows the bottom toast only after the deletion
                // call returns.
                CommonUtils.deleteStreamingCache(settingActivity);
                ToastUtils.showInBottom(settingActivity.getApplicationContext(), "\uCE90\uC2DC\uB41C \uC74C\uC6D0\uC774 \uBAA8\uB450 \uC0AD\uC81C\uB418\uC5C8\uC2B5\uB2C8\uB2E4.");
                return;
            }
            case 4: {
                AgreeActivity agreeActivity = (AgreeActivity)target;
                int code = AgreeActivity.DEFAULT_CODE;
                // The session is logged out before the splash screen starts, and the agreement
                // screen is finished last so it leaves the back stack.
                SessionManager2.getInstance().logOut(agreeActivity);
                ActivityLauncher.launchSplashActivity(agreeActivity);
                agreeActivity.finish();
                return;
            }
            case 5: {
                BrowserFragment browserFragment = (BrowserFragment)target;
                String tag = BrowserFragment.TAG;
                // getActivity() supplies the package for the package: URI, so the fragment must
                // still be attached when the button is tapped.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + browserFragment.getActivity().getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(268435456);
                browserFragment.startActivity(intent);
                return;
            }
        }
        // Reached by any kind outside 0 to 5, negative values included; the logout result goes to
        // a VerifyCallback built from the bridge and 1.
        BrowserFragment.JavascriptBridge javascriptBridge = (BrowserFragment.JavascriptBridge)target;
        UserApiClient.getInstance().logout(new VerifyCallback(javascriptBridge, 1));
    }
}
