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

/**
 * Starts the photo list and editor screens; results return under request codes 1000 and 2000.
 */
public class PhotoEditorLauncher
{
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
  
  public static void open(Activity paramActivity, List<String> paramList)
  {
    // The output directory defaults to the shared Pictures folder.
    File localFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    open(paramActivity, paramList, localFile.getAbsolutePath());
  }
  
  public static void open(Activity paramActivity, List<String> paramList, String pathstring)
  {
    // An empty path list is rejected before the directory is checked.
    if (paramList.size() != 0)
    {
      File localDirectory = new File(pathstring);
      // The directory must exist, be a directory and be writable; each failure throws the same
      // message.
      if (localDirectory.exists())
      {
        if (localDirectory.isDirectory())
        {
          if (localDirectory.canWrite())
          {
            ArrayList<ImageInfo> localImageInfos = new ArrayList<ImageInfo>();
            Iterator<String> localIterator = paramList.iterator();

            // Paths that aren't non-empty files are skipped.
            while (localIterator.hasNext())
            {
              String localPath = (String)localIterator.next();
              File localFile = new File(localPath);
              // If every path is skipped, the activity still starts, with an empty list.
              if ((localFile.isFile()) && (localFile.exists()) && (localFile.length() > 0L)) {
                localImageInfos.add(new ImageInfo(localPath));
              }
            }
            Intent localIntent = new Intent(paramActivity.getApplicationContext(), PhotoActivity.class);
            // The list goes through the Serializable overload, so each ImageInfo must serialize
            // too.
            localIntent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS", localImageInfos);
            // The path is passed exactly as given, not in absolute form.
            localIntent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_OUTPUT_DIRECTORY", pathstring);
            paramActivity.startActivityForResult(localIntent, 1000);
            return;
          }
          throw new IllegalArgumentException(localDirectory.toString().concat(" isn't exists or isn't directory or can't write"));
        }
        throw new IllegalArgumentException(localDirectory.toString().concat(" isn't exists or isn't directory or can't write"));
      }
      throw new IllegalArgumentException(localDirectory.toString().concat(" isn't exists or isn't directory or can't write"));
    }
    throw new IllegalArgumentException("imagePaths is empty");
  }
  
  public static void openEditor(Activity paramActivity, String path)
  {
    // Wraps a bare path without the file checks that open makes.
    openEditor(paramActivity, new ImageInfo(path));
  }
  
  public static void openEditor(Activity paramActivity, ImageInfo imageInfo)
  {
    // The application context only builds the intent; the calling activity receives the result.
    Intent localIntent = new Intent(paramActivity.getApplicationContext(), EditorActivity.class);
    localIntent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFO", imageInfo);
    paramActivity.startActivityForResult(localIntent, 2000);
  }
}
