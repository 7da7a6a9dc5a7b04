/*
 * Gives the minute item its own listener type with DataItemListener's pass-through behavior.
 */
package watchface;

/**
 * Lets every draw through.
 */
class MinuteTextListener extends DataItemListener {

    MinuteTextListener(WatchFaceBuilder owner) {
        super(owner);
    }
}
