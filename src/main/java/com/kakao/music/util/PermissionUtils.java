package com.kakao.music.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.voucher.DialogActionListener;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions: the essential storage permission, full image-media
 * access, and notification permission on Android 13 and later. The notification check also shows a
 * prompt with a settings button. One static dialog is shared by all calls, so repeated checks show
 * at most one prompt at a time. Its dismiss listener replaces it with an unshown placeholder,
 * which allows the next check to prompt again.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE_ESSENTIAL_PERMISSIONS = 0;
    public static final String[] ESSENTIAL_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The placeholder is built from the application context and is never shown; it only makes
     * isShowing() false before any prompt exists.
     */
    public static AlertDialog dialog = new AlertDialog.Builder(MusicApplication.getInstance()).create();

    /**
     * 필요 권한여부를 검사한다.
     *
     * @param context context
     * @return 부족 권한 목록. 배열 사이즈가 0이면 모든 권한이 허용됨.
     */
    public static String[] checkEssentialPermission(Context context) {
        // Results keep the ESSENTIAL_PERMISSIONS order, so the array can be passed directly to
        // requestPermissions with REQUEST_CODE_ESSENTIAL_PERMISSIONS.
        List<String> lackPermissions = new ArrayList<>();

        for (String ESSENTIAL_PERMISSION : ESSENTIAL_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, ESSENTIAL_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                lackPermissions.add(ESSENTIAL_PERMISSION);
            }
        }

        return lackPermissions.toArray(new String[lackPermissions.size()]);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The user's answer is delivered to the activity's onRequestPermissionsResult with the
        // same request code.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean checkMediaPermission() {
        // Full image access decides; with only the user-selected photos granted the result is
        // false.
        if (ContextCompat.checkSelfPermission(MusicApplication.getInstance(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    /**
     * Returns true below Android 13 (TIRAMISU), where notifications need no runtime permission,
     * and when the permission is granted. Otherwise it returns false and shows the prompt, unless
     * a prompt is already showing.
     */
    public static boolean checkNotiPermission(Activity activity) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (!dialog.isShowing()) {
                    // The positive button hands action 1 to DialogActionListener; the negative
                    // button only dismisses.
                    dialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                            .setMessage("카카오뮤직 알림권한을 설정해주세요.")
                            .setPositiveButton(activity.getString(R.string.btn_setting), new DialogActionListener(activity, 1))
                            .setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    // Touches outside do not close the prompt; the buttons and the back key still
                    // do.
                    dialog.setCanceledOnTouchOutside(false);
                    // On dismiss, the activity-bound dialog is dropped in favour of a new
                    // placeholder, so the next denied check can build a fresh prompt.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            dialog = new AlertDialog.Builder(MusicApplication.getInstance()).create();
                        }
                    });
                    dialog.show();
                }

                return false;
            }
        }

        return true;
    }

}
