/*
 * Runs image tasks on a fixed pool of three threads and records each Future under an integer task
 * id. This lets a task be cancelled, replaced or forgotten later. Submitting under an id already
 * present cancels the earlier Future. remove only forgets the id; DecodeCallback and ImageSetter
 * call it after handling a decoded image.
 */
package app.imageloader;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ImageTaskExecutor
{
  public final ExecutorService executor = Executors.newFixedThreadPool(3);
  public final PooledFutureMap futures = new PooledFutureMap(500);
  
  public final void cancel(int taskId)
  {
    Future future = (Future)this.futures.remove(Integer.valueOf(taskId));
    if (future != null) {
      // cancel(true) also interrupts the task if it is already running.
      future.cancel(true);
    }
  }
  
  public final void execute(int taskId, Runnable task)
  {
    // The task is submitted before its Future is recorded, so it may start, or even finish, before
    // the map holds it.
    Future future = this.executor.submit(task);
    Future previousFuture = (Future)this.futures.put(Integer.valueOf(taskId), future);
    if (previousFuture != null) {
      previousFuture.cancel(true);
    }
  }
  
  public final void remove(int taskId)
  {
    this.futures.remove(Integer.valueOf(taskId));
  }
  
  public static final class PooledFutureMap
    extends ConcurrentHashMap<Integer, Future<?>>
  {
    public PooledFutureMap(int maxSize)
    {
      super(maxSize);
    }
    
    // When the map is full, one finished task is dropped before the new one is stored.
    @Override
    public final Future<?> put(Integer taskId, Future<?> future)
    {
      // The limit is the literal 500, not the constructor's value. If 500 entries are stored and
      // none is done, the iterator runs out and the map grows past 500.
      if (size() >= 500)
      {
        Iterator iterator = keySet().iterator();
        int i;
        Future storedFuture;
        do
        {
          if (!iterator.hasNext()) {
            return (Future)super.put(taskId, future);
          }
          i = ((Integer)iterator.next()).intValue();
          storedFuture = (Future)get(Integer.valueOf(i));
        } while ((storedFuture == null) || (!storedFuture.isDone()));
        // The first finished Future found in key-iteration order is removed, which makes room for
        // exactly one new entry.
        remove(Integer.valueOf(i));
      }
      return (Future)super.put(taskId, future);
    }
  }
}
