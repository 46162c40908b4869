/*
 * Creates, once at class load, the sign-in Api descriptor that pairs GoogleSignInClientBuilder
 * with a new ClientKey under the name "Auth.GOOGLE_SIGN_IN_API".
 */
package app.auth2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class AuthApi {

    public static final Api<GoogleSignInOptions> SIGN_IN_API;

    static {
        new Api.ClientKey<>();
        Api.ClientKey clientKey = new Api.ClientKey<>();
        AuthClientBuilder authClientBuilder = new AuthClientBuilder();
        GoogleSignInClientBuilder googleSignInApiBuilder = new GoogleSignInClientBuilder();
        // Reading the field makes sure ProxyApi is initialised as well.
        final Api<ProxyOptions> PROXY_API = ProxyApi.PROXY_API;
        // Options given with this Api reach GoogleSignInClientBuilder.buildClient as Object, which
        // casts them to GoogleSignInOptions.
        SIGN_IN_API = new Api<GoogleSignInOptions>("Auth.GOOGLE_SIGN_IN_API", googleSignInApiBuilder, clientKey);
    }
}
