/*
 * Provides three overridden hooks for its superclass. a creates an empty concurrent map for any
 * key, b clears the old map it is handed, and d weighs an entry by the key's width times height.
 */
package app.imageloader;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class BitmapCache2
  extends t.f_2
{
  public BitmapCache2(int maxSize)
  {
    super(maxSize);
  }
  
  @Override
  public final Object a(Object key)
  {
    return new ConcurrentHashMap();
  }

  @Override
  public final void b(Object key, Object oldValue, Object newValue)
  {
    ((ConcurrentMap)oldValue).clear();
  }
  
  // An entry weighs as many units as the image has pixels.
  @Override
  public final int d(Object key, Object value)
  {
    AppConfig config = (AppConfig)key;
    return config.getWidth() * config.getHeight();
  }
}
