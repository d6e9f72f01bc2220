// Stand-in for the maker's SDK swipe-back helper (com.bafenyi.zh.bafenyilib): only stores the gesture flag.
package com.bafenyi.zh.bafenyilib.base;

/** Holds whether the swipe-back gesture is enabled for one activity. */
public class SwipeBackLayout {
    private boolean enableGesture = true;

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
