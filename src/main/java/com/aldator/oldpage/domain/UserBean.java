/*
 * User profile fields and a token string, with a primitive can_login flag defaulting to false.
 */
package com.aldator.oldpage.domain;

public class UserBean {
    public String uid;
    public String avatar;
    public String token;
    public String name;
    public boolean can_login;
    public String created_at;
    public String mobile;
}
