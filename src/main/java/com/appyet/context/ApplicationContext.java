/*
 * The application object, created before any activity. onCreate initializes Fresco, loads
 * metadata.json and builds the app-wide helpers that activities reach by casting
 * getApplicationContext(). The order matters: the theme manager and module repository read
 * this.metadata, which only load sets.
 */
package com.appyet.context;

import android.app.Application;

import com.appyet.data.ModuleRepository;
import com.appyet.data.ModuleState;
import com.appyet.metadata.Metadata;
import com.facebook.drawee.backends.pipeline.Fresco;

import app.ui.data.MediaCache;
import app.ui.helper.MetadataStore;
import app.ui.helper.ScreenTracker;
import app.ui.helper.ThemeManager;
import app.ui.helper.UrlResolver;

public class ApplicationContext extends Application {
    public UrlResolver urlResolver;
    public ThemeManager themeManager;
    public ModuleState moduleState;
    public ModuleRepository moduleRepository;
    public MetadataStore metadataStore;
    public Metadata metadata;
    public MediaCache mediaCache;
    public ScreenTracker screenTracker;
    public boolean inForeground;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco has to be initialized before any drawee view is inflated.
        Fresco.initialize(this);

        this.metadataStore = new MetadataStore(this);
        // Sets this.metadata as a side effect and throws if the asset cannot be read.
        this.metadataStore.load();
        this.themeManager = new ThemeManager(this.metadata.MetadataTheme);
        this.moduleRepository = new ModuleRepository(this.metadata.MetadataModules);
        this.moduleState = new ModuleState();
        this.urlResolver = new UrlResolver(this);
        this.mediaCache = new MediaCache();
        this.screenTracker = new ScreenTracker();
    }
}
