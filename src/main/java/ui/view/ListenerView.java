/*
 * Pairs an Android View with the event handling inherited from ActionEventHandler.
 */
package ui.view;

import android.view.View;

import events.ActionEventHandler;

public abstract class ListenerView< ListenerType > extends ActionEventHandler
{
    public View view;
}
