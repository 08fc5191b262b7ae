/*
 * Callbacks fired by UserArgunentDialog's confirm and cancel texts.
 */
package com.tormeren.clock.app.dialog;

public interface UserArgunentcannerInterface {
    public void ok();
    public void canner();
}
