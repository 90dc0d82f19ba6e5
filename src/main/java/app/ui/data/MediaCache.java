/*
 * App-wide holder, created once by ApplicationContext, for a media list and an item list; both are
 * null until assigned.
 */
package app.ui.data;

import app.ui.content.media.MediaItem;
import app.ui.content.media.MediaList;

import java.util.List;

public class MediaCache {
    public MediaList data;
    public List<MediaItem> items;
}
