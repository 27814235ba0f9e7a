/*
 * Reuses Bitmaps of one pixel config. Callers take a bitmap of an exact size with getBitmap or
 * getCleanBitmap and hand it back with returnBitmap. The pool keeps at most maxSize bitmaps in a
 * list, and every access locks that list. getInstance returns a shared pool of ten ARGB_8888
 * bitmaps.
 */
package app.imageloader;

import android.graphics.Bitmap;

import java.util.LinkedList;

public final class BitmapPool
{
  public final Bitmap.Config config;
  public final LinkedList<Bitmap> bitmaps;
  public final int maxSize;
  
  public BitmapPool(int maxSize, Bitmap.Config config)
  {
    this.maxSize = maxSize;
    this.config = config;
    this.bitmaps = new LinkedList<Bitmap>();
  }
  
  public static BitmapPool getInstance()
  {
    return BitmapPool.InstanceHolder.here;
  }
  
  public static BitmapPool newInstance(int maxSize, Bitmap.Config config)
  {
    // A zero or negative size falls back to 10, so the pool can always hold at least one bitmap.
    if (maxSize <= 0) {
      maxSize = 10;
    }
    return new BitmapPool(maxSize, config);
  }
  
  public void clear()
  {
    synchronized (this.bitmaps)
    {
      this.bitmaps.clear();
      return;
    }
  }
  
  public Bitmap getBitmap(int width, int height)
  {
    synchronized (this.bitmaps)
    {
      // The scan runs from the newest end, since returns are appended last. Removing index i
      // leaves the lower indices unchanged, so the loop can go on after dropping a recycled match.
      for (int i = this.bitmaps.size() - 1; i >= 0; i--)
      {
        Bitmap bitmap = this.bitmaps.get(i);
        if ((bitmap.getWidth() == width) && (bitmap.getHeight() == height))
        {
          this.bitmaps.remove(i);
          if (bitmap.isRecycled()) {
            continue;
          }
          return bitmap;
        }
      }
    }
    // A new bitmap is allocated outside the lock, so other threads are not blocked during the
    // allocation.
    try
    {
      Bitmap newBitmap = Bitmap.createBitmap(width, height, this.config);
      return newBitmap;
    }
    catch (OutOfMemoryError e)
    {
      // On out-of-memory the pool is emptied and MemoryUtils.gc may request a collection; the
      // caller then gets null, not a retry.
      clear();
      MemoryUtils.gc();
    }
    return null;
  }
  
  public Bitmap getCleanBitmap(int width, int height)
  {
    Bitmap bitmap = getBitmap(width, height);
    if (bitmap != null)
    {
      // A reused bitmap keeps its old pixels, so every pixel is set to 0 before it is handed out.
      bitmap.eraseColor(0);
      return bitmap;
    }
    return null;
  }
  
  public void returnBitmap(Bitmap bitmap)
  {
    if ((bitmap == null) || (bitmap.isRecycled())) {
      return;
    }
    synchronized (this.bitmaps)
    {
      // When the pool is full, the oldest entry at the head is dropped. For example, with maxSize
      // 10 the eleventh return evicts the first bitmap returned.
      if (this.bitmaps.size() >= this.maxSize) {
        this.bitmaps.removeFirst();
      }
      this.bitmaps.addLast(bitmap);
    }
  }
  
  public static final class InstanceHolder
  {
    public static final BitmapPool here = new BitmapPool(10, Bitmap.Config.ARGB_8888);
  }
}
