// Sign-in stand-in: the signed-in account's profile.
package com.kakao.sdk.user.model;

public final class User {
    private final Long id;
    private final String nickname;

    public User(Long id, String nickname) {
        this.id = id;
        this.nickname = nickname;
    }

    public Long getId() {
        return id;
    }

    /**
     * The public Kakao SDK's User has no such getter; there the nickname sits in the account's
     * profile.
     */
    public String getNickname() {
        return nickname;
    }
}
