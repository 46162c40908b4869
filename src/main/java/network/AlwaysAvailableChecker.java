/*
 * NetworkChecker whose isAvailable returns true on every call, whatever the device's connectivity.
 */
package network;

public final class AlwaysAvailableChecker implements NetworkChecker {
    public AlwaysAvailableChecker() {
    }

    @Override // network.NetworkChecker
    public final boolean isAvailable() {
        return true;
    }
}
