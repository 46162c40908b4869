/*
 * Reports the network as usable only when ConnectivityManager's active network has the internet
 * capability.
 */
package network;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class ConnectivityNetworkChecker implements NetworkChecker {
    public final ConnectivityManager connectivityManager;

    public ConnectivityNetworkChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override // network.NetworkChecker
    public final boolean isAvailable() {
        // With no active network the capabilities lookup yields null, so the check returns false
        // rather than throwing.
        NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(this.connectivityManager.getActiveNetwork());
        // 12 is the internet capability.
        return networkCapabilities != null && networkCapabilities.hasCapability(12);
    }
}
