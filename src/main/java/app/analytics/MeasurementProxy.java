/*
 * Exposes an internal measurement client through the MeasurementApi interface by forwarding each
 * interface method to the wrapped delegate. Every method is a single pass-through: its arguments
 * go to one delegate method unchanged, and any result comes back unchanged. Nothing is validated,
 * cached or converted on the way. The delegate reference is the only state the class holds.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzed;

import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

public final class MeasurementProxy implements MeasurementApi {
    /**
     * Set once by the constructor and read by every method, so a null delegate only fails, with a
     * NullPointerException, when a method is first called.
     */
    public final zzed delegate;

    public MeasurementProxy(zzed delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getMaxUserProperties(String appId) {
        // The delegate's methods share overloaded names, so each forwarding call here is picked by
        // its argument count and types, not by its name.
        return delegate.zza(appId);
    }

    @Override
    public final String getGmpAppId() {
        return delegate.zzi();
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.zzf();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.zzh();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.zzg();
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String origin,
                                                           String packageName) {
        return delegate.zza(origin, packageName);
    }

    @Override
    public final Map<String, Object> getUserProperties(String origin,
                                                       String packageName,
                                                       boolean includeUtm) {
        return delegate.zza(origin, packageName, includeUtm);
    }

    @Override
    public final long getTimestamp() {
        return delegate.zza();
    }

    @Override
    public final void setUserProperty(String origin) {
        delegate.zzc(origin);
    }

    @Override
    public final void logEvent(String origin,
                               String event, Bundle params) {
        delegate.zza(origin, event, params);
    }

    @Override
    public final void setConsent(Bundle bundle) {
        delegate.zza(bundle);
    }

    @Override
    public final void clearConditionalUserProperty(String appId) {
        delegate.zzb(appId);
    }

    @Override
    public final void setConditionalUserProperty(String appId,
                                                 String str, Bundle bundle) {
        delegate.zzb(appId, str, bundle);
    }
}
