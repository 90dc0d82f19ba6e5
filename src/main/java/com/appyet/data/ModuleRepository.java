package com.appyet.data;

import com.appyet.metadata.MetadataModule;

import java.util.List;

public class ModuleRepository {
    public final List<MetadataModule> metadataModules;

    public ModuleRepository(List<MetadataModule> metadataModules) {
        this.metadataModules = metadataModules;
    }

    /**
     * Returns the module with the given id, or null if the metadata has none.
     */
    public Module getModule(long id) {
        for (MetadataModule metadataModule : metadataModules) {
            if (metadataModule.Id == id) {
                return new Module(metadataModule);
            }
        }
        return null;
    }
}
