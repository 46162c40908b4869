/*
 * Client factory that the Api machinery calls with connection settings, callbacks and the options
 * object for its Api. It passes all of them unchanged to a new zbd client.
 */
package app.auth2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbd;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object object, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The options arrive untyped, so anything other than an AuthOptions or null fails this
        // cast with ClassCastException.
        final AuthOptions authOptions = (AuthOptions)object;
        return new zbd(context, looper, clientSettings, authOptions, connectionCallbacks, connectionFailedListener);
    }
}
