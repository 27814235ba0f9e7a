/*
 * Handles confirmation of the start-page choice dialog. It reads the chosen index from slot 0 of
 * selectedIndexes, which is the slot SettingSelectionListener writes, and maps the chosen name to
 * a server tag. It then shows the progress dialog and sends the tag through putAppStartPage.
 * AppStartPageCallback receives the result, updates the preference and the settings row, and hides
 * the dialog.
 */
package app.account;

import android.content.DialogInterface;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.setting.SettingActivity;
import app.dialog.ProgressDialogFragment;

public final class AppStartPageListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;
    /**
     * Holds the chosen index in slot 0; valueNames and valueKeys are parallel arrays read at that
     * same index.
     */
    public final int[] selectedIndexes;
    public final String[] valueNames;
    public final String[] valueKeys;
    public final int position;

    public AppStartPageListener(SettingActivity activity, int[] selectedIndexes, String[] valueNames, String[] valueKeys, int position) {
        this.activity = activity;
        this.selectedIndexes = selectedIndexes;
        this.valueNames = valueNames;
        this.valueKeys = valueKeys;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index which is ignored, and an index outside either array throws
        // ArrayIndexOutOfBoundsException.
        int selectedValue = selectedIndexes[0];
        String valueName = valueNames[selectedValue];
        String value = valueKeys[selectedValue];

        String mainTag = "";
        // A name that matches none of the four cases leaves mainTag empty, and the request is
        // still sent.
        switch (valueName) {
            case "MUSICROOM":
                mainTag = "MY_MUSICROOM";
                break;
            case "PICK":
                mainTag = "PLAZA";
                break;
            case "STORE":
                mainTag = "STORE";
                break;
            case "FRIEND":
                mainTag = "FRIEND";
                break;
        }

        ProgressDialogFragment.getInstance().show(activity);
        // In the callback, valueName becomes the stored page name and the valueKeys entry becomes
        // the row description.
        ApiClient.API().putAppStartPage(new MessageDto(mainTag)).enqueue(new AppStartPageCallback(activity, activity, position, valueName, value));
    }
}
