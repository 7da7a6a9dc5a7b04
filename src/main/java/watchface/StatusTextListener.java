package watchface;

import net.talvezo.render.layer.item.view.DrawEvent;
import net.talvezo.render.layer.item.view.DrawListener;

/**
 * Lets every draw through.
 */
class StatusTextListener implements DrawListener {

    final WatchFaceBuilder owner;

    StatusTextListener(WatchFaceBuilder owner) {
        this.owner = owner;
    }

    @Override
    public boolean beforeDraw(DrawEvent event) {
        return true;
    }
}
