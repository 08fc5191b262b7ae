/*
 * Fixes the two setup steps every screen provides: looking up its views and binding their click
 * handlers.
 */
package com.tormeren.clock.app.beas;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. Subclasses call findview and onclick themselves, after setContentView.
 */
public abstract class BeasActivity extends AppCompatActivity {
    public abstract void findview();

    public abstract void onclick();
}
