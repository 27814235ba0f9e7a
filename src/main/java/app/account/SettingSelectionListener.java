/*
 * Records the choice in a single-choice dialog by writing the clicked item index into slot 0 of
 * the selection array. Confirm listeners such as AppStartPageListener and TrackAppendListener read
 * that same slot back.
 */
package app.account;

import android.content.DialogInterface;

public final class SettingSelectionListener implements DialogInterface.OnClickListener {
    public final int index;
    public final int[] selection;

    public SettingSelectionListener(int[] selection, int index) {
        this.index = index;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both branches store which in slot 0, so the value of index does not change the result.
        switch (index) {
            case 0:
                selection[0] = which;
                break;
            default:
                selection[0] = which;
                break;
        }
    }
}
