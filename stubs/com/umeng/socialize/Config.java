// Stand-in for the Umeng share SDK (not served): its static settings.
package com.umeng.socialize;

public class Config {
    public static boolean OpenEditor = false;
}
