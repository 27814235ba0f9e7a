/*
 * A single accessor that PerformanceComponent's build result implements.
 */
package app.performance.di;

import ja.c_2;

public interface PerformanceHolder {

    c_2 getFirebasePerformance();
}
