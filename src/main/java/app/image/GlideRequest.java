/*
 * Wraps Glide's RequestBuilder so every chained option call returns GlideRequest instead of the
 * base type, letting callers chain calls without casting. Each override delegates to the
 * superclass and casts the result. The cast holds because those methods return this builder or a
 * clone of it, and a clone keeps its runtime class. Instances come from GlideRequests.as, which
 * passes the Glide instance, manager, transcode class and context to the first constructor. The
 * second constructor derives a request from an existing builder, as getDownloadOnlyRequest does. A
 * request is built by chaining options and a model, then finished with into or submit from the
 * superclass.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import java.io.File;
import java.net.URL;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * TranscodeType is the resource type handed to the target, such as Drawable, Bitmap, File or
 * GifDrawable, as chosen through GlideRequests.
 */
public final class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

	/**
	 * Called from GlideRequests.as; transcodeClass fixes what the finished load delivers, so
	 * asBitmap yields GlideRequest<Bitmap>.
	 */
	public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
			     Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	/**
	 * Unlike listener, this appends to the listeners already set instead of replacing them.
	 */
	@Override
	@NonNull
	public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
		return (GlideRequest<TranscodeType>) super.addListener(listener);
	}

	/**
	 * Merges the given options into this builder; options set in requestOptions override ones
	 * already set here.
	 */
	@Override
	@NonNull
	public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
		return (GlideRequest<TranscodeType>) super.apply(requestOptions);
	}

	/**
	 * After this call the builder is locked, and every later option call works on a clone, so the
	 * returned value must be kept; that is why option methods carry CheckResult.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> autoClone() {
		return (GlideRequest<TranscodeType>) super.autoClone();
	}

	/**
	 * Applies the Bitmap transformation to each resource type Glide can transform, and fails the
	 * load for a type that cannot take it, unlike the optional variants further down.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> centerCrop() {
		return (GlideRequest<TranscodeType>) super.centerCrop();
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> centerInside() {
		return (GlideRequest<TranscodeType>) super.centerInside();
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> circleCrop() {
		return (GlideRequest<TranscodeType>) super.circleCrop();
	}

	/**
	 * Returns an independent copy, so changing the copy does not alter this request; the copy is
	 * still a GlideRequest because clone keeps the runtime class.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> clone() {
		return (GlideRequest<TranscodeType>) super.clone();
	}

	/**
	 * Sets the class the data must decode to before it is transcoded to TranscodeType.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
		return (GlideRequest<TranscodeType>) super.decode(resourceClass);
	}

	/**
	 * Keeps decoded bitmaps out of Bitmap.Config.HARDWARE, so their pixels stay readable in
	 * software.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> disallowHardwareConfig() {
		return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
	}

	/**
	 * DATA caches the source bytes, RESOURCE the decoded and transformed result, and ALL both;
	 * ImageLoader2 picks among these per call.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
		return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
	}

	/**
	 * Stops animated resources such as GIFs from animating.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> dontAnimate() {
		return (GlideRequest<TranscodeType>) super.dontAnimate();
	}

	/**
	 * Removes every transformation, including the fitCenter or centerCrop that into(ImageView)
	 * would otherwise derive from the view's scale type.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> dontTransform() {
		return (GlideRequest<TranscodeType>) super.dontTransform();
	}

	/**
	 * ImageLoader2 passes AT_LEAST, which does not shrink the image below the requested size.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
		return (GlideRequest<TranscodeType>) super.downsample(strategy);
	}

	/**
	 * Together with encodeQuality, controls how transformed bitmaps are re-encoded when written to
	 * the disk cache.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
		return (GlideRequest<TranscodeType>) super.encodeFormat(format);
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> encodeQuality(int quality) {
		return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
	}

	/**
	 * Starts the given request only if this one fails; null removes an error request set earlier.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
		return (GlideRequest<TranscodeType>) super.error(builder);
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> error(Object o) {
		return (GlideRequest<TranscodeType>) super.error(o);
	}

	/**
	 * Shows this drawable resource on failure; ImageLoader2.loadImage passes its errResId through
	 * the options it applies.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
		return (GlideRequest<TranscodeType>) super.error(resourceId);
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.error(drawable);
	}

	/**
	 * Shown instead of starting a load when the model is null; without a fallback, the error
	 * drawable is used.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> fallback(Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.fallback(drawable);
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> fallback(int resourceId) {
		return (GlideRequest<TranscodeType>) super.fallback(resourceId);
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> fitCenter() {
		return (GlideRequest<TranscodeType>) super.fitCenter();
	}

	/**
	 * PREFER_RGB_565 uses 2 bytes per pixel instead of 4 but drops alpha, so a 1000 by 1000 image
	 * takes about 2 MB instead of 4 MB; DEFAULT lets Glide choose.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
		return (GlideRequest<TranscodeType>) super.format(format);
	}

	/**
	 * Time of the video frame to decode, in microseconds: 2000000 selects the frame at two
	 * seconds.
	 */
	@Override
	@NonNull
	public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
		return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
		return (GlideRequest<TranscodeType>) super.listener(listener);
	}

	/**
	 * Generic entry for any model that a registered loader handles; setting a model replaces any
	 * earlier one.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> load(@Nullable Object model) {
		return (GlideRequest<TranscodeType>) super.load(model);
	}

	/**
	 * The superclass turns off disk caching for in-memory Bitmap and Drawable models, since they
	 * are already decoded.
	 */
	@Override
	@NonNull
	public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
		return (GlideRequest<TranscodeType>) super.load(bitmap);
	}

	@Override
	@NonNull
	public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.load(drawable);
	}

	@Override
	@NonNull
	public GlideRequest<TranscodeType> load(@Nullable String string) {
		return (GlideRequest<TranscodeType>) super.load(string);
	}

	@Override
	@NonNull
	public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
		return (GlideRequest<TranscodeType>) super.load(uri);
	}

	@Override
	@NonNull
	public GlideRequest<TranscodeType> load(@Nullable File file) {
		return (GlideRequest<TranscodeType>) super.load(file);
	}

	/**
	 * The superclass adds a signature derived from the context, so resource loads under different
	 * configurations cache separately.
	 */
	@Override
	@NonNull
	public GlideRequest<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
		return (GlideRequest<TranscodeType>) super.load(resourceId);
	}

	@Deprecated
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> load(@Nullable URL url) {
		return (GlideRequest<TranscodeType>) super.load(url);
	}

	/**
	 * Unless they are already set, the superclass turns off disk and memory caching for byte-array
	 * models.
	 */
	@Override
	@NonNull
	public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
		return (GlideRequest<TranscodeType>) super.load(model);
	}

	/**
	 * Freezes the options; any further option call on a locked builder throws
	 * IllegalStateException unless autoClone is on.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> lock() {
		return (GlideRequest<TranscodeType>) super.lock();
	}

	/**
	 * When true, the load fails instead of fetching from the source if no cache holds the image.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
		return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
	}

	/**
	 * Optional variant: resource types with no matching transformation load untransformed instead
	 * of failing.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> optionalCenterCrop() {
		return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> optionalCenterInside() {
		return (GlideRequest<TranscodeType>) super.optionalCenterInside();
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> optionalCircleCrop() {
		return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> optionalFitCenter() {
		return (GlideRequest<TranscodeType>) super.optionalFitCenter();
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
		return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
	}

	@Override
	@NonNull
	@CheckResult
	public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
			@NonNull Transformation<Y> transformation) {
		return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
	}

	/**
	 * Uses size for both sides, so override(200) asks for a 200 by 200 image.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> override(int size) {
		return (GlideRequest<TranscodeType>) super.override(size);
	}

	/**
	 * Fixed size in pixels instead of the target's measured size; Target.SIZE_ORIGINAL keeps the
	 * source dimensions.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> override(int width, int height) {
		return (GlideRequest<TranscodeType>) super.override(width, height);
	}

	/**
	 * Shown while the load runs; a later error or fallback drawable replaces it.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.placeholder(drawable);
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
		return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
	}

	@Override
	@NonNull
	public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
		return (GlideRequest<TranscodeType>) super.priority(priority);
	}

	/**
	 * Stores a typed option that decoders and encoders read; setting the same Option again
	 * overwrites the value.
	 */
	@Override
	@NonNull
	@CheckResult
	public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
		return (GlideRequest<TranscodeType>) super.set(option, value);
	}

	/**
	 * Mixed into the cache key, so changing it forces a fresh load of the same model instead of a
	 * cache hit.
	 */
	@Override
	@NonNull
	public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
		return (GlideRequest<TranscodeType>) super.signature(signature);
	}

	/**
	 * The superclass rejects values outside 0 to 1; with 0.5, a 400 by 400 target loads a 200 by
	 * 200 image.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
		return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
		return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
	}

	/**
	 * Theme used to resolve themed attributes when loading drawable resources.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> theme(@NonNull Resources.Theme theme) {
		return (GlideRequest<TranscodeType>) super.theme(theme);
	}

	/**
	 * Loads the same model at this fraction of the target size while the full load runs; 0.25
	 * gives a quarter-size preview.
	 */
	@Deprecated
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
		return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
	}

	/**
	 * Runs the given request alongside this one and shows its result until the full image arrives.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnail) {
		return (GlideRequest<TranscodeType>) super.thumbnail(thumbnail);
	}

	/**
	 * Declared final because SafeVarargs may only annotate instance methods that cannot be
	 * overridden.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@SafeVarargs
	@NonNull
	@CheckResult
	public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
		return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
		return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
	}

	/**
	 * Timeout for fetching from the source, in milliseconds.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> timeout(int timeoutMs) {
		return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
	}

	/**
	 * Replaces the transformations set before; the array form chains several and applies them in
	 * order.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
		return (GlideRequest<TranscodeType>) super.transform(transformation);
	}

	@SuppressWarnings("unchecked")
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
		return (GlideRequest<TranscodeType>) super.transform(transformations);
	}

	@Deprecated
	@Override
	@NonNull
	@CheckResult
	@SuppressWarnings({"unchecked", "deprecation"})
	public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
		return (GlideRequest<TranscodeType>) super.transforms(transformations);
	}

	/**
	 * Sets the transformation for one resource class only, such as GifDrawable; other classes keep
	 * their own.
	 */
	@Override
	@NonNull
	@CheckResult
	public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass,
			@NonNull Transformation<Y> transformation) {
		return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
	}

	/**
	 * Sets the animation from placeholder to result; ImageLoader2 uses a cross-fade here.
	 */
	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
		return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
	}

	@Override
	@NonNull
	public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
		return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
	}

	@Override
	@NonNull
	@CheckResult
	public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
		return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
	}

	/**
	 * Copies the model and options of requestBuilder into a request that delivers transcodeClass
	 * instead, so getDownloadOnlyRequest can turn any request into a File request.
	 */
	public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> requestBuilder) {
		super(transcodeClass, requestBuilder);
	}

	// Not usable: always ends in a NullPointerException.
	public GlideRequest() {
		super(null, (RequestBuilder<?>) null);
		throw null;
	}

	/**
	 * The result always delivers a File, whatever TranscodeType this builder has.
	 */
	@Override
	@SuppressWarnings("CheckResult")
	@NonNull
	@CheckResult
	public final GlideRequest<File> getDownloadOnlyRequest() {
		// DOWNLOAD_ONLY_OPTIONS are applied to a new GlideRequest made from this one, not to this
		// builder.
		return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
	}

}
