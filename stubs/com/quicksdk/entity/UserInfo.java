/*
 * Stand-in for the channel SDK (a sign-in and billing service), not the SDK itself: the signed-in user.
 */
package com.quicksdk.entity;

public class UserInfo {
    private String uid;
    private String token;
    private String userName;

    public String getUID() { return uid; }
    public void setUID(String uid) { this.uid = uid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
