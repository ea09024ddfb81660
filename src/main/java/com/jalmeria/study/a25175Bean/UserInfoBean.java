package com.jalmeria.study.a25175Bean;

import java.io.Serializable;

/**
 * A login: the token and the user. UserBean travels in an Intent, so it is Serializable.
 */
public class UserInfoBean {

    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean implements Serializable {

        private String avatar;
        private String name;
        private String phone;
        private String userId;
        private String wxUid;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserId() {
            return userId;
        }

        public String getWxUid() {
            return wxUid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWxUid(String wxUid) {
            this.wxUid = wxUid;
        }
    }
}
