/*
 * Runs the app start as a test. WelcomeActivity is set up, and the intent it starts is used to
 * build MainActivity. The test then waits for the home data before printing the visible text and
 * saving a PNG of the screen. Server start, process reset and the waiting helpers come from
 * ForumTestBase.
 */
package com.telsalia.discuz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsalia.discuz.activity.MainActivity;
import com.telsalia.discuz.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the app against the forum stand-in as Android would,
 * prints what MainActivity shows and writes a picture of it to target/start/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ForumTestBase {

    @Test
    public void start() throws Exception {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent next = nextStarted(welcome);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView notice = main.findViewById(R.id.notice);
        // The home data counts as loaded once the notice text begins with "最新动态".
        waitFor(() -> notice.getText().toString().startsWith("最新动态"));
        // Waiting through waitFor rather than sleeping keeps the main looper running for the 1500
        // ms, so the picture replies can be delivered.
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled); // the slider pictures arrive

        View screen = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        print(screen);
        // The decor view is drawn into a bitmap of its own size; the native graphics mode on the
        // class makes this produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start/main.png");
        png.getParentFile().mkdirs();
        // PNG is lossless, so quality 100 has no effect; try-with-resources closes the file.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not visible is skipped along with all its children, matching what the
        // screen shows.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is printed as well; empty text
        // is skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
