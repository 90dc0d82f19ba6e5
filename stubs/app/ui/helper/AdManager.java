package app.ui.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ui.data.AdLocation;

/**
 * Stand-in for the ad service, which is not part of this project: it serves no ad, so the
 * ad slot stays empty and hidden, and the rest of its life cycle does nothing.
 */
public class AdManager {
    public AdManager(Activity activity) {
    }

    public void load(ViewGroup container, AdLocation location) {
        container.setVisibility(View.GONE);
    }

    public void start() {
    }

    public void stop() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    public void dismiss() {
    }
}
