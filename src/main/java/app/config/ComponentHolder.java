package app.config;

import app.signing.ElGamalSigner;
import app.signing.SignerHolder;
import app.ui.ThemedActivity;
import app.ui.callbacks.AppNavigator;
import content.ContentReader;
import dispatch.Dispatcher;
import prefs.Preferences;
import theme.ColorScheme;

public final class ComponentHolder {
    public final ThemedActivity config;
    public Dispatcher formatter;
    public ElGamalSigner factory;
    public SignerHolder mapper;
    public ColorScheme validator;
    public AppNavigator writer;
    public Preferences resolver;
    public ContentReader reader;

    /**
     * Only config is fixed here; every other field starts null and must be assigned by callers
     * before use.
     */
    public ComponentHolder(ThemedActivity activity) {
        this.config = activity;
    }
}
