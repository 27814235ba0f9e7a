/*
 * Holds one string value and an int kind and uses the value in different ways depending on which
 * callback interface calls it. The value goes to setDsn on the options. evaluate returns it,
 * normalized and without dashes when kind is 5. It names the easing curve for getInterpolation,
 * the topic to subscribe to or unsubscribe from in then, and the bytes of the disk cache key. kind
 * is read only by evaluate and then, and nothing is mutated after construction.
 */
package app.diagnostics;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.workers.LikeClickListener;
import app.workers.SearchListFragment;

import io.sentry.d6_2;
import io.sentry.j4_2;
import io.sentry.m5_2;
import io.sentry.protocol.q_2;
import io.sentry.util.n_2;
import io.sentry.util.z_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.HashMap;

import cache.CacheKey;
import storage.DiskCache;
import storage.DiskCacheRegistry;

public final class DsnConfigTask implements FloatInterpolator, SuccessContinuation, j4_2.a_2, n_2.a_2, CacheKey {
   /**
    * Selects the branch in evaluate (4, 5 or other) and in then (1 or other); any unlisted value
    * takes the default branch.
    */
   public final int kind;
   public final String value;

   public DsnConfigTask(String value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Always sets kind to 5, so evaluate on an instance built here returns the normalized form.
    */
   public DsnConfigTask(q_2 dsn, String value) {
      this.kind = 5;
      this.value = value;
   }

   @Override
   public void configure(m5_2 options) {
      options.setDsn(this.value);
   }

   // Kind 5 yields the normalized id without dashes; other kinds return the value unchanged.
   @Override
   public Object evaluate() {
      int kind = this.kind;
      String value = this.value;
      switch(kind) {
         case 4:
            d6_2 emptySpanId = d6_2.EMPTY_ID;
            return value;
         case 5:
            q_2 emptyId = q_2.EMPTY_ID;
            // replace removes every dash, not only the first.
            return z_2.normalizeUUID(value).replace("-", "");
         default:
            q_2 defaultId = q_2.EMPTY_ID;
            return value;
      }
   }

   @Override
   public float getInterpolation(float input) {
      // The value is parsed as an easing description on every call, and the double result is
      // narrowed to float.
      return (float)motion.Easing.getInterpolator(this.value).get(input);
   }

   // Kind 1 subscribes to the topic in value; any other kind unsubscribes.
   @Override
   public Task then(Object input) {
      int kind = this.kind;
      String value = this.value;
      // The input must be a LikeClickListener, or the cast throws ClassCastException.
      LikeClickListener likeClickListener = (LikeClickListener)input;
      Task<Void> task;
      switch(kind) {
         case 1:
            String str = FirebaseMessaging.INSTANCE_ID_SCOPE;
            task = likeClickListener.g(SearchListFragment.subscribe(value));
            likeClickListener.i();
            break;
         default:
            String scope = FirebaseMessaging.INSTANCE_ID_SCOPE;
            task = likeClickListener.g(SearchListFragment.unsubscribe(value));
            likeClickListener.i();
            break;
      }

      return task;
   }

   @Override
   public void updateDiskCacheKey(MessageDigest digest) throws UnsupportedEncodingException {
      // Reading the registry makes sure its class is initialised first.
      HashMap<String, DiskCache> caches = DiskCacheRegistry.caches;
      // Only the UTF-8 bytes of value feed the digest, so two instances with the same value give
      // the same key whatever their kind; UTF-8 is a standard charset, so the declared exception
      // is not thrown here.
      digest.update(value.getBytes("UTF-8"));
   }
}
