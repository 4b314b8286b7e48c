/*
 * Wraps a MineFundListDateBeanV2 payload in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetMineFundListBeanV2 extends ReceiveHeader {
    public MineFundListDateBeanV2 data;
}
