/*
 * Extends Glide's RequestManager so every request it creates is a GlideRequest, and the methods
 * that set defaults return GlideRequests, letting callers chain without casts. The as method is
 * the single factory. The superclass's asBitmap, asDrawable, asFile, asGif, download and load
 * overloads all reach it, which is why their results can be cast to GlideRequest. Default options
 * pass through setRequestOptions, which converts plain RequestOptions into
 * app.image.RequestOptions before storing them.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

	public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
			@NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	/**
	 * The listener is attached to each request this manager starts afterwards, in addition to any
	 * per-request listeners.
	 */
	@NonNull
	@Override
	public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
		return (GlideRequests) super.addDefaultRequestListener(listener);
	}

	/**
	 * Merges into the current defaults, whereas setDefaultRequestOptions replaces them; both are
	 * synchronized like the superclass because defaults are read whenever a request is built.
	 */
	@NonNull
	@Override
	public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
		return (GlideRequests) super.applyDefaultRequestOptions(options);
	}

	/**
	 * Each request this manager makes is constructed here, with the manager's own Glide instance
	 * and context.
	 */
	@NonNull
	@Override
	public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
		return new GlideRequest<>(glide, this, resourceClass, context);
	}

	@NonNull
	@Override
	public GlideRequest<Bitmap> asBitmap() {
		return (GlideRequest<Bitmap>) super.asBitmap();
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}

	@NonNull
	@Override
	public GlideRequest<File> asFile() {
		return (GlideRequest<File>) super.asFile();
	}

	@NonNull
	@Override
	public GlideRequest<GifDrawable> asGif() {
		return (GlideRequest<GifDrawable>) super.asGif();
	}

	/**
	 * Makes the manager clear its requests when its lifecycle stops, instead of only pausing them.
	 */
	@NonNull
	@Override
	public synchronized GlideRequests clearOnStop() {
		return (GlideRequests) super.clearOnStop();
	}

	@NonNull
	@Override
	public GlideRequest<File> download(@Nullable Object model) {
		return (GlideRequest<File>) super.download(model);
	}

	/**
	 * Returns a File request whose options keep the source data in the disk cache; download(model)
	 * does the same and adds the model.
	 */
	@NonNull
	@Override
	public GlideRequest<File> downloadOnly() {
		return (GlideRequest<File>) super.downloadOnly();
	}

	@NonNull
	@Override
	public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
		return (GlideRequests) super.setDefaultRequestOptions(options);
	}

	/**
	 * Each load overload starts from asDrawable, so the result always delivers a Drawable, even
	 * for a Bitmap model.
	 */
	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable String string) {
		return (GlideRequest<Drawable>) super.load(string);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable Uri uri) {
		return (GlideRequest<Drawable>) super.load(uri);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable File file) {
		return (GlideRequest<Drawable>) super.load(file);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
		return (GlideRequest<Drawable>) super.load(resourceId);
	}

	@NonNull
	@Override
	@Deprecated
	public GlideRequest<Drawable> load(@Nullable URL url) {
		return (GlideRequest<Drawable>) super.load(url);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable byte[] model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable Object model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	// Options that are not GlideOptions are wrapped into GlideOptions first.
	@Override
	public final void setRequestOptions(@NonNull RequestOptions toAdd) {
		// apply copies the settings of toAdd into a fresh app.image.RequestOptions, so the stored
		// defaults always have that subclass type; options already of that type pass straight
		// through.
		if (toAdd instanceof app.image.RequestOptions) {
			super.setRequestOptions(toAdd);
		} else {
			super.setRequestOptions(new app.image.RequestOptions().apply(toAdd));
		}
	}

}
