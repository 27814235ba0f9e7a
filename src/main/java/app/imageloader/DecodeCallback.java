package app.imageloader;

import com.kakao.digitalitem.image.lib.AnimatedImage;
import com.kakao.digitalitem.image.lib.ImageLoader;

import java.lang.ref.WeakReference;

/**
 * Receives a decoded image and hands it to the target view, either directly or through the
 * loader's handler when the view needs setting on the main thread.
 */
public final class DecodeCallback
  implements ImageLoader.OnDecodedListener
{
  public final int taskId;
  public final boolean autoPlay;
  public final ImageLoader loader;
  public final WeakReference<AnimatedImageView> viewRef;
  public final AppConfig config;
  public final AnimatedImageView target;
  
  public DecodeCallback(ImageLoader paramImageLoader, WeakReference<AnimatedImageView> paramWeakReference, AppConfig paramAppConfig, int paramInt, AnimatedImageView paramAnimatedImageView, boolean paramBoolean)
  {
    this.loader = paramImageLoader;
    this.viewRef = paramWeakReference;
    this.config = paramAppConfig;
    this.taskId = paramInt;
    this.target = paramAnimatedImageView;
    this.autoPlay = paramBoolean;
  }
  
  @Override
  public final void onDecoded(AnimatedImage paramAnimatedImage)
  {
    ImageLoader localLoader = this.loader;
    ImageTaskExecutor localImageTaskExecutor = localLoader.taskExecutor;
    // If the weak reference has been cleared, nothing is done.
    AnimatedImageView localAnimatedImageView = (AnimatedImageView)this.viewRef.get();
    if (localAnimatedImageView != null)
    {
      if (localAnimatedImageView.isSetImageNeedToRunOnMainThread())
      {
        // The posted setter repeats the tag check on that thread, so it is skipped here.
        localLoader.handler.post(new ImageSetter(localLoader, localAnimatedImageView, this.config, this.taskId, this.target, paramAnimatedImage, this.autoPlay));
        return;
      }
      Object localObject = localAnimatedImageView.getAsyncTaskTagObject();
      // Only a String tag is compared; any other tag leaves the image unset.
      if (localObject instanceof String)
      {
        // The view was bound to another file in the meantime, so the decoded image is dropped.
        if (!this.config.getFilePath().equals(localObject))
        {
          if (localImageTaskExecutor != null) {
            localImageTaskExecutor.remove(this.taskId);
          }
        }
        else
        {
          // The image goes to target, while the tag was read from the weakly held view.
          this.target.setAnimatedImage(paramAnimatedImage);
          if (localImageTaskExecutor != null) {
            localImageTaskExecutor.remove(this.taskId);
          }
        }
      }
    }
  }
}
