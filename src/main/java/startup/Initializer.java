package startup;

/**
 * A part of the activity's component that the deck screens set up before use
 * (DeckListFragment.onCreateView: getComponent().initializer.initialize()).
 */
public interface Initializer {
    void initialize();
}
