/*
 * Tile data read by SleepGridAdapter, with no setters. image is a drawable resource id that goes
 * to setImageResource.
 */
package com.tormeren.clock.app.bean;

/**
 * One tile of the sleep grid: its image resource and its name.
 */
public class SleepGridBean {
    private int image;
    private String name;

    public SleepGridBean(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
