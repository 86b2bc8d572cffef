/*
 * Robolectric test that finds the launcher activity through the package manager instead of naming
 * it, starts it, renders its window to a PNG, and checks where the two menu buttons lead.
 */
package com.brinodor.Lucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brinodor.Lucky.activity.IQ_Activity;
import com.brinodor.Lucky.activity.PlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The app starts from its launcher entry; the menu leads to the level list and the endless game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherMenuOpensLevelListAndEndlessGame() throws Exception {
        // Limiting the query to this package keeps it to the app's own launcher entries; get(0)
        // fails if there are none.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.brinodor.Lucky");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // The resolved component goes on the intent, so the activity receives what a launcher
        // would send.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity menu = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        View root = menu.getWindow().getDecorView();
        // Exact 480 by 800 specs and a matching layout give the decor view real bounds before it
        // draws into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only checks that a non-empty file was written; the image itself is not compared.
        assertTrue(png.length() > 0);

        menu.findViewById(R.id.iq_button).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the second check sees
        // only the play button's.
        assertEquals(IQ_Activity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.play_button).performClick();
        assertEquals(PlayActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
