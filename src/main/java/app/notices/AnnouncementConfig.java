package app.notices;

import java.util.Arrays;
import java.util.List;

/**
 * The announcements this version shows: their ids, stored as seen once shown (pref
 * pref_shown_announcements), and the body of announcement 1, shown on the first start.
 */
public final class AnnouncementConfig {

    public static final List<Integer> shownIds = Arrays.asList(1);

    public static final String announcementBody =
            "Welcome! Browse the collections, modules and decks on the home screen, search for a deck, "
                    + "and find the news in the menu.";

    private AnnouncementConfig() {
    }
}
