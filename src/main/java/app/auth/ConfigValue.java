/*
 * Immutable value holding a delta, a maximum allowed delay and a set of flags. Equality and
 * hashing are defined field by field, so it compares equal to any other ConfigBase.Value with the
 * same three values.
 */
package app.auth;

import java.util.Set;

public final class ConfigValue extends ConfigBase.Value {
    public final long delta;
    public final Set<ConfigBase.Flag> flags;
    public final long maxAllowedDelay;

    /**
     * Arguments arrive as delta, maxAllowedDelay, flags, an order that differs from the field
     * declarations.
     */
    public ConfigValue(long delta, long maxAllowedDelay, Set<ConfigBase.Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final long getDelta() {
        return this.delta;
    }

    @Override
    public final Set<ConfigBase.Flag> getFlags() {
        return this.flags;
    }

    @Override
    public final long getMaxAllowedDelay() {
        return this.maxAllowedDelay;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ConfigBase.Value) {
            ConfigBase.Value value = (ConfigBase.Value) object;
            // flags must be non-null, since both equals and hashCode call methods on it.
            if (this.delta == value.getDelta() && this.maxAllowedDelay == value.getMaxAllowedDelay() && this.flags.equals(value.getFlags())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low halves, e.g. 0x100000002 gives
        // 1 ^ 2 = 3; the results are then mixed with the multiplier 1000003.
        long delta = this.delta;
        long maxAllowedDelay = this.maxAllowedDelay;
        return ((((((int) ((delta >>> 32) ^ delta)) ^ 1000003) * 1000003) ^ ((int) ((maxAllowedDelay >>> 32) ^ maxAllowedDelay))) * 1000003) ^ this.flags.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
