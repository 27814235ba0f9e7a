/*
 * Subclasses Glide's request options so that every chained call keeps this app type instead of
 * falling back to the base class. Each override calls the base method and casts the result. That
 * cast holds because the base methods return this instance or a copy of it, and a copy keeps its
 * runtime class. The static factories each start from a new instance, except the six preset
 * factories. Those build one shared instance on first use and mark it autoClone, so later changes
 * to a preset yield a modified copy and leave the shared object as it was.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Transformation;

public final class RequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    /**
     * Cached presets, null until their factory first runs; they are public and non-final, so
     * assigning one from outside changes what every later caller receives.
     */
    public static RequestOptions centerCropOptions;
    public static RequestOptions centerInsideOptions;
    public static RequestOptions circleCropOptions;
    public static RequestOptions fitCenterOptions;
    public static RequestOptions noAnimationOptions;
    public static RequestOptions noTransformationOptions;

    /**
     * Starts from the base class defaults; every factory except the presets begins from a new
     * instance like this.
     */
    public RequestOptions() {
    }

    /**
     * Applies one bitmap transformation to this request, such as a crop or rounding step, on a new
     * instance that no other request shares.
     */
    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return (new RequestOptions()).transform(transformation);
    }

    /**
     * The first call builds the center-crop preset, and later calls return that same object.
     * Because of autoClone, chaining more options onto it yields a changed copy, not a change to
     * the shared preset.
     */
    public static RequestOptions centerCropTransform() {
        if (centerCropOptions == null) {
            centerCropOptions = (new RequestOptions()).centerCrop().autoClone();
        }

        return centerCropOptions;
    }

    /**
     * Same shared, autoCloned preset pattern as centerCropTransform, scaling the image down to fit
     * inside the target without cropping.
     */
    public static RequestOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            centerInsideOptions = (new RequestOptions()).centerInside().autoClone();
        }

        return centerInsideOptions;
    }

    /**
     * Shared preset that crops the image to a circle inscribed in the target size.
     */
    public static RequestOptions circleCropTransform() {
        if (circleCropOptions == null) {
            circleCropOptions = (new RequestOptions()).circleCrop().autoClone();
        }

        return circleCropOptions;
    }

    /**
     * Limits decoding to the given resource type, such as Bitmap.class or GifDrawable.class.
     */
    public static RequestOptions decodeTypeOf(Class<?> resourceClass) {
        return (new RequestOptions()).decode(resourceClass);
    }

    public static RequestOptions diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (new RequestOptions()).diskCacheStrategy(diskCacheStrategy);
    }

    public static RequestOptions downsampleOf(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (new RequestOptions()).downsample(strategy);
    }

    public static RequestOptions encodeFormatOf(Bitmap.CompressFormat format) {
        return (new RequestOptions()).encodeFormat(format);
    }

    /**
     * value is the compression quality Glide passes to Bitmap.compress, which takes 0 to 100.
     */
    public static RequestOptions encodeQualityOf(int value) {
        return (new RequestOptions()).encodeQuality(value);
    }

    public static RequestOptions errorOf(Drawable errorDrawable) {
        return (new RequestOptions()).error(errorDrawable);
    }

    /**
     * errorId is a drawable resource shown when the load fails.
     */
    public static RequestOptions errorOf(int errorId) {
        return (new RequestOptions()).error(errorId);
    }

    /**
     * Shared preset that scales the whole image to fit the target, keeping its aspect ratio.
     */
    public static RequestOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            fitCenterOptions = (new RequestOptions()).fitCenter().autoClone();
        }

        return fitCenterOptions;
    }

    public static RequestOptions formatOf(com.bumptech.glide.load.DecodeFormat format) {
        return (new RequestOptions()).format(format);
    }

    /**
     * value is the time, in microseconds, of the video frame to extract.
     */
    public static RequestOptions frameOf(long value) {
        return (new RequestOptions()).frame(value);
    }

    /**
     * Shared preset that turns off the transition animation when the image appears.
     */
    public static RequestOptions noAnimation() {
        if (noAnimationOptions == null) {
            noAnimationOptions = (new RequestOptions()).dontAnimate().autoClone();
        }

        return noAnimationOptions;
    }

    /**
     * Shared preset that clears every transformation, so the image is shown as decoded.
     */
    public static RequestOptions noTransformation() {
        if (noTransformationOptions == null) {
            noTransformationOptions = (new RequestOptions()).dontTransform().autoClone();
        }

        return noTransformationOptions;
    }

    /**
     * Generic setter for any Glide Option, custom ones included; T ties the value's type to the
     * option.
     */
    public static <T> RequestOptions option(com.bumptech.glide.load.Option<T> option, T value) {
        return (new RequestOptions()).set(option, value);
    }

    /**
     * Fixes the target size in pixels instead of measuring the view; the one-argument form uses
     * the same value for width and height.
     */
    public static RequestOptions overrideOf(int width, int height) {
        return (new RequestOptions()).override(width, height);
    }

    public static RequestOptions overrideOf(int size) {
        return (new RequestOptions()).override(size);
    }

    public static RequestOptions placeholderOf(Drawable drawable) {
        return (new RequestOptions()).placeholder(drawable);
    }

    public static RequestOptions placeholderOf(int id) {
        return (new RequestOptions()).placeholder(id);
    }

    public static RequestOptions priorityOf(Priority priority) {
        return (new RequestOptions()).priority(priority);
    }

    public static RequestOptions signatureOf(com.bumptech.glide.load.Key signature) {
        return (new RequestOptions()).signature(signature);
    }

    /**
     * Must be between 0 and 1; e.g. 0.5 with a 200x100 target loads at 100x50.
     */
    public static RequestOptions sizeMultiplierOf(float sizeMultiplier) {
        return (new RequestOptions()).sizeMultiplier(sizeMultiplier);
    }

    public static RequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return (new RequestOptions()).skipMemoryCache(skipMemoryCache);
    }

    /**
     * value is a timeout in milliseconds for network fetches.
     */
    public static RequestOptions timeoutOf(int value) {
        return (new RequestOptions()).timeout(value);
    }

    /**
     * Copies in the options set on another options object; the cast keeps the chain typed as this
     * subclass.
     */
    @Override
    public RequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (RequestOptions)super.apply(options);
    }

    /**
     * After this, any change returns a modified clone and leaves this instance unchanged; the
     * cached presets rely on that.
     */
    @Override
    public RequestOptions autoClone() {
        return (RequestOptions)super.autoClone();
    }

    @Override
    public RequestOptions centerCrop() {
        return (RequestOptions)super.centerCrop();
    }

    @Override
    public RequestOptions centerInside() {
        return (RequestOptions)super.centerInside();
    }

    @Override
    public RequestOptions circleCrop() {
        return (RequestOptions)super.circleCrop();
    }

    /**
     * The copy keeps this runtime class, so narrowing the return type is valid.
     */
    @Override
    public RequestOptions clone() {
        return (RequestOptions)super.clone();
    }

    @Override
    public RequestOptions decode(Class<?> resourceClass) {
        return (RequestOptions)super.decode(resourceClass);
    }

    /**
     * Needed when pixels are read back on the CPU, which hardware bitmaps don't allow; see
     * GlideFacade.enableHardwareBitmaps.
     */
    @Override
    public RequestOptions disallowHardwareConfig() {
        return (RequestOptions)super.disallowHardwareConfig();
    }

    @Override
    public RequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (RequestOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions dontAnimate() {
        return (RequestOptions)super.dontAnimate();
    }

    @Override
    public RequestOptions dontTransform() {
        return (RequestOptions)super.dontTransform();
    }

    @Override
    public RequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (RequestOptions)super.downsample(strategy);
    }

    @Override
    public RequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return (RequestOptions)super.encodeFormat(format);
    }

    @Override
    public RequestOptions encodeQuality(int value) {
        return (RequestOptions)super.encodeQuality(value);
    }

    @Override
    public RequestOptions error(Drawable drawable) {
        return (RequestOptions)super.error(drawable);
    }

    @Override
    public RequestOptions error(int resourceId) {
        return (RequestOptions)super.error(resourceId);
    }

    @Override
    public RequestOptions fallback(Drawable drawable) {
        return (RequestOptions)super.fallback(drawable);
    }

    @Override
    public RequestOptions fallback(int resourceId) {
        return (RequestOptions)super.fallback(resourceId);
    }

    @Override
    public RequestOptions fitCenter() {
        return (RequestOptions)super.fitCenter();
    }

    @Override
    public RequestOptions format(com.bumptech.glide.load.DecodeFormat format) {
        return (RequestOptions)super.format(format);
    }

    @Override
    public RequestOptions frame(long value) {
        return (RequestOptions)super.frame(value);
    }

    /**
     * Once locked, any change throws instead of altering the instance; autoClone is the variant
     * that copies instead.
     */
    @Override
    public RequestOptions lock() {
        return (RequestOptions)super.lock();
    }

    /**
     * On a cache miss the request fails instead of fetching from the source.
     */
    @Override
    public RequestOptions onlyRetrieveFromCache(boolean flag) {
        return (RequestOptions)super.onlyRetrieveFromCache(flag);
    }

    /**
     * The optional forms skip resource types they have no transformation for, where the plain
     * forms fail.
     */
    @Override
    public RequestOptions optionalCenterCrop() {
        return (RequestOptions)super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (RequestOptions)super.optionalCenterInside();
    }

    @Override
    public RequestOptions optionalCircleCrop() {
        return (RequestOptions)super.optionalCircleCrop();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (RequestOptions)super.optionalFitCenter();
    }

    @Override
    public RequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (RequestOptions)super.optionalTransform(transformation);
    }

    /**
     * Registers a transformation only for resourceClass, leaving other decoded types unchanged.
     */
    @Override
    public <Y> RequestOptions optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (RequestOptions)super.optionalTransform(resourceClass, transformation);
    }

    @Override
    public RequestOptions override(int size) {
        return (RequestOptions)super.override(size);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return (RequestOptions)super.override(width, height);
    }

    @Override
    public RequestOptions placeholder(Drawable drawable) {
        return (RequestOptions)super.placeholder(drawable);
    }

    @Override
    public RequestOptions placeholder(int resourceId) {
        return (RequestOptions)super.placeholder(resourceId);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (RequestOptions)super.priority(priority);
    }

    /**
     * Underlying setter that the static option factory chains onto.
     */
    @Override
    public <Y> RequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (RequestOptions)super.set(option, value);
    }

    @Override
    public RequestOptions signature(com.bumptech.glide.load.Key value) {
        return (RequestOptions)super.signature(value);
    }

    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return (RequestOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (RequestOptions)super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Theme used to resolve placeholder, error and fallback resource ids.
     */
    @Override
    public RequestOptions theme(Resources.Theme theme) {
        return (RequestOptions)super.theme(theme);
    }

    @Override
    public RequestOptions timeout(int value) {
        return (RequestOptions)super.timeout(value);
    }

    @Override
    public RequestOptions transform(Transformation<Bitmap> transformation) {
        return (RequestOptions)super.transform(transformation);
    }

    @Override
    public <Y> RequestOptions transform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (RequestOptions)super.transform(resourceClass, transformation);
    }

    @Override
    @SafeVarargs
    public final RequestOptions transform(Transformation<Bitmap>... transformations) {
        return (RequestOptions)super.transform(transformations);
    }

    @Override
    @Deprecated
    @SafeVarargs
    public final RequestOptions transforms(Transformation<Bitmap>... transformations) {
        // Deprecated alias that forwards to the base transforms with the same arguments.
        return (RequestOptions)super.transforms(transformations);
    }

    @Override
    public RequestOptions useAnimationPool(boolean flag) {
        // Runs animated image decoding on Glide's animation thread pool.
        return (RequestOptions)super.useAnimationPool(flag);
    }

    @Override
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        // Runs source fetches on a thread pool without a size limit.
        return (RequestOptions)super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
