package scope;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.protocol.User;

import app.account.PreferenceStore;

/**
 * Sentry scope callback of the application (taskId 22): the signed-in member is the user of the
 * reports, as for the crash reports.
 */
public final class ScopeCallbackLambda implements ScopeCallback {
    public final int taskId;

    public ScopeCallbackLambda(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run(IScope scope) {
        User user = new User();
        user.setId(String.valueOf(PreferenceStore.getInstance().getMemberId()));
        scope.setUser(user);
    }
}
