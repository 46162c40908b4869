package network;

import app.image.Extras;

public final class NetworkRequestKeys {
    /**
     * These defaults apply when a request sets no value of its own.
     */
    public static final Extras.ExtrasKey<String> requestMethod = new Extras.ExtrasKey<>("GET");
    public static final Extras.ExtrasKey<h1.n_2> networkPolicy = new Extras.ExtrasKey<>(h1.n_2.b);

    public static final Extras.ExtrasKey<h1.p_2> cacheOptions = new Extras.ExtrasKey<>(null);
}
