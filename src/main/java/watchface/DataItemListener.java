/*
 * Base draw listener for data items: it keeps a reference to the builder and never vetoes a draw,
 * and subclasses inherit both.
 */
package watchface;

import net.talvezo.render.layer.item.view.DrawEvent;
import net.talvezo.render.layer.item.view.DrawListener;

/**
 * Lets every draw through.
 */
class DataItemListener implements DrawListener {

    final WatchFaceBuilder owner;

    DataItemListener(WatchFaceBuilder owner) {
        this.owner = owner;
    }

    @Override
    public boolean beforeDraw(DrawEvent event) {
        return true;
    }
}
