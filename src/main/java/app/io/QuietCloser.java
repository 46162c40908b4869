package app.io;

import java.io.Closeable;
import java.util.function.Consumer;

import org.apache.commons.io.IOUtils;

/** Closes each stream it is given, ignoring a failure to close. */
public final class QuietCloser implements Consumer<Closeable> {
    @Override
    public void accept(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }
}
