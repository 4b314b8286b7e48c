/*
 * Callback that takes an id and code pair to resume, or a MineAipBean to edit.
 */
package com.aldator.fund.impl;

import com.aldator.fund.domain.network.MineAipBean;

public interface FundAIPListListener {
    void resume(String id,String code );
    void edit( MineAipBean mineAipBean );
}
