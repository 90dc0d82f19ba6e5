package app.ui.helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UrlResolver {
    public final Context context;

    public UrlResolver(Context context) {
        this.context = context;
    }

    /**
     * Returns the Uri of the locally cached copy stored under the given key in the cache folder.
     */
    public Uri resolveUri(String cacheKey) {
        return Uri.fromFile(new File(context.getCacheDir(), cacheKey));
    }
}
