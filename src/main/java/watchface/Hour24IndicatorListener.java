/*
 * Gives the 24-hour indicator its own listener type with DataItemListener's pass-through behavior.
 */
package watchface;

/**
 * Lets every draw through.
 */
class Hour24IndicatorListener extends DataItemListener {

    Hour24IndicatorListener(WatchFaceBuilder owner) {
        super(owner);
    }
}
