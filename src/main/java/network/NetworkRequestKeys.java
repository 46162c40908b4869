/*
 * Defines coil3 Extras keys whose constructor values are their defaults: "GET", empty
 * NetworkHeaders, and a null NetworkRequestBody.
 */
package network;

import coil3.Extras;

public final class NetworkRequestKeys {
    public static final Extras.Key<String> requestMethod = new Extras.Key<>("GET");
    public static final Extras.Key<coil3.network.NetworkHeaders> networkPolicy = new Extras.Key<>(coil3.network.NetworkHeaders.EMPTY);

    public static final Extras.Key<coil3.network.NetworkRequestBody> cacheOptions = new Extras.Key<>(null);
}
