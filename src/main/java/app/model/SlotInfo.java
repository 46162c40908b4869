/*
 * Like Slot, it holds a row and column built through ModelBase, but with an AnchorInfo.
 */
package app.model;

import app.core.ModelBase;

import app.elements.AnchorInfo;

/**
 * @noinspection unused
 */
public final class SlotInfo extends ModelBase {

	public int row;
	public int column;
	public AnchorInfo anchor;

	public SlotInfo(Object value, boolean flag) {
		super(value, flag);
	}
}
