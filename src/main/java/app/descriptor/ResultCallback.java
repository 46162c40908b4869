/*
 * Binds Callback's second type parameter to Failure and keeps the first as T.
 */
package app.descriptor;

public interface ResultCallback<T> extends Callback<T, Failure> {
}
