/*
 * Shows one module's media entries as a three-column thumbnail grid under an overlaid toolbar, and
 * opens a tapped entry in an external viewer chosen by its media type. The fragment lifecycle sets
 * the order: onCreate stores the application context and the thumbnail decode size, onViewCreated
 * builds mediaList from the metadata entries whose ModuleId matches the module, and
 * onActivityCreated wires the grid, header, swipe refresh and ads, then hands mediaList.items to
 * the adapter. The adapter's getView asks Fresco for a thumbnail from a cache-key URI first and
 * from the remote URL second, both resized to thumbSize. Scroll callbacks hide or show the toolbar
 * and turn pull-to-refresh on only at the top of the grid. The ad manager is paused, started,
 * stopped and destroyed along with the fragment.
 */
package app.ui.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.appcompat.R;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appyet.activity.MainActivity;
import com.appyet.context.ApplicationContext;
import com.appyet.data.Module;
import com.appyet.metadata.MetadataModule;
import com.appyet.metadata.MetadataModuleMedia;
import com.appyet.view.MultiSwipeRefreshLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.ksoichiro.android.observablescrollview.ObservableGridView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import lib.base.util.DisplayUtils;

import app.ui.common.BackHandler;
import app.ui.data.AdLocation;
import app.ui.data.MediaCache;
import app.ui.content.media.MediaItem;
import app.ui.content.media.MediaList;
import app.ui.util.AppUtils;
import app.ui.helper.AdManager;
import app.ui.helper.MetadataStore;
import app.ui.helper.ThemeUtils;
import app.ui.helper.UrlResolver;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class MediaGridFragment extends Fragment implements ObservableScrollViewCallbacks, BackHandler, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shown in place of a thumbnail when an item has no http thumbnail URL or when building its
     * image requests throws; the asset scheme reads it from the app's bundled assets.
     */
    public static final Uri PLACEHOLDER_URI = Uri.parse("asset:///html/pixel.png");

    public MainActivity mainActivity;
    public long moduleId;
    public Module module;
    public ApplicationContext appContext;
    /**
     * Holds -1 until onActivityCreated stores the current configuration orientation;
     * onConfigurationChanged keeps it in step afterwards.
     */
    public int orientation = -1;
    public MultiSwipeRefreshLayout swipeRefresh;
    public ObservableGridView gridView;
    public View headerView;
    /**
     * Points at the same list object as mediaList.items once onActivityCreated runs, so an adapter
     * position and an index into this list name the same item.
     */
    public ArrayList<MediaItem> items;
    public MediaGridAdapter adapter;
    /**
     * Built when the fragment object is constructed, so delayed work posted to it runs on that
     * thread's looper.
     */
    public final Handler handler = new Handler();
    /**
     * This flag and the next are written in onSaveInstanceState and read back in
     * onActivityCreated; the defaults here (false and true) apply when there is no saved state.
     */
    public boolean pauseOnScroll = false;
    public boolean pauseOnFling = true;
    /**
     * Set in onCreate from the screen width; both image requests for a cell use it, so the cached
     * and the remote thumbnail decode to the same bounds.
     */
    public ResizeOptions thumbSize;
    public ErrorView errorView;
    public ViewGroup adContainer;
    public AdManager adManager;
    public MetadataModule metadataModule;
    /**
     * Stays null until onViewCreated builds it, and onActivityCreated depends on it being set by
     * then.
     */
    public MediaList mediaList;

    /**
     * Static accessors let the nested and listener classes reach fragment state; this one returns
     * the list as a raw ArrayList.
     */
    public static ArrayList getItems(MediaGridFragment fragment) {
        return fragment.items;
    }

    public static MediaList getMediaList(MediaGridFragment fragment) {
        return fragment.mediaList;
    }

    public static ResizeOptions getThumbSize(MediaGridFragment fragment) {
        return fragment.thumbSize;
    }

    /**
     * Kept in each cell's tag so that a recycled cell reuses its looked-up views instead of
     * searching the layout again.
     */
    public class ViewHolder {
        public SimpleDraweeView thumb;
        public TextView title;
    }

    /**
     * Runs last in getView, after the thumbnail has been assigned; here it only copies the title
     * into the cell.
     */
    public void bindItem(ApplicationContext context, int resource, int position,
                         ViewHolder holder, MediaItem item) {
        holder.title.setText(item.title);
    }

    /**
     * Array adapter over the fragment's item list; the resource id goes to ArrayAdapter, but
     * getView inflates cells from gridItemLayout.
     */
    public class MediaGridAdapter extends ArrayAdapter<MediaItem> {
        public LayoutInflater inflater;
        public ApplicationContext appContext;
        public int layoutRes;

        public MediaGridAdapter(Context context, int resource, List<MediaItem> objects,
                                int gridItemLayout) {
            super(context, resource, objects);
            appContext = (ApplicationContext) context.getApplicationContext();
            layoutRes = gridItemLayout;

            inflater = (LayoutInflater) appContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            DisplayUtils.dpToPx(context, 6.0f);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String cacheKey = null;
            View mview = convertView;
            try {
                ViewHolder viewHolder;

                // A null convertView means the grid has no cell to recycle, so a new one is
                // inflated and its holder is stored as the tag.
                if (convertView == null) {
                    // inflate the layout
                    mview = inflater.inflate(layoutRes, null, false);
                    viewHolder = new ViewHolder();
                    viewHolder.thumb = mview.findViewById(com.snapchat.replay.R.id.media_item_thumb);
                    viewHolder.title = mview.findViewById(com.snapchat.replay.R.id.media_item_title);
                    mview.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                final MediaItem item = getItem(position);

                try {
                    viewHolder.thumb.setVisibility(View.VISIBLE);

                    if (item.thumbUrl != null && item.thumbUrl.startsWith("http")) {
                        Uri imageUri = Uri.parse(item.thumbUrl);
                        UrlResolver urlResolver = appContext.urlResolver;
                        // The cache key is hashed from the thumbnail URL once and stored on the
                        // item, so later binds of the same item reuse it.
                        if (item.cacheKey == null) {
                            String thumbUrl = item.thumbUrl;
                            if (thumbUrl != null) {
                                item.cacheKey = AppUtils.hashKey(thumbUrl);
                                cacheKey = item.cacheKey;
                            }
                        } else {
                            cacheKey = item.cacheKey;
                        }

                        // the locally cached copy is tried first, then the remote thumbnail
                        ImageRequestBuilder cachedBuilder = ImageRequestBuilder.newBuilderWithSource(urlResolver.resolveUri(cacheKey));
                        cachedBuilder.setLocalThumbnailPreviewsEnabled(false);
                        cachedBuilder.setProgressiveRenderingEnabled(false);
                        cachedBuilder.setResizeOptions(MediaGridFragment.getThumbSize(MediaGridFragment.this));
                        ImageRequest cachedRequest = cachedBuilder.build();
                        ImageRequestBuilder remoteBuilder = ImageRequestBuilder.newBuilderWithSource(imageUri);
                        remoteBuilder.setLocalThumbnailPreviewsEnabled(false);
                        remoteBuilder.setProgressiveRenderingEnabled(false);
                        remoteBuilder.setResizeOptions(MediaGridFragment.getThumbSize(MediaGridFragment.this));
                        ImageRequest[] requests = {cachedRequest, remoteBuilder.build()};

                        // Fresco shows the first request in the array that can be served, so the
                        // network request runs only when the cache-key URI yields nothing;
                        // setOldController lets a recycled cell's controller be reused.
                        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                        builder.setFirstAvailableImageRequests(requests);
                        builder.setAutoPlayAnimations(true);
                        builder.setOldController(viewHolder.thumb.getController());
                        AbstractDraweeController controller = builder.build();
                        viewHolder.thumb.setController(controller);
                    } else {
                        // Any thumbnail URL that is null or does not start with "http", for
                        // example an asset or content URI, gets the placeholder image.
                        viewHolder.thumb.setImageURI(PLACEHOLDER_URI);
                    }

                } catch (Exception ex) {
                    // A failure while building the requests falls back to the placeholder and is
                    // logged; the title is still bound below.
                    viewHolder.thumb.setImageURI(PLACEHOLDER_URI);
                    AppUtils.logError(ex);

                }

                // bind the item
                MediaGridFragment.this.bindItem(appContext, layoutRes, position, viewHolder,
                        item);

            } catch (Exception ex) {
                // Errors are logged and the view is returned as far as it got bound, so one bad
                // item does not abort layout of the grid.
                AppUtils.logError(ex);
            }
            return mview;
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    /**
     * ScrollState.UP hides the toolbar and DOWN shows it; checking the current toolbar state first
     * skips calls that would change nothing.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (scrollState == ScrollState.UP) {
            if (this.mainActivity.isToolbarShown()) {
                this.mainActivity.hideToolbar(null);
            }
        } else if (scrollState == ScrollState.DOWN && !this.mainActivity.isToolbarShown()) {
            this.mainActivity.showToolbar(null);
        }
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels, with -1 when the attribute is
     * absent.
     */
    public int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        TypedArray a = getActivity().obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        a.recycle();
        int actionBarHeight = actionBarSize;
        return actionBarHeight;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            final View view = getView();

            this.errorView = view.findViewById(com.snapchat.replay.R.id.error_view);
            this.gridView = view.findViewById(com.snapchat.replay.R.id.media_grid);

            this.headerView = new View(getActivity());
            // The spacer is 8dp shorter than the action bar; for example, a 112px bar at density 2
            // gives 112 − 16 = 96px.
            this.headerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getActionBarSize() - DisplayUtils.dpToPx(this.appContext, 8.0f)));
            this.headerView.setMinimumHeight(getActionBarSize());
            this.headerView.setClickable(true);

            // The header is added before setAdapter and fills the grid's first row, which is why
            // subtractColumns shifts click positions by one row.
            this.gridView.addHeaderView(this.headerView);

            this.gridView.setScrollViewCallbacks(this);
            this.gridView.setVerticalFadingEdgeEnabled(false);
            this.gridView.setVisibility(View.VISIBLE);
            // Three columns match the screenWidth / 3 thumbnail size chosen in onCreate for the
            // non-magazine layout.
            this.gridView.setNumColumns(3);

            if (this.appContext.themeManager.theme.PrimaryBgColor.equals("DARK")) {
                this.errorView.setSubtitleColor(getResources().getColor(com.snapchat.replay.R.color.theme_dark_footer));
            } else {
                this.errorView.setSubtitleColor(getResources().getColor(com.snapchat.replay.R.color.theme_light_footer));
            }
            this.gridView.setCacheColorHint(Color.TRANSPARENT);

            this.swipeRefresh = view.findViewById(com.snapchat.replay.R.id.swipe_container);
            this.swipeRefresh.setOnRefreshListener(this);
            this.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            int swipeStartOffset = getResources().getDimensionPixelSize(com.snapchat.replay.R.dimen.swipe_refresh_progress_bar_start_margin);
            int swipeEndOffset = getResources().getDimensionPixelSize(com.snapchat.replay.R.dimen.swipe_refresh_progress_bar_end_margin);
            int actionBarSize = getActionBarSize();
            // Both offsets are pushed down by the action bar height so the refresh spinner appears
            // below the overlaid toolbar, for example 0 + 112px at the start.
            this.swipeRefresh.setProgressViewOffset(false, swipeStartOffset + actionBarSize, swipeEndOffset + actionBarSize);
            // The swipe gesture is recognised on the grid and on the empty-state container, so a
            // pull works with or without items.
            this.swipeRefresh.setSwipeableChildren(com.snapchat.replay.R.id.media_grid, com.snapchat.replay.R.id.media_empty_container);
            // Each flag is restored only when its key is present, so a bundle without it keeps the
            // field default.
            if (savedInstanceState != null && savedInstanceState.containsKey("STATE_PAUSE_ON_SCROLL")) {
                this.pauseOnScroll = savedInstanceState.getBoolean("STATE_PAUSE_ON_SCROLL", false);
            }
            if (savedInstanceState != null && savedInstanceState.containsKey("STATE_PAUSE_ON_FLING")) {
                this.pauseOnFling = savedInstanceState.getBoolean("STATE_PAUSE_ON_FLING", true);
            }
            this.gridView.setOnItemClickListener(new OnMediaClickListener(this));

            registerForContextMenu(this.gridView);

            this.appContext.screenTracker.trackScreen("FeedArticleList");

            this.orientation = getActivity().getResources().getConfiguration().orientation;

            this.adContainer = getView().findViewById(com.snapchat.replay.R.id.admob_media);
            // An ad manager left from an earlier run is destroyed before being replaced, so only
            // one stays loaded.
            if (this.adManager != null)
                this.adManager.destroy();

            this.adManager = new AdManager(getActivity());
            this.adManager.load(this.adContainer, AdLocation.FeedArticleList);

            // Needs mediaList from onViewCreated; if it were still null, the resulting exception
            // would be caught and logged below with the grid left without an adapter.
            this.items = mediaList.items;
            // The cell layout follows the theme's primary background, dark or light.
            if (this.appContext.themeManager.theme.PrimaryBgColor.equals("DARK")) {
                this.adapter = new MediaGridAdapter(getContext(), com.snapchat.replay.R.layout.media, mediaList.items, com.snapchat.replay.R.layout.media_grid_item2_dark);
            } else {
                this.adapter = new MediaGridAdapter(getContext(), com.snapchat.replay.R.layout.media, mediaList.items, com.snapchat.replay.R.layout.media_grid_item2_light);
            }

            this.gridView.setAdapter(this.adapter);
            // A grid keeps one item-click listener, so this one replaces the listener set earlier
            // and handles taps.
            this.gridView.setOnItemClickListener(new OnGridItemClickListener(this));
            this.errorView.setVisibility(View.GONE);
        } catch (Exception ex) {
            AppUtils.logError(ex);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Activity and its context wrapper have been linked to the fragment.
        try {
            // Makes attach fail at once with a ClassCastException when the host activity does not
            // implement ActivityCallbacks.
            ActivityCallbacks callbacks = (ActivityCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The theme is re-applied on each configuration change before the header is resized.
        ThemeUtils.apply(getActivity());
        if (newConfig.orientation != this.orientation) {
            this.orientation = newConfig.orientation;
        }
        // The header is resized in landscape and in portrait because the action bar
        // height can differ between orientations.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.headerView.getLayoutParams().height = getActionBarSize() - DisplayUtils.dpToPx(this.appContext, 8.0f);
            this.headerView.setMinimumHeight(getActionBarSize());
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.headerView.getLayoutParams().height = getActionBarSize() - DisplayUtils.dpToPx(this.appContext, 8.0f);
            this.headerView.setMinimumHeight(getActionBarSize());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onViewCreated and onActivityCreated, and both of those read
        // appContext and mainActivity set here.
        this.appContext = (ApplicationContext) getActivity()
                .getApplicationContext();
        this.mainActivity = (MainActivity) getActivity();

        setHasOptionsMenu(true);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        Module currentModule = appContext.moduleState.currentModule;
        
        // The CARD_MAGAZINE layout decodes square thumbnails at full screen width; any other or
        // missing layout uses a third of it, so a 1080px screen gives 360×360.
        if (currentModule != null && currentModule.getLayout() != null && 
        		currentModule.getLayout().equals(
                "CARD_MAGAZINE"))
            thumbSize = new ResizeOptions(screenWidth, screenWidth);
        else
            thumbSize = new ResizeOptions(screenWidth / 3, screenWidth / 3);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(com.snapchat.replay.R.layout.media, null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (this.adManager != null) {
                this.adManager.destroy();
            }
            if (this.gridView != null) {
                // Detaching the adapter drops the grid's link to the adapter and the item list
                // when the fragment is destroyed.
                this.gridView.setAdapter(null);
            }
        } catch (Exception ex) {
            AppUtils.logError(ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (this.adManager != null) {
            this.adManager.pause();
        }
        // Marks the app as no longer in the foreground whenever this fragment pauses.
        this.appContext.inForeground = false;

        if (this.appContext.mediaCache.data != null) {
            int firstVisiblePosition = this.gridView.getFirstVisiblePosition();
            // Only a first visible position from 1 up to size − 1 of the cached item list selects
            // a top item; position 0 or one past the end takes the else branch.
            if (this.gridView != null && firstVisiblePosition > 0 && this.appContext.mediaCache.items != null && this.appContext.mediaCache.items.size() > 0 && firstVisiblePosition < this.appContext.mediaCache.items.size()) {
                MediaItem topItem = this.appContext.mediaCache.items.get(firstVisiblePosition);
            } else {
                MediaCache mediaCache = this.appContext.mediaCache;
            }
        }
    }

    @Override
    public void onRefresh() {
        // The refresh work runs one second later on the fragment's handler, and RefreshRunnable
        // gets the fragment to act on.
        this.handler.postDelayed(new RefreshRunnable(this), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A toolbar left hidden by earlier scrolling is revealed again when the fragment resumes.
        if (this.mainActivity.isToolbarHidden()) {
            this.mainActivity.revealToolbar(null, false);
        }

        // A fresh listener is set on each resume and replaces the previous one.
        this.gridView.setOnScrollListener(new ScrollListener());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("STATE_PAUSE_ON_SCROLL", this.pauseOnScroll);
        outState.putBoolean("STATE_PAUSE_ON_FLING", this.pauseOnFling);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (this.adManager != null) {
            this.adManager.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.adManager != null) {
            this.adManager.stop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getLong returns 0 when the arguments lack ModuleId; a module that then cannot be found
        // makes the getGuid call below throw.
        this.moduleId = getArguments().getLong("ModuleId");
        this.module = this.appContext.moduleRepository.getModule(this.moduleId);

        // look up the metadata entry that belongs to this module
        MetadataStore metadataStore = this.appContext.metadataStore;
        String guid = this.module.getGuid();
        MetadataModule found = null;
        // Linear search where the first entry with an equal Guid wins; with no match,
        // metadataModule stays null and the grid is empty.
        for (MetadataModule candidate : metadataStore.context.metadata.MetadataModules) {
            if (candidate.Guid.equals(guid)) {
                found = candidate;
                break;
            }
        }
        this.metadataModule = found;
        this.mainActivity.getSupportActionBar().setTitle(this.module.getName());

        MediaList mediaList = new MediaList();
        if (this.metadataModule != null) {
            for (MetadataModuleMedia metadataMedia : this.appContext.metadata.MetadataModuleMedias) {
                // A media entry belongs to this module when its ModuleId equals the metadata
                // module's Id.
                if (this.metadataModule.Id == metadataMedia.ModuleId) {
                    MediaItem item = new MediaItem(null);
                    item.thumbUrl = metadataMedia.ImgLink;
                    item.mediaUrl = metadataMedia.MediaLink;
                    item.title = metadataMedia.Title;
                    if (metadataMedia.Type != null) {
                        // Type "I" marks an image and its media link also becomes the thumbnail;
                        // "V" gives video, "A" gives audio, and any other or null code leaves type
                        // null.
                        if (metadataMedia.Type.equals("I")) {
                            item.type = "image";
                            item.thumbUrl = item.mediaUrl;
                        } else {
                            if (metadataMedia.Type.equals("V")) {
                                item.type = "video";
                            } else {
                                if (metadataMedia.Type.equals("A")) {
                                    item.type = "audio";
                                }
                            }
                        }
                    }
                    // Every matching entry is added, including those with an unknown type, in
                    // metadata order.
                    mediaList.items.add(item);
                }
            }
        }

        this.mediaList = mediaList;
    }

    /**
     * Static entry point that lets click listeners open the item at a position.
     */
    public static void selectMedia(MediaGridFragment fragment, int position) {
        fragment.onMediaSelected(position);
    }

    // the grid's header view takes up the first row, so positions are shifted by one row
    public static int subtractColumns(MediaGridFragment fragment, int position) {
        // With the header filling the first row, a 3-column grid reports the first item at
        // position 3, and 3 − 3 gives list index 0.
        return position - fragment.gridView.getNumColumns();
    }

    public final void onMediaSelected(int position) {
        // The media opens in a viewer of its type; an unset type leaves any viewer free to open it.
        try {
            MediaItem item = this.items.get(position);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (item.type != null) {
                intent.setDataAndType(Uri.parse(item.mediaUrl), item.type + "/*");
            } else {
                intent.setData(Uri.parse(item.mediaUrl));
            }
            // When no activity can handle the intent, the exception is caught below and logged
            // instead of crashing.
            startActivity(intent);
        } catch (Exception ex) {
            AppUtils.logError(ex);
        }
    }

    private class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Top edge of the first visible child, with 0 when the grid has no children.
            int topRowVerticalPosition = (view == null || view.getChildCount() == 0) ? 0 : view.getChildAt(0).getTop();
            // Pull-to-refresh is enabled only when the first item is visible and the top row is
            // not scrolled up; a top of −20 turns it off.
            MediaGridFragment.getSwipeRefresh(MediaGridFragment.this).setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
        }
    }

    /**
     * Empty marker interface that onAttach requires the host activity to implement.
     */
    public interface ActivityCallbacks {
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host's default handling after the ad is
        // dismissed; adManager is set in onActivityCreated.
        this.adManager.dismiss();
        return false;
    }

    /**
     * Used by ScrollListener to switch pull-to-refresh on and off as the grid scrolls.
     */
    public static MultiSwipeRefreshLayout getSwipeRefresh(MediaGridFragment fragment) {
        return fragment.swipeRefresh;
    }

}
