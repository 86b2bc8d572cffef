/*
 * Drives the Revolve game screen through real taps and the main looper's virtual clock.
 * levelIntent gets the launch intent by clicking a level in the list, and open/play start the
 * screen with a chosen stored "iq" and press the start dialog's button. note snapshots which
 * trophies were visible before the boxes cover them. shownAs, empty and tapGold read that snapshot
 * together with Revolve.chosenBoxes to pick boxes to tap. Tests wait 1700 ms to pass the reveal
 * and 1600 ms to pass a round change, and must call note again after any new deal.
 */
package com.brinodor.Lucky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieTask;
import com.brinodor.Lucky.PreferenceManager;
import com.brinodor.Lucky.R;
import com.brinodor.Lucky.dialog.CustomDialog_completion;
import com.brinodor.Lucky.dialog.CustomDialog_completion_ad;
import com.brinodor.Lucky.dialog.MissionFailDialog;
import com.brinodor.Lucky.dialog.StartDialog;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A Revolve level from its start dialog to clearing, failing, hints and pause. */
@RunWith(RobolectricTestRunner.class)
public class RevolveTest {

    /**
     * Application context whose preference store the list and the game screen share, so values set
     * here are the ones those screens read.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /** Which trophies showed right after the round began (gold, black and star). */
    private boolean[] shown;
    /**
     * Kept from the last open so a test can drive that activity's lifecycle to destroy.
     */
    private ActivityController<Revolve> controller;

    @Before
    public void setUp() {
        // Runs Lottie tasks on the calling thread, so animation loading finishes inside the click
        // that starts it instead of on a background executor.
        LottieTask.EXECUTOR = Runnable::run;
    }

