/*
 * Reuses the P indicator's draw-time recoloring for the A indicator by handing the parent the two
 * styles in reverse order.
 */
package watchface;

import net.talvezo.render.layer.item.view.ColorStyle;
import net.talvezo.render.layer.item.view.TextItem;

/**
 * Recolors the "A" indicator before each draw: lit (pmStyle) in the morning, amStyle otherwise.
 * That is the "P" listener with the two styles swapped.
 */
class AmIndicatorListener extends PmIndicatorListener {

    AmIndicatorListener(
            WatchFaceBuilder owner,
            TextItem amIndicator,
            ColorStyle pmStyle,
            ColorStyle amStyle) {

        // The swap is the whole difference: amStyle goes where the parent takes pmStyle, and
        // pmStyle goes where it takes amStyle.
        super(owner, amIndicator, amStyle, pmStyle);
    }
}
