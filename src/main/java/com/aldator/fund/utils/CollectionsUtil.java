/*
 * Null-tolerant emptiness check: a null collection counts as empty.
 */
package com.aldator.fund.utils;

import java.util.Collection;

/**
 * 集合工具类
 *
 */
public class CollectionsUtil {
	
	public static boolean isEmpty(Collection collection){
	  return	collection == null || collection.isEmpty();
	}
	
	 

}
