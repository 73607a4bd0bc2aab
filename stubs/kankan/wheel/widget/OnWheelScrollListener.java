package kankan.wheel.widget;

/**
 * Replacement of OnWheelScrollListener from the kankan.wheel library, written from this project's
 * calls: told when a wheel starts moving under the user's finger and when it has settled on an item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
