// Stand-in for the LinkedME deep-link SDK (not served; no deep-link server). It only remembers the
// immediate-mode switch; no link is ever resolved, so nothing is delivered to the app.
package com.microquation.linkedme.android;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();
    private volatile boolean immediate;

    private LinkedME() {
    }

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}
