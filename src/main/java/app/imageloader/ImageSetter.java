package app.imageloader;

import com.kakao.digitalitem.image.lib.AnimatedImage;
import com.kakao.digitalitem.image.lib.ImageLoader;

/**
 * This is the main-thread side of the decode callback. It sets the image only if the view's tag
 * still names this config's file path.
 */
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
  
  public ImageSetter(ImageLoader paramImageLoader, AnimatedImageView paramAnimatedImageView1, AppConfig paramAppConfig, int paramInt, AnimatedImageView paramAnimatedImageView2, AnimatedImage paramAnimatedImage, boolean paramBoolean)
  {
    this.loader = paramImageLoader;
    this.view = paramAnimatedImageView1;
    this.config = paramAppConfig;
    this.taskId = paramInt;
    this.target = paramAnimatedImageView2;
    this.image = paramAnimatedImage;
    this.autoPlay = paramBoolean;
  }
  
  @Override
  public final void run()
  {
    ImageTaskExecutor localImageTaskExecutor = this.loader.taskExecutor;
    Object localObject = this.view.getAsyncTaskTagObject();
    if (localObject instanceof String)
    {
      boolean bool = this.config.getFilePath().equals(localObject);
      if (!bool)
      {
        if (localImageTaskExecutor != null) {
          localImageTaskExecutor.remove(this.taskId);
        }
      }
      else
      {
        // Goes through the loader's static setter, which also takes the autoplay flag.
        ImageLoader.setAnimatedImage(this.target, this.image, this.autoPlay);
        // The task id is released whether the image was set or dropped as stale.
        if (localImageTaskExecutor != null) {
          localImageTaskExecutor.remove(this.taskId);
        }
      }
    }
  }
}
