/*
 * One-method callback, run through out(), that a caller passes in to be told of an action.
 */
package com.tormeren.clock.app.utils;

public interface MyOnclick_out {
    void out();
}
