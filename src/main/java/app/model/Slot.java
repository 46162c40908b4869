/*
 * A model built through ModelBase from a value and a flag, holding a row and column plus an
 * Anchor, Style and Listener.
 */
package app.model;

import app.core.ModelBase;

import app.elements.Anchor;
import app.elements.Listener;
import app.elements.Style;

/**
 * @noinspection unused
 */
public final class Slot extends ModelBase {

	public int row;
	public int column;
	public Anchor anchor;
	public Style style;

	public Listener listener;

	public Slot(Object value, boolean flag) {
		super(value, flag);
	}
}
