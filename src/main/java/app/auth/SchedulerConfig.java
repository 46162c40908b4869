/*
 * Value pairing a clock with a map from each priority to its ConfigBase.Value settings. It is
 * equal to any ConfigBase with an equal clock and an equal map.
 */
package app.auth;

import app.time.Clock;
import app.transport.Priority;

import java.util.HashMap;
import java.util.Map;

public final class SchedulerConfig extends ConfigBase {
    public final Clock clock;
    public final HashMap<Priority, ConfigBase.Value> values;

    public SchedulerConfig(Clock clock, HashMap<Priority, ConfigBase.Value> values) {
        this.clock = clock;
        // The map is stored as passed, so later changes to it change getValues, equals and
        // hashCode.
        this.values = values;
    }

    @Override
    public final Clock getClock() {
        return this.clock;
    }

    @Override
    public final Map<Priority, ConfigBase.Value> getValues() {
        return this.values;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ConfigBase) {
            ConfigBase configBase = (ConfigBase) object;
            if (this.clock.equals(configBase.getClock()) && this.values.equals(configBase.getValues())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hash codes with the same 1000003 multiplier scheme, so configs that are
        // equal also hash alike.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
