/*
 * Availability check contract, with a shared always-true checker exposed as ALWAYS_AVAILABLE.
 */
package network;

public interface NetworkChecker {
    boolean isAvailable();

    AlwaysAvailableChecker ALWAYS_AVAILABLE = new AlwaysAvailableChecker();
}
