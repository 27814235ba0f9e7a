/*
 * Wraps deferred work in a Callable. The constructor captures a numeric kind and two untyped
 * operands, and call() casts them to the types that kind expects and runs the matching action.
 * Kinds 1 to 5 serialize the second operand through the first into bytes. Kinds 0 and 6 delegate
 * to a service helper or a settings store, and all other kinds write a container through a cache's
 * storage.
 */
package app.workers;

import android.content.Context;
import android.content.Intent;

import io.sentry.f1_2;
import io.sentry.m4_2;
import io.sentry.r6_2;
import io.sentry.w4_2;
import io.sentry.y5_2;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

// Runs one of several captured tasks, selected by kind.
public final class ActionCallable implements Callable {
    /**
     * Operand cast according to kind; a mismatch between kind and operand types only shows up as a
     * ClassCastException inside call(), not at construction.
     */
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in call(); values 0 through 6 have their own cases, and any other value,
     * negatives included, takes the trailing cache-write path.
     */
    public final int kind;

    public ActionCallable(int n, Object value, Object value2) {
        this.kind = n;
        this.first = value;
        this.second = value2;
    }

    /**
     * Returns the messaging-service result for kind 0, serialized bytes for kinds 1 to 5, null for
     * kind 6, and the storage write result otherwise; an IOException from serialization propagates
     * to the caller.
     */
    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0: {
                Context context2 = (Context)this.first;
                Intent intent = (Intent)this.second;
                return ServiceHelper.getInstance().startMessagingService(context2, intent);
            }
            case 1: {
                f1_2 objectSerializer = (f1_2)this.first;
                m4_2 sentryEnvelope = (m4_2)this.second;
                // The writer encodes into an in-memory stream with the charset held in w4_2.d;
                // both are closed by try-with-resources after the return value has been evaluated.
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                     Writer writer = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, w4_2.d));) {
                    objectSerializer.serialize(sentryEnvelope, writer);
                    return byteArrayOutputStream.toByteArray();
                }
            }
            case 2: {
                f1_2 objectSerializer = (f1_2)this.first;
                r6_2 sentryClientReport = (r6_2)this.second;
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                     Writer writer = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, w4_2.d));) {
                    objectSerializer.serialize(sentryClientReport, writer);
                    return byteArrayOutputStream.toByteArray();
                }
            }
            case 3: {
                f1_2 objectSerializer = (f1_2)this.first;
                io.sentry.clientreport.b_2 dateProvider = (io.sentry.clientreport.b_2)this.second;
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                     Writer writer = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, w4_2.d));) {
                    objectSerializer.serialize(dateProvider, writer);
                    return byteArrayOutputStream.toByteArray();
                }
            }
            case 4: {
                f1_2 objectSerializer = (f1_2)this.first;
                io.sentry.h_2 eventProcessor = (io.sentry.h_2)this.second;
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                     Writer writer = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, w4_2.d));) {
                    objectSerializer.serialize(eventProcessor, writer);
                    return byteArrayOutputStream.toByteArray();
                }
            }
            case 5: {
                f1_2 objectSerializer = (f1_2)this.first;
                y5_2 sessionTracker = (y5_2)this.second;
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                     Writer writer = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, w4_2.d));) {
                    objectSerializer.serialize(sessionTracker, writer);
                    return byteArrayOutputStream.toByteArray();
                }
            }
            case 6: {
                config.ConfigController controller = (config.ConfigController)this.first;
                config.ConfigSettings settings = (config.ConfigSettings)this.second;
                // Side effect only: the settings replace whatever the controller's store holds,
                // and the caller receives null.
                controller.settingsStore.setConfigSettings(settings);
                return null;
            }
        }
        // Reached for any kind without a case, because every case returns instead of falling
        // through.
        configcache.ConfigCache cache = (configcache.ConfigCache)this.first;
        com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2)this.second;
        return cache.storage.write(container);
    }
}
