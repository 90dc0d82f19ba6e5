package app.ui.common;

/**
 * A fragment that sees a back press before its activity; true when it has handled it.
 */
public interface BackHandler {
    boolean onBackPressed();
}
