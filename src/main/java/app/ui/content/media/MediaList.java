/*
 * Wraps a growable list of media items; the list object is fixed, its contents change.
 */
package app.ui.content.media;

import java.util.ArrayList;

public class MediaList {
    public final ArrayList<MediaItem> items = new ArrayList<>();
}
