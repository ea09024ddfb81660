package com.jalmeria.study.a25175Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Games open to the user. GameListBean travels in an Intent, so it is Serializable;
 * totalTime is in minutes, sumbitStatus and ifbm are 1 when submitted / signed up.
 */
public class CompetitionBean {

    private List<GameListBean> gameList;

    public List<GameListBean> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameListBean> gameList) {
        this.gameList = gameList;
    }

    public static class GameListBean implements Serializable {

        private String endTime;
        private String gameId;
        private String gameName;
        private int ifbm;
        private int quesCount;
        private String startTime;
        private int sumbitStatus;
        private String tips;
        private int totalTime;

        public String getEndTime() {
            return endTime;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public int getIfbm() {
            return ifbm;
        }

        public int getQuesCount() {
            return quesCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getSumbitStatus() {
            return sumbitStatus;
        }

        public String getTips() {
            return tips;
        }

        public int getTotalTime() {
            return totalTime;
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

        public void setIfbm(int ifbm) {
            this.ifbm = ifbm;
        }

        public void setQuesCount(int quesCount) {
            this.quesCount = quesCount;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSumbitStatus(int sumbitStatus) {
            this.sumbitStatus = sumbitStatus;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }
    }
}
