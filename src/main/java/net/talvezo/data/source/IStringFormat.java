/*
 * Turns the current watch state into the text that a text item draws.
 */
package net.talvezo.data.source;

import net.talvezo.core.state.WatchState;

/**
 * The text a text item shows for a frame.
 */
public interface IStringFormat {
	String format(WatchState state);
}
