package app.workers;

import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.kakao.music.billing.BillingManager;

import app.navigation.Logger2;
import app.util.ConcatHelpers;
import text.StringFormatter;
import executor.TaskExecutor;

/**
 * Three callbacks share these fields, and each method casts first and second to its own types.
 * Only construct it with values that match the callback that will be invoked.
 */
public final class ConsumeContinuation implements Continuation, ConsumeResponseListener, SuccessContinuation {
   public final Object first;
   public final Object second;
   public final boolean flag;

   public ConsumeContinuation(Object first, Object second, boolean flag) {
      this.first = first;
      this.second = second;
      this.flag = flag;
   }

   /**
    * The container is the third argument here but is stored in second, which is where then(Object)
    * reads it.
    */
   public ConsumeContinuation(configcache.ConfigCache cache, boolean flag, com.google.firebase.remoteconfig.internal.b_2 container) {
      this.first = cache;
      this.flag = flag;
      this.second = container;
   }

   @Override
   public Task then(Object value) {
      configcache.ConfigCache cache = (configcache.ConfigCache)this.first;
      boolean updateCache = this.flag;
      com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2)this.second;
      // The value is unused; a non-Void argument still throws ClassCastException.
      Void ignored = (Void)value;
      // When the flag is false, the cached task is left as it was, but the returned task always
      // holds the container.
      if(updateCache) {
         synchronized(cache) {
            cache.cachedTask = Tasks.forResult(container);
         }
      }
      return Tasks.forResult(container);
   }

   @Override
   public final void onConsumeResponse(BillingResult result, String purchaseToken) {
      BillingManager manager = (BillingManager)this.first;
      Purchase purchase = (Purchase)this.second;
      StringBuilder message;
      if(result.getResponseCode() == 0) {
         Logger2.i(ConcatHelpers.concat("onConsumeResponse success : ", purchaseToken));
         // The flag is passed through to onSuccess unchanged; any nonzero code goes to onFailure
         // with the whole result.
         manager.callback.onSuccess(purchase, this.flag);
      } else {
         message = new StringBuilder("onConsumeResponse failed getResponseCode() : ");
         message.append(result.getResponseCode());
         message.append(", getDebugMessage() : ");
         message.append(result.getDebugMessage());
         Logger2.e(message.toString());
         manager.callback.onFailure(result);
      }
   }

   @Override
   public Object then(Task task) {
      Context context = (Context)this.first;
      Intent intent = (Intent)this.second;
      // On Android O and later, result code 402 falls back to binding to the service.
      if(PlatformVersion.isAtLeastO() && ((Integer)task.getResult()).intValue() == 402) {
         task = ServiceStarter.bindToService(context, intent, this.flag).continueWith(new TaskExecutor(0), new StringFormatter(14));
      }

      return task;
   }
}
