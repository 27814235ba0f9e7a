/*
 * Creates the EmoticonApi client on first use and hands the same instance out afterwards. The
 * client comes from the shared Retrofit instance in RetrofitProvider.
 */
package app.emoticon.net;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ApiClientHolder {
    public static final ApiClientHolder INSTANCE = new ApiClientHolder();
    /**
     * Kotlin's lazy without a mode argument is synchronized, so the initializer runs at most once
     * even under concurrent first calls.
     */
    public static final Lazy apiClientLazy = LazyKt.lazy(ApiClientHolder.ApiClientInitializer.INSTANCE);

    public final EmoticonApi getApiClass() {
        return (EmoticonApi) apiClientLazy.getValue();
    }

    public static final class ApiClientInitializer extends Lambda<EmoticonApi> implements Function0<EmoticonApi> {
        public static final ApiClientInitializer INSTANCE = new ApiClientInitializer(0);

        public ApiClientInitializer(int arity) {
            super(arity);
        }

        @Override
        public final EmoticonApi invoke() {
            // Lets Retrofit generate the EmoticonApi implementation from the shared Retrofit's
            // configuration.
            return RetrofitProvider.INSTANCE.getInstance().create(EmoticonApi.class);
        }
    }
}
