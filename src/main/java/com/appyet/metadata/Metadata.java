package com.appyet.metadata;

import java.util.List;

/**
 * The app's content, read with Gson from the asset metadata.json.
 */
public class Metadata {
    public MetadataTheme MetadataTheme;
    public List<MetadataModule> MetadataModules;
    public List<MetadataModuleMedia> MetadataModuleMedias;
}
