/*
 * Client factory for the proxy Api. The Api machinery calls buildClient with connection settings,
 * callbacks and the options given for PROXY_API, and it passes them all to a new zzbe client.
 */
package app.auth2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzbe;

public final class ProxyClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object object, final ConnectionCallbacks connectionCallbacks, final OnConnectionFailedListener connectionFailedListener) {
        // The options must be a ProxyOptions or null; any other type fails this cast with
        // ClassCastException.
        final ProxyOptions proxyOptions = (ProxyOptions)object;
        return new zzbe(context, looper, clientSettings, proxyOptions, connectionCallbacks, connectionFailedListener);
    }
}
