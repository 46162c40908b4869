package app.events.store;

import android.content.Context;

import app.images.ImageStore;

/**
 * The deck screens' media part of the deck component: the image store that saves a picked image
 * as a deck's cover (DeckListFragment reads it as controller.mediaManager). The markdown parser
 * copies use this name for commonmark's MatchedBlockParser, a library class; that is another
 * thing.
 */
public final class EventLoggerHolder {
    public final ImageStore mediaManager;

    public EventLoggerHolder(Context context) {
        this.mediaManager = new ImageStore(context);
    }
}
