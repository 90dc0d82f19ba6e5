/*
 * Picks the current module from the launch intent, inflates the layout, colours the window from
 * the theme and, on first creation only, adds a MediaGridFragment for that module. The fragment
 * drives the toolbar through the ActivityCallbacks methods, which hide, show or reveal it by its
 * vertical translation. Back presses reach the fragment first when it implements BackHandler.
 */
package com.appyet.activity;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.appyet.context.ApplicationContext;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.snapchat.replay.R;

import app.ui.common.BackHandler;
import app.ui.helper.ThemeUtils;
import app.ui.media.MediaGridFragment;

/**
 * Shows the module whose id the launching intent carries as "ModuleId", else the first module.
 * Its toolbar lies over the content and slides away while the grid scrolls.
 */
public class MainActivity extends AppCompatActivity implements MediaGridFragment.ActivityCallbacks {
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext appContext = (ApplicationContext) getApplicationContext();
        // The default is the first module's id, so metadata with an empty module list throws here.
        long moduleId = getIntent().getLongExtra("ModuleId", appContext.metadata.MetadataModules.get(0).Id);
        // getModule returns null for an id no module has, so currentModule can be null.
        appContext.moduleState.currentModule = appContext.moduleRepository.getModule(moduleId);

        setContentView(R.layout.main);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        ThemeUtils.apply(this);

        // a recreated activity gets its fragment back from the saved state
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The fragment gets the same module id that was stored as the current module.
            args.putLong("ModuleId", moduleId);
            MediaGridFragment fragment = new MediaGridFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toolbar keeps the action bar height of the new orientation, as the grid's header does.
        TypedArray a = obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        // getDimensionPixelSize returns the fallback -1 if the attribute is missing, which as a
        // layout height is MATCH_PARENT.
        this.toolbar.getLayoutParams().height = a.getDimensionPixelSize(0, -1);
        // A recycled TypedArray must not be read again, so the height is taken first.
        a.recycle();
        // Changing the layout params alone does not resize the view; requestLayout makes the new
        // height apply.
        this.toolbar.requestLayout();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The default back handling runs when content_frame holds no fragment, holds one that is
        // not a BackHandler, or the handler returns false.
        if (!(fragment instanceof BackHandler) || !((BackHandler) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    public boolean isToolbarShown() {
        // An exact float comparison: while a slide animation is running, neither this nor
        // isToolbarHidden is true.
        return this.toolbar.getTranslationY() == 0;
    }

    public boolean isToolbarHidden() {
        // Hidden means translated up by exactly its height, e.g. -56 for a 56 px toolbar.
        return this.toolbar.getTranslationY() == -this.toolbar.getHeight();
    }

    public void hideToolbar(Scrollable scrollable) {
        // Slides the toolbar up by its own height, out of view above the content.
        this.toolbar.animate().translationY(-this.toolbar.getHeight()).start();
    }

    public void showToolbar(Scrollable scrollable) {
        this.toolbar.animate().translationY(0).start();
    }

    public void revealToolbar(Scrollable scrollable, boolean animated) {
        if (animated) {
            showToolbar(scrollable);
        } else {
            // The running slide is cancelled first so it cannot move the toolbar away again after
            // the reset to 0.
            this.toolbar.animate().cancel();
            this.toolbar.setTranslationY(0);
        }
    }
}
