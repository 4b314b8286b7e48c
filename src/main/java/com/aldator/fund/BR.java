/*
 * Fixed integer ids for binding variables; the mapper's id-to-name table must match them.
 */
package com.aldator.fund;

/**
 * Ids of the binding variables used by the layouts (setVariable / notifyPropertyChanged).
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int vm = 2;
}
