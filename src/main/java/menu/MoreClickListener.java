/*
 * Shows a slide-up menu when the action bar's more item is clicked, and sends an unblock request
 * if its single entry is chosen. The fragment supplies the fragment manager and the activity
 * background for the dialog, and result supplies the member id of the room's owner. The request
 * runs asynchronously, and UnfriendCallback handles its response.
 */
package menu;

import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.MusicroomNoEntryFragment;
import com.kakao.music.home.viewholder.UnfriendCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MusicRoomDetailDto;
import com.kakao.music.util.CommonUtils;

import java.util.Collections;

/**
 * The more button of a music room I blocked (taskId 1): its menu offers to lift the block of the
 * room's owner.
 */
public final class MoreClickListener implements ActionBarCustomLayout.OnItemClickListener {
    public final int taskId;
    public final MusicroomNoEntryFragment fragment;
    /**
     * Read only when the menu entry is chosen, so it must still hold a profile with a member id at
     * that time.
     */
    public final MusicRoomDetailDto result;

    public MoreClickListener(int taskId, MusicroomNoEntryFragment fragment, MusicRoomDetailDto result) {
        this.taskId = taskId;
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onClick() {
        final String[] items = {"차단 해제"};
        SelectSlideDialogFragment.showDialog(fragment.getFragmentManager(), items, -1, CommonUtils.getViewBackground(fragment.getActivity()),
                new SelectSlideDialogFragment.OnMenuClickListener() {
                    @Override
                    public void onClick(int idx) {
                        // Matching on the label rather than on idx keeps this branch tied to its
                        // entry if more items are added.
                        if ("차단 해제".equals(items[idx])) {
                            // The single member id is wrapped in a one-element list.
                            ApiClient.API().deleteUnfriend(Collections.singletonList(result.getMusicRoomProfile().getMemberId()))
                                    .enqueue(new UnfriendCallback());
                        }
                    }
                });
    }
}
