/*
 * Runnable that DecodeCallback posts to the loader's handler, so the decoded image is applied on
 * that handler's thread. It holds the view strongly until run executes.
 */
package app.imageloader;

import com.kakao.digitalitem.image.lib.AnimatedImage;
import com.kakao.digitalitem.image.lib.ImageLoader;

public final class ImageSetter
  implements Runnable
{
  public final int taskId;
  public final boolean autoPlay;
  public final ImageLoader loader;
  public final AnimatedImageView view;
  public final AnimatedImage image;
  public final AppConfig config;
  public final AnimatedImageView target;
  
  public ImageSetter(ImageLoader loader, AnimatedImageView view, AppConfig config, int taskId, AnimatedImageView target, AnimatedImage image, boolean autoPlay)
  {
    this.loader = loader;
    this.view = view;
    this.config = config;
    this.taskId = taskId;
    this.target = target;
    this.image = image;
    this.autoPlay = autoPlay;
  }
  
  @Override
  public final void run()
  {
    ImageTaskExecutor taskExecutor = this.loader.taskExecutor;
    // The tag is read when run executes, not when the setter was posted. If the view is rebound to
    // another path in between, the image is dropped.
    Object tag = this.view.getAsyncTaskTagObject();
    // A tag that is not a String leaves the task id recorded in the executor.
    if (tag instanceof String)
    {
      boolean samePath = this.config.getFilePath().equals(tag);
      if (!samePath)
      {
        if (taskExecutor != null) {
          taskExecutor.remove(this.taskId);
        }
      }
      else
      {
        // This goes through the static ImageLoader.setAnimatedImage with autoPlay.
        // DecodeCallback's direct path instead calls setAnimatedImage on target without that flag.
        ImageLoader.setAnimatedImage(this.target, this.image, this.autoPlay);
        if (taskExecutor != null) {
          taskExecutor.remove(this.taskId);
        }
      }
    }
  }
}
