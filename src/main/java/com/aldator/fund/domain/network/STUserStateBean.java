/*
 * Response with a success flag holding the bought state; it nests a further instance of itself in
 * data, as the sample above shows.
 */
package com.aldator.fund.domain.network;

/**
 * ST卡用户购买状态
 * "data": {
 * "st_bought": true
 * }
 */

public class STUserStateBean extends ReceiveHeader {

    public boolean st_bought;

    public STUserStateBean data;
}
