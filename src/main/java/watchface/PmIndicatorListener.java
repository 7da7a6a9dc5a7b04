/*
 * Before each draw of the "P" indicator, this listener sets the indicator's color style from the
 * current half of the day. PM gets pmStyle, and every other value gets amStyle.
 */
package watchface;

import net.talvezo.data.source.AmPm;
import net.talvezo.data.source.TimeSource;
import net.talvezo.render.layer.item.view.ColorStyle;
import net.talvezo.render.layer.item.view.DrawEvent;
import net.talvezo.render.layer.item.view.DrawListener;
import net.talvezo.render.layer.item.view.TextItem;

class PmIndicatorListener implements DrawListener {

    final WatchFaceBuilder owner;
    final TextItem pmIndicator;
    final ColorStyle pmStyle;
    final ColorStyle amStyle;

    PmIndicatorListener(
            WatchFaceBuilder owner,
            TextItem pmIndicator,
            ColorStyle pmStyle,
            ColorStyle amStyle) {

        this.owner = owner;
        this.pmIndicator = pmIndicator;
        this.pmStyle = pmStyle;
        this.amStyle = amStyle;
    }

    @Override
    public boolean beforeDraw(DrawEvent event) {

        // Each call builds a fresh data source list, so index 0 must stay a TimeSource. If it does
        // not, the cast throws ClassCastException.
        AmPm amPm =
                ((TimeSource) owner.createDataSources().get(0)).getTime().amPm;

        // A null amPm compares unequal, so it takes the AM branch.
        if (AmPm.PM == amPm) {
            pmIndicator.setColorStyle(pmStyle);
        } else {
            pmIndicator.setColorStyle(amStyle);
        }

        // The listener returns true in both branches.
        return true;
    }
}
