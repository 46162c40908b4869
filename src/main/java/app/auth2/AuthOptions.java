/*
 * Immutable options value that holds an optional token and a forceRefresh flag, both copied from
 * an AuthOptionsBuilder when it is constructed. DEFAULT_OPTIONS is built once with forceRefresh
 * false. equals and hashCode both read the flag and the token, so options that are equal also hash
 * alike.
 */
package app.auth2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

@Deprecated
public final class AuthOptions implements Api.ApiOptions {

    public static final AuthOptions DEFAULT_OPTIONS;

    public final String token;
    public final boolean forceRefresh;

    static {
        final AuthOptionsBuilder builder = new AuthOptionsBuilder();
        builder.forceRefresh = Boolean.FALSE;
        DEFAULT_OPTIONS = new AuthOptions(builder);
    }

    public AuthOptions(final AuthOptionsBuilder builder) {
        this.forceRefresh = builder.forceRefresh;
        this.token = builder.token;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof AuthOptions)) {
            return false;
        }
        final AuthOptions authOptions = (AuthOptions)object;
        authOptions.getClass();
        return Objects.equal(null, null) && this.forceRefresh == authOptions.forceRefresh && Objects.equal(this.token, authOptions.token);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null slots, so options with no token still hash without error.
        return Arrays.hashCode(new Object[] { null, this.forceRefresh, this.token });
    }
}
