/*
 * Single-field result holding the joined flag.
 */
package com.aldator.fund.domain.network;

public class AipJoinCheckBean {
    public boolean joined;//	bool	是否参团了，true表示参团了，false表示没有参团
}
