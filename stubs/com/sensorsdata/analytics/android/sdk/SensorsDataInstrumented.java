// Stand-in for the SensorsData analytics SDK (not served): the marker its bytecode plugin leaves on
// instrumented methods. It has no effect.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SensorsDataInstrumented {
}
