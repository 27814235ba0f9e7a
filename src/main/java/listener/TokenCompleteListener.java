package listener;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.fcm.RegistrationIntentService;

import app.navigation.Logger2;

/**
 * Shared callback picked by taskId: 2 takes the push token the messaging service hands back and
 * registers it; 3 and 8 are the back button of a fragment's action bar, handing back to the
 * activity.
 */
public final class TokenCompleteListener implements OnCompleteListener<String>, ActionBarCustomLayout.OnBackPressListener {
    public final Object target;
    public final int taskId;

    public TokenCompleteListener(Object target, int taskId) {
        this.target = target;
        this.taskId = taskId;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            Logger2.e("push token fetch failed : " + task.getException());
            return;
        }
        RegistrationIntentService.registerFcmToken(task.getResult());
    }

    /** The fragment must still be attached. */
    @Override
    public void onBackPress() {
        ((Fragment) target).getActivity().onBackPressed();
    }
}
