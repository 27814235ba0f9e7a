/*
 * Starts the photo editor screens for result. open checks the output directory, keeps only paths
 * that name non-empty files, and sends their ImageInfo list with the directory to PhotoActivity
 * under request code 1000. openEditor sends one ImageInfo to EditorActivity under request code
 * 2000. A receiving screen reads the extras through the key constants declared here.
 */
package app.photoeditor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.kakao.fotolab.photoeditor.EditorActivity;
import com.kakao.fotolab.photoeditor.PhotoActivity;
import com.kakao.fotolab.photoeditor.data.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoEditorLauncher
{
  /**
   * The intents below put the same strings as literals, so these constants are the way to read
   * those extras back.
   */
  public static final String EXTRA_IMAGE_INFO = "com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO";
  public static final String EXTRA_IMAGE_INFOS = "com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS";
  public static final String EXTRA_OUTPUT_DIRECTORY = "com.kakao.fotolab.photoeditor.EXTRA_OUTPUT_DIRECTORY";
  public static final int REQUEST_CODE_EDITOR = 2000;
  public static final int REQUEST_CODE_PHOTO = 1000;
  public static final String TAG;
  
  static
  {
    TAG = "l";
  }
  
  public static void open(Activity activity, List<String> imagePaths)
  {
    // With no directory given, output goes to the public Pictures directory on external storage.
    File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    open(activity, imagePaths, picturesDirectory.getAbsolutePath());
  }
  
  public static void open(Activity activity, List<String> imagePaths, String pathstring)
  {
    // The checks run in order: an empty list fails first, then a missing directory, a
    // non-directory and an unwritable one. Each throws IllegalArgumentException, and the three
    // directory failures share one message.
    if (imagePaths.size() != 0)
    {
      File directory = new File(pathstring);
      if (directory.exists())
      {
        if (directory.isDirectory())
        {
          if (directory.canWrite())
          {
            ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
            Iterator<String> iterator = imagePaths.iterator();

            // Paths that aren't non-empty files are skipped.
            while (iterator.hasNext())
            {
              String path = iterator.next();
              File file = new File(path);
              if ((file.isFile()) && (file.exists()) && (file.length() > 0L)) {
                // If every path is filtered out, the screen still starts, with an empty list.
                imageInfos.add(new ImageInfo(path));
              }
            }
            Intent intent = new Intent(activity.getApplicationContext(), PhotoActivity.class);
            // ArrayList resolves to the Serializable overload of putExtra, so the whole list is
            // serialised into the intent.
            intent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS", imageInfos);
            intent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_OUTPUT_DIRECTORY", pathstring);
            // 1000 is REQUEST_CODE_PHOTO, and the caller's result handler tells the two screens
            // apart by this code.
            activity.startActivityForResult(intent, 1000);
            return;
          }
          throw new IllegalArgumentException(directory.toString().concat(" isn't exists or isn't directory or can't write"));
        }
        throw new IllegalArgumentException(directory.toString().concat(" isn't exists or isn't directory or can't write"));
      }
      throw new IllegalArgumentException(directory.toString().concat(" isn't exists or isn't directory or can't write"));
    }
    throw new IllegalArgumentException("imagePaths is empty");
  }
  
  public static void openEditor(Activity activity, String path)
  {
    // The path is wrapped as given; unlike open, nothing checks that the file exists.
    openEditor(activity, new ImageInfo(path));
  }
  
  public static void openEditor(Activity activity, ImageInfo imageInfo)
  {
    // The application context serves only to name the target component; the activity itself starts
    // it for result.
    Intent intent = new Intent(activity.getApplicationContext(), EditorActivity.class);
    intent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO", imageInfo);
    activity.startActivityForResult(intent, 2000);
  }
}
