/*
 * One-method callback, run through set_text(), that a caller passes in to be told of an action.
 */
package com.tormeren.clock.app.utils;

public interface Set_Text {
    void set_text();
}
