package watchface;

import net.talvezo.data.source.AmPm;
import net.talvezo.data.source.TimeSource;
import net.talvezo.render.layer.item.view.ColorStyle;
import net.talvezo.render.layer.item.view.DrawEvent;
import net.talvezo.render.layer.item.view.DrawListener;
import net.talvezo.render.layer.item.view.TextItem;

/**
 * Recolors the "A" indicator before each draw: the lit style in the morning.
 */
class AmIndicatorListener implements DrawListener {

    final WatchFaceBuilder owner;
    final TextItem amIndicator;
    final ColorStyle pmStyle;
    final ColorStyle amStyle;

    AmIndicatorListener(
            WatchFaceBuilder owner,
            TextItem amIndicator,
            ColorStyle pmStyle,
            ColorStyle amStyle) {

        this.owner = owner;
        this.amIndicator = amIndicator;
        this.pmStyle = pmStyle;
        this.amStyle = amStyle;
    }

    @Override
    public boolean beforeDraw(DrawEvent callback) {

        AmPm amPm =
                ((TimeSource) owner.createDataSources().get(0)).getTime().amPm;

        if (AmPm.AM == amPm) {
            amIndicator.setColorStyle(pmStyle);
        } else {
            amIndicator.setColorStyle(amStyle);
        }

        return true;
    }
}
