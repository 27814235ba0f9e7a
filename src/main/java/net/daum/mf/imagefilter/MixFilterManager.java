/*
 * Holds shared state for an image filter module in one static instance: a context, a table from
 * shader names to class names, and a cancel flag. initData must run first, because it sets the
 * context used to open assets and creates the table that addShader fills and getShaderByModule
 * reads by reflection. The Scheme enum turns resource URIs into file or asset streams. Filtering
 * either goes to MixFilterExecutor for an ImageView or runs synchronously through a GLRenderer
 * inside MixFilterProcess.
 */
package net.daum.mf.imagefilter;

import app.util.ConcatHelpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import text2.StringUtils;

import net.daum.mf.imagefilter.delegate.MTImageFilterDelegate;
import net.daum.mf.imagefilter.filter.shader.BasicShader;
import net.daum.mf.imagefilter.loader.FilterInfo;
import net.daum.mf.imagefilter.loader.MTFilter;
import net.daum.mf.imagefilter.renderer.MixFilterExecutor;
import net.daum.mf.imagefilter.renderer.MixFilterProcess;
import net.daum.mf.imagefilter.renderer.RendererParam;
import net.daum.mf.imagefilter.renderer.gl.GLRenderer;

public final class MixFilterManager {
	private static final String TAG = MixFilterManager.class.getSimpleName();
	private static MixFilterManager instance = new MixFilterManager();

	private MixFilterManager() {
	}

	public static MixFilterManager getInstance() {
		return instance;
	}

	private Context context;
	private Map<String, String> shaderNameAndClassPackageMap;
	private Bitmap vignettingImage;
	/**
	 * Set by clearData and reset only by initData; read through isImageFilterCanceled.
	 */
	private AtomicBoolean isCanceled = new AtomicBoolean(false);

	public enum Scheme {
		FILE("file"), ASSETS("assets"), UNKNOWN("");
		private String scheme;
		private String uriPrefix;

		Scheme(String scheme) {
			this.scheme = scheme;
			uriPrefix = StringUtils.concat(scheme, "://");
		}

		/**
		 * Tries FILE, then ASSETS, then UNKNOWN in declaration order; a null URI gives UNKNOWN.
		 */
		public static Scheme ofUri(String uri) {
			if (uri != null) {
				for (Scheme s : values()) {
					if (s.belongsTo(uri)) {
						return s;
					}
				}
			}
			return UNKNOWN;
		}

		public boolean belongsTo(String uri) {
			return uri.toLowerCase(Locale.US).startsWith(uriPrefix);
		}

		public String crop(String uri) {
			if (!belongsTo(uri)) {
				throw new IllegalArgumentException();
			}
			return uri.substring(uriPrefix.length());
		}
	}

	public static boolean isValidResourceUriScheme(String resourceUri) {
		Scheme scheme = Scheme.UNKNOWN;
		for (Scheme s : Scheme.values()) {
			if (s.belongsTo(resourceUri)) {
				scheme = s;
				break;
			}
		}
		return scheme != Scheme.UNKNOWN;
	}

	public void initData(Context context) {
		this.context = context;
		this.shaderNameAndClassPackageMap = new Hashtable<String, String>();
		this.isCanceled.set(false);
	}

	public void clearData() {
		context = null;
		cancelImageFilter();
		if (shaderNameAndClassPackageMap != null)
			shaderNameAndClassPackageMap.clear();
		shaderNameAndClassPackageMap = null;
	}

	public void clearImage() {
		if (vignettingImage != null) {
			vignettingImage.recycle();
			vignettingImage = null;
		}
	}

	public Context getMobileImageFilterContext() {
		return this.context;
	}

	public void addShader(String shaderName, String shaderClass) {
		shaderNameAndClassPackageMap.put(shaderName, shaderClass);
	}

	public BasicShader getShaderByModule(String module) {
		if (shaderNameAndClassPackageMap == null)
			return null;

		// Lookups add a "p:" prefix to the module name, so names given to addShader need that
		// prefix to be found.
		String shaderWithPrefix = ConcatHelpers.concatTwo("p:", module);
		String shaderClass = shaderNameAndClassPackageMap.get(shaderWithPrefix);
		if (shaderClass == null)
			return null;

		// The class needs an accessible no-argument constructor. Any reflection failure is printed
		// and then yields null, the same as a missing entry.
		try {
			return (BasicShader) Class.forName(shaderClass).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	public InputStream openInputStream(String resourceUri) throws IOException {
		Scheme scheme = Scheme.ofUri(resourceUri);
		// For UNKNOWN nothing is cropped and no case matches, so the method logs and returns null
		// instead of throwing.
		String resource = scheme == Scheme.UNKNOWN ? null : scheme.crop(resourceUri);
		switch (scheme) {
		case FILE:
			return new FileInputStream(resource);
		case ASSETS:
			// Uses the context stored by initData, which clearData sets back to null.
			return context.getAssets().open(resource);
		}

		Log.e(TAG, "resourceUri error: " + resourceUri);
		return null;
	}

	private void cancelImageFilter() {
		isCanceled.set(true);
	}

	public boolean isImageFilterCanceled() {
		return isCanceled.get();
	}

	public boolean cancelFiltering(View view) {
		return MixFilterExecutor.getInstance().cancel(view);
	}

	public void filterAsyncWithImage(Bitmap orginalImage, MTFilter mtFilter,
			float intensity, ImageView imageXibView, MTImageFilterDelegate delegate) {
		if (orginalImage.isRecycled()) {
			throw new IllegalArgumentException("bitmap is recycled");
		}
		MixFilterExecutor.getInstance().submit(orginalImage, mtFilter,
				intensity, imageXibView, delegate);
	}

	/**
	 * Does the whole render on the calling thread and returns the filtered bitmap, whereas
	 * filterAsyncWithImage hands the work to the executor.
	 */
	public Bitmap filterSyncWithImage(Bitmap originalImage, MTFilter mtFilter,
			float intensity) {
		if (originalImage.isRecycled()) {
			throw new IllegalArgumentException("bitmap is recycled");
		}
		FilterInfo info = mtFilter.getFilterInfo();
		RendererParam param = new RendererParam();

		param.setOriginalImage(originalImage);
		param.setFilterInfo(info);
		param.setIntensity(intensity);

		GLRenderer renderer = new GLRenderer();
		MixFilterProcess process = new MixFilterProcess();
		process.setRenderWithParam(renderer, param);

		return process.imageFiltered();
	}
}
