// Stand-in for the GrowingIO analytics SDK (not served): the marker its bytecode plugin leaves on
// instrumented methods. It has no effect.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
