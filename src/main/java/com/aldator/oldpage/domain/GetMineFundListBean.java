/*
 * Wraps a MineFundListDateBean payload in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetMineFundListBean extends ReceiveHeader {
    public MineFundListDateBean data;
}
