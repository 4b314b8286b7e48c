/*
 * Treats a null collection the same as an empty one, in a single check.
 */
package com.aldator.oldpage.utils;

import java.util.Collection;

public class CollectionsUtil {

     public static boolean isEmpty(Collection collection) {
          return (null == collection || collection.isEmpty());
     }
}
