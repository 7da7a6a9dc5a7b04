/*
 * Adds sizing fields to ImageSpec's sources, so one object carries both what to load and how large
 * to draw it.
 */
package net.talvezo.watchface.base;

/**
 * The box a scaled renderer draws in, the size its images are scaled to (0 keeps them as they
 * are) and the destination scale.
 */
public class RenderParams extends ImageSpec {
	public int boxWidth;
	public int boxHeight;
	public int resWidth;
	public int resHeight;
	public float destScale;
}
