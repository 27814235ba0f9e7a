/*
 * Gives a view pager one page fragment per ImageInfo, and each page loads its image at a capped
 * size, crops and flips it, and shows it with the stored rotation, filter and intensity. Each
 * ImageFragment observes its ImageInfo, so an edit made elsewhere reaches update as an
 * EditOperation and triggers the matching refresh: animated rotation, a new filter pass, an
 * intensity change or a full reload. The host context must implement FilterFinder, which onAttach
 * checks before onCreate reads the arguments and onCreateView starts loading. onDestroyView
 * cancels pending loads and filtering, and onDestroy stops observing.
 */
package app.imageedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import app.navigation.Logger2;
import androidx.core.view.MotionEventCompat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import app.photo.crop.FilterCollection.FilterFinder;
import app.photoeditor.ui.LayoutIds;
import app.photoeditor.ui.ViewIds;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.fotolab.photoeditor.widget.PhotoImageView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.daum.mf.imagefilter.FilterId;
import net.daum.mf.imagefilter.MobileImageFilterLibrary;
import net.daum.mf.imagefilter.common.MTError;
import net.daum.mf.imagefilter.delegate.MTImageFilterDelegate;
import net.daum.mf.imagefilter.loader.MTFilter;

public class ImagePagerAdapter extends FragmentStatePagerAdapter
{
  /**
   * Backing list: the page count and positions follow it directly, and every page shares imageSize
   * as its maximum decode size.
   */
  public final List<ImageInfo> images;
  public final ImageSize imageSize;

  public ImagePagerAdapter(FragmentManager fm, List<ImageInfo> images, ImageSize imageSize)
  {
    super(fm);
    this.images = images;
    this.imageSize = imageSize;
  }

  @Override
  public int getCount()
  {
    return images.size();
  }

  @Override
  public Fragment getItem(int position)
  {
    // Each call builds a fresh fragment, and the image and size go in its arguments so a page
    // restored from saved state can read them again.
    ImageInfo image = images.get(position);
    return ImageFragment.newInstance(image, imageSize);
  }

  public static class ImageFragment extends Fragment implements Observer
  {
    public PhotoImageView imageView;
    public ProgressBar progressBar;
    public ImageInfo imageInfo;
    /**
     * Set by onLongPress and cleared by touchListener when the touch ends.
     */
    public boolean longPressing = false;
    public GestureDetectorCompat gestureDetector;
    public FilterFinder filterManager;
    /**
     * Loader target with no view, so results arrive only through the loading listener; it is also
     * the key for cancelling the load in onDestroyView.
     */
    public NonViewAware loadRequest;

    /**
     * Shared base options: memory and disk caching, EXIF orientation applied, and RGB_565 pixels
     * at two bytes each instead of four for ARGB_8888. loadImage clones these and adds its crop
     * post-processor.
     */
    public static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .resetViewBeforeLoading(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .build();

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event)
      {
        // The masked action drops the pointer index bits, so they don't affect the comparisons
        // below.
        int actionMasked = MotionEventCompat.getActionMasked(event);
        // When a long press ends for any of these reasons, the stored intensity is put back so the
        // filtered result shows again.
        if ((actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL || actionMasked == MotionEvent.ACTION_OUTSIDE)
            && longPressing
            && !FilterId.ORIGINAL.equals(imageInfo.getFilterId()))
        {
          longPressing = false;
          imageView.setIntensity(imageInfo.getFilterIntensity());
        }
        // Every event, including the ending one, still goes to the detector, and returning true
        // keeps this view receiving the rest of the gesture.
        gestureDetector.onTouchEvent(event);
        return true;
      }
    };

