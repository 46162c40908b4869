/*
 * Lets callers register a ProviderCallback to run on a given Executor and report a
 * ProviderFailure.
 */
package app.elsarex;

import errors.ProviderFailure;

import java.util.concurrent.Executor;

public interface FontProvider {
    void addCallback(Executor executor, ProviderCallback callback);

    void notifyFailure(ProviderFailure throwable);
}
