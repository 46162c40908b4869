package com.zalvefen.android.screens;

import component.KeepCondition;
import androidx.core.splashscreen.SplashScreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        SplashScreen splashScreen;
        // The platform splash API exists from API 31. Older versions use the compat
        // implementation.
        // installSplashScreen picks the one.
        // Installed before super.onCreate, as the splash screen library requires.
        splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(bundle);
        setContentView(2131558430);
        splashScreen.setKeepOnScreenCondition(new KeepCondition(4));
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps the splash off the back stack.
        finish();
    }
}
