/*
 * Holds process-wide state for the app: onCreate stores the Application in static fields so
 * getInst and getContext can return it from anywhere, and starts Fresco image loading. Both
 * getters return null until onCreate has run. It also keeps shared flags and the current Activity,
 * which setActivity and getActivity read and write.
 */
package com.tormeren.clock.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.litepal.LitePalApplication;

public class MyApp extends LitePalApplication {
    private static MyApp inst;

    public static boolean isClick = true;

    static Context context;

    public static int load = 2;

    public static String oaid = "";

    public static Activity mAct;

    public boolean isShowAd = true;

    public boolean isShare = false;

    public boolean isMonitor = false;

    public static final String[] PERMISSIONS_REQUIRED = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onCreate() {
        super.onCreate();
        inst = this;
        context = this;
        Fresco.initialize(this);

    }

    public static MyApp getInst() {
        return inst;
    }

    public static Context getContext() {
        return context;
    }


    /**
     * Writes a static field, so every caller of any instance reads and replaces the same single
     * Activity.
     */
    public  void setActivity(Activity act) {
        mAct = act;
    }

    public Activity getActivity() {
        return mAct;
    }


}
