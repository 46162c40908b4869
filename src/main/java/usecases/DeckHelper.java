package usecases;

/**
 * The deck list's helper slot (DeckListFragment.deckHelper). The fragment declares it and leaves
 * it null; no file calls a member of it.
 */
public final class DeckHelper {
}
