package component;

import androidx.core.splashscreen.SplashScreen;

/**
 * When the splash screen stays up; kind 4 is the launcher's, which keeps it only until the first
 * frame of the next screen is drawn.
 */
public final class KeepCondition implements SplashScreen.KeepOnScreenCondition {
    public final int kind;

    public KeepCondition(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }
}
