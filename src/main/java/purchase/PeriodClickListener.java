package purchase;

import android.view.View;

/** The links and buttons of the period-pass tab (see PurchaseTabClicks for the taskIds). */
public final class PeriodClickListener implements View.OnClickListener {
    public final InAppPeriodFragment fragment;
    public final int taskId;

    public PeriodClickListener(InAppPeriodFragment fragment, int taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onClick(View v) {
        PurchaseTabClicks.onClick(fragment.requireActivity(), taskId,
                fragment.displayItemAdapter == null ? null : fragment.getDisplayItemAdapter().getSelectedItem(), fragment.getMemberDto());
    }
}
