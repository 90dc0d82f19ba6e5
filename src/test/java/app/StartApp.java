package app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appyet.activity.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.snapchat.replay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the app as Android does, prints what the screen shows and writes
 * target/screen.png. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Robolectric's animation clock never lets scroll bars fade out: their redraws would never end
        controller.get().findViewById(R.id.media_grid).setVerticalScrollBarEnabled(false);
        // Robolectric leaves the window invisible to the app, so drawees would never attach
        controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** The grid's cells on screen, past its header row. */
    public static List<View> cells(MainActivity activity) {
        ViewGroup grid = activity.findViewById(R.id.media_grid);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.media_item_title) != null) {
                cells.add(grid.getChildAt(i));
            }
        }
        return cells;
    }

    public static String title(View cell) {
        return ((TextView) cell.findViewById(R.id.media_item_title)).getText().toString();
    }

    /** The image requests of a cell's thumbnail, in order, each as "uri size". */
    public static List<String> requests(View cell) {
        Object controller = ((SimpleDraweeView) cell.findViewById(R.id.media_item_thumb)).getController();
        Matcher request = Pattern.compile("uri=([^,]+),.*?resizeOptions=([^,]+)").matcher(String.valueOf(controller));
        Set<String> requests = new LinkedHashSet<>();
        while (request.find()) {
            requests.add(request.group(1) + " " + request.group(2));
        }
        return new ArrayList<>(requests);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = start(new Intent()).get();
        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        for (View cell : cells(activity)) {
            System.out.println("Cell: " + title(cell) + "  thumbnail requests: " + requests(cell));
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
