/*
 * The nested ResultListener declares its own T, independent of the outer one, and hands each
 * CallbackResult<T> to onResult.
 */
package app.callback;

public interface ResultCallbacks<T> {

    interface ResultListener<T> {
        void onResult(CallbackResult<T> result);
    }

}
