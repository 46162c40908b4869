package app.navigation;

import android.view.View;

/** The activity whose container view holds the shown screen. */
public interface ContainerHost {
    View getContainerView();
}
