package com.zalvefen.android.utils.cdn;

/**
 * The address an item's image is loaded from: a bare image name is served by the CDN.
 */
public final class ImageUrlSigner {

    private ImageUrlSigner() {
    }

    public static String buildMediaUrl(String image) {
        return CdnUrl.resolve(image);
    }
}
