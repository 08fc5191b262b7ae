/*
 * Plain holder for a named group of tracks, each MusicBean keeping a name, tag, description and
 * duration as strings; of these, only the group name, the track list and each track's name can be
 * read back.
 */
package com.tormeren.clock.app.bean;

import java.util.List;

/**
 * One group of sleep tracks.
 */
public class SleepOneBean {
    private String name;
    private String type;
    private List<MusicBean> beans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MusicBean> getBeans() {
        return beans;
    }

    public void setBeans(List<MusicBean> beans) {
        this.beans = beans;
    }

    /**
     * A track is built whole through its constructor, since it has no setters, and only its name
     * can be read back.
     */
    public static class MusicBean {
        private String name;
        private String tag;
        private String desc;
        private String duration;

        public MusicBean(String name, String tag, String desc, String duration) {
            this.name = name;
            this.tag = tag;
            this.desc = desc;
            this.duration = duration;
        }

        public String getName() {
            return name;
        }
    }
}
