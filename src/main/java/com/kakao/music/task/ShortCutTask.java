/*
 * Creates a home-screen shortcut that opens a given URI, with a rounded icon rendered from a
 * layout, then shows a confirmation toast. setShortcutInfo must be called before the task runs.
 * createShortcut builds the launch intent, and createIconFile draws the icon at 48 dp, rounds it
 * through roundBitmap and writes it to a cached PNG. That file is read back as the shortcut icon
 * before the install broadcast is sent. doInBackground always returns 1, which onPostExecute
 * passes to showCreatedToast ahead of the base class's post-execute.
 */
package com.kakao.music.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.MiscUtils;

import java.io.IOException;
import java.io.FileOutputStream;
import java.net.URLEncoder;

public class ShortCutTask extends BaseAsyncTask
{
    private Context context;
    private Uri shortcutUri;
    private String shortcutName;
    private Bitmap shortcutIcon;

    /**
     * Holds densityDpi, not a scale factor, which is why dpToPx divides by 160.
     */
    private float density;

    @Override
    public Context getContext()
    {
        return this.context;
    }

    @Override
    public BugsApiException getException()
    {
        // No API call is made, so there is never an exception to report.
        return null;
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return createShortcut((String[]) params);
    }

    @Override
    public void onPostExecute(Object result)
    {
        // The cast relies on createShortcut always returning an Integer.
        showCreatedToast((Integer) result);
    }

    public ShortCutTask(Context context)
    {
        this.context = context;
        density = this.context.getResources().getDisplayMetrics().densityDpi;
    }

    public void setShortcutInfo(String uri, String name, Bitmap icon)
    {
        // createShortcut and createIconFile read all three fields, so this must run before the
        // task executes. The URI also supplies the icon file name through getPath.
        this.shortcutUri = Uri.parse(uri);
        this.shortcutName = name;
        this.shortcutIcon = icon;
    }

    public void showCreatedToast(Integer result)
    {
        Toast.makeText(context, "바탕화면에 '" + this.shortcutName + "' 뮤직룸 바로가기를 생성 하였습니다.", Toast.LENGTH_SHORT).show();
        // The base class's post-execute runs after the toast, so calling this method directly also
        // triggers it.
        super.onPostExecute(result);
    }

    /**
     * The String parameters are ignored; all input comes from the fields set by setShortcutInfo.
     */
    protected Integer createShortcut(String... params)
    {
        Intent shortcutIntent = new Intent();
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shortcutIntent.setData(shortcutUri);

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);

        // Falls back to the launcher image so the rendered layout always gets a thumbnail.
        if (shortcutIcon == null)
        {
            shortcutIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        }

        String path = createIconFile();

        // The icon makes a round trip through the PNG written by createIconFile and is decoded
        // back into a Bitmap for the extra.
        Bitmap createFromPath = new BitmapDrawable(path).getBitmap();
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, createFromPath);

        // This is the launcher broadcast action for installing shortcuts. Any exception while
        // sending is swallowed, and the task still returns 1.
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        try
        {
            context.sendBroadcast(intent);
        }
        catch (Exception e)
        {
        }
        return 1;
    }

    public int dpToPx(int dp, float density)
    {
        // Example: 48 dp at 320 dpi is 48 / 160 * 320 = 96 px, and at 480 dpi it is 144 px. The
        // int cast drops any fraction.
        return (int) ((dp / 160f * density));
    }

    // Renders the icon layout to a rounded PNG in the cache directory and returns its path
    private String createIconFile()
    {
        String filePath = null;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The view is inflated without a parent, so only the exact measure specs below decide its
        // size.
        View v = mInflater.inflate(R.layout.shortcut_icon, null);
        if (shortcutIcon != null)
        {
            ImageView imgThumbnail = (ImageView) v.findViewById(R.id.thumbnail);
            imgThumbnail.setImageBitmap(shortcutIcon);
        }

        // EXACTLY forces a square of dpToPx(48) on both axes, for example 96 by 96 px at 320 dpi,
        // whatever sizes the layout declares.
        v.measure(View.MeasureSpec.makeMeasureSpec(dpToPx(48, density), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dpToPx(48, density), View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        // The drawing cache is a bitmap of the laid-out view; it relies on the measure and layout
        // calls above having given the view a size.
        v.buildDrawingCache();

        Bitmap b = v.getDrawingCache();

        // roundBitmap draws into a new bitmap of the same size and returns it.
        b = roundBitmap(b);
        final String cacheDirPath = context.getCacheDir().getAbsolutePath();

        MiscUtils.ensureDirectory(new java.io.File(cacheDirPath));

        // URLEncoder turns each slash in the URI path into %2F, so the name stays a single file
        // inside the cache directory. For example, path /room/7 becomes %2Froom%2F7_ followed by
        // the current millis. The timestamp gives repeated shortcuts for one URI separate files.
        filePath = context.getCacheDir().getAbsolutePath().toString() + "/" + URLEncoder.encode(this.shortcutUri.getPath() + "_" + System.currentTimeMillis());

        try
        {
            FileOutputStream stream = new FileOutputStream(filePath);
            try
            {
                b.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            finally
            {
                // Closed in finally so the file handle is released even if compress throws.
                stream.close();
            }
        }
        catch (IOException e)
        {
            // A null path signals to the caller that no icon file was written.
            filePath = null;
        }
        return filePath;
    }

    public Bitmap roundBitmap(Bitmap bitmap)
    {

        // ARGB_8888 keeps an alpha channel, so the cut-off corners can stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        // A 10 dp corner radius, for example 20 px at 320 dpi.
        final float radius = dpToPx(10, density);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xffffffff);
        // The opaque white rounded rectangle serves as the mask for the next draw; its colour
        // itself never shows in the output.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // keep only the part of the bitmap inside the rounded rectangle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Source and destination rects are the same, so the bitmap is copied one to one with no
        // scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}
