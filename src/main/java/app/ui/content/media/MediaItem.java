/*
 * One media entry: URLs, title and type are assigned after construction; only the cache key is set
 * by the constructor.
 */
package app.ui.content.media;

public class MediaItem {
    public String thumbUrl;
    public String mediaUrl;
    public String title;
    // "image", "video", "audio" or null
    public String type;
    public String cacheKey;

    public MediaItem(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
