/*
 * View click handler for an ImagePickerFragment whose action depends only on the index given at
 * construction. Index 0 asks again for READ_MEDIA_IMAGES and READ_MEDIA_VISUAL_USER_SELECTED
 * through the fragment's permissionsLauncher. Any other index opens this app's details page in
 * system settings as a new task.
 */
package imagepicker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kakao.music.image.ImagePickerFragment;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    public final int index;
    public final ImagePickerFragment fragment;

    public PermissionSettingsClickListener(ImagePickerFragment imagePickerFragment, int i) {
        this.index = i;
        this.fragment = imagePickerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                fragment.permissionsLauncher.launch(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"});
                return;
            }
            default: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + fragment.getActivity().getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
