/*
 * Gives the status item its own listener type with DataItemListener's pass-through behavior.
 */
package watchface;

/**
 * Lets every draw through.
 */
class StatusTextListener extends DataItemListener {

    StatusTextListener(WatchFaceBuilder owner) {
        super(owner);
    }
}
