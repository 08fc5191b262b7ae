/*
 * Persisted by LitePal. NightAdapter derives the date, the clock times and the duration from these
 * two fields.
 */
package com.tormeren.clock.app.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One night's sleep: start and end in milliseconds since the epoch.
 */
public class SleepBean extends LitePalSupport {
    private long startTime;
    private long endTime;

    /**
     * Empty constructor, so LitePal can create instances when loading rows.
     */
    public SleepBean() {
    }

    public SleepBean(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
