/*
 * Robolectric tests of the endless game in PlayActivity, opened through the menu's play button.
 * They act only by clicking boxes and hint buttons and advance the paused main looper with idle,
 * so the peek, the next deal and the countdown fire at chosen moments. Assertions read the
 * activity's fields and the static chosenBoxes and touch_order directly, whose contents change
 * from round to round.
 */
package com.brinodor.Lucky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.brinodor.Lucky.R;
import com.brinodor.Lucky.dialog.MissionFailDialog;
import com.brinodor.Lucky.model.RankInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The endless game, opened from the menu's play button. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Before
    public void setUp() {
        // Runs Lottie's loading on the calling thread, so animations are ready before any
        // assertion.
        LottieTask.EXECUTOR = Runnable::run;
    }

    /**
     * Moves the main looper's clock forward, running every message due within ms, so the game's
     * delayed steps fire.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the endless game as the menu does: its play button, then the intent it starts. */
    private static PlayActivity open() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.play_button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    /** Indices of trophies shown with the given drawable. */
    private static List<Integer> shown(PlayActivity a, Object drawable) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Compares by identity: only trophies sharing that exact Drawable object count, not
            // separate copies of one resource.
            if (a.trophy[i].getVisibility() == View.VISIBLE && a.trophy[i].getDrawable() == drawable) {
                list.add(i);
            }
        }
        return list;
    }

    /** A box that holds neither a treasure nor the rust trophy. */
    private static int emptyBox(PlayActivity a, int after) {
        // Starting after the given index, -1 scans from box 0 and passing an earlier result gives
        // a different box; with none left an AssertionError is thrown.
        for (int i = after + 1; i < 30; i++) {
            boolean chosen = false;
            for (int c : PlayActivity.chosenBoxes) chosen |= c == i;
            if (!chosen && i != a.rust_trophy) return i;
        }
        throw new AssertionError("no empty box");
    }

    @Test
    public void firstRoundShowsTwoTrophiesCoversThemAndTreasuresLeadToThree() {
        PlayActivity a = open();
        assertNotEquals("success sound loaded", 0, a.sound_num_normal);

        assertEquals(2, PlayActivity.chosenBoxes.length);
        // The first deal: two treasures showing trophy_image_change[0] with their boxes hidden,
        // and the rust trophy uncovered too.
        List<Integer> silver = shown(a, a.trophy_image_change[0]);
        assertEquals(2, silver.size());
        for (int c : PlayActivity.chosenBoxes) {
            assertTrue(silver.contains(c));
            assertEquals(View.INVISIBLE, a.box[c].getVisibility());
        }
        assertEquals(View.VISIBLE, a.trophy[a.rust_trophy].getVisibility());

        // By 1.7 s the peek is over and all 30 trophies are covered.
        idle(1700);
        for (int i = 0; i < 30; i++) {
            assertEquals(View.INVISIBLE, a.trophy[i].getVisibility());
            assertEquals(View.VISIBLE, a.box[i].getVisibility());
        }

        // Each treasure adds 5 points, 0 to 5 to 10; the thumb frame shows once the round is
        // cleared, with both hearts kept.
        a.box[PlayActivity.chosenBoxes[0]].performClick();
        assertEquals(5, a.point);
        a.box[PlayActivity.chosenBoxes[1]].performClick();
        assertEquals(10, a.point);
        assertEquals("10", a.score.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.thumb_frame).getVisibility());
        assertEquals(2, a.wrong_touch_num);

        // 1.6 s later the next round deals three treasures and the level counter reads 2.
        idle(1600);
        assertEquals(3, PlayActivity.chosenBoxes.length);
        assertEquals(3, shown(a, a.trophy_image_change[0]).size());
        assertEquals("2", a.level_point.getText().toString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.thumb_frame).getVisibility());
    }

    @Test
    public void wrongBoxesCostHeartsAndTheLastOneSavesTheRankAndShowsTheFailDialog() {
        PlayActivity a = open();
        idle(1700);
        a.box[PlayActivity.chosenBoxes[0]].performClick();

        // The rust trophy's box is wrong: hearts fall from 2 to 1 with a warning toast, but no
        // dialog yet.
        a.box[a.rust_trophy].performClick();
        assertEquals(1, a.wrong_touch_num);
        assertEquals(View.INVISIBLE, a.heart_image[1].getVisibility());
        assertEquals(View.VISIBLE, a.heart_image[0].getVisibility());
        assertEquals("기억력이 얼마 남지 않았어요", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // Any box without a treasure or the rust trophy is wrong too; it takes the last heart.
        int empty = emptyBox(a, -1);
        a.box[empty].performClick();
        assertEquals(0, a.wrong_touch_num);
        assertEquals(View.INVISIBLE, a.heart_image[0].getVisibility());
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail instanceof MissionFailDialog);
        assertTrue(fail.isShowing());

        // The array carries the value out of the anonymous listener; idle(10) lets the callback
        // arrive, otherwise saved[0] stays null and the next assertion throws.
        RankInfo[] saved = new RankInfo[1];
        FirebaseDatabase.getInstance().getReference().child("RankInfo").child("local-player")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        saved[0] = snapshot.getValue(RankInfo.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        idle(10);
        // Game over stored the run as strings: point 5, goldNum 1, level 1.
        assertEquals("5", saved[0].getPoint());
        assertEquals("1", saved[0].getGoldNum());
        assertEquals("1", saved[0].getLevel());

        // A further wrong box after game over neither goes below zero nor opens a second dialog.
        a.box[emptyBox(a, empty)].performClick();
        assertEquals(0, a.wrong_touch_num);
        assertSame(fail, ShadowDialog.getLatestDialog());

        // Game over stops the timer: its own fail dialog does not open later.
        idle(180_000);
        assertFalse(a.missionFail.isShowing());

        ((MissionFailDialog) fail).menu.performClick();
        assertTrue(a.isFinishing());
    }

    /** Deals rounds until one puts the heart bonus on the board; returns its box. */
    private static int bonusRound(PlayActivity a, Runnable deal) {
        // Up to 300 deals are tried; a visible trophy created from brain_round_two_small is the
        // heart bonus, and its index is returned.
        for (int round = 0; round < 300; round++) {
            deal.run();
            for (int i = 0; i < 30; i++) {
                if (a.trophy[i].getVisibility() == View.VISIBLE && shadowOf(a.trophy[i].getDrawable())
                        .getCreatedFromResId() == R.drawable.brain_round_two_small) return i;
            }
        }
        throw new AssertionError("no heart bonus");
    }

    /** Heart bonuses in both ordered rounds: at five hearts it adds none; after a loss it shows every heart it counts. */
    @Test
    public void heartBonusKeepsAtMostFiveHeartsAndShowsThem() {
        PlayActivity a = open();
        // Seven boxes, 0 points, five hearts, touch order 1: tapping the bonus at five hearts
        // leaves the count at 5.
        a.box[bonusRound(a, () -> a.revolve_5_1(7, 0, 5, 1))].performClick();
        assertEquals(5, a.wrong_touch_num);

        int bonus = bonusRound(a, () -> a.revolve_5_2(8, 0, 5, 1, 2));
        // Hearts fall from 5 to 4 and heart_image[4] hides; the bonus then restores 5 with every
        // heart image shown.
        a.box[PlayActivity.chosenBoxes[7]].performClick();   // a rust trophy costs a heart
        assertEquals(4, a.wrong_touch_num);
        assertEquals(View.INVISIBLE, a.heart_image[4].getVisibility());
        a.box[bonus].performClick();
        assertEquals(5, a.wrong_touch_num);
        for (ImageView heart : a.heart_image) assertEquals(View.VISIBLE, heart.getVisibility());
    }

    /** The second peek in both ordered rounds restarts the order, so the numbered boxes count again. */
    @Test
    public void secondPeekRestartsTheOrderOfOrderedRounds() {
        PlayActivity a = open();
        a.revolve_5_1(7, 0, 2, 1);
        int[] cb = PlayActivity.chosenBoxes.clone();
        a.box[cb[4]].performClick();                     // the numbered box, first as its number says
        // After the numbered box and one gold, oneMore[1] starts the second peek, and once it ends
        // the whole order is tapped again.
        a.box[cb[0]].performClick();
        a.oneMore[1].performClick();
        idle(1300);
        a.box[cb[4]].performClick();
        for (int i = 0; i < 4; i++) a.box[cb[i]].performClick();
        // Both hearts kept and the thumb frame shown: the replay counted as a fresh correct
        // sequence.
        assertEquals(2, a.wrong_touch_num);
        assertEquals(View.VISIBLE, a.findViewById(R.id.thumb_frame).getVisibility());
        idle(1800);

        a.revolve_5_2(8, 0, 2, 1, 2);
        cb = PlayActivity.chosenBoxes.clone();
        a.box[cb[4]].performClick();                     // numbers 1 and 2 are on cb[4] and cb[3]
        a.oneMore[1].performClick();
        idle(1300);
        for (int i : new int[]{4, 3, 0, 1, 2}) a.box[cb[i]].performClick();
        assertEquals(2, a.wrong_touch_num);
        assertEquals(View.VISIBLE, a.findViewById(R.id.thumb_frame).getVisibility());
    }

    @Test
    public void timerRunningOutShowsTheFailDialog() {
        TimeZone zone = TimeZone.getDefault();
        // Kolkata's offset includes half an hour, testing that the countdown ignores the zone; the
        // default is restored in finally even if opening fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));   // a half-hour zone
        PlayActivity a;
        try {
            a = open();
            assertEquals("02:59", ((TextView) a.findViewById(R.id.count)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
        // Nothing by 179 s; by 181 s the countdown has run out and the activity's own missionFail
        // shows.
        idle(179_000);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        idle(2000);
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail instanceof MissionFailDialog);
        assertTrue(fail.isShowing());
        assertSame(a.missionFail, fail);
    }

    /**
     * Rounds of 2..6 treasures, then ordered rounds (revolve_5_1) of 7 and 8 boxes where the
     * numbered box (chosenBoxes[length - 3]) is opened at position touch_order, then at 8 boxes
     * after touch_order 6 the round with two numbered boxes (revolve_5_2).
     */
    @Test
    public void roundChainGrowsIntoOrderedRounds() {
        PlayActivity a = open();
        // Rounds of 2 through 6 treasures, all tapped in each; at 5 points a treasure that makes 5
        // × 20 = 100.
        for (int n = 2; n <= 6; n++) {
            assertEquals(n, PlayActivity.chosenBoxes.length);
            idle(1700);
            for (int c : PlayActivity.chosenBoxes.clone()) a.box[c].performClick();
            idle(1600);
        }
        assertEquals(5 * (2 + 3 + 4 + 5 + 6), a.point);
        assertEquals(2, a.wrong_touch_num);

        int expected = a.point;
        for (int len = 7; len <= 8; len++) {
            // Touch orders run 1 to len - 2, the number of boxes to tap: five rounds at 7 boxes,
            // six at 8.
            for (int t = 1; t <= len - 2; t++) {
                int[] cb = PlayActivity.chosenBoxes.clone();
                int numbered = len - 3;
                assertEquals(len, cb.length);
                assertEquals(t, PlayActivity.touch_order);
                assertSame(a.drawable[t - 1], a.trophy[cb[numbered]].getDrawable());
                assertEquals(View.VISIBLE, a.trophy[cb[numbered]].getVisibility());
                idle(1600);
                List<Integer> taps = new ArrayList<>();
                // Golds 0 to numbered - 1 with the numbered box slotted in at turn t, or last when
                // t - 1 equals numbered; for len 7 and t 3 the order is 0, 1, 4, 2, 3.
                for (int i = 0; i < numbered; i++) {
                    if (i == t - 1) taps.add(numbered);
                    taps.add(i);
                }
                if (t - 1 == numbered) taps.add(numbered);
                if (len == 7 && t == 1) {
                    // A plain treasure at the numbered box's turn costs a heart and scores nothing.
                    a.box[cb[0]].performClick();
                    assertEquals(1, a.wrong_touch_num);
                    assertEquals(expected, a.point);
                }
                for (int i : taps) a.box[cb[i]].performClick();
                // 10 per tapped box: 50 at 7 boxes, 60 at 8, reaching 100 + 5 × 50 + 6 × 60 = 710.
                expected += 10 * (len - 2);
                assertEquals(expected, a.point);
                // Hearts carry over, so the one loss in the first 7-box round stays throughout.
                assertEquals(1, a.wrong_touch_num);
                idle(1800);
            }
        }

        // After touch order 6 at 8 boxes comes the two-number round: 1 on cb[4], 2 on cb[3], and
        // cb[0] showing trophy_image_change[2].
        int[] cb = PlayActivity.chosenBoxes;
        assertEquals(8, cb.length);
        assertEquals(1, PlayActivity.touch_order);
        assertEquals(2, PlayActivity.touch_order_one_plus);
        assertSame(a.drawable[0], a.trophy[cb[4]].getDrawable());
        assertSame(a.drawable[1], a.trophy[cb[3]].getDrawable());
        assertSame(a.trophy_image_change[2], a.trophy[cb[0]].getDrawable());

        // A 10-box round with the order (1, 7): both numbered boxes show their number.
        a.revolve_5_2(10, a.point, a.wrong_touch_num, 1, 7);
        assertSame(a.drawable[0], a.trophy[PlayActivity.chosenBoxes[6]].getDrawable());
        assertNotNull("the 7 box shows nothing", a.trophy[PlayActivity.chosenBoxes[5]].getDrawable());
        assertEquals(R.drawable.seven, shadowOf(a.trophy[PlayActivity.chosenBoxes[5]].getDrawable()).getCreatedFromResId());
    }
}
