// Stand-in for the channel platform SDK (sign-in, billing, real-name service; not rebuilt): a signed-in account.
package com.game.sdk.reconstract.model;

public class User {
    private final String uid;
    private final String nickName;
    private final String token;

    public User(String uid, String nickName, String token) {
        this.uid = uid;
        this.nickName = nickName;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }
}
