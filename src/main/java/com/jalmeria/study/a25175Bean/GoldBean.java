/*
 * Wraps a list of badge entries, each a set of text fields plus one int, all moved in and out
 * through plain setters and getters. No field is derived from another and nothing is validated, so
 * values such as start and end times are kept as the strings given. The outer class keeps only a
 * reference to the list it is handed.
 */
package com.jalmeria.study.a25175Bean;

import java.util.List;

public class GoldBean {

    /**
     * Null until setAllBadgeList is called; the getter returns the stored reference, so a caller
     * can change the held list through it.
     */
    private List<AllBadgeListBean> allBadgeList;

    public List<AllBadgeListBean> getAllBadgeList() {
        return allBadgeList;
    }

    public void setAllBadgeList(List<AllBadgeListBean> allBadgeList) {
        this.allBadgeList = allBadgeList;
    }

    /**
     * Static nested, so badge entries exist on their own with no link back to a GoldBean.
     */
    public static class AllBadgeListBean {

        private String badgeBg;
        private String badgeId;
        private String badgeName;
        private String badgeUrl;
        private String createTime;
        private String endTime;
        private String gameId;
        private String gameName;
        /**
         * An int, so it reads 0 when never set, the same as an explicit 0.
         */
        private int ifGet;
        /**
         * Stored as a String, not a number, so any arithmetic on it needs the caller to parse it
         * first.
         */
        private String score;
        private String startTime;
        private String userId;

        public String getBadgeBg() {
            return badgeBg;
        }

        public String getBadgeId() {
            return badgeId;
        }

        public String getBadgeName() {
            return badgeName;
        }

        public String getBadgeUrl() {
            return badgeUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public int getIfGet() {
            return ifGet;
        }

        public Object getScore() {
            return score;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setBadgeBg(String badgeBg) {
            this.badgeBg = badgeBg;
        }

        public void setBadgeId(String badgeId) {
            this.badgeId = badgeId;
        }

        public void setBadgeName(String badgeName) {
            this.badgeName = badgeName;
        }

        public void setBadgeUrl(String badgeUrl) {
            this.badgeUrl = badgeUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setIfGet(int ifGet) {
            this.ifGet = ifGet;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
