/*
 * Stand-in for the LitePal library (not served by any registry here): the Application that hands
 * the app's context to the ORM.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        // Returns null before any instance exists, unlike LitePal, which throws.
        return sContext;
    }
}
