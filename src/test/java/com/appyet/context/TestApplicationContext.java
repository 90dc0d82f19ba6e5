package com.appyet.context;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric, which uses it in place of ApplicationContext: SoLoader has
 * no native library folder there, so it runs in test mode; the app's own onCreate still runs.
 */
public class TestApplicationContext extends ApplicationContext {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
