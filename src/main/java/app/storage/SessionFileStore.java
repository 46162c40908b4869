/*
 * Keeps crash session data as files in the directories held by SessionDirectories. persistEvent
 * encodes an event to JSON, writes it to a numbered event file in the session's directory, then
 * deletes the oldest event files beyond the maxEvents setting; the counter, SessionFileFilter type
 * 0 and FileSortComparator type 0 together make event names sort oldest first. The listing methods
 * return report files and session ids in descending name order, and the static helpers read and
 * write whole files as UTF-8.
 */
package app.storage;

import app.component.EventTransformer;
import app.crashlog.LogWriter;
import app.model.CrashReport;
import app.settings.Settings;
import app.settings.SettingsSource;
import app.view.FileNames;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionFileStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Equals the length of "event" plus the ten digits persistEvent formats (5 + 10), which is the
     * prefix FileSortComparator type 0 compares.
     */
    public static final int SORT_PREFIX_LENGTH = 15;
    public static final EventTransformer TRANSFORMER = new EventTransformer();
    public static final SortKeyComparator NAME_DESCENDING = new SortKeyComparator(0);
    public static final DefaultOrder DEFAULT_ORDER = new DefaultOrder();

    /**
     * Starts at 0 for each store; getAndIncrement hands concurrent persistEvent calls distinct
     * numbers.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final SessionDirectories directories;
    public final SettingsSource settings;
    public final LogWriter logWriter;

    public static void deleteFiles(List<File> files) {
        for (File f : files) {
            f.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        // Bytes are decoded only once all are collected, so a multi-byte UTF-8 character split
        // across two 8192-byte reads is not broken.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (final FileInputStream fis = new FileInputStream(file)) {
            int n;
            while ((n = fis.read(buffer)) > 0) {
                baos.write(buffer, 0, n);
            }
        }
        return new String(baos.toByteArray(), UTF_8);
    }

    public static void writeFile(File file, String content) throws IOException {
        try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            w.write(content);
        }
    }

    public SessionFileStore(SessionDirectories directories, SettingsSource settings, LogWriter log) {
        this.directories = directories;
        this.settings = settings;
        this.logWriter = log;
    }

    /**
     * Priority and extra reports are sorted together and placed ahead of the separately sorted
     * regular reports, so a regular report never precedes them whatever its name.
     */
    public final ArrayList<File> listSessionFiles() {
        ArrayList<File> result = new ArrayList<>();
        result.addAll(SessionDirectories.toList(directories.priorityReportsDir.listFiles()));
        result.addAll(SessionDirectories.toList(directories.extraReportsDir.listFiles()));
        Collections.sort(result, NAME_DESCENDING);
        List<File> files = SessionDirectories.toList(directories.reportsDir.listFiles());
        Collections.sort(files, NAME_DESCENDING);
        result.addAll(files);
        return result;
    }

    /**
     * The TreeSet drops duplicates and sorts ascending; the descending view reverses that, e.g.
     * "a", "c", "b" come back as c, b, a.
     */
    public final NavigableSet listSessionIds() {
        return new TreeSet<>(SessionDirectories.toList(directories.sessionsDir.list())).descendingSet();
    }

    public final void persistEvent(
            CrashReport.Session.CrashEvent builder, String sessionId, boolean onDemand) {
        Settings.SessionSettings attributes = this.settings.getSettings().session;
        String json = EventTransformer.ENCODER.encode(builder);

        // %010d zero-pads the counter, e.g. 7 becomes "0000000007", and Locale.US keeps the digits
        // ASCII.
        String eventFileName =
                FileNames.concat(
                        "event",
                        String.format(Locale.US, "%010d", eventCounter.getAndIncrement()),
                        onDemand ? "_" : "");
        // A failed write is only logged, and the trimming below still runs.
        try {
            writeFile(directories.getSessionFile(sessionId, eventFileName), json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        // Trim the event files as needed
        final SessionFileFilter filter = new SessionFileFilter(0);
        File sessionDir = new File(directories.sessionsDir, sessionId);
        sessionDir.mkdirs();
        // Names ending in "_" are rejected by the filter, so those files neither count toward
        // maxEvents nor get deleted here.
        List<File> eventFiles = SessionDirectories.toList(sessionDir.listFiles(filter));
        Collections.sort(eventFiles, new FileSortComparator(0));
        // Walks oldest first, deleting until the count reaches maxEvents, e.g. 10 files with
        // maxEvents 8 delete the two oldest and stop at 8.
        int trimmed = eventFiles.size();
        for (File firstEvent : eventFiles) {
            if (trimmed <= attributes.maxEvents) {
                break;
            }
            SessionDirectories.deleteFile(firstEvent);
            trimmed--;
        }
    }
}
