/*
 * Groups game entries into three lists. The ended and ongoing lists share the nested
 * GoingGameListBean type, while the not-joined list holds CompetitionBean.GameListBean items. Each
 * list is stored by reference through its setter and reads null until set. Nothing here checks
 * that a game appears in only one list.
 */
package com.jalmeria.study.a25175Bean;

import java.io.Serializable;
import java.util.List;

public class MyCompetitionBean {


    /**
     * Uses the same element type as goingGameList, so an entry can be moved between the two lists
     * without conversion.
     */
    private List<GoingGameListBean> endGameList;
    private List<GoingGameListBean> goingGameList;
    /**
     * Its element type differs from the other two lists, so code that walks all three cannot treat
     * them as one List<GoingGameListBean>.
     */
    private List<CompetitionBean.GameListBean> notJoinedGamelist;

    public List<GoingGameListBean> getEndGameList() {
        return endGameList;
    }

    public List<GoingGameListBean> getGoingGameList() {
        return goingGameList;
    }

    public List<CompetitionBean.GameListBean> getNotJoinedGamelist() {
        return notJoinedGamelist;
    }

    public void setEndGameList(List<GoingGameListBean> endGameList) {
        this.endGameList = endGameList;
    }

    public void setGoingGameList(List<GoingGameListBean> goingGameList) {
        this.goingGameList = goingGameList;
    }

    public void setNotJoinedGamelist(List<CompetitionBean.GameListBean> notJoinedGamelist) {
        this.notJoinedGamelist = notJoinedGamelist;
    }

    /**
     * Implements Serializable, unlike the outer class, so a single entry can go through Java
     * serialization on its own. All its fields are Strings or ints, which serialize as well.
     */
    public static class GoingGameListBean implements Serializable {

        private String createTime;
        private String endTime;
        private String gameId;
        private String gameName;
        /**
         * quesCount, score, totalTime and sumbitStatus are ints that default to 0, so a zero may
         * mean either unset or a real zero.
         */
        private int quesCount;
        private int score;
        /**
         * gameId and scoreId are Strings while userId is an int, so id comparisons use equals for
         * the first two and == for userId.
         */
        private String scoreId;
        private String startTime;
        private int sumbitStatus;
        private int totalTime;
        private int userId;
        private String userName;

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

        public int getQuesCount() {
            return quesCount;
        }

        public int getScore() {
            return score;
        }

        public String getScoreId() {
            return scoreId;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getSumbitStatus() {
            return sumbitStatus;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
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

        public void setQuesCount(int quesCount) {
            this.quesCount = quesCount;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setScoreId(String scoreId) {
            this.scoreId = scoreId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSumbitStatus(int sumbitStatus) {
            this.sumbitStatus = sumbitStatus;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
