/*
 * Filled only through the constructor. name is the row label AutomyAdapter shows, and no getter
 * exposes time or type.
 */
package com.tormeren.clock.app.bean;

/**
 * One self-discipline duration: its label, its length in milliseconds and its state.
 */
public class AutomyBean {
    private String name;
    private Long time;
    private String type;

    public AutomyBean(String name, Long time, String type) {
        this.name = name;
        this.time = time;
        this.type = type;
    }

    public String getName() {
        return name;
    }
}
