/*
 * Where an ad is placed; the feed article list is the only location.
 */
package app.ui.data;

public enum AdLocation {
    FeedArticleList
}
