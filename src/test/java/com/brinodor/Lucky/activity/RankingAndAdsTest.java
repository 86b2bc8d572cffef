package com.brinodor.Lucky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieTask;
import com.brinodor.Lucky.PreferenceManager;
import com.brinodor.Lucky.dialog.CustomDialog_completion_ad;
import com.brinodor.Lucky.dialog.MissionFailDialog;
import com.brinodor.Lucky.dialog.StartDialog;
import com.brinodor.Lucky.model.RankInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The rank entry RankInfo/local-player through the database replacement, and the
 * rewarded ads of the completion and fail dialogs. The database lives as long as this JVM, so
 * every database check lives in one test method.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingAndAdsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseReference entry =
            FirebaseDatabase.getInstance().getReference().child("RankInfo").child("local-player");

    @Before
    public void setUp() {
        LottieTask.EXECUTOR = Runnable::run;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Level 80 with the extras the level list sends, started from its start dialog. */
    private static Revolve startLevel80() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Revolve.class)
                .putExtra("iq_level", 80).putExtra("time", 20);
        Revolve r = Robolectric.buildActivity(Revolve.class, intent).setup().get();
        ((StartDialog) ShadowDialog.getLatestDialog()).menu.performClick();
        idle(1700);
        return r;
    }

    /** Level 80: two rounds of two gold boxes. */
    private static Revolve clearLevel80() {
        Revolve r = startLevel80();
        for (int round = 0; round < 2; round++) {
            for (int c : Revolve.chosenBoxes.clone()) r.box[c].performClick();
            idle(1600 + 1700);
        }
        return r;
    }

    private RankInfo stored() {
        RankInfo[] seen = new RankInfo[1];
        entry.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen[0] = snapshot.getValue(RankInfo.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle(10);
        return seen[0];
    }

    private void store(String iqLv, String point) {
        RankInfo rankInfo = new RankInfo();
        rankInfo.setIqLv(iqLv);
        rankInfo.setPoint(point);
        entry.setValue(rankInfo);
        idle(10);
    }

    /** An endless game that scores 5 (one treasure) and then loses both hearts. */
    private static void endEndlessGame() {
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        idle(1700);
        play.box[PlayActivity.chosenBoxes[0]].performClick();
        for (int i = 0, wrong = 0; wrong < 2; i++) {
            boolean chosen = false;
            for (int c : PlayActivity.chosenBoxes) chosen |= c == i;
            if (!chosen) {
                play.box[i].performClick();
                wrong++;
            }
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof MissionFailDialog);
        idle(10);
    }

    @Test
    public void rankEntryIsWrittenWhenNewOrBetterAndKeptWhenStoredIsHigher() {
        // The endless game ranks by point: a higher stored point is kept.
        store("0", "500");
        endEndlessGame();
        assertEquals("500", stored().getPoint());

        // The first clear of 80 ("iq" 0 -> 1) uploads iqLv 81 over the endless game's entry.
        clearLevel80();
        assertEquals(1, PreferenceManager.getInt(context, "iq"));
        assertEquals("81", stored().getIqLv());

        // The level's entry has point 0, so the endless game's 5 replaces it, and once written,
        // nothing writes again.
        endEndlessGame();
        assertEquals("5", stored().getPoint());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        // A stored iqLv 90 is higher than 81: a first clear keeps it.
        PreferenceManager.setInt(context, "iq", 0);
        store("90", "0");
        clearLevel80();
        assertEquals("90", stored().getIqLv());
    }

    @Test
    public void completionAdAddsHundredTrophiesAndReturnsToTheLevelList() {
        PreferenceManager.setInt(context, "play_num", 1);
        Revolve r = clearLevel80();
        assertEquals(20, PreferenceManager.getInt(context, "trophy_accumulated"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog_completion_ad);
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(r).getNextStartedActivity() == null);

        ((CustomDialog_completion_ad) dialog).menu_ad.performClick();
        assertEquals(120, PreferenceManager.getInt(context, "trophy_accumulated"));
        assertTrue(r.isFinishing());
        assertEquals(IQ_Activity.class.getName(),
                shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failAdAddsHundredTrophies() {
        Revolve r = startLevel80();
        int wrong = 0;
        for (int i = 0; wrong < 2; i++) {
            boolean chosen = false;
            for (int c : Revolve.chosenBoxes) chosen |= c == i;
            if (!chosen) {
                r.box[i].performClick();
                wrong++;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MissionFailDialog);
        assertEquals(View.INVISIBLE, r.heart_image[0].getVisibility());

        ((MissionFailDialog) dialog).play.performClick();
        assertEquals(100, PreferenceManager.getInt(context, "trophy_accumulated"));
    }
}