    private static void idle(long ms) {
        // Advances the main looper's virtual clock by ms, running every posted callback and timer
        // that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The intent the level list sends for this level (everything unlocked, price paid from 100). */
    private Intent levelIntent(int level) {
        // A stored "iq" of 50 unlocks list positions 0 to 50, and a balance of 100 covers the
        // price of any level these tests open. For example, level 90 pays 100 and leaves 0.
        PreferenceManager.setInt(ctx, "iq", 50);
        PreferenceManager.setInt(ctx, "trophy_accumulated", 100);
        IQ_Activity list = Robolectric.buildActivity(IQ_Activity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // An exact 480 by 4000 measure and layout makes the RecyclerView bind view holders,
        // without which findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // Position 0 is level 80, so level 85 is position 5.
        rv.findViewHolderForAdapterPosition(level - 80).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private Revolve open(Intent level, int iq) {
        // Set after levelIntent has overwritten "iq" with 50. This value decides whether clearing
        // moves "iq": level 80 with 0 ends at 1, but with 3 stays 3.
        PreferenceManager.setInt(ctx, "iq", iq);
        controller = Robolectric.buildActivity(Revolve.class, level).setup();
        return controller.get();
    }

    /** Opens the level, presses start and notes the trophies shown before the cover. */
    private Revolve play(Intent level, int iq) {
        Revolve r = open(level, iq);
        ((StartDialog) ShadowDialog.getLatestDialog()).menu.performClick();
        note(r);
        return r;
    }

    private void note(Revolve r) {
        // Taken while the dealt trophies are still visible, because after the 1700 ms reveal all
        // 30 are hidden again.
        shown = new boolean[30];
        for (int i = 0; i < 30; i++) shown[i] = r.trophy[i].getVisibility() == View.VISIBLE;
    }

    private static boolean chosen(int i) {
        // chosenBoxes is static and holds the gold boxes of the round now dealt.
        for (int c : Revolve.chosenBoxes) if (c == i) return true;
        return false;
    }

    /** The box that showed a non-gold trophy with this image this round, or -1. */
    private int shownAs(Revolve r, int drawable) {
        // Gold boxes are skipped, and the image is matched by the resource id its drawable was
        // created from.
        for (int i = 0; i < 30; i++) {
            if (shown[i] && !chosen(i)
                    && shadowOf(r.trophy[i].getDrawable()).getCreatedFromResId() == drawable) return i;
        }
        return -1;
    }

    /** A box with no trophy of any kind this round. */
    private int empty(int skip) {
        // skip lets a caller get a second, different empty box. If none is left, the
        // AssertionError fails the test.
        for (int i = 0; i < 30; i++) if (!shown[i] && i != skip) return i;
        throw new AssertionError();
    }

    private static void tapGold(Revolve r) {
        // Touches every gold box of the round, which ends that round.
        for (int c : Revolve.chosenBoxes) r.box[c].performClick();
    }

    private static String text(Revolve r, int id) {
        return ((TextView) r.findViewById(id)).getText().toString();
    }

    @Test
    public void startDialogShowsLevelTextThenTimerAndCoveredRound() {
        // Level 81 with "iq" 1 shows its own level text, while level 80 shows the same text a
        // fresh StartDialog has.
        open(levelIntent(81), 1);
        assertEquals(ctx.getString(R.string.eighty1),
                ((StartDialog) ShadowDialog.getLatestDialog()).ask.getText().toString());

        Revolve r = open(levelIntent(80), 0);
        StartDialog start = (StartDialog) ShadowDialog.getLatestDialog();
        assertEquals(new StartDialog(ctx).ask.getText().toString(), start.ask.getText().toString());
        // countDown exists only once start is pressed.
        assertNull(r.countDown);
        start.menu.performClick();
        assertFalse(start.isShowing());
        assertNotNull(r.countDown);
        assertEquals("1", text(r, R.id.level_point));
        assertEquals(2, Revolve.chosenBoxes.length);
        for (int c : Revolve.chosenBoxes) {
            assertEquals(View.VISIBLE, r.trophy[c].getVisibility());
            assertEquals(View.INVISIBLE, r.box[c].getVisibility());
        }
        idle(1700);
        for (int i = 0; i < 30; i++) {
            assertEquals(View.VISIBLE, r.box[i].getVisibility());
            assertEquals(View.INVISIBLE, r.trophy[i].getVisibility());
        }
        assertTrue(text(r, R.id.count).startsWith("00:1")); // counting down from 20 s
    }

    @Test
    public void goldScoresWhileBlackAndEmptyTapsCostHearts() {
        Revolve r = play(levelIntent(80), 3);
        int black = shownAs(r, R.drawable.trophy_black);
        assertTrue("a round shows 1 to 3 black trophies", black >= 0);
        idle(1700);

        // Each gold touch adds 10 to point and uncovers that trophy.
        r.box[Revolve.chosenBoxes[0]].performClick();
        assertEquals(10, r.point);
        assertEquals("10", text(r, R.id.point));
        assertEquals(View.VISIBLE, r.trophy[Revolve.chosenBoxes[0]].getVisibility());

        // A black trophy costs one heart, taken from index 1 first. It stays uncovered for 1500
        // ms, then hides and the box is clickable again.
        r.box[black].performClick();
        assertEquals(View.VISIBLE, r.trophy[black].getVisibility());
        assertEquals(View.INVISIBLE, r.heart_image[1].getVisibility());
        assertEquals(View.VISIBLE, r.heart_image[0].getVisibility());
        assertEquals(10, r.point);
        idle(1500);
        assertEquals(View.INVISIBLE, r.trophy[black].getVisibility());
        assertTrue(r.box[black].isClickable());

        // An empty box takes the last heart, which stops countDown and opens the fail dialog.
        r.box[empty(-1)].performClick();
        assertEquals(View.INVISIBLE, r.heart_image[0].getVisibility());
        assertNull(r.countDown);
        MissionFailDialog fail = (MissionFailDialog) ShadowDialog.getLatestDialog();
        assertTrue(fail.isShowing());
        assertEquals(3, PreferenceManager.getInt(ctx, "iq")); // not a checkpoint level
        // The fail dialog's menu button leaves for the level list.
        fail.menu.performClick();
        assertTrue(r.isFinishing());
        assertEquals(IQ_Activity.class.getName(),
                shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingAddsTrophiesMovesIqAndPicksDialogByPlayNum() {
        Intent level80 = levelIntent(80);
        Revolve r = play(level80, 0);
        // Set after play because play_num is read when the level is cleared: 1 gives the ad
        // dialog, and 5 below gives the plain one.
        PreferenceManager.setInt(ctx, "play_num", 1);
        int games = PreferenceManager.game_total;
        idle(1700);
        tapGold(r);
        // Between rounds the thumb frame shows and no box takes touches until the 1600 ms change
        // ends.
        assertEquals(View.VISIBLE, r.findViewById(R.id.thumb_frame).getVisibility());
        assertFalse(r.box[empty(-1)].isClickable());
        idle(1600);
        // Level 80 has two rounds, shown as level_point 1 then 2.
        assertEquals("2", text(r, R.id.level_point));
        assertEquals(View.INVISIBLE, r.findViewById(R.id.thumb_frame).getVisibility());
        idle(1700);
        tapGold(r);
        assertNull(r.countDown);
        // Level 80 is free, so the 100 paid into the balance by levelIntent plus this clear gives
        // the asserted 120.
        assertEquals(120, PreferenceManager.getInt(ctx, "trophy_accumulated"));
        assertEquals(1, PreferenceManager.getInt(ctx, "iq"));
        // game_total is static and grows by one for each clear.
        assertEquals(games + 1, PreferenceManager.game_total);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof CustomDialog_completion_ad);
        ((CustomDialog_completion_ad) done).menu.performClick();
        assertTrue(r.isFinishing());
        assertEquals(IQ_Activity.class.getName(),
                shadowOf(r).getNextStartedActivity().getComponent().getClassName());

        // replaying a cleared level keeps "iq"; play_num 5 gives the plain dialog, whose confirm plays the ad
        r = play(level80, 3);
        PreferenceManager.setInt(ctx, "play_num", 5);
        for (int round = 0; round < 2; round++) {
            idle(1700);
            tapGold(r);
            idle(1600);
        }
        assertEquals(3, PreferenceManager.getInt(ctx, "iq"));
        done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof CustomDialog_completion);
        ((CustomDialog_completion) done).menu.performClick();
        assertEquals(240, PreferenceManager.getInt(ctx, "trophy_accumulated"));
        assertTrue(r.isFinishing());
        assertEquals(IQ_Activity.class.getName(),
                shadowOf(r).getNextStartedActivity().getComponent().getClassName());

        // with no ad loaded, that confirm still leaves for the level list
        r = play(level80, 3);
        // Puts a RewardedAd that was never loaded into the private field rewardedAd via
        // reflection.
        ReflectionHelpers.setField(r, "rewardedAd", new RewardedAd(r, ""));
        for (int round = 0; round < 2; round++) {
            idle(1700);
            tapGold(r);
            idle(1600);
        }
        ((CustomDialog_completion) ShadowDialog.getLatestDialog()).menu.performClick();
        assertTrue(r.isFinishing());
        assertEquals(IQ_Activity.class.getName(),
                shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heartsRunningOutAtCheckpointMovesIqBack() {
        // With "iq" 10, level 90 is played for the first time and costs the whole balance of 100.
        Revolve r = play(levelIntent(90), 10);
        assertEquals(0, PreferenceManager.getInt(ctx, "trophy_accumulated")); // paid 100
        idle(1700);
        int first = empty(-1);
        r.box[first].performClick();
        // The first miss takes a heart but leaves "iq" alone, and the second ends the game and
        // lowers it from 10 to 5.
        assertEquals(10, PreferenceManager.getInt(ctx, "iq"));
        r.box[empty(first)].performClick();
        assertEquals(5, PreferenceManager.getInt(ctx, "iq"));
        MissionFailDialog fail = (MissionFailDialog) ShadowDialog.getLatestDialog();
        assertTrue(fail.isShowing());
        fail.play.performClick(); // the ad
        assertEquals(100, PreferenceManager.getInt(ctx, "trophy_accumulated"));
    }

    @Test
    public void timeRunningOutShowsFailDialog() {
        Revolve r = play(levelIntent(80), 0);
        // 21000 ms runs past the 20 s time the list gives level 80.
        idle(21000);
        assertTrue(r.missionFail.isShowing());
        assertEquals(0, PreferenceManager.getInt(ctx, "iq"));
        r.missionFail.menu.performClick();
        assertTrue(r.isFinishing());
    }

    @Test
    public void hintsShowTrophiesAgainAndCost30OnlyAbove30() {
        // In level 84 each round has four gold trophies, so tapping them all gives 40 points.
        Revolve r = play(levelIntent(84), 4);
        idle(1700);
        // With point at 0 the hint is free. It hides its button, uncovers the gold for 1300 ms and
        // then covers them again.
        r.findViewById(R.id.oneMore).performClick();
        assertEquals(0, r.point);
        assertEquals(View.INVISIBLE, r.findViewById(R.id.oneMore).getVisibility());
        for (int c : Revolve.chosenBoxes) {
            assertEquals(View.VISIBLE, r.trophy[c].getVisibility());
            assertEquals(View.INVISIBLE, r.box[c].getVisibility());
        }
        idle(1300);
        for (int c : Revolve.chosenBoxes) {
            assertEquals(View.INVISIBLE, r.trophy[c].getVisibility());
            assertEquals(View.VISIBLE, r.box[c].getVisibility());
        }
        tapGold(r);
        assertEquals(40, r.point);
        idle(1600 + 1700);
        // The second hint button, pressed at 40 points, costs 30 and leaves 10.
        r.findViewById(R.id.oneMore2).performClick();
        assertEquals(10, r.point);
        assertEquals("10", text(r, R.id.point));
        for (int c : Revolve.chosenBoxes) assertEquals(View.VISIBLE, r.trophy[c].getVisibility());
    }

    /** Level 85 (rounds of 2, 3 and 4, total 9): a hint in round two keeps round one's touches. */
    @Test
    public void hintInALaterRoundKeepsEarlierRounds() {
        Revolve r = play(levelIntent(85), 5);
        idle(1700);
        tapGold(r);
        idle(1600);
        // One gold is touched before the hint, and tapGold later touches it again. Clearing all
        // three rounds still moves "iq" from 5 to 6.
        r.box[Revolve.chosenBoxes[0]].performClick();
        r.findViewById(R.id.oneMore).performClick();
        idle(1300);
        tapGold(r);
        idle(1600);
        tapGold(r);
        assertEquals(6, PreferenceManager.getInt(ctx, "iq"));
    }

    @Test
    public void pauseAsksToLeaveOrReturn() {
        Revolve r = play(levelIntent(80), 0);
        r.findViewById(R.id.pause).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // A positive answer closes the dialog and keeps the running countdown.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 게임복귀
        idle(10);
        assertFalse(ask.isShowing());
        assertFalse(r.isFinishing());
        assertNotNull(r.countDown);

        r.findViewById(R.id.pause).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 네
        idle(10);
        assertTrue(r.isFinishing());

        // The left screen's countdown is over with it: no time-out dialog later.
        controller.pause().stop().destroy();
        idle(21000);
        assertFalse(r.missionFail.isShowing());
    }

    @Test
    public void starTappedAfterTwoGoldClearsLevel90() {
        Revolve r = play(levelIntent(90), 10);
        // the star shows in about 30% of rounds: deal rounds as the start button does until one has it
        int star = shownAs(r, R.drawable.trophy_star);
        // The bound of 200 deals stops the loop, and if no star turns up the assertion after it
        // fails.
        for (int round = 0; star < 0 && round < 200; round++) {
            r.revolve(100, 5, 0, 2, 0, 0, 0);
            note(r);
            star = shownAs(r, R.drawable.trophy_star);
        }
        assertTrue(star >= 0);
        idle(1700);
        r.box[Revolve.chosenBoxes[0]].performClick();
        r.box[star].performClick(); // before two gold: -30, no heart
        // One gold gives 10, and the early star takes 30, leaving -20.
        assertEquals(-20, r.point);
        assertEquals(2, r.wrong_touch_num);
        r.box[Revolve.chosenBoxes[1]].performClick();
        // With both gold touched, the star ends level 90 at once, so countDown stops and "iq"
        // moves from 10 to 11.
        r.box[star].performClick();
        assertNull(r.countDown);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog_completion);
        assertEquals(11, PreferenceManager.getInt(ctx, "iq"));
    }
}
