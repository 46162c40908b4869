/*
 * Builds a user-agent string from library versions. The constructor joins the injected set once
 * into versionString. getUserAgent then appends whatever versions the store holds at call time,
 * locking store.versions while it reads the set.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionRegistry implements UserAgentProvider {
    public final String versionString;
    public final LibraryVersionStore store;

    public LibraryVersionRegistry(Set<LibraryVersion> versionInfos, LibraryVersionStore store) {
        this.versionString = joinVersions(versionInfos);
        this.store = store;
    }

    /**
     * Writes each entry as name/version, separated by single spaces with none at the end. Entries
     * a 1.0 and b 2.0 give "a/1.0 b/2.0" in the set's iteration order, and an empty set gives "".
     */
    public static String joinVersions(Set<LibraryVersion> libraryVersions) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<LibraryVersion> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion next = iterator.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (iterator.hasNext()) sb.append(' ');
        }
        return sb.toString();
    }

    @Override
    public final String getUserAgent() {
        final Set<LibraryVersion> libraryVersions;
        synchronized (store.versions) {
            libraryVersions = Collections.unmodifiableSet(store.versions);
        }
        // With an empty store, only the constructor's string is returned, so no trailing space is
        // added.
        if (libraryVersions.isEmpty()) return versionString;
        final Set<LibraryVersion> currentVersions;
        synchronized (store.versions) {
            currentVersions = Collections.unmodifiableSet(store.versions);
        }
        // A versionString of "a/1.0" with x 3 in the store gives "a/1.0 x/3".
        return versionString + ' ' + joinVersions(currentVersions);
    }
}
