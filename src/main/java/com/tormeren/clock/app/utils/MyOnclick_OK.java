/*
 * One-method callback, run through ok(), that a caller passes in to be told of an action.
 */
package com.tormeren.clock.app.utils;

public interface MyOnclick_OK {
    void ok();
}
