// Sign-in stand-in (partner SDK, can't be had): the intent that opens the age-verification pages
// in a browser. The page address goes as the data, the receiver that takes the page's answer as
// an extra; started from a non-activity context it opens a new task.
package torbetro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kakao.sdk.auth.UnitResultReceiver;

public final class TorbeTroIntentFactory {
    public static final String KEY_RESULT_RECEIVER = "key.result.receiver";

    private TorbeTroIntentFactory() {
    }

    public static Intent torbeTro(Context context, Uri uri, UnitResultReceiver receiver) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).putExtra(KEY_RESULT_RECEIVER, receiver);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
