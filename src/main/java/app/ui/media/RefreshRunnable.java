package app.ui.media;

/**
 * Ends a refresh: the spinner stops and the grid is redrawn from its list.
 */
public class RefreshRunnable implements Runnable {
    public final MediaGridFragment fragment;

    public RefreshRunnable(MediaGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MediaGridFragment.getSwipeRefresh(fragment).setRefreshing(false);
        fragment.adapter.notifyDataSetChanged();
    }
}
