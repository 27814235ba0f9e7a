/*
 * Runs a PhotoSaver over a list of images behind a horizontal progress dialog and reports the
 * result to the host activity, which must implement ImageSavingListener. The caller sets the task
 * and images with setTask before the fragment is created. onCreate starts the task, and the
 * SaveCallback methods move the bar and, once saving ends, dismiss the dialog and notify the
 * listener. The instance is retained, and dismissal or destruction cancels a task that is still
 * running.
 */
package app.imageedit;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.navigation.Logger2;
import photo.save.PhotoSaver;
import photo.save.SaveCallback;

import com.kakao.fotolab.photoeditor.data.ImageInfo;

import java.util.List;

public class ImageSavingDialogFragment extends DialogFragment implements SaveCallback
{
  public static interface ImageSavingListener
  {
    public void onSaveCompleted(List<String> outputFiles);

    public void onSaveCancelled();
  }

  public PhotoSaver task;
  public List<ImageInfo> images;
  public ImageSavingListener listener;

  public boolean isRunning()
  {
    return task != null && task.isRunning();
  }

  @Override
  public void onAttach(Activity activity)
  {
    Logger2.d("onAttach");
    super.onAttach(activity);

    if (activity instanceof ImageSavingListener)
    {
      this.listener = (ImageSavingListener) activity;
    }
    else
    {
      throw new IllegalStateException("Activity must be ImageSavingListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    Logger2.d("onAttach");
    super.onCreate(savedInstanceState);
    // Retained so a configuration change doesn't recreate the fragment; onCreate then runs once
    // per instance and starts the task once.
    setRetainInstance(true);
    if (task != null)
    {
      task.execute(images, this);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    ProgressDialog dialog = new ProgressDialog(getActivity());
    dialog.setIndeterminate(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    // One progress step per image; for example, three images give a maximum of 3.
    if (images != null)
      dialog.setMax(images.size());
    return dialog;
  }

  @Override
  public void onDestroy()
  {
    Logger2.d("onDestroy");
    super.onDestroy();
    if (task != null && task.isRunning())
    {
      task.cancel();
    }
  }

  @Override
  public void onDestroyView()
  {
    // Clearing the dismiss message keeps the retained dialog from being dismissed when its view is
    // torn down during a configuration change.
    if (getDialog() != null && getRetainInstance())
      getDialog().setDismissMessage(null);
    super.onDestroyView();
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    Logger2.d("onDismiss");
    super.onDismiss(dialog);
    if (task != null && task.isRunning())
      task.cancel();
  }

  @Override
  public void onProgressUpdate(int progress)
  {
    ProgressDialog dialog = (ProgressDialog) getDialog();
    if (dialog != null)
      dialog.setProgress(progress);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Handles a task that finished while the fragment was not resumed: taskFinished cleared it
    // without dismissing, so the dialog closes here. It also closes a dialog that never had a
    // task.
    if (task == null)
      dismiss();
  }

  @Override
  public void onSavingCancelled()
  {
    taskFinished();
    listener.onSaveCancelled();
  }

  @Override
  public void onSavingComplete(List<String> outputFiles)
  {
    taskFinished();
    listener.onSaveCompleted(outputFiles);
  }

  @Override
  public void onSavingFailed(String message)
  {
    Logger2.e("Saved failed: %s", message);
    taskFinished();
    // A failure is reported to the listener the same way as a cancellation.
    listener.onSaveCancelled();
  }

  @Override
  public void onSavingStarted()
  {
    ProgressDialog dialog = (ProgressDialog) getDialog();
    if (dialog != null)
      dialog.setProgress(0);
  }

  public void setTask(PhotoSaver task, List<ImageInfo> images)
  {
    this.task = task;
    this.images = images;
  }

  public void taskFinished()
  {
    // Dismisses only while resumed; otherwise onResume dismisses later, because task is then null.
    if (isResumed())
      dismiss();
    task = null;
  }
}
