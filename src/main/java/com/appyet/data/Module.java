package com.appyet.data;

import com.appyet.metadata.MetadataModule;

/**
 * A module of the app, as its metadata describes it.
 */
public class Module {
    public final MetadataModule metadataModule;

    public Module(MetadataModule metadataModule) {
        this.metadataModule = metadataModule;
    }

    public String getGuid() {
        return metadataModule.Guid;
    }

    public String getName() {
        return metadataModule.Name;
    }

    public String getLayout() {
        return metadataModule.Layout;
    }
}
