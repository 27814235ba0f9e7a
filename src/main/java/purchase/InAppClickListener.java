package purchase;

import android.view.View;

/** The links and buttons of the song-purchase tab (see PurchaseTabClicks for the taskIds). */
public final class InAppClickListener implements View.OnClickListener {
    public final InAppBgmFragment fragment;
    public final int taskId;

    public InAppClickListener(InAppBgmFragment fragment, int taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onClick(View v) {
        PurchaseTabClicks.onClick(fragment.requireActivity(), taskId,
                fragment.displayItemAdapter == null ? null : fragment.getDisplayItemAdapter().getSelectedItem(), fragment.getMemberDto());
    }
}
