package app.ui.media;

import android.view.View;
import android.widget.AdapterView;

/**
 * The grid's listener: its positions count the header row, so they are mapped past it first.
 */
public class OnGridItemClickListener extends OnMediaClickListener {
    public OnGridItemClickListener(MediaGridFragment fragment) {
        super(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, MediaGridFragment.subtractColumns(fragment, position), id);
    }
}
