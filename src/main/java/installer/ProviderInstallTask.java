package installer;

import android.os.AsyncTask;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.zalvefen.android.common.BaseApplication;

import logging.Logger2;

/**
 * Runs the security provider install off the main thread, then reports the outcome on the main
 * thread through onPostExecute.
 */
public final class ProviderInstallTask extends AsyncTask<Void, Void, Integer> {

    public final BaseApplication application;

    public ProviderInstallTask(BaseApplication application, BaseApplication unusedApplication) {
        this.application = application;
    }

    @Override
    public final Integer doInBackground(Void... voids) {
        try {
            SecurityProviderInstaller.install(application);
        } catch (GooglePlayServicesRepairableException gpsre) {
            return gpsre.a;
        } catch (GooglePlayServicesNotAvailableException gpsnae) {
            return gpsnae.a;
        }
        return 0;
    }

    @Override
    public final void onPostExecute(Integer providerInstallResultCode) {
        if (providerInstallResultCode == 0) {
            Logger2.log.info(".onProviderInstalled");
            return;
        }
        // Success returns early above, so only failures reach the reporter, tagged "pi".
        SecurityProviderInstaller.errorReporter.report(providerInstallResultCode, application, "pi");
        Logger2.log.warn(".onProviderInstallFailed");
        // Codes 1, 2, 3 and 9 are logged as "not enabled", all others as "not available"
        if (providerInstallResultCode != 1 && providerInstallResultCode != 2
                && providerInstallResultCode != 3 && providerInstallResultCode != 9) {
            Logger2.log.warn(" .play-services-not-available");
        } else {
            Logger2.log.warn(" .play-services-not-enabled");
        }
    }
}
