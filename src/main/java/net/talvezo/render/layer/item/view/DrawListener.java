/*
 * Lets a text item's owner veto single frames.
 */
package net.talvezo.render.layer.item.view;

public interface DrawListener {
	/**
	 * Runs before each draw of the item; false skips that draw.
	 */
	boolean beforeDraw(DrawEvent event);
}
