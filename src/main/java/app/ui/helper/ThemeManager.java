/*
 * Keeps the theme from the metadata, which ThemeUtils reads to colour the window.
 */
package app.ui.helper;

import com.appyet.metadata.MetadataTheme;

public class ThemeManager {
    public final MetadataTheme theme;

    public ThemeManager(MetadataTheme theme) {
        this.theme = theme;
    }
}
