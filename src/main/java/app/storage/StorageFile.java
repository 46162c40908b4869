package app.storage;

/**
 * A file candidate that may not exist yet: a document under a tree uri (content://) or a plain
 * file (file://). FileUtils.findAvailableFileName asks each candidate whether it exists.
 */
public abstract class StorageFile {

    public abstract boolean exists();
}
