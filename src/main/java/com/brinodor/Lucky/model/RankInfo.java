/*
 * Plain bean for one ranking record: a public no-argument constructor plus getter and setter
 * pairs, the shape Firebase Realtime Database maps through snapshot.getValue(RankInfo.class) and
 * setValue.
 */
package com.brinodor.Lucky.model;

public class RankInfo {

    /**
     * No default, so email and nickName stay null until set.
     */
    private String email;
    private String nickName;
    // The screens parse these as numbers, so a record written by the other game mode reads 0.
    private String goldNum = "0";
    private String level = "0";
    private String point = "0";
    private String iqLv = "0";

    /**
     * Needed by getValue(RankInfo.class), which creates the object before filling its properties.
     */
    public RankInfo() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getIqLv() {
        return iqLv;
    }

    public void setIqLv(String iqLv) {
        this.iqLv = iqLv;
    }
}
