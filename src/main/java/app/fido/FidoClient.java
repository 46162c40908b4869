/*
 * Wraps the GoogleApi base for the FIDO2 API. The static block builds the Api descriptor once,
 * from a fresh client key and a client builder. The constructor passes an activity, an Api and
 * options straight to the base class.
 */
package app.fido;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.internal.fido.zzo;

public final class FidoClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    public static final Api fido2Api;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        fido2Api = new Api<>("Fido.FIDO2_API", new zzo(), clientKey);
    }

    public FidoClient(Activity activity, Api api, Api.ApiOptions options, StatusExceptionMapper mapper) {
        // The options must be a NoOptions instance; any other ApiOptions type throws a
        // ClassCastException here.
        super(activity, api, (Api.ApiOptions.NoOptions) options, mapper);
    }
}
