/*
 * Holds two int counts with getter/setter pairs. Both read 0 until set, and no check stops
 * negative values.
 */
package com.jalmeria.study.a25175Bean;

//我的闯关数量，勋章数量
public class MyGameCountBean {

    private int badgeCount;
    private int gameCount;

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }
}
