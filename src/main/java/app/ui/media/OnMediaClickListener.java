/*
 * Forwards a grid tap to MediaGridFragment.selectMedia with the position unchanged;
 * OnGridItemClickListener subclasses it to shift positions past the header row first.
 */
package app.ui.media;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the media at the tapped position.
 */
public class OnMediaClickListener implements AdapterView.OnItemClickListener {
    public final MediaGridFragment fragment;

    public OnMediaClickListener(MediaGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaGridFragment.selectMedia(fragment, position);
    }
}
