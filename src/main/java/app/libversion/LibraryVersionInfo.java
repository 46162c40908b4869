/*
 * Concrete LibraryVersion that holds a name and a version. It is equal to any LibraryVersion with
 * the same two values, and its hash and text form are built from both fields.
 */
package app.libversion;

import app.component.ComponentHandler;

public final class LibraryVersionInfo extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersionInfo(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only the version is checked for null, and a null one throws a NullPointerException with
        // the message "Null version". The library name is stored as given.
        if (version != null) {
            this.version = version;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Uses instanceof rather than a class check, so another LibraryVersion type with an equal
        // name and version counts as equal.
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (!libraryName.equals(libraryVersion.getLibraryName()) || !version.equals(libraryVersion.getVersion())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes: the name hash is XORed with 1000003 and multiplied by
        // 1000003, then XORed with the version hash. The int multiplication wraps silently on
        // overflow.
        return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(libraryName);
        sb.append(", version=");
        return ComponentHandler.appendAndBuild(sb, this.version, "}");
    }
}
