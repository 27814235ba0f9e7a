/*
 * Shows a two-button confirmation dialog whose message comes from a string resource, and passes
 * the OK or Cancel click to a listener along with this fragment. create fills the message and
 * listener fields before the fragment is shown, and onCreateDialog reads them when it builds the
 * dialog.
 */
package app.imageedit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.photoeditor.ui.StringIds;

public class ConfirmDialogFragment2 extends DialogFragment
{
  public static interface ConfirmListener
  {
    public void onOK(DialogFragment baseDialogFragment);

    public void onCancel(DialogFragment baseDialogFragment);
  }

  /**
   * Held only in a field, not in the arguments, so a fragment the system recreates has a null
   * listener, and a click then just closes the dialog.
   */
  public ConfirmListener listener = null;

  /**
   * Message used when setMessage is never called.
   */
  public int messageResId = StringIds.pe_common_confirm_message;

  public static ConfirmDialogFragment2 create(int messageResId, ConfirmListener listener)
  {
    ConfirmDialogFragment2 fragment = new ConfirmDialogFragment2();
    fragment.setMessage(messageResId);
    fragment.setListener(listener);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    AlertDialog dialog = new AlertDialog.Builder(getActivity())
        .setMessage(messageResId)
        .setPositiveButton(StringIds.pe_common_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which)
          {
            if (listener != null)
              listener.onOK(ConfirmDialogFragment2.this);
          }
        })
        .setNegativeButton(StringIds.pe_common_cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which)
          {
            if (listener != null)
              listener.onCancel(ConfirmDialogFragment2.this);
          }
        }).create();

    return dialog;
  }

  public void setListener(ConfirmListener listener)
  {
    this.listener = listener;
  }

  public void setMessage(int messageResId)
  {
    this.messageResId = messageResId;
  }
}
