package com.brinodor.Lucky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieTask;
import com.brinodor.Lucky.PreferenceManager;
import com.brinodor.Lucky.R;
import com.brinodor.Lucky.dialog.CustomDialog_completion;
import com.brinodor.Lucky.dialog.CustomDialog_completion_ad;
import com.brinodor.Lucky.dialog.MissionFailDialog;
import com.brinodor.Lucky.dialog.StartDialog;
import com.brinodor.Lucky.dialog.TrophyNumberCheckDialog;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.TimeZone;

/** Revolve_one's numbered box and Revolve_two's two numbered boxes, then the black-trophy question. */
@RunWith(RobolectricTestRunner.class)
public class RevolveOneTwoTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LottieTask.EXECUTOR = Runnable::run;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the level list with the given progress and taps the level's button; returns the intent it sends. */
    private Intent levelIntent(int level, int iq) {
        PreferenceManager.setInt(ctx, "iq", iq);
        PreferenceManager.setInt(ctx, "trophy_accumulated", 200);
        IQ_Activity list = Robolectric.buildActivity(IQ_Activity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.scrollToPosition(level - 80);
        idle(100);
        rv.findViewHolderForAdapterPosition(level - 80).itemView.findViewById(R.id.button1).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private static <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        ((StartDialog) ShadowDialog.getLatestDialog()).menu.performClick();
        return a;
    }

    private static Deque<Integer> golds(int[] chosen, int numbered) {
        Deque<Integer> g = new ArrayDeque<>();
        for (int i = 0; i < chosen.length - numbered; i++) g.add(chosen[i]);
        return g;
    }

    /** Plays one Revolve_one round right: the numbered box (last of chosenBoxes) as tap touch_order, golds otherwise. */
    private static void playOne(Revolve_one a) {
        int[] chosen = Revolve_one.chosenBoxes;
        int turn = Revolve_one.touch_order;
        Deque<Integer> g = golds(chosen, 1);
        for (int step = 1; step <= chosen.length; step++) {
            a.boxes[step == turn ? chosen[chosen.length - 1] : g.poll()].performClick();
        }
        idle(1000);
    }

    /** Plays one Revolve_two round right: chosenBoxes[last] at touch_order, [last-1] at touch_order_one_plus. */
    private static void playTwo(Revolve_two a) {
        int[] chosen = Revolve_two.chosenBoxes;
        int n = chosen.length, first = Revolve_two.touch_order, second = Revolve_two.touch_order_one_plus;
        Deque<Integer> g = golds(chosen, 2);
        for (int step = 1; step <= n; step++) {
            a.box[step == first ? chosen[n - 1] : step == second ? chosen[n - 2] : g.poll()].performClick();
        }
        idle(1000);
    }

    private static TrophyNumberCheckDialog question() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("black-trophy question expected, got " + d, d instanceof TrophyNumberCheckDialog);
        return (TrophyNumberCheckDialog) d;
    }

    private static void answer(TrophyNumberCheckDialog q, int count) {
        q.edit.setText(String.valueOf(count));
        q.menu.performClick();
        idle(100);
    }

    /** Submits the empty field first, which is no answer and leaves the question open, then the count. */
    private static void answerAfterAnEmptyField(int count) {
        TrophyNumberCheckDialog q = question();
        q.menu.performClick();
        assertTrue(q.isShowing());
        answer(q, count);
    }

    private static void assertCompletion() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("completion dialog expected, got " + d,
                d instanceof CustomDialog_completion_ad || d instanceof CustomDialog_completion);
    }

    @Test
    public void revolveOne103_numberedBoxInTurn_rightCountClears() {
        Revolve_one a = start(Revolve_one.class, levelIntent(103, 23));
        assertEquals(190, PreferenceManager.getInt(ctx, "trophy_accumulated"));
        assertEquals(5, Revolve_one.chosenBoxes.length);
        playOne(a);                                   // round 1: touch_order 1
        assertEquals(50, a.point);
        assertEquals(2, Revolve_one.touch_order);

        // Round 2: the numbered box tapped first (its turn is the 2nd tap) costs a heart, no points.
        int numbered = Revolve_one.chosenBoxes[Revolve_one.chosenBoxes.length - 1];
        a.boxes[numbered].performClick();
        assertEquals(1, a.wrong_touch_num);
        assertEquals(View.INVISIBLE, a.heart_image[1].getVisibility());
        assertEquals(50, a.point);
        idle(1600);
        playOne(a);                                   // the numbered box in its turn scores
        assertEquals(100, a.point);
        assertEquals(3, Revolve_one.touch_order);

        playOne(a);                                   // round 3 ends on a gold tap: the question comes
        assertEquals(150, a.point);
        answerAfterAnEmptyField(Revolve_one.black_trophy_sum);

        assertCompletion();
        assertEquals(210, PreferenceManager.getInt(ctx, "trophy_accumulated"));
        assertEquals(24, PreferenceManager.getInt(ctx, "iq"));
    }

    @Test
    public void revolveOne110_goldInNumberedTurnCostsHeart_wrongCountFailsToCheckpoint() {
        Revolve_one a = start(Revolve_one.class, levelIntent(110, 30));
        assertEquals(10, Revolve_one.chosenBoxes.length);

        a.boxes[Revolve_one.chosenBoxes[0]].performClick();   // a gold on the numbered box's turn
        assertEquals(1, a.wrong_touch_num);
        assertEquals(0, a.point);
        idle(1600);
        playOne(a);
        answer(question(), Revolve_one.black_trophy_sum + 1);

        assertTrue(ShadowDialog.getLatestDialog() instanceof MissionFailDialog);
        assertEquals(25, PreferenceManager.getInt(ctx, "iq"));
        assertEquals(100, PreferenceManager.getInt(ctx, "trophy_accumulated"));
    }

    /** Regression: clearing 115 (last round ends on the numbered box) must move "iq" to 36. */
    @Test
    public void revolveOne115_clearedOnNumberedBoxMovesIqTo36() {
        Revolve_one a = start(Revolve_one.class, levelIntent(115, 35));
        for (int round = 1; round <= 7; round++) {
            assertEquals(round, Revolve_one.touch_order);
            assertEquals(7, Revolve_one.chosenBoxes.length);
            playOne(a);
        }
        assertCompletion();
        assertEquals(36, PreferenceManager.getInt(ctx, "iq"));
        assertEquals(120, PreferenceManager.getInt(ctx, "trophy_accumulated"));
    }

    @Test
    public void revolveTwo122_twoNumberedBoxesInOrder_rightCountClears() {
        Revolve_two a = start(Revolve_two.class, levelIntent(122, 42));
        assertEquals(190, PreferenceManager.getInt(ctx, "trophy_accumulated"));
        int[][] pairs = {{1, 2}, {1, 3}, {1, 4}, {1, 5}, {2, 3}};
        for (int[] p : pairs) {
            assertEquals(p[0], Revolve_two.touch_order);
            assertEquals(p[1], Revolve_two.touch_order_one_plus);
            playTwo(a);
        }
        assertEquals(250, a.point);
        answerAfterAnEmptyField(Revolve_two.black_trophy_sum);

        assertCompletion();
        assertEquals(210, PreferenceManager.getInt(ctx, "trophy_accumulated"));
        assertEquals(43, PreferenceManager.getInt(ctx, "iq"));
    }

    @Test
    public void revolveTwo122_secondNumberOutOfTurnCostsHeart_wrongCountFails() {
        Revolve_two a = start(Revolve_two.class, levelIntent(122, 42));
        int[] chosen = Revolve_two.chosenBoxes;
        a.box[chosen[chosen.length - 2]].performClick();        // "2" tapped as the first tap
        assertEquals(1, a.wrong_touch_num);
        assertEquals(View.INVISIBLE, a.heart_image[1].getVisibility());
        idle(1600);
        for (int round = 0; round < 5; round++) playTwo(a);
        answer(question(), Revolve_two.black_trophy_sum + 1);

        assertTrue(ShadowDialog.getLatestDialog() instanceof MissionFailDialog);
        assertEquals(42, PreferenceManager.getInt(ctx, "iq"));
        assertEquals(190, PreferenceManager.getInt(ctx, "trophy_accumulated"));
    }

    /** A hint in a later round restarts only that round: the earlier rounds still count toward total. */
    @Test
    public void hintInALaterRoundKeepsEarlierRounds() {
        Revolve_one one = start(Revolve_one.class, levelIntent(101, 21));
        playOne(one);                                 // round 1 of 3
        one.boxes[Revolve_one.chosenBoxes[0]].performClick();
        one.oneMore[0].performClick();
        idle(1300);
        playOne(one);
        playOne(one);                                 // round 3 ends on the numbered box and clears
        assertEquals(22, PreferenceManager.getInt(ctx, "iq"));

        Revolve_two two = start(Revolve_two.class, levelIntent(121, 41));
        playTwo(two);                                 // round 1 of 4
        two.box[Revolve_two.chosenBoxes[Revolve_two.chosenBoxes.length - 1]].performClick();
        two.oneMore[0].performClick();
        idle(1500);
        for (int round = 2; round <= 4; round++) playTwo(two);
        assertEquals(42, PreferenceManager.getInt(ctx, "iq"));
    }

    /** Losing the last heart or winning by the star stops the countdown: no time-out dialog follows. */
    @Test
    public void lastHeartAndStarWinStopTheCountdown() {
        Revolve_one one = start(Revolve_one.class, levelIntent(110, 30));
        one.boxes[Revolve_one.chosenBoxes[0]].performClick();   // golds on the numbered box's turn
        one.boxes[Revolve_one.chosenBoxes[1]].performClick();
        Revolve_two two = start(Revolve_two.class, levelIntent(122, 42));
        two.box[Revolve_two.chosenBoxes[0]].performClick();       // golds on the first number's turn
        two.box[Revolve_two.chosenBoxes[1]].performClick();
        assertEquals(0, one.wrong_touch_num + two.wrong_touch_num);
        noTimeOutLater(one.missionFail);
        assertFalse(two.missionFail.isShowing());

        Revolve_one oneWon = start(Revolve_one.class, levelIntent(116, 36));
        // two right taps already, so the star wins
        oneWon.boxes[starRound(oneWon.trophy, () -> oneWon.revolve(100, 4, 0, 2, 1, 2, 0, 0))].performClick();
        assertCompletion();
        Revolve_two twoWon = start(Revolve_two.class, levelIntent(125, 45));
        // one star and two right taps already, so the second star wins
        twoWon.box[starRound(twoWon.trophy, () -> twoWon.revolve(100, 5, 0, 2, 1, 2, 2, 1, 0))].performClick();
        assertCompletion();
        noTimeOutLater(oneWon.missionFail);
        assertFalse(twoWon.missionFail.isShowing());
    }

    private static void noTimeOutLater(Dialog timeOut) {
        idle(300_000);
        assertFalse(timeOut.isShowing());
    }

    /** Deals rounds until one shows a star; returns its box. */
    private static int starRound(ImageView[] trophy, Runnable deal) {
        int star = -1;
        while (star < 0) {
            deal.run();
            star = shownAs(trophy, R.drawable.trophy_star);
        }
        return star;
    }

    /** At every fifth play the completion dialog leaves for the level list even when no ad is loaded. */
    @Test
    public void completionLeavesWhenNoAdIsLoaded() {
        // level and rounds: 101 and 121 end on a numbered box, 103 and 122 on a gold and the question
        int[][] levels = {{101, 3}, {103, 3}, {121, 4}, {122, 5}};
        for (int[] level : levels) {
            Class<? extends Activity> screen = level[0] < 121 ? Revolve_one.class : Revolve_two.class;
            Activity a = start(screen, levelIntent(level[0], level[0] - 80));
            if (a instanceof Revolve_one) ((Revolve_one) a).rewardedAd = new RewardedAd(a, "");   // no ad loaded
            else ((Revolve_two) a).rewardedAd = new RewardedAd(a, "");
            PreferenceManager.setInt(ctx, "play_num", 5);   // the fifth play
            for (int round = 1; round <= level[1]; round++) {
                if (a instanceof Revolve_one) playOne((Revolve_one) a);
                else playTwo((Revolve_two) a);
            }
            if (level[0] == 103) answer(question(), Revolve_one.black_trophy_sum);
            if (level[0] == 122) answer(question(), Revolve_two.black_trophy_sum);
            leaves(a);
        }
    }

    private static void leaves(Activity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("plain completion dialog expected, got " + d, d instanceof CustomDialog_completion);
        ((CustomDialog_completion) d).menu.performClick();
        assertTrue(a.isFinishing());
        assertEquals(IQ_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Pause, then "네": the level screen ends as it opens the level list. */
    @Test
    public void pauseLeavesTheLevel() {
        Activity[] screens = {start(Revolve_one.class, levelIntent(110, 30)), start(Revolve_two.class, levelIntent(122, 42))};
        for (Activity a : screens) {
            a.findViewById(R.id.pause).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle(10);
            assertTrue(a.isFinishing());
            assertEquals(IQ_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The first box that shows the given trophy image, or -1. */
    private static int shownAs(ImageView[] trophy, int drawable) {
        for (int i = 0; i < trophy.length; i++) {
            if (trophy[i].getVisibility() == View.VISIBLE
                    && shadowOf(trophy[i].getDrawable()).getCreatedFromResId() == drawable) return i;
        }
        return -1;
    }

    /** The black trophies shown when a round begins. */
    private static int blacks(ImageView[] trophy) {
        int n = 0;
        for (ImageView t : trophy) {
            if (t.getVisibility() == View.VISIBLE
                    && shadowOf(t.getDrawable()).getCreatedFromResId() == R.drawable.trophy_black) n++;
        }
        return n;
    }

    /** Each round shows as many black trophies as it adds to black_trophy_sum, in both screens. */
    @Test
    public void everyRoundShowsTheBlackTrophiesItCounts() {
        Revolve_one one = start(Revolve_one.class, levelIntent(110, 30));
        Revolve_two two = start(Revolve_two.class, levelIntent(122, 42));
        for (int round = 0; round < 300; round++) {
            int before = Revolve_one.black_trophy_sum;
            one.revolve(10, 10, 0, 2, 1, 0, 0, 0);
            assertEquals(Revolve_one.black_trophy_sum - before, blacks(one.trophy));
            before = Revolve_two.black_trophy_sum;
            two.revolve(20, 5, 0, 2, 1, 2, 0, 0, 0);
            assertEquals(Revolve_two.black_trophy_sum - before, blacks(two.trophy));
        }
    }

    /** Regression: in a half-hour zone both level countdowns still read below 30 minutes. */
    @Test
    public void levelCountdownsIgnoreHalfHourZones() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            Revolve_one one = start(Revolve_one.class, levelIntent(110, 30));
            idle(1000);
            assertTrue(((TextView) one.findViewById(R.id.count)).getText().toString().startsWith("00:"));
            Revolve_two two = start(Revolve_two.class, levelIntent(122, 42));
            idle(1000);
            assertTrue(((TextView) two.findViewById(R.id.count)).getText().toString().startsWith("00:"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Regression: a 7-box round with touch_order_one_plus 7 shows the digit seven on chosenBoxes[5]. */
    @Test
    public void revolveTwo_sevenBoxRoundShowsSeven() {
        Revolve_two a = start(Revolve_two.class, levelIntent(122, 42));
        a.revolve(100, 7, 0, 2, 1, 7, 0, 0, 0);
        Drawable shown = a.trophy[Revolve_two.chosenBoxes[5]].getDrawable();
        assertNotNull("the 7 box shows nothing", shown);
        assertEquals(R.drawable.seven, shadowOf(shown).getCreatedFromResId());
        assertEquals(View.VISIBLE, a.trophy[Revolve_two.chosenBoxes[5]].getVisibility());
    }
}
