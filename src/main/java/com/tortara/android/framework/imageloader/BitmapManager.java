/*
 * Loads album art and cached image files as bitmaps and keeps decoded results in one process-wide
 * LRU cache that both load paths share. Each getBitmapImage call creates the cache if needed and
 * checks it by key. On a miss it decodes either the media store's album-art entry for the id in a
 * URI or a file on disk. Non-square file images are placed on a black square by getSquareBitmap
 * before caching. Album art is keyed by its numeric id and files by file name, so both use one key
 * space.
 */
package com.tortara.android.framework.imageloader;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapManager {

	private final static String TAG = "BitmapManager";
	/**
	 * Created only by initMemCache; addBitmapToMemoryCache and getBitmapFromMemCache use it
	 * directly, so they rely on that call having happened first.
	 */
	private static LruCache mMemoryCache = null;

	private static final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
		
	/**
	 * Pads src to a square whose side is the longer edge, centred on a black fill; e.g. 400x300
	 * gives 400x400 with src drawn at (0, 50). On out-of-memory src is recycled and null is
	 * returned.
	 */
	public static Bitmap getSquareBitmap(Bitmap src)
	{
		// get square rect bitmap.
		int src_width = src.getWidth();
		int src_height = src.getHeight();

		int new_size;
		if(src_width > src_height)
			new_size = src_width;
		else
			new_size = src_height;
			
		// The division is done in int before becoming float, so an odd difference drops the half
		// pixel: a 301-pixel edge in a 400 square gives 99 / 2 = 49.
		float offset_x = (new_size - src_width) / 2;
		float offset_y = (new_size - src_height) / 2;

		Bitmap newImage = null;
		try {
			newImage = Bitmap.createBitmap(new_size, new_size, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			if(src != null ) {
				src.recycle();
			}
			return null;
		}
		
		if(newImage != null && newImage.isRecycled() == false) {
			Canvas canvas = new Canvas(newImage); 
			Paint paint = new Paint();
			paint.setColor(Color.BLACK); 
			paint.setFilterBitmap(false);
			// The black fill shows in the bands that src does not cover.
			canvas.drawRect(new Rect(0, 0, new_size, new_size), paint); 
			canvas.drawBitmap(src, offset_x, offset_y, paint);
		} else {
			newImage = null;
		}

		return newImage;
	}

	/**
	 * The budget is one eighth of the VM heap limit in kilobytes; e.g. a 64 MB limit gives 65536
	 * KB and an 8192 KB cache. Only the first call builds the cache.
	 */
	public static void initMemCache() {
		if (mMemoryCache == null) {
			int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

			// Use 1/8th of the available memory for this memory cache.
			final int cacheSize = maxMemory / 8;

			// sizeOf charges each entry its pixel bytes in kilobytes, the same unit as the budget;
			// a 500x500 ARGB_8888 bitmap has 2000 row bytes and counts 2000 * 500 / 1024 = 976.
			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// The cache size will be measured in kilobytes rather than
					// number of items.
					return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
				}
			};
		}
	}

	/**
	 * The last path segment of the URI is taken as the album id and must parse as an integer, or
	 * Integer.valueOf throws NumberFormatException. On a cache miss, getArtwork decodes the art
	 * and caches it under that id.
	 */
	public static Bitmap getBitmapImage(String mUri, int width, int height) {

		initMemCache();

		Uri uri = Uri.parse(mUri);
		int albumId = Integer.valueOf(uri.getLastPathSegment());

		Bitmap bitmap = null;
		bitmap = getBitmapFromMemCache(String.valueOf(albumId));
		
		if (bitmap == null) {
			bitmap = getArtwork(Monet.getInstance().getContext(), albumId, 1);
		}
		
		return bitmap;
	}

	public static Bitmap getBitmapImage(File mFile, int width, int height) {

		BitmapFactory.Options options;
		
		initMemCache();

		Bitmap bitmap = null;
		bitmap = getBitmapFromMemCache(mFile.getName());

		if (bitmap == null) {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
			int srcWidth = options.outWidth;
			
			options.inJustDecodeBounds = false;
			// A bounds-only pass supplies srcWidth; e.g. a 1000-pixel-wide file requested at width
			// 300 samples by 3, and a width larger than the source gives 0, which the decoder
			// treats as 1.
			options.inSampleSize = srcWidth / width;
			
			try {
				bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath(),options);

				if(bitmap == null)
				{
					//file is damaged.
					mFile.delete();
				}
				else if(bitmap.getWidth() != bitmap.getHeight())
				{
					// getSquareBitmap recycles this decoded bitmap and returns null if it runs out
					// of memory.
					bitmap = getSquareBitmap(bitmap);
				}
			}catch(OutOfMemoryError e) {
				if(bitmap != null)
				{
					bitmap.recycle();
				}
			}

			// A null result, from a damaged file or out-of-memory, is not cached, so the next call
			// tries the file again.
			addBitmapToMemoryCache(mFile.getName(), bitmap);
		}

		return bitmap;
	}
	
	/**
	 * The album-art stream is opened twice: first to read only the bounds, then to decode. If the
	 * shorter edge exceeds 800 px, sampleSize is replaced by shorter edge / 500; e.g. 1200x1000
	 * gives 2. Otherwise the caller's value is used. Missing art, I/O errors and out-of-memory all
	 * return null.
	 */
	public static Bitmap getArtwork(Context context, int audioId, int sampleSize) {
	    if (audioId < 0 || context == null) {
	        return null;
	    }
	    ContentResolver res = context.getContentResolver();
	    if (res == null) {
	        return null;
	    }

	    final Uri uri = ContentUris.withAppendedId(sArtworkUri, audioId);
	    BitmapFactory.Options options = null;

	    if (uri != null) {
	        InputStream in = null;

	        Bitmap thumbNail = null;

	        try {
	            in = res.openInputStream(uri);

	            options = new BitmapFactory.Options();

	            options.inSampleSize = 1;
	            options.inJustDecodeBounds = true;
	            if (in != null) {
	                BitmapFactory.decodeStream(in, null, options);
	                if( Math.min(options.outWidth, options.outHeight) > 800) {
	                    sampleSize = Math .min(options.outWidth, options.outHeight)/ 500;
	                }
	                in.close();
	            }

	            // Read and decode resized bitmap
	            in = res.openInputStream(uri);
	            if (in != null) {
	                options.inSampleSize = sampleSize;
	                options.inJustDecodeBounds = false;
	                thumbNail = BitmapFactory.decodeStream(in, null, options);
	            }
	            // The key is the id as a string, the same key getBitmapImage(String) looks up.
	            addBitmapToMemoryCache(String.valueOf(audioId) , thumbNail);

	            return thumbNail;

	        } catch (FileNotFoundException ex) {
	        	Log.e(TAG, "FileNotFoundException " + ex.toString());
	            return null;
	        } catch (IOException ex) {
	        	Log.e(TAG, "IOException " + ex.toString());
	            return null;
	        } catch (OutOfMemoryError ex) {
	        	Log.e(TAG, "OutOfMemoryError " + ex.toString());
	            if (thumbNail != null) {
	                thumbNail.recycle();
	            }
	            return null;
	        }
	        finally {
	            if (in != null) {
	                try {
	                    in.close();
	                } catch (IOException ex) {
	                	Log.e(TAG, "IOException " + ex.toString());
	                }
	            }                
	        }
	    }

	    return null;
	}

	
	/**
	 * The first bitmap stored under a key is kept, and later puts for that key are ignored; null
	 * is never stored.
	 */
	public static void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (bitmap != null && getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public static Bitmap getBitmapFromMemCache(String key) {
		Bitmap bitmap = (Bitmap) mMemoryCache.get(key);
		return bitmap;
	}
}
