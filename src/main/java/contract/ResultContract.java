package contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * 액티비티 결과 계약
 */
public abstract class ResultContract<I, O> {
    /**
     * 동기 결과
     */
    public static final class SyncResult<T> {
        public final T value;

        public SyncResult(T value) {
            this.value = value;
        }

        public final T getValue() {
            return value;
        }
    }

    public abstract Intent createIntent(Context context, I input);

    /**
     * This checks context for null and returns null by default, meaning a launch is needed.
     */
    public SyncResult<O> getSynchronousResult(Context context, I input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract O parseResult(int resultCode, Intent intent);
}
