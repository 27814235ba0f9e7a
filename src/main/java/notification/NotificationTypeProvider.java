/*
 * Recycler fragment that picks a notification endpoint by its type argument and fills one adapter
 * from the answer. The adapter is made in onActivityCreated, and then loadData runs. Every
 * successful answer goes through show, which replaces the rows, and every failure shows the error
 * layout.
 */
package notification;

import android.os.Bundle;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.NotiFriendListDto;

import java.util.List;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;

/**
 * One page of the notifications screen: my notifications ("me"), my friends' ("friend") or the
 * service's events ("event"), as the argument under KEY_NOTIFICATION_TYPE says.
 */
public class NotificationTypeProvider extends BaseRecyclerFragment {
    public static final String KEY_NOTIFICATION_TYPE = "key.notification.type";

    public ItemAdapter adapter;

    public String getNotificationType() {
        // Missing arguments and a missing value both fall back to "me". Any other unknown type
        // also reaches the default branch of loadData.
        return getArguments() == null ? "me" : getArguments().getString(KEY_NOTIFICATION_TYPE, "me");
    }

    @Override
    public String getPageViewName() {
        return "Notification_" + getNotificationType();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadData runs, since both callbacks write to it.
        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        loadData(true);
    }

    /** Reloads the page, e.g. after a notification was removed. */
    public void updateData() {
        loadData(true);
    }

    @Override
    public void loadData(boolean clear) {
        // The clear flag is not read here; every load replaces all rows in show.
        switch (getNotificationType()) {
            case "friend":
                // The friend endpoint answers with a wrapper object, so its list is unwrapped here
                // instead of going through ListCallback.
                ApiClient.API().notificationFriend(null).enqueue(new ApiCallback<NotiFriendListDto>(this) {
                    @Override
                    public void onSuccess(NotiFriendListDto result) {
                        show(result.getNotiList());
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        showErrorLayout(adapter, errorMessage);
                    }
                });
                break;
            case "event":
                ApiClient.API().notificationEventV3().enqueue(new ListCallback<>());
                break;
            default:
                ApiClient.API().notificationMe().enqueue(new ListCallback<>());
                break;
        }
    }

    private void show(List<? extends RecyclerItemTypeProvider> items) {
        // Rows are cleared first, so an empty or null list leaves only the empty view and no stale
        // rows.
        adapter.clear();
        if (items == null || items.isEmpty()) {
            showEmptyView(adapter);
            return;
        }
        clearEmptyView();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shared callback for the endpoints whose answer is itself a list; it is bound to this
     * fragment through ApiCallback's constructor.
     */
    private final class ListCallback<T extends List<? extends RecyclerItemTypeProvider>> extends ApiCallback<T> {
        ListCallback() {
            super(NotificationTypeProvider.this);
        }

        @Override
        public void onSuccess(T result) {
            show(result);
        }

        @Override
        public void onError(ErrorMessage errorMessage) {
            showErrorLayout(adapter, errorMessage);
        }
    }
}
