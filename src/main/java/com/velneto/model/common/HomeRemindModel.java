/*
 * Holds ten int counters, one per home tile, which screens read and set one at a time.
 * LebaosApplication keeps one shared instance of this class. Every counter is 0 in a new model,
 * and that is what getHomeRemindModel hands out before any value has been set.
 */
package com.velneto.model.common;

import java.io.Serializable;

/**
 * 首页提醒: the red dots of the home tiles; home is the class shown in the header.
 */
public class HomeRemindModel implements Serializable {
    /**
     * Plain ints with no range check: a setter stores any value, negatives included, so callers
     * decide what counts as showing a dot.
     */
    private int home;
    private int safe;
    private int online;
    private int community;
    private int course;
    private int food;
    private int game;
    private int notice;
    private int checkin;
    private int realtime;

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public int getSafe() {
        return safe;
    }

    public void setSafe(int safe) {
        this.safe = safe;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getCommunity() {
        return community;
    }

    public void setCommunity(int community) {
        this.community = community;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public int getFood() {
        return food;
    }

    public void setFood(int food) {
        this.food = food;
    }

    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getCheckin() {
        return checkin;
    }

    public void setCheckin(int checkin) {
        this.checkin = checkin;
    }

    public int getRealtime() {
        return realtime;
    }

    public void setRealtime(int realtime) {
        this.realtime = realtime;
    }
}
