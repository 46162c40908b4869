/*
 * Callback host that also exposes the ImageView it displays into.
 */
package app.view.callback;

import android.view.View;
import android.widget.ImageView;

public interface ImageViewHost<T extends View> extends ViewCallbacks
{
    public abstract ImageView getImageView();
}
