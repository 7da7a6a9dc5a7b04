package net.talvezo.core.graphics;

/**
 * A source of bitmaps for a scaled renderer. ScaledRenderer holds one and calls nothing on it.
 */
public class BitmapSource {
}
