// Stand-in for takusemba Spotlight's OnSpotlightStateChangedListener (com.takusemba:spotlight, not
// served here).
package com.takusemba.spotlight;

public interface OnSpotlightStateChangedListener {
    void onStarted();

    void onEnded();
}
