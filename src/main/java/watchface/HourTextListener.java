/*
 * Repositions the hour text on every frame according to its current length, then always lets it
 * draw.
 */
package watchface;

import net.talvezo.render.layer.item.view.DrawEvent;
import net.talvezo.render.layer.item.view.DrawListener;
import net.talvezo.render.layer.item.view.TextItem;

/**
 * Moves the hour item before each draw so that its text stays centered: one digit at the center,
 * two digits at the center plus the offset.
 */
class HourTextListener implements DrawListener {

    final WatchFaceBuilder owner;
    final TextItem hourItem;
    final int centerX;
    final int offsetX;
    final int centerY;

    HourTextListener(WatchFaceBuilder owner, TextItem hourItem, int centerX, int offsetX, int centerY) {
        this.owner = owner;
        this.hourItem = hourItem;
        this.centerX = centerX;
        this.offsetX = offsetX;
        this.centerY = centerY;
    }

    @Override
    public boolean beforeDraw(DrawEvent event) {
        // The length comes from this frame's state, so the position follows changes such as 9
        // becoming 10 without rebuilding the layer. Any length above one, including three or more
        // characters, takes the offset branch.
        if (hourItem.getText(event.state).length() > 1) {
            // TextLayersTest expects one digit at 98 and two digits at 98 - 16, which this branch
            // gives when offsetX is -16.
            hourItem.setPosition(centerX + offsetX, centerY);
        } else {
            hourItem.setPosition(centerX, centerY);
        }
        return true;
    }
}
