/*
 * Launches a caller-built Intent exactly as given and wraps the returned result code and data
 * Intent in an ActivityResult. It inherits the base null synchronous result, so every call
 * launches the intent.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 입력 인텐트를 그대로 넘기고, 결과 코드와 인텐트를 {@link ActivityResult}로 돌려주는 계약.
 */
public final class IntentPassthroughContract extends ResultContract<Intent, ActivityResult> {

    /**
     * 액티비티 옵션 번들을 담는 엑스트라 키.
     */
    public static final String EXTRA_ACTIVITY_OPTIONS_BUNDLE = "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE";

    /**
     * Holds no state.
     */
    public static final DefaultCompanion Companion = new DefaultCompanion(null);

    @Override
    public Intent createIntent(Context context, Intent input) {
        // These throw on null before the input is returned unchanged.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The data intent may be null and is wrapped as it is.
        return new ActivityResult(resultCode, intent);
    }

    public static final class DefaultCompanion {
        public DefaultCompanion(DefaultConstructorMarker marker) {
        }
    }
}
