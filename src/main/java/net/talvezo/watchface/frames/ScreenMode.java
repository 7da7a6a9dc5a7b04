/*
 * Selects which battery level FrameRenderer reads: the wear one or the mobile one.
 */
package net.talvezo.watchface.frames;

public enum ScreenMode {
    WEAR, MOBILE
}
