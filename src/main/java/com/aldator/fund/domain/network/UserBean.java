/*
 * User data: token, uid, login flag, avatar, creation time, mobile and name.
 */
package com.aldator.fund.domain.network;

public class UserBean {
    public String token;
    public String uid;
    public boolean can_login;
    public String avatar;//头像地址
    public String created_at;
    public String mobile;
    public String name;
}
