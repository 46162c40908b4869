/*
 * Options value for the proxy Api that wraps one Bundle; EMPTY wraps a new empty Bundle. Two
 * instances are equal when both bundles are null, or when the bundles hold the same keys with
 * values equal under Objects.equal.
 */
package app.auth2;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;
import java.util.Set;

public final class ProxyOptions implements Api.ApiOptions {

    /**
     * The constructor stores the caller's Bundle reference without copying it, so later changes to
     * that Bundle show through this field.
     */
    public final Bundle bundle;
    public static final ProxyOptions EMPTY;

    static {
        Bundle bundle = new Bundle();
        EMPTY = new ProxyOptions(bundle);
    }

    public ProxyOptions(final Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ProxyOptions)) {
            return false;
        }
        final ProxyOptions that = (ProxyOptions) object;
        final Bundle thisBundle = this.bundle;
        final Bundle thatBundle = that.bundle;
        // A null bundle matches only another null bundle, and this check keeps the size and key
        // comparisons below from running on null.
        if (thisBundle == null || thatBundle == null) {
            return thisBundle == thatBundle;
        }
        // Bundles match when they hold the same keys mapped to equal values.
        if (thisBundle.size() != thatBundle.size()) {
            return false;
        }
        final Set<String> keySet = thisBundle.keySet();
        // Equal sizes plus containment mean the key sets are identical. For example, {a,b} against
        // {a,c} passes the size check but fails here.
        if (!keySet.containsAll(thatBundle.keySet())) {
            return false;
        }
        for (String key : keySet) {
            // Values are compared with Objects.equal, so a key that maps to null in both bundles
            // counts as a match.
            if (!Objects.equal(thisBundle.get(key), thatBundle.get(key))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.bundle });
    }
}
