package app.imageloader;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs tasks one at a time in submission order and tracks their futures by task id for cancelling.
 */
public final class SingleTaskExecutor
{
  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  public final SingleFutureMap futures = new SingleFutureMap(128);

  public final void cancel(int paramInt)
  {
    Future localFuture = (Future)this.futures.remove(Integer.valueOf(paramInt));
    if (localFuture != null) {
      localFuture.cancel(true);
    }
  }

  public final void execute(int paramInt, Runnable paramRunnable)
  {
    Future localFuture = this.executor.submit(paramRunnable);
    // Submitting under an id already in use cancels the earlier task, interrupting it if running.
    Future localPreviousFuture = (Future)this.futures.put(Integer.valueOf(paramInt), localFuture);
    if (localPreviousFuture != null) {
      localPreviousFuture.cancel(true);
    }
  }

  public final void remove(int paramInt)
  {
    // Forgets the future without cancelling it.
    this.futures.remove(Integer.valueOf(paramInt));
  }

  public static final class SingleFutureMap
    extends ConcurrentHashMap<Integer, Future<?>>
  {
    public SingleFutureMap(int paramInt)
    {
      super(paramInt);
    }

    // When the map is full, one finished task is dropped before the new one is stored.
    @Override
    public final Future<?> put(Integer paramInt, Future<?> paramFuture)
    {
      // The limit is the literal 128; the constructor argument only sets initial capacity.
      if (size() >= 128)
      {
        Iterator localIterator = keySet().iterator();
        int i;
        Future localFuture;
        do
        {
          if (!localIterator.hasNext()) {
            // If no task has finished, the map grows past 128.
            return (Future)super.put(paramInt, paramFuture);
          }
          i = ((Integer)localIterator.next()).intValue();
          localFuture = (Future)get(Integer.valueOf(i));
        } while ((localFuture == null) || (!localFuture.isDone()));
        remove(Integer.valueOf(i));
      }
      return (Future)super.put(paramInt, paramFuture);
    }
  }
}
