/*
 * Immutable URL value built from a Builder's scheme, host and port. The constructor resolves port
 * -1 to the scheme default (80 for http, 443 for https, else -1) and stores the Builder's rendered
 * text, which alone drives equals, hashCode and toString. hexDigit is a standalone helper mapping
 * one hex character to its value.
 */
package url;

public final class ParsedUrl {
    public final String host;
    public final int port;
    public final String url;

    /**
     * scheme and host must be non-null, since Builder.toString calls equals and indexOf on them.
     */
    public ParsedUrl(Builder builder) {
        String scheme = builder.scheme;
        this.host = builder.host;
        int port = builder.port;
        // Without an explicit port, fall back to the scheme's default.
        if (port == -1) {
            if (scheme.equals("http")) {
                port = 80;
            } else if (scheme.equals("https")) {
                port = 443;
            } else {
                port = -1;
            }
        }
        this.port = port;
        // Because the rendered text omits default ports, http builders with port -1 and with port
        // 80 produce equal ParsedUrl values.
        this.url = builder.toString();
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ParsedUrl) && ((ParsedUrl) obj).url.equals(this.url);
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return this.url;
    }

    /**
     * Either letter case is accepted: 'b' gives 11, 'F' gives 15, and 'g' gives -1.
     */
    public static int hexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 'a') + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return (c - 'A') + 10;
        }
        return -1;
    }

    public static final class Builder {
        public String host;
        public int port;
        public String scheme;

        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.scheme);
            sb.append("://");
            // Hosts containing ':' (IPv6) are wrapped in brackets.
            if (this.host.indexOf(58) != -1) {
                sb.append('[');
                sb.append(this.host);
                sb.append(']');
            } else {
                sb.append(this.host);
            }
            int effectivePort = this.port;
            if (effectivePort == -1) {
                if (this.scheme.equals("http")) {
                    effectivePort = 80;
                } else if (this.scheme.equals("https")) {
                    effectivePort = 443;
                } else {
                    effectivePort = -1;
                }
            }
            int defaultPort = -1;
            if (this.scheme.equals("http")) {
                defaultPort = 80;
            } else if (this.scheme.equals("https")) {
                defaultPort = 443;
            }
            // The port is only written when it differs from the scheme's default.
            if (effectivePort != defaultPort) {
                sb.append(':');
                sb.append(effectivePort);
            }
            return sb.toString();
        }
    }
}
