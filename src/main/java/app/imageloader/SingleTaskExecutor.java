/*
 * Serialises image tasks on one worker thread and records each Future under an integer task id. A
 * task can then be cancelled or forgotten by id. Re-using an id cancels the Future stored before
 * it, while remove drops the id and leaves the task running.
 */
package app.imageloader;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class SingleTaskExecutor
{
  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  public final SingleFutureMap futures = new SingleFutureMap(128);

  public final void cancel(int taskId)
  {
    Future future = (Future)this.futures.remove(Integer.valueOf(taskId));
    if (future != null) {
      // Passing true interrupts the worker if this task is the one currently running on it.
      future.cancel(true);
    }
  }

  public final void execute(int taskId, Runnable task)
  {
    // Submitting happens first, so with an idle worker the task may begin before the map knows its
    // id.
    Future future = this.executor.submit(task);
    Future previousFuture = (Future)this.futures.put(Integer.valueOf(taskId), future);
    if (previousFuture != null) {
      // Only the older Future is cancelled; the newly submitted one stays recorded under the id.
      previousFuture.cancel(true);
    }
  }

  public final void remove(int taskId)
  {
    this.futures.remove(Integer.valueOf(taskId));
  }

  public static final class SingleFutureMap
    extends ConcurrentHashMap<Integer, Future<?>>
  {
    public SingleFutureMap(int initialCapacity)
    {
      super(initialCapacity);
    }

    // When the map is full, one finished task is dropped before the new one is stored.
    @Override
    public final Future<?> put(Integer taskId, Future<?> future)
    {
      // The bound is the literal 128. When all 128 stored futures are still pending, no entry is
      // evicted and the map grows beyond 128.
      if (size() >= 128)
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
        // Eviction removes just one done entry, the first met while iterating keys.
        remove(Integer.valueOf(i));
      }
      return (Future)super.put(taskId, future);
    }
  }
}
