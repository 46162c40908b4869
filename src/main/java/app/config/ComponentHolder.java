package app.config;

import app.signing.ElGamalSigner;
import app.signing.SignerHolder;
import app.ui.ThemedActivity;
import app.ui.callbacks.AppNavigator;
import app.cache.TimerCache;
import app.dispatch.Dispatcher;
import app.permission.Preferences;
import app.state.ColorScheme;

public final class ComponentHolder {
    public final ThemedActivity host;
    public Dispatcher dispatcher;
    public ElGamalSigner signer;
    public SignerHolder signerHolder;
    public ColorScheme colorScheme;
    public AppNavigator navigator;
    public Preferences preferences;
    public TimerCache timerCache;

    /**
     * Only host is fixed here; every other field starts null and must be assigned by callers
     * before use.
     */
    public ComponentHolder(ThemedActivity activity) {
        this.host = activity;
    }
}
