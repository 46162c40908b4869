/*
 * Image lifecycle hooks, each of which defaults to doing nothing.
 */
package app.view.callback;

import app.image.Image;

public interface ViewCallbacks
{
    default void onRefresh(Image image) {}

    default void onDetach(Image image) {}

    default void onAttach(Image image) {}

}
