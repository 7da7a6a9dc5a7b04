/*
 * Carries the frame's state to a draw listener.
 */
package net.talvezo.render.layer.item.view;

import net.talvezo.core.state.WatchState;

public class DrawEvent {
	/** The state the item is about to be drawn from. */
	public final WatchState state;

	public DrawEvent(WatchState state) {
		this.state = state;
	}
}