    // while long-pressed, the unfiltered image is shown
    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
      @Override
      public void onLongPress(MotionEvent e)
      {
        longPressing = true;
        if (!FilterId.ORIGINAL.equals(imageInfo.getFilterId()))
          imageView.setIntensity(0f);
      }
    };

    public final void loadImage()
    {
      // The filter is resolved once here, and the load callback below uses it after decoding.
      final MTFilter filter = filterManager.getFilterById(imageInfo.getFilterId());
      final BitmapProcessor postProcessor = new BitmapProcessor() {
        @Override
        public Bitmap process(Bitmap bitmap)
        {
          try
          {
            // Flips are written as negative scales and applied together with the crop, so a single
            // createBitmap call does both.
            Matrix m = new Matrix();
            if (imageInfo.getCropFlipH())
            {
              m.postScale(-1, 1);
            }
            if (imageInfo.getCropFlipV())
            {
              m.postScale(1, -1);
            }

            // The crop rect is in fractions of the decoded size. For example, a 2000x1500 bitmap
            // with left 0.1, top 0.2, width 0.5 and height 0.6 gives a 1000x900 region starting at
            // (200, 300).
            int croppedWidth = (int) (bitmap.getWidth() * imageInfo.getCropRect().width());
            int croppedHeight = (int) (bitmap.getHeight() * imageInfo.getCropRect().height());
            Bitmap transitedBitmap = Bitmap.createBitmap(bitmap,
                (int) (imageInfo.getCropRect().left * bitmap.getWidth()),
                (int) (imageInfo.getCropRect().top * bitmap.getHeight()),
                croppedWidth, croppedHeight, m, true);

            // release any old bitmap:
            if (bitmap != transitedBitmap)
              bitmap.recycle();

            return transitedBitmap;
          }
          catch (OutOfMemoryError e)
          {
            // When memory runs out, the uncropped, unflipped bitmap is returned so the page still
            // shows something.
            Logger2.e(e);
          }
          return bitmap;
        }
      };

      DisplayImageOptions opts = new DisplayImageOptions.Builder()
          .cloneFrom(displayOptions)
          .postProcessor(postProcessor)
          .build();

      // Cleared first so no old bitmap stays on screen while the new one loads.
      imageView.setImageBitmap(null);
      imageView.setSourceImageBitmap(null);

      // Loads through the NonViewAware target, decoding to fit inside the requested maximum size;
      // the trailing null means no progress listener.
      ImageLoader.getInstance().displayImage(imageInfo.getImageUri(), loadRequest, opts, new ImageLoadingListener() {

        @Override
        public void onLoadingCancelled(String imageUri, View view)
        {
          // hide progress
          progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
          // loadedImage here is the post-processor's output, already cropped and flipped.
          Logger2.d("loaded image size: %dx%d", loadedImage.getWidth(), loadedImage.getHeight());

          // set as source
          imageView.setSourceImageBitmap(loadedImage);

          // apply rotation and intensity
          imageView.setRotation(imageInfo.getCropRotation(), false);
          // Rotation is applied without animation here, unlike the ROTATE90 update.
          imageView.setIntensity(imageInfo.getFilterIntensity());

          // For a real filter, the progress bar stays visible until the asynchronous pass
          // finishes; the image view also serves as the key for cancelling that pass.
          if (!filter.getId().equals(FilterId.ORIGINAL))
          {
            // apply filter
            MobileImageFilterLibrary.getInstance().filterAsyncWithImage(loadedImage, filter, 1.0f, imageView, new MTImageFilterDelegate() {

              @Override
              public void onFinishAsyncFiltering(MTFilter filter, Bitmap filteredBitmap, MTError error)
              {
                // Intensity is reapplied once the filtered result has arrived.
                ImageFragment.this.imageView.setIntensity(imageInfo.getFilterIntensity());
                ImageFragment.this.progressBar.setVisibility(View.GONE);
              }
            });
          }
          else
          {
            // just set as target
            imageView.setImageBitmap(loadedImage);
            // For ORIGINAL, the loaded bitmap is displayed directly and no filtering pass runs.
            progressBar.setVisibility(View.GONE);
          }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason)
        {
          // A failed load only hides the spinner; the view stays empty because it was cleared
          // before loading.
          progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view)
        {
          progressBar.setVisibility(View.VISIBLE);
        }
      }, null);
    }

    public static ImageFragment newInstance(ImageInfo image, ImageSize maxSize)
    {
      ImageFragment fragment = new ImageFragment();
      Bundle args = new Bundle();
      // These keys must match the ones read in onCreate.
      args.putParcelable("imageInfo", image);
      args.putInt("max_image_size_width", maxSize.getWidth());
      args.putInt("max_image_size_height", maxSize.getHeight());
      fragment.setArguments(args);

      return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
      super.onAttach(context);
      // Fails at once if the host can't resolve filters, since loadImage and update both need
      // filterManager.
      if (context instanceof FilterFinder)
        this.filterManager = (FilterFinder) context;
      else
        throw new IllegalStateException("Context is not FilterListManageable");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);

      Bundle args = getArguments();
      if (args != null)
      {
        imageInfo = args.getParcelable("imageInfo");
        // 1000 is the fallback bound for each side when the arguments carry no size.
        int maxWidth = args.getInt("max_image_size_width", 1000);
        int maxHeight = args.getInt("max_image_size_height", 1000);

        if (imageInfo != null)
        {
          // Observing starts here and ends with deleteObserver in onDestroy, so updates reach this
          // fragment only between those two calls.
          imageInfo.addObserver(this);
          // The request wraps the URI and size bounds with fit-inside scaling; it is built once
          // and reused for every reload and cancel.
          loadRequest = new NonViewAware(imageInfo.getImageUri(), new ImageSize(maxWidth, maxHeight), ViewScaleType.FIT_INSIDE);
        }
      }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
      View view = inflater.inflate(LayoutIds.pe_fragment_image_view, container, false);
      progressBar = (ProgressBar) view.findViewById(ViewIds.pe_image_view_progressbar);
      imageView = (PhotoImageView) view.findViewById(ViewIds.pe_image_view);
      imageView.setOnTouchListener(touchListener);

      // The detector reports to gestureListener and is fed by touchListener; it is created before
      // loadImage runs.
      gestureDetector = new GestureDetectorCompat(getActivity(), gestureListener);
      gestureDetector.setIsLongpressEnabled(true);
      // Loading starts as soon as the view exists, so onAttach and onCreate must already have set
      // filterManager, imageInfo and loadRequest.
      loadImage();
      return view;
    }

    @Override
    public void onDestroy()
    {
      super.onDestroy();
      imageInfo.deleteObserver(this);
    }

    @Override
    public void onDestroyView()
    {
      super.onDestroyView();
      // cancel loading
      ImageLoader.getInstance().cancelDisplayTask(loadRequest);
      // Cancels any pending filtering keyed by this view, so no callback reaches the discarded
      // view.
      MobileImageFilterLibrary.getInstance().cancelFiltering(imageView);
    }

    @Override
    public void update(Observable observable, Object data)
    {
      // The notification argument must be an EditOperation; NONE and UPDATE fall to the default
      // branch and reload the image.
      EditOperation operation = (EditOperation) data;
      switch (operation)
      {
        case ROTATE90:
          // Animated rotation to the stored angle.
          imageView.setRotation(imageInfo.getCropRotation(), true);
          break;
        case FILTER:
          MTFilter filter = filterManager.getFilterById(imageInfo.getFilterId());
          // ORIGINAL shows the untouched source bitmap without running the filter library.
          if (filter.getId().equals(FilterId.ORIGINAL))
          {
            // show the original image
            imageView.setImageBitmap(imageView.getSourceImageBitmap());
          }
          else
          {
            Bitmap bmp = imageView.getSourceImageBitmap();

            progressBar.setVisibility(View.VISIBLE);
            // Filters the current source bitmap again instead of reloading from the URI;
            // ImageFilterCallback hides the progress bar and restores the intensity when it
            // finishes.
            MobileImageFilterLibrary.getInstance().filterAsyncWithImage(bmp, filter, 1.0f, imageView, new ImageFilterCallback(this));
          }
          break;
        case INTENSITY:
          // Only the intensity changes; there is no filter pass and no reload.
          imageView.setIntensity(imageInfo.getFilterIntensity());
          break;
        default:
          loadImage();
          break;
      }
    }
  }
}
