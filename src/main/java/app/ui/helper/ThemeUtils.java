package app.ui.helper;

import android.app.Activity;

import com.appyet.context.ApplicationContext;
import com.snapchat.replay.R;

public class ThemeUtils {
    /**
     * Sets the activity's background to the dark or light colour of the app's theme.
     */
    public static void apply(Activity activity) {
        ApplicationContext appContext = (ApplicationContext) activity.getApplicationContext();
        int color = appContext.themeManager.theme.PrimaryBgColor.equals("DARK")
                ? R.color.theme_dark_background : R.color.theme_light_background;
        activity.getWindow().getDecorView().setBackgroundColor(activity.getResources().getColor(color));
    }
}
