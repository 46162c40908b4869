/*
 * Binds Callback's second type parameter to ErrorInfo and keeps the first as T.
 */
package app.descriptor;

public interface ValueCallback<T> extends Callback<T, ErrorInfo> {
}
