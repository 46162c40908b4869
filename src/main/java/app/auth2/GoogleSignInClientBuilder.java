/*
 * Client factory for the sign-in Api. buildClient casts the options to GoogleSignInOptions and
 * hands them, with the connection settings and callbacks, to a new SignInServiceClient.
 * getImpliedScopes returns a copy of the options' b collection.
 */
package app.auth2;

import android.content.Context;
import android.os.Looper;

import app.signin.SignInServiceClient;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleSignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object object, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        final GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions)object;
        return new SignInServiceClient(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final List getImpliedScopes(final Object o) {
        final GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions)o;
        // Null options give an empty immutable list. Otherwise the contents of b are copied into a
        // new ArrayList, so changes to the returned list leave the options' own collection alone.
        return (googleSignInOptions == null) ? Collections.emptyList() : new ArrayList<>(googleSignInOptions.b);
    }
}
