/*
 * Requests one permission by sending the multiple-permissions action with a one-element array. If
 * the permission is already granted, the result is TRUE at once and nothing is launched. Otherwise
 * the grant results returned with the activity result are read.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * 단일 권한 허용 요청 계약
 */
public final class PermissionRequestContract extends ActivityResultContract<String, Boolean> {
    @Override
    public Intent createIntent(Context context, String input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return new Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
                .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, new String[]{input});
    }

    @Override
    public ActivityResultContract.SynchronousResult<Boolean> getSynchronousResult(Context context, String input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // Returning null below makes the caller launch the request intent.
        if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            return new ActivityResultContract.SynchronousResult<>(Boolean.TRUE);
        }
        return null;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        boolean result = false;

        // A cancelled result or missing data counts as denied.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return false;
        }

        // Only one permission was requested, so a granted value in any entry means true; a missing
        // array leaves false.
        int[] grantResult = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        if (grantResult != null) {
            for (int i : grantResult) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
}
