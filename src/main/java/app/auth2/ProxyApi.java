/*
 * Builds once, at class load, the "Auth.PROXY_API" descriptor that pairs a ProxyClientBuilder with
 * a new ClientKey. AuthApi reads PROXY_API, which triggers this setup.
 */
package app.auth2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzbt;

public final class ProxyApi {

    public static final Api<ProxyOptions> PROXY_API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        ProxyClientBuilder builder = new ProxyClientBuilder();
        PROXY_API = new Api<ProxyOptions>("Auth.PROXY_API", builder, clientKey);
        new zzbt();
    }
}
