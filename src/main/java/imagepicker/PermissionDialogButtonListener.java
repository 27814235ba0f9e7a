/*
 * Dialog button handler for an ImagePickerFragment whose action is fixed by the index given at
 * construction, not by which button was pressed. Indexes 0, 2 and 4 open this app's details page
 * in system settings as a new task; 5 launches the fragment's permissionsLauncher for the two
 * media-image permissions; 1, 3 and any other value pop the fragment's back stack.
 */
package imagepicker;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kakao.music.image.ImagePickerFragment;
import com.kakao.music.util.FragmentNavigator;

public final class PermissionDialogButtonListener implements DialogInterface.OnClickListener {
    public final ImagePickerFragment fragment;
    public final int index;

    public PermissionDialogButtonListener(ImagePickerFragment imagePickerFragment, int i) {
        this.index = i;
        this.fragment = imagePickerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button id i passed by the dialog is ignored; only index decides the action.
        switch (this.index) {
            case 0: {
                // The package: URI points the settings screen at this app's own details page.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + fragment.getActivity().getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
                return;
            }
            case 1:
                FragmentNavigator.popBackStack(this.fragment.getFragmentManager());
                return;
            case 2: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + fragment.getActivity().getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
                return;
            }
            case 3:
                FragmentNavigator.popBackStack(this.fragment.getFragmentManager());
                return;
            case 4: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + fragment.getActivity().getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
                return;
            }
            case 5: {
                // Asking for READ_MEDIA_IMAGES together with READ_MEDIA_VISUAL_USER_SELECTED lets
                // the user grant either full or partial photo access.
                fragment.permissionsLauncher.launch(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"});
                return;
            }
            default:
                FragmentNavigator.popBackStack(this.fragment.getFragmentManager());
                return;
        }
    }
}
