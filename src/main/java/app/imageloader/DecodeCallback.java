/*
 * Receives a decoded AnimatedImage. It applies the image only while the weakly held view is alive
 * and still tagged with this config's file path. In either tag case it then forgets the task id in
 * the loader's executor. When the view says setting must run on the main thread, the work is
 * posted as an ImageSetter, which repeats the tag check when it runs.
 */
package app.imageloader;

import com.kakao.digitalitem.image.lib.AnimatedImage;
import com.kakao.digitalitem.image.lib.ImageLoader;

import java.lang.ref.WeakReference;

public final class DecodeCallback
  implements ImageLoader.OnDecodedListener
{
  public final int taskId;
  public final boolean autoPlay;
  public final ImageLoader loader;
  public final WeakReference<AnimatedImageView> viewRef;
  public final AppConfig config;
  public final AnimatedImageView target;
  
  public DecodeCallback(ImageLoader loader, WeakReference<AnimatedImageView> viewRef, AppConfig config, int taskId, AnimatedImageView target, boolean autoPlay)
  {
    this.loader = loader;
    this.viewRef = viewRef;
    this.config = config;
    this.taskId = taskId;
    this.target = target;
    this.autoPlay = autoPlay;
  }
  
  @Override
  public final void onDecoded(AnimatedImage image)
  {
    ImageLoader loader = this.loader;
    ImageTaskExecutor taskExecutor = loader.taskExecutor;
    // get returns null once the view has been collected; then nothing is applied and the task id
    // stays recorded.
    AnimatedImageView view = (AnimatedImageView)this.viewRef.get();
    if (view != null)
    {
      // Returns right after posting, so the tag check and removal happen only in ImageSetter.run.
      if (view.isSetImageNeedToRunOnMainThread())
      {
        loader.handler.post(new ImageSetter(loader, view, this.config, this.taskId, this.target, image, this.autoPlay));
        return;
      }
      Object tag = view.getAsyncTaskTagObject();
      // A tag that is not a String, null included, ends the callback without applying the image or
      // removing the task.
      if (tag instanceof String)
      {
        // The view was bound to another file in the meantime, so the decoded image is dropped.
        if (!this.config.getFilePath().equals(tag))
        {
          if (taskExecutor != null) {
            taskExecutor.remove(this.taskId);
          }
        }
        else
        {
          // The image goes to target, which is passed separately from the weakly held view whose
          // tag was checked.
          this.target.setAnimatedImage(image);
          if (taskExecutor != null) {
            taskExecutor.remove(this.taskId);
          }
        }
      }
    }
  }
}
