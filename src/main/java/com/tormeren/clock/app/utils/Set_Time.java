/*
 * One-method callback, run through set_time(), that a caller passes in to be told of an action.
 */
package com.tormeren.clock.app.utils;

public interface Set_Time {
    void set_time();
}
