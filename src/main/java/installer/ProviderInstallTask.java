/*
 * Installs the Play services security provider off the main thread and logs the outcome.
 * doInBackground maps success to 0 and either Play services exception to its error code.
 * onPostExecute receives that code on the main thread and logs success or one of two failure
 * kinds.
 */
package installer;

import android.os.AsyncTask;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.security.ProviderInstaller;
import com.zalvefen.android.common.BaseApplication;

import timber.log.Timber;

public final class ProviderInstallTask extends AsyncTask<Void, Void, Integer> {

    public final BaseApplication application;

    public ProviderInstallTask(BaseApplication application, BaseApplication unusedApplication) {
        this.application = application;
    }

    @Override
    public final Integer doInBackground(Void... voids) {
        // installIfNeeded can block, which is why it runs in the background step.
        try {
            ProviderInstaller.installIfNeeded(application);
        } catch (GooglePlayServicesRepairableException gpsre) {
            // A repairable failure reports its connection status code, which onPostExecute then
            // classifies.
            return gpsre.getConnectionStatusCode();
        } catch (GooglePlayServicesNotAvailableException gpsnae) {
            return gpsnae.errorCode;
        }
        return 0;
    }

    @Override
    public final void onPostExecute(Integer providerInstallResultCode) {
        // doInBackground always returns a boxed int, so unboxing here never meets null.
        if (providerInstallResultCode == 0) {
            Timber.i(".onProviderInstalled");
            return;
        }
        // Gets a resolution intent for the code with the tag "pi" before the failure is logged.
        GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(application, providerInstallResultCode, "pi");
        Timber.w(".onProviderInstallFailed");
        // Codes 1, 2, 3 and 9 are logged as "not enabled", all others as "not available"
        if (providerInstallResultCode != 1 && providerInstallResultCode != 2
                && providerInstallResultCode != 3 && providerInstallResultCode != 9) {
            Timber.w(" .play-services-not-available");
        } else {
            Timber.w(" .play-services-not-enabled");
        }
    }
}
