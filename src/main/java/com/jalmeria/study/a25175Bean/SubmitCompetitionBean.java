/*
 * Result holder with a score, an int success field, a user name and a nested BadgeBean, each
 * reached through a plain getter and setter. Both classes implement Serializable, so Java
 * serialization can write a whole result, badge included. No serialVersionUID is declared, so the
 * runtime derives one from the class structure. Adding, removing or retyping fields changes which
 * earlier serialized forms can be read back.
 */
package com.jalmeria.study.a25175Bean;

import java.io.Serializable;

public class SubmitCompetitionBean implements Serializable {

    private BadgeBean badge;
    /**
     * An int, not a boolean. The class puts no limit on its values, and an unset result reads 0.
     */
    private int ifSuccess;
    private int score;
    private String userName;

    public BadgeBean getBadge() {
        return badge;
    }

    public int getIfSuccess() {
        return ifSuccess;
    }

    public int getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    public void setBadge(BadgeBean badge) {
        this.badge = badge;
    }

    public void setIfSuccess(int ifSuccess) {
        this.ifSuccess = ifSuccess;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Must stay Serializable: the outer class holds it in a non-transient field. Serializing a
     * result with a non-null badge would otherwise throw NotSerializableException.
     */
    public static class BadgeBean implements Serializable{

        private String badgeBg;
        private String badgeName;
        private String badgeUrl;
        private String gameId;
        private String gameName;

        public String getBadgeBg() {
            return badgeBg;
        }

        public String getBadgeName() {
            return badgeName;
        }

        public String getBadgeUrl() {
            return badgeUrl;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setBadgeBg(String badgeBg) {
            this.badgeBg = badgeBg;
        }

        public void setBadgeName(String badgeName) {
            this.badgeName = badgeName;
        }

        public void setBadgeUrl(String badgeUrl) {
            this.badgeUrl = badgeUrl;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }
    }
}
