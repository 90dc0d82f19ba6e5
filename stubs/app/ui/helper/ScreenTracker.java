package app.ui.helper;

import android.util.Log;

/**
 * Stand-in for the analytics service, which is not part of this project: it logs each screen.
 */
public class ScreenTracker {
    public void trackScreen(String name) {
        Log.i("ScreenTracker", name);
    }
}
