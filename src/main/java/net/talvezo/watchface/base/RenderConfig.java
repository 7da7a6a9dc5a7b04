/*
 * Adds an origin, output size and scale that TickRenderer passes to generate.
 */
package net.talvezo.watchface.base;

import android.graphics.Point;

public class RenderConfig extends RenderParams {
	public Point origin;
	public int width;
	public int height;
	public float scale;
}
