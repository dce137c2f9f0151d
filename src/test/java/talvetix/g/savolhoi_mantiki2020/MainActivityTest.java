/*
 * Starts the question list under Robolectric with a stored progress. It checks which rows show as
 * solved, available or locked, which taps open a question screen, where the list scrolls on its
 * next start and what the help menu item shows. start keeps the controller in a field so that
 * tearDown can destroy it. firstRowAfterTapping destroys the first controller, then replaces it
 * with a second one.
 */
package talvetix.g.savolhoi_mantiki2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Every test must call start, since the controller is set only there and tearDown destroys
        // only the latest one.
        controller.pause().stop().destroy();
    }

    /** Saves the progress in row 1 as the question screen does, then starts the list. */
    private MainActivity start(String progress) {
        if (progress != null) {
            Screens.save(progress, "500");
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Taps a row, then starts the list again and tells the first row it shows. */
    private int firstRowAfterTapping(int row) {
        ((ListView) start("14").findViewById(R.id.list)).performItemClick(null, row, 0);
        // The first list is destroyed here because the next start overwrites the field, and
        // tearDown would never reach it.
        controller.pause().stop().destroy();
        return ((ListView) start(null).findViewById(R.id.list)).getFirstVisiblePosition();
    }

    private static String expected(int solved, int available) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 15; i++) {
            // Rows below solved show the open lock, rows up to index available show the available
            // lock, and the rest show the closed lock. expected(3, 3) gives rows 0 to 2 open, row
            // 3 available and rows 4 to 14 closed.
            String image = i < solved ? "lock_open1" : i < available + 1 ? "lock_dostupno1" : "lock_close1";
            rows.append("Вопрос ").append(i + 1).append(". ").append(image).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void freshDatabaseListsFifteenRowsWithTheFirstTwoOpen() {
        // With no saved record the list looks like progress 1: row 0 open and row 1 available.
        MainActivity activity = start(null);
        assertEquals("Самый сложный уровень!!!", activity.getTitle().toString());
        assertEquals(expected(1, 1), Screens.rows(activity));
        ListView list = activity.findViewById(R.id.list);
        assertTrue(list.getChildCount() > 3);
        assertEquals("Вопрос 1.", ((TextView) list.getChildAt(0).findViewById(R.id.txtAudio)).getText().toString());
    }

    @Test
    public void progressMarksRowsSolvedAvailableAndLocked() {
        assertEquals(expected(3, 3), Screens.rows(start("3")));
    }

    @Test
    public void nonNumericProgressOpensOnlyTheFirstTwoRows() {
        // Progress that is not a number is treated like an empty record: row 2 opens nothing,
        // while row 1 opens with pos "1".
        MainActivity activity = start("abc");
        assertEquals(expected(1, 1), Screens.rows(activity));
        ListView list = activity.findViewById(R.id.list);
        list.performItemClick(null, 2, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(null, 1, 0);
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("pos"));
    }

    @Test
    public void tappingAnOpenRowOpensItsQuestionAfterTheAd() {
        // Tapping available row 3 starts the question screen with the index as the "pos" extra,
        // finishes the list and stores "3" under preference key "0".
        MainActivity activity = start("3");
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, 3, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityOtvet_k_Voprosam.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("pos"));
        assertTrue(activity.isFinishing());
        assertEquals("3", activity.getPreferences(Context.MODE_PRIVATE).getString("0", null));
    }

    @Test
    public void tappingALockedRowOpensNothing() {
        MainActivity activity = start("3");
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, 4, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void listScrollsToTheLastTappedRowLessThreeOrStaysAtTheTop() {
        // Progress 14 keeps rows 10 and 2 open. On the next start the list scrolls to the tapped
        // row less three: 10 gives 7, while 2 would give -1 and stays at 0.
        assertEquals(7, firstRowAfterTapping(10));
        assertEquals(0, firstRowAfterTapping(2));
    }

    @Test
    public void helpItemShowsTheInfoDialog() {
        MainActivity activity = start(null);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.act_help));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.txt_malumot)).getText().toString().contains(" 15 "));
        dialog.findViewById(R.id.btn_otmena).performClick();
        assertFalse(dialog.isShowing());
    }
}
