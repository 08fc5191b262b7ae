/*
 * This activity is the agreement dialog's listener and acts only on ok() or canner(). ok()
 * launches NewMainActivity, asks for MyApp.PERMISSIONS_REQUIRED with request code 1, then finishes
 * this screen.
 */
package com.tormeren.clock.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.tormeren.clock.app.MyApp;
import com.tormeren.clock.app.dialog.UserArgunentDialog;
import com.tormeren.clock.app.dialog.UserArgunentcannerInterface;

/**
 * Launcher: asks for agreement first. 同意 opens the main screen and asks for the permissions,
 * 不同意 closes the app.
 */
public class SplashActivity extends AppCompatActivity implements UserArgunentcannerInterface {
    UserArgunentDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new UserArgunentDialog(this);
        dialog.setListener(this);
        // With no back or outside dismiss, one of the two buttons must be chosen.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void ok() {
        startActivity(new Intent(this, NewMainActivity.class));
        ActivityCompat.requestPermissions(this, MyApp.PERMISSIONS_REQUIRED, 1);
        finish();
    }

    @Override
    public void canner() {
        // Dismissed before finish so the dialog's window does not outlive the activity.
        dialog.dismiss();
        finish();
    }
}
