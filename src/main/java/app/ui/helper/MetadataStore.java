/*
 * Loads the app's content from the bundled metadata.json into the shared ApplicationContext.
 * ApplicationContext.onCreate calls load before it builds the theme manager and module repository,
 * which read context.metadata.
 */
package app.ui.helper;

import com.appyet.context.ApplicationContext;
import com.appyet.metadata.Metadata;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class MetadataStore {
    public final ApplicationContext context;

    public MetadataStore(ApplicationContext context) {
        this.context = context;
    }

    /**
     * Reads the app's content from the asset metadata.json into context.metadata.
     */
    public void load() {
        try (Reader reader = new InputStreamReader(context.getAssets().open("metadata.json"), "UTF-8")) {
            context.metadata = new Gson().fromJson(reader, Metadata.class);
        } catch (IOException ex) {
            // A missing or unreadable asset stops startup with an unchecked exception, since the
            // startup steps after load read the metadata.
            throw new IllegalStateException("metadata.json cannot be read", ex);
        }
    }
}
