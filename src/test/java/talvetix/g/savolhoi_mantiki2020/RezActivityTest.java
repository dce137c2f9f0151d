/*
 * Drives the reserve question screen the same way as the main one, with its own texts. It has 16
 * grid letters, a starting balance of 100, a continue button hidden until a solve, and a
 * connection hint shown offline below 60 coins. The traced balances show the same prices: a first
 * or repeat solve pays 20 or 4 online and 10 or 2 offline, and help costs 30 for the first letter
 * and 60 for the answer.
 */
package talvetix.g.savolhoi_mantiki2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Question 3 ("ВРЕМЯ") on the reserve screen: 11 decoys and the answer, 16 grid letters. */
@RunWith(RobolectricTestRunner.class)
public class RezActivityTest {
    /**
     * Eleven decoys followed by the five answer letters, 16 in all, compared only after sorting.
     */
    private static final String POOL_3 = "УЗКСВОЯААКЕВРЕМЯ";
    /**
     * The refusal shown in red when the balance is below a help price.
     */
    private static final String REFUSED = "Ҳисоби Шумо барои ин амал кифоя нест.";
    @Rule
    public final Screens.Opened<RezActivityOtvet_k_Voprosam> screen = new Screens.Opened<>(RezActivityOtvet_k_Voprosam.class);

    @Test
    public void showsTheQuestionItsSixteenLettersAndTheFirstRunBalance() {
        // With no saved record the balance starts at 100, and continue stays GONE until the
        // question is solved.
        RezActivityOtvet_k_Voprosam activity = screen.start(3);
        assertEquals("Саволи 4.  ", Screens.text(activity, R.id.txt_title));
        assertEquals(new ClassMatnho().text_voprosov[3], Screens.text(activity, R.id.textView_Vopros));
        assertEquals("100", Screens.text(activity, R.id.txt_bal_naverhu));
        assertEquals(" 100", Screens.saved());
        assertEquals(Screens.sorted(POOL_3), Screens.texts(Screens.grid(activity)));
        assertEquals(View.GONE, activity.btn_contin.getVisibility());
    }

    @Test
    public void rightAnswerOnlinePaysTwentySavesProgressAndPlaysTheSound() {
        Screens.sound();
        // Progress 3 makes question 3 a first solve online: 100 plus 20 is 120, and progress moves
        // to 4. The grid is then hidden and continue is shown.
        Screens.save("3", "100");
        RezActivityOtvet_k_Voprosam activity = screen.start(3);
        Screens.tap(Screens.grid(activity), "ВРЕМЯ");
        assertEquals(Screens.color(R.color.colorGreen), Screens.background(activity, R.id.txt_vvod));
        assertEquals("120", Screens.text(activity, R.id.txt_bal_naverhu));
        assertEquals("4 120", Screens.saved());
        assertEquals(View.VISIBLE, activity.btn_contin.getVisibility());
        assertEquals(View.INVISIBLE, activity.gridLayout.getVisibility());
        assertTrue(activity.mPlayer[0].isPlaying());
    }

    @Test
    public void offlineWithSixtyCoinsOrMoreFirstSolvePaysTen() {
        // Offline with 100 coins, which is at least 60, the hint stays hidden, and the first solve
        // pays 10, giving 110.
        Screens.save("3", "100");
        Screens.offline();
        RezActivityOtvet_k_Voprosam activity = screen.start(3);
        Screens.tap(Screens.grid(activity), "ВРЕМЯ");
        assertEquals("4 110", Screens.saved());
        assertEquals(View.INVISIBLE, activity.txt_status_int.getVisibility());
    }

    @Test
    public void repeatSolveOfflinePaysTwoAndKeepsTheProgress() {
        // Progress 5 makes question 3 a repeat, so offline it pays 2 (40 to 42), and progress
        // stays at 5.
        Screens.save("5", "40");
        Screens.offline();
        RezActivityOtvet_k_Voprosam activity = screen.start(3);
        Screens.tap(Screens.grid(activity), "ВРЕМЯ");
        assertEquals("5 42", Screens.saved());
        assertEquals("5", activity.fio.getText().toString());
    }

    @Test
    public void wrongEntryAsLongAsThePoolTurnsTheFieldRed() {
        RezActivityOtvet_k_Voprosam activity = screen.start(3);
        // Tapping all 16 letters gives a 16-character entry, which cannot match and turns the
        // field red.
        Screens.tap(Screens.grid(activity), "УЗКСВОЯААКЕВРЕМЯ");
        assertEquals(16, Screens.text(activity, R.id.txt_vvod).length());
        assertEquals(Screens.color(R.color.colorRed), Screens.background(activity, R.id.txt_vvod));
    }

    @Test
    public void clearRebuildsTheSameLettersInTheSameOrder() {
        RezActivityOtvet_k_Voprosam activity = screen.start(3);
        // The grid text is read before typing and again after clear, to show that clear rebuilds
        // the letters in the same order; the answer can still be typed afterwards.
        StringBuilder before = new StringBuilder();
        Screens.grid(activity).forEach(letter -> before.append(letter.getText()));
        Screens.tap(Screens.grid(activity), "ВР");
        activity.findViewById(R.id.img_clear).performClick();
        assertEquals("", Screens.text(activity, R.id.txt_vvod));
        StringBuilder after = new StringBuilder();
        Screens.grid(activity).forEach(letter -> after.append(letter.getText()));
        assertEquals(before.toString(), after.toString());
        Screens.tap(Screens.grid(activity), "ВРЕМЯ");
        assertEquals(Screens.color(R.color.colorGreen), Screens.background(activity, R.id.txt_vvod));
    }

