/*
 * Handles a permission result for an ImagePickerFragment, branching on the index given at
 * construction. On a grant, index 1 calls takePhoto and every other index calls startLoading. On a
 * denial it builds an alert about the missing permission that a touch outside cannot dismiss,
 * stores it in fragment.dialog and shows it. Index 0 shows the storage notice, 1 the camera
 * notice, and any other index the image notice. Their buttons are PermissionDialogButtonListener
 * instances whose indexes choose the settings or back-stack action.
 */
package imagepicker;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.kakao.music.R;
import com.kakao.music.image.ImagePickerFragment;
import com.kakao.music.image.DialogBackKeyListener;
import com.kakao.music.image.CancelDialogBackKeyListener;
import com.kakao.music.image.ConfirmDialogBackKeyListener;

import app.dialog.ProgressDialogFragment;
import app.voucher.DialogClickListener;

/**
 * Implemented as a raw ActivityResultCallback, so the result arrives as Object.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    public final int index;
    public final ImagePickerFragment fragment;

    public PermissionResultCallback(ImagePickerFragment imagePickerFragment, int i) {
        this.index = i;
        this.fragment = imagePickerFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (index) {
            case 0: {
                // The result is cast to Boolean, so this callback only fits a contract that
                // returns one Boolean; any other result type throws ClassCastException.
                if (((Boolean) result).booleanValue()) {
                    fragment.startLoading();
                    return;
                }
                // Hides the shared progress dialog before the denial alert is shown.
                ProgressDialogFragment.getInstance().hide();
                // Settings maps to PermissionDialogButtonListener index 0, which opens app
                // settings, and cancel to index 1, which pops the back stack.
                AlertDialog.Builder positiveButton = new AlertDialog.Builder(fragment.getContext(), R.style.AppCompatAlertDialogStyle).setMessage(fragment.getActivity().getString(R.string.permission_notice_storage)).setPositiveButton(fragment.getActivity().getString(R.string.btn_setting), new PermissionDialogButtonListener(fragment, 0));
                fragment.dialog = positiveButton.setNegativeButton(fragment.getActivity().getString(R.string.cancel), new PermissionDialogButtonListener(fragment, 1)).setOnKeyListener(new DialogBackKeyListener()).create();
                // Touching outside does not dismiss it, so the user must press a button or use the
                // key listener.
                fragment.dialog.setCanceledOnTouchOutside(false);
                fragment.dialog.show();
                return;
            }
            case 1: {
                if (((Boolean) result).booleanValue()) {
                    fragment.takePhoto();
                    return;
                }
                // For a camera denial, settings uses PermissionDialogButtonListener index 4;
                // unlike the other branches, the progress dialog is not hidden first.
                fragment.dialog = new AlertDialog.Builder(fragment.getContext(), R.style.AppCompatAlertDialogStyle).setMessage(fragment.getActivity().getString(R.string.permission_notice_camera)).setPositiveButton(fragment.getActivity().getString(R.string.btn_setting), new PermissionDialogButtonListener(fragment, 4)).setNegativeButton(fragment.getActivity().getString(R.string.cancel), new DialogClickListener(3)).setOnKeyListener(new CancelDialogBackKeyListener()).create();
                fragment.dialog.setCanceledOnTouchOutside(false);
                fragment.dialog.show();
                return;
            }
            default: {
                if (((Boolean) result).booleanValue()) {
                    fragment.startLoading();
                    return;
                }
                ProgressDialogFragment.getInstance().hide();
                // Settings maps to index 2 and cancel to index 3, the same open-settings and
                // pop-back-stack actions as in the storage branch.
                AlertDialog.Builder positiveButton = new AlertDialog.Builder(fragment.getContext(), R.style.AppCompatAlertDialogStyle).setMessage(fragment.getActivity().getString(R.string.permission_notice_image)).setPositiveButton(fragment.getActivity().getString(R.string.btn_setting), new PermissionDialogButtonListener(fragment, 2));
                fragment.dialog = positiveButton.setNegativeButton(fragment.getActivity().getString(R.string.cancel), new PermissionDialogButtonListener(fragment, 3)).setOnKeyListener(new ConfirmDialogBackKeyListener()).create();
                fragment.dialog.setCanceledOnTouchOutside(false);
                fragment.dialog.show();
                return;
            }
        }
    }
}
