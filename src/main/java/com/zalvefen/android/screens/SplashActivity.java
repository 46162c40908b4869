package com.zalvefen.android.screens;

import component.KeepCondition;
import splash.SplashScreenDelegate;
import work.SplashScreenImpl;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        SplashScreenImpl splashScreen;
        // The platform splash API exists from API 31. Older versions use the compat
        // implementation.
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen = new SplashScreenDelegate(this);
        } else {
            splashScreen = new SplashScreenImpl(this);
        }
        // Installed before super.onCreate, as the splash screen library requires.
        splashScreen.install();
        super.onCreate(bundle);
        setContentView(2131558430);
        splashScreen.setKeepOnScreenCondition(new KeepCondition(4));
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps the splash off the back stack.
        finish();
    }
}