    @Test
    public void helpSellsTheFirstLetterAndTheAnswerOnce() {
        // From 100 coins the first letter costs 30 and the answer 60, each charged once however
        // often it is pressed. After the answer is bought, the first letter is shown with no
        // further charge.
        Screens.save("3", "100");
        RezActivityOtvet_k_Voprosam activity = screen.start(3);
        Dialog dialog = Screens.help(activity);
        assertEquals("Шумо 100 танга доред.", Screens.text(dialog, R.id.txt_kol_monet));
        dialog.findViewById(R.id.btn_Harfi_Avval).performClick();
        dialog.findViewById(R.id.btn_Harfi_Avval).performClick();
        assertEquals("Ҳарфи аввал: В", Screens.text(dialog, R.id.txt_javobi_harida));
        assertEquals("3 70", Screens.saved());
        dialog.findViewById(R.id.btn_Didani_Javob).performClick();
        dialog.findViewById(R.id.btn_Didani_Javob).performClick();
        assertEquals("Ҷавоб: ВРЕМЯ", Screens.text(dialog, R.id.txt_javobi_harida));
        dialog.findViewById(R.id.btn_Harfi_Avval).performClick();
        assertEquals("Ҳарфи аввал: В", Screens.text(dialog, R.id.txt_javobi_harida));
        assertEquals("3 10", Screens.saved());
        dialog.findViewById(R.id.btn_otmena).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.findViewById(R.id.img_dialog_pomosh).isEnabled());
    }

    @Test
    public void helpIsRefusedInRedBelowItsPrice() {
        // 50 is below the answer's 60, and 29 is below the letter's 30, so both purchases are
        // refused and the balance is unchanged.
        Screens.save("3", "50");
        Dialog dialog = Screens.help(screen.start(3));
        dialog.findViewById(R.id.btn_Didani_Javob).performClick();
        assertEquals(REFUSED, Screens.text(dialog, R.id.txt_javobi_harida));
        assertEquals(Screens.color(R.color.colorRed), ((ColorDrawable) dialog.findViewById(R.id.txt_javobi_harida).getBackground()).getColor());
        assertEquals("3 50", Screens.saved());
        Screens.save("3", "29");
        dialog = Screens.help(screen.start(3));
        dialog.findViewById(R.id.btn_Harfi_Avval).performClick();
        assertEquals(REFUSED, Screens.text(dialog, R.id.txt_javobi_harida));
        assertEquals("3 29", Screens.saved());
    }

    @Test
    public void rulesTellTheNumbersOfTheGame() {
        RezActivityOtvet_k_Voprosam activity = screen.start(3);
        ViewGroup bar = (ViewGroup) activity.img_audio.getParent();
        // Step 2 after the sound icon is the rules button; the text must state 15 questions and
        // both reward pairs.
        bar.getChildAt(bar.indexOfChild(activity.img_audio) + 2).performClick();
        String rules = Screens.text(ShadowDialog.getLatestDialog(), R.id.txt_malumot);
        assertTrue(rules, rules.startsWith("Дар барнома 15 савол") && rules.contains("якум - 10 танга ва дар ҳолати такрорӣ - 2 танга")
                && rules.contains("якум - 20 танга ва дар ҳолати такрорӣ - 4 танга"));
    }

    @Test
    public void soundSwitchedOffStaysOffAcrossARestart() {
        // Switching sound off is stored: a new screen still shows audio_0 and a solve plays
        // nothing. One more tap turns it on again.
        Screens.sound();
        RezActivityOtvet_k_Voprosam activity = screen.start(3);
        activity.img_audio.performClick();
        assertEquals(R.drawable.audio_0, shadowOf(activity.img_audio.getDrawable()).getCreatedFromResId());
        activity = screen.start(3);
        assertEquals(R.drawable.audio_0, shadowOf(activity.img_audio.getDrawable()).getCreatedFromResId());
        Screens.tap(Screens.grid(activity), "ВРЕМЯ");
        assertFalse(activity.mPlayer[0].isPlaying());
        activity.img_audio.performClick();
        assertEquals(R.drawable.audio_1, shadowOf(activity.img_audio.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void continueAfterTheAdAndBackSaveAndReturnToTheList() {
        Screens.save("3", "100");
        RezActivityOtvet_k_Voprosam activity = screen.start(3);
        Screens.tap(Screens.grid(activity), "ВРЕМЯ");
        activity.btn_contin.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("4 120", Screens.saved());

        // Back saves whatever progress fio shows, here set to 5 by hand, together with the balance
        // of 120 carried over from the solve above.
        activity = screen.start(4);
        activity.fio.setText("5");
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5 120", Screens.saved());
    }

    @Test
    public void connectionWatchHintsOfflineUnderSixtyCoins() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With 50 coins offline the hint is shown as soon as the screen opens.
        Screens.save("3", "50");
        Screens.offline();
        RezActivityOtvet_k_Voprosam activity = screen.start(3);
        assertEquals(View.VISIBLE, activity.txt_status_int.getVisibility());
        assertEquals("Ба интернет пайваст шавед ва барои ёфтани ҷавоби дуруст тангаҳоро ё холҳоро дучанд ба даст биёред.",
                activity.txt_status_int.getText().toString());
        // Restoring the captured network hides the hint on the next tick. After the rule closes
        // the screen, going offline and ticking leaves it hidden.
        shadowOf(manager).setActiveNetworkInfo(network);
        Screens.tick();
        assertEquals(View.INVISIBLE, activity.txt_status_int.getVisibility());
        screen.after();
        Screens.offline();
        Screens.tick();
        assertEquals("the watch stops with the screen", View.INVISIBLE, activity.txt_status_int.getVisibility());
    }
}
