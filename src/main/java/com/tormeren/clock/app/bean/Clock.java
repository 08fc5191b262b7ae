/*
 * LitePal persists each field as a column. The setters only change the object, and save() writes
 * the row, as RingActivity does after setOpen(false). getTime() is the one derived value.
 */
package com.tormeren.clock.app.bean;

import org.litepal.crud.LitePalSupport;

import java.util.Locale;

/**
 * A stored alarm. flag 1: the ring is the raw resource musicId; flag 2: the local file musicPath.
 * mode: 0 默认, 1 数学题, 2 图片, 3 摇一摇.
 */
public class Clock extends LitePalSupport {
    /**
     * Each index equals a mode value, so a new mode must be appended here in the same order.
     */
    public static final String[] MODES = {"默认", "数学题", "图片", "摇一摇"};

    private int hour;
    private int minute;
    private String musicName;
    private int musicId;
    private String musicPath;
    private int flag;
    private int mode;
    private boolean open;

    public String getTime() {
        // Zero-padded 24-hour text; hour 7 and minute 5 give 07:05.
        return String.format(Locale.CHINA, "%02d:%02d", hour, minute);
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
