/*
 * Hand-built dependency wiring that turns one na.a_2 module into a PerformanceHolder. The Builder
 * must receive the module through firebasePerformanceModule before build is called. build then
 * creates seven factories from that module, six of them kept as fields on a new
 * PerformanceComponentImpl. It feeds all seven into ja.f_2.create and wraps the result with
 * og.a_2.provider. Each build call produces a separate component with its own provider chain, and
 * getFirebasePerformance reads only from that chain.
 */
package app.performance.di;

import dagger.internal.Preconditions;

import na.d_2;
import na.e_2;
import na.f_2;
import na.g_2;
import na.h_2;

/**
 * firebase performance component
 */

public final class PerformanceComponent {
    public static Builder builder() {
        return new Builder();
    }


    public static final class Builder {
        public na.a_2 performanceModule;

        /**
         * Preconditions.checkNotNull makes a null module fail here instead of later inside build.
         */
        public PerformanceComponent.Builder firebasePerformanceModule(na.a_2 firebasePerformanceModule) {
            this.performanceModule = Preconditions.checkNotNull(firebasePerformanceModule);
            return this;
        }

        public PerformanceHolder build() {
            // Fails build when firebasePerformanceModule was never called, because the field would
            // still be null.
            Preconditions.checkBuilderRequirement(this.performanceModule, na.a_2.class);
            na.a_2 firebasePerformanceModule = this.performanceModule;
            PerformanceComponent.PerformanceComponentImpl component = new PerformanceComponent.PerformanceComponentImpl();
            component.configProvider = na.c_2.create(firebasePerformanceModule);
            component.sessionProvider = e_2.create(firebasePerformanceModule);
            component.networkProvider = d_2.create(firebasePerformanceModule);
            component.traceProvider = h_2.create(firebasePerformanceModule);
            component.remoteConfigProvider = f_2.create(firebasePerformanceModule);
            component.storageProvider = na.b_2.create(firebasePerformanceModule);
            // This seventh factory goes straight into the create call and is not kept as a field.
            g_2 create = g_2.create(firebasePerformanceModule);
            // The argument order must match ja.f_2.create's parameter order, since several of
            // these factories could be swapped without a type error if they share a type.
            component.firebasePerformanceProvider = og.a_2.provider(ja.f_2.create(component.configProvider, component.sessionProvider, component.networkProvider, component.traceProvider, component.remoteConfigProvider, component.storageProvider, create));
            return component;
        }
    }

    public static final class PerformanceComponentImpl implements PerformanceHolder {

        public na.c_2 configProvider;
        public e_2 sessionProvider;
        public d_2 networkProvider;
        public h_2 traceProvider;
        public f_2 remoteConfigProvider;
        public na.b_2 storageProvider;
        public pg.a_2<ja.c_2> firebasePerformanceProvider;

        @Override
        public ja.c_2 getFirebasePerformance() {
            // Each call delegates to the wrapped provider's get, so the instance returned depends
            // on og.a_2.provider.
            return firebasePerformanceProvider.get();
        }
    }
}
