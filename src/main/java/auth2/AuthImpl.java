/*
 * A FirebaseAuth subclass with no behaviour of its own. Its constructor passes the app, both
 * dependency providers, three executors and the scheduled executor unchanged to the superclass.
 */
package auth2;

import com.google.firebase.auth.FirebaseAuth;

import core.AppInstance;
import inject.DependencyProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AuthImpl extends FirebaseAuth {

    public AuthImpl(AppInstance firebaseApp, DependencyProvider provider, DependencyProvider userAgent, Executor executor, Executor executor2, ScheduledExecutorService scheduledExecutorService, Executor executor3) {
        super(firebaseApp, provider, userAgent, executor, executor2, scheduledExecutorService, executor3);
    }
}
