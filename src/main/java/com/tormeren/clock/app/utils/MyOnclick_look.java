/*
 * One-method callback, run through look(), that a caller passes in to be told of an action.
 */
package com.tormeren.clock.app.utils;

public interface MyOnclick_look {
    void look();
}
