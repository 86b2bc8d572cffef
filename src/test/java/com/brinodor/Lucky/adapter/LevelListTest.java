/*
 * Tests the level list as it is reached from the main menu's iq_button. open stores progress and
 * balance, follows the intent the menu starts and lays out the RecyclerView. button and click then
 * work on laid-out view holders and capture the next started screen. The tests cover labels 80 to
 * 160, color bands, locks set by the stored "iq", and prices deducted from "trophy_accumulated"
 * when a level starts.
 */
package com.brinodor.Lucky.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodor.Lucky.PreferenceManager;
import com.brinodor.Lucky.R;
import com.brinodor.Lucky.activity.IQ_Activity;
import com.brinodor.Lucky.activity.MainActivity;
import com.brinodor.Lucky.activity.Revolve;
import com.brinodor.Lucky.activity.Revolve_one;
import com.brinodor.Lucky.activity.Revolve_two;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The level list's buttons, locks and bands, and starting a level with its price. */
@RunWith(RobolectricTestRunner.class)
public class LevelListTest {

    /**
     * Preference store read by the menu, the list and the started level.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private Activity list;
    private RecyclerView rv;

    /** Opens the list as the menu does, with the given progress and balance, all items laid out. */
    private void open(int iq, int trophies) {
        PreferenceManager.setInt(ctx, "iq", iq);
        PreferenceManager.setInt(ctx, "trophy_accumulated", trophies);
        // Clicking the menu's button yields the exact intent the menu sends, so the list is built
        // from that intent.
        Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.iq_button).performClick();
        Intent toList = shadowOf(menu).getNextStartedActivity();
        list = Robolectric.buildActivity(IQ_Activity.class, toList).setup().get();
        rv = list.findViewById(R.id.recyclerView);
        // Measuring exactly makes layout bind holders, and button would fail on any position with
        // no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
    }

    private Button button(int pos) {
        // Each item view is itself the Button.
        return (Button) rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Clicks a level and returns the started screen's intent, or null. */
    private Intent click(int pos) {
        button(pos).performClick();
        // Null when nothing started, such as for a level the balance can't pay for.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void listShowsLevelsBandsAndLocks() {
        open(3, 0);
        // 81 items, labelled 80 plus their position.
        assertEquals(81, rv.getAdapter().getItemCount());
        assertEquals("80", button(0).getText().toString());
        assertEquals("160", button(80).getText().toString());
        // band edge: 20 is the last white button with black text, 21 the first black one with white text
        assertEquals(Color.BLACK, button(20).getCurrentTextColor());
        assertEquals(Color.WHITE, button(21).getCurrentTextColor());
        assertEquals(R.drawable.button_white, shadowOf(button(20).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_black, shadowOf(button(21).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_blue, shadowOf(button(41).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_red, shadowOf(button(80).getBackground()).getCreatedFromResId());
        // unlocked up to the stored "iq", inclusive
        for (int pos : new int[] {0, 3}) {
            // Positions up to the stored "iq" are enabled at full alpha, and later ones are
            // disabled and drawn at 0.7.
            assertTrue(button(pos).isEnabled());
            assertEquals(1f, button(pos).getAlpha(), 0f);
        }
        for (int pos : new int[] {4, 80}) {
            assertFalse(button(pos).isEnabled());
            assertEquals(0.7f, button(pos).getAlpha(), 0.001f);
        }
    }

    @Test
    public void freeLevelOpensRevolveAndCountsLaunch() {
        open(0, 0);
        // play_num is a static counter in the adapter, and a launch stores its increased value
        // under "play_num".
        int before = RecyclerAdapter.play_num;
        Intent level = click(0);
        assertEquals(Revolve.class.getName(), level.getComponent().getClassName());
        assertEquals(80, level.getIntExtra("iq_level", -1));
        // The 20 s time extra is the countdown the game screen starts from.
        assertEquals(20, level.getIntExtra("time", -1));
        assertEquals(before + 1, PreferenceManager.getInt(ctx, "play_num"));
        assertEquals(0, PreferenceManager.getInt(ctx, "trophy_accumulated"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void pricedLevelsCheckAndDeductBalance() {
        // short of 100 for level 85: the toast, nothing started or taken
        open(50, 99);
        assertNull(click(5));
        // The toast starts with the Korean text for "not enough trophies", and the list stays
        // open.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("트로피가 부족합니다"));
        assertFalse(list.isFinishing());
        assertEquals(99, PreferenceManager.getInt(ctx, "trophy_accumulated"));
        // short of 10 for level 86
        open(50, 9);
        assertNull(click(6));
        assertEquals(9, PreferenceManager.getInt(ctx, "trophy_accumulated"));

        // Level 85 costs 100, taking 250 down to 150.
        open(50, 250);
        Intent level = click(5);
        assertEquals(Revolve.class.getName(), level.getComponent().getClassName());
        assertEquals(85, level.getIntExtra("iq_level", -1));
        assertEquals(150, PreferenceManager.getInt(ctx, "trophy_accumulated"));
        assertTrue(list.isFinishing());

        open(50, 37);
        // Level 86 costs 10, taking 37 down to 27.
        level = click(6);
        assertEquals(86, level.getIntExtra("iq_level", -1));
        assertEquals(27, PreferenceManager.getInt(ctx, "trophy_accumulated"));

        open(50, 37);
        // Position 21 is level 101, which opens Revolve_one and also takes 10.
        level = click(21);
        assertEquals(Revolve_one.class.getName(), level.getComponent().getClassName());
        assertEquals(101, level.getIntExtra("iq_level", -1));
        assertEquals(27, PreferenceManager.getInt(ctx, "trophy_accumulated"));

        open(50, 37);
        // Position 41 is level 121, which opens Revolve_two and carries a time extra too.
        level = click(41);
        assertEquals(Revolve_two.class.getName(), level.getComponent().getClassName());
        assertEquals(121, level.getIntExtra("iq_level", -1));
        assertTrue(level.hasExtra("time"));
    }
}
