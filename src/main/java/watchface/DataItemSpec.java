/*
 * Describes one data item's font, text source, cell size and position in fixed fields, with
 * textScale and spacing left mutable so callers can tune them after construction.
 */
package watchface;

import net.talvezo.data.source.IStringFormat;

/**
 * One data item of the face, in 320-pixel base units: its font under external_data/ (null keeps
 * the default font), its text, its character cell size and its position.
 */
public class DataItemSpec {

    final String fontName;
    final IStringFormat textSource;
    final float width;
    final float height;
    final int x;
    final int y;

    /**
     * Null leaves the item's own text scale.
     */
    Float textScale = null;
    /**
     * Starts at 0, since the constructor does not set it.
     */
    float spacing;

    DataItemSpec(String fontName, IStringFormat textSource, float width, float height, int x, int y) {
        this.fontName = fontName;
        this.textSource = textSource;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}
