/*
 * Drives the question screen under Robolectric through the Screens.Opened rule: it opens the
 * screen at a question index, then checks what the screen shows, what it stores and how it reacts
 * to taps, dialogs, network changes and sound. Each test sets up the stored progress and balance
 * with Screens.save before screen.start, because the screen reads them when it opens. Results are
 * checked through Screens.saved, whose string is progress, a space, then balance. The traced
 * balances fix the coin table: a first solve pays 20 online and 10 offline, a repeat pays 4 and 2,
 * and help costs 30 for the first letter and 60 for the answer.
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
import android.widget.Button;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Question 3 ("ВРЕМЯ", letter decoys) and question 5 ("12", digit decoys). */
@RunWith(RobolectricTestRunner.class)
public class ActivityOtvetTest {
    /**
     * Nine decoys followed by the five answer letters, 14 in all. Tests compare it only after
     * Screens.sorted, so its order does not matter.
     */
    private static final String POOL_3 = "УЗКСВОЯААВРЕМЯ";
    @Rule
    public final Screens.Opened<ActivityOtvet_k_Voprosam> screen = new Screens.Opened<>(ActivityOtvet_k_Voprosam.class);

    /** The share and rules images, beside the sound image. */
    private View besideAudio(ActivityOtvet_k_Voprosam activity, int step) {
        // The step counts siblings in the sound icon's parent, so adding or reordering views in
        // that bar changes which button steps 1 and 2 reach.
        ViewGroup bar = (ViewGroup) activity.img_audio.getParent();
        return bar.getChildAt(bar.indexOfChild(activity.img_audio) + step);
    }

    @Test
    public void showsTheQuestionItsLettersAndTheFirstRunBalance() {
        // Nothing is saved beforehand, so the screen starts from an empty record: index 3 is
        // titled question 4, the balance starts at 500, and the saved string has an empty progress
        // before the space.
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        assertEquals("Вопрос 4.  ", Screens.text(activity, R.id.txt_title));
        assertEquals(new ClassMatnho().text_voprosov[3], Screens.text(activity, R.id.textView_Vopros));
        assertEquals("500", Screens.text(activity, R.id.txt_bal_naverhu));
        assertEquals(" 500", Screens.saved());
        // At the start both the letter buttons and the grid hold the same 14-letter pool, matched
        // as sorted text.
        assertEquals(Screens.sorted(POOL_3), Screens.texts(Screens.letters(activity)));
        assertEquals(Screens.sorted(POOL_3), Screens.texts(Screens.grid(activity)));
    }

    @Test
    public void rightAnswerFromTheLetterButtonsPaysUnlocksAndPlaysTheSound() {
        Screens.sound();
        // Progress 3 makes question 3 the next unsolved one, so this is a first solve: 100 plus
        // the online 20 gives 120, and progress moves to 4.
        Screens.save("3", "100");
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        Screens.tap(Screens.letters(activity), "ВРЕМЯ");
        assertEquals("ВРЕМЯ", Screens.text(activity, R.id.txt_vvod));
        assertEquals(Screens.color(R.color.colorGreen), Screens.background(activity, R.id.txt_vvod));
        assertEquals("120", Screens.text(activity, R.id.txt_bal_naverhu));
        assertEquals("4", activity.fio.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.RL_btn_contin).getVisibility());
        // After a right answer every letter button and the clear button are disabled, so the entry
        // can no longer change.
        for (Button letter : Screens.letters(activity)) {
            assertFalse(letter.isEnabled());
        }
        assertFalse(activity.findViewById(R.id.img_clear).isEnabled());
        assertTrue(activity.mPlayer[0].isPlaying());
        assertEquals("3 120", Screens.saved());
    }

    @Test
    public void rightNumberFromTheGridSavesProgressOnAFreshStart() {
        // The device is offline from the start and no record is saved. The first solve of question
        // 5 pays the offline 10 on the starting 500, giving 510, and progress becomes 6, one past
        // the solved index.
        Screens.offline();
        ActivityOtvet_k_Voprosam activity = screen.start(5);
        // Answer "12" is a two-digit entry tapped from the digit decoys in the grid.
        Screens.tap(Screens.grid(activity), "12");
        assertEquals(Screens.color(R.color.colorGreen), Screens.background(activity, R.id.txt_vvod));
        assertEquals("510", Screens.text(activity, R.id.txt_bal_naverhu));
        assertEquals("6", activity.fio.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.gridLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.RL_btn_contin).getVisibility());
    }

    @Test
    public void rewardsByConnectionAndFirstOrRepeatSolveAndProgressNeverMovesBack() {
        // Each row holds the online flag, the stored progress, the expected balance and the
        // expected progress. Progress 3 makes question 3 a first solve (+20 online, +10 offline).
        // Progress 5 makes it a repeat (+4, +2), and progress stays at 5.
        String[][] cases = {
                // online, progress, balance after, progress after
                {"1", "3", "120", "4"}, {"1", "5", "104", "5"}, {"0", "3", "110", "4"}, {"0", "5", "102", "5"}};
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default active network is captured once, so each case can restore it after an
        // offline case has set it to null.
        NetworkInfo network = manager.getActiveNetworkInfo();
        for (String[] c : cases) {
            shadowOf(manager).setActiveNetworkInfo(c[0].equals("1") ? network : null);
            // Overwriting the record every round starts each case from 100 coins, so balances do
            // not add up across cases.
            Screens.save(c[1], "100");
            ActivityOtvet_k_Voprosam activity = screen.start(3);
            Screens.tap(Screens.grid(activity), "ВРЕМЯ");
            assertEquals(c[3] + " " + c[2], Screens.saved());
            assertEquals(c[3], activity.fio.getText().toString());
        }
    }

    @Test
    public void wrongEntryAsLongAsThePoolTurnsTheFieldRed() {
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        // Tapping all 14 pool letters fills the field to the pool's length with a string that
        // cannot equal the five-letter answer. The screen marks it red and keeps continue hidden.
        for (Button letter : Screens.letters(activity)) {
            letter.performClick();
        }
        assertEquals(14, Screens.text(activity, R.id.txt_vvod).length());
        assertEquals(Screens.color(R.color.colorRed), Screens.background(activity, R.id.txt_vvod));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.RL_btn_contin).getVisibility());
    }

    @Test
    public void clearEmptiesTheAnswerAndBringsTheLettersBack() {
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        // After the clear icon the grid holds 14 letters. The delete icon then empties the typed
        // field, restores its default color, shows every letter button again and leaves the grid
        // empty.
        activity.findViewById(R.id.img_clear).performClick();
        assertEquals(14, Screens.grid(activity).size());
        Screens.tap(Screens.letters(activity), "ВР");
        activity.findViewById(R.id.img_Del_and_novi_vopros).performClick();
        assertEquals("", Screens.text(activity, R.id.txt_vvod));
        assertEquals(Screens.color(R.color.colorPoUmolchaniyu), Screens.background(activity, R.id.txt_vvod));
        for (Button letter : Screens.letters(activity)) {
            assertEquals(View.VISIBLE, letter.getVisibility());
        }
        assertEquals(0, Screens.grid(activity).size());
    }

    @Test
    public void helpSellsTheFirstLetterAndTheAnswerOnce() {
        // Help prices traced from 100 coins: the first letter costs 30 (100 to 70) and the answer
        // 60 (70 to 10). Pressing either button twice charges only once, and after the answer is
        // bought the first letter is shown again at no charge.
        Screens.save("3", "100");
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        activity.findViewById(R.id.img_dialog_pomosh).performClick();
        // The help icon stays disabled while the dialog is open; the cancel button enables it
        // again.
        assertFalse(activity.findViewById(R.id.img_dialog_pomosh).isEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("У вас 100 монет(ов).", Screens.text(dialog, R.id.txt_kol_monet));
        // The dialog text joins the answer length, 5 for ВРЕМЯ, with the hint for question 3.
        assertEquals("(* Ответ которое вы ишите, состоит из 5 букв. Его показывают часы.)", Screens.text(dialog, R.id.txt_kol_harf));
        dialog.findViewById(R.id.btn_Harfi_Avval).performClick();
        dialog.findViewById(R.id.btn_Harfi_Avval).performClick();
        assertEquals("Первая буква: В", Screens.text(dialog, R.id.txt_javobi_harida));
        assertEquals(Screens.color(R.color.colorGreen), ((ColorDrawable) dialog.findViewById(R.id.txt_javobi_harida).getBackground()).getColor());
        assertEquals("3 70", Screens.saved());
        dialog.findViewById(R.id.btn_Didani_Javob).performClick();
        dialog.findViewById(R.id.btn_Didani_Javob).performClick();
        assertEquals("Ответ: ВРЕМЯ", Screens.text(dialog, R.id.txt_javobi_harida));
        assertEquals("3 10", Screens.saved());
        dialog.findViewById(R.id.btn_Harfi_Avval).performClick();
        assertEquals("Первая буква: В", Screens.text(dialog, R.id.txt_javobi_harida));
        assertEquals("10", Screens.text(activity, R.id.txt_bal_naverhu));
        dialog.findViewById(R.id.btn_otmena).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.findViewById(R.id.img_dialog_pomosh).isEnabled());
    }

    @Test
    public void helpIsRefusedInRedBelowItsPrice() {
        // 50 coins are below the answer's 60, so that purchase is refused in red and nothing is
        // charged. The 30-coin first letter still sells, leaving 20.
        Screens.save("3", "50");
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        activity.findViewById(R.id.img_help).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_Didani_Javob).performClick();
        assertEquals("У вас недостаточный счет для этого действия.", Screens.text(dialog, R.id.txt_javobi_harida));
        assertEquals(Screens.color(R.color.colorRed), ((ColorDrawable) dialog.findViewById(R.id.txt_javobi_harida).getBackground()).getColor());
        assertEquals("3 50", Screens.saved());
        dialog.findViewById(R.id.btn_Harfi_Avval).performClick();
        assertEquals("3 20", Screens.saved());

        // 29 coins are one short of the first letter's 30, so even the cheapest help is refused.
        Screens.save("3", "29");
        dialog = Screens.help(screen.start(3));
        dialog.findViewById(R.id.btn_Harfi_Avval).performClick();
        assertEquals("У вас недостаточный счет для этого действия.", Screens.text(dialog, R.id.txt_javobi_harida));
        assertEquals("3 29", Screens.saved());
    }

    @Test
    public void shareSendsTheQuestionItsHintAndTheLetterPool() {
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        // Step 1 after the sound icon is the share button. Its confirm button closes the dialog
        // and starts a chooser that wraps a text intent.
        besideAudio(activity, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_da).performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // 23 is the length of the prefix "Буквы из этого набора: ", so the substring is the letter
        // list that ends the message.
        String letters = text.substring(text.indexOf("Буквы из этого набора: ") + 23);
        assertEquals("Вопрос: «" + new ClassMatnho().text_voprosov[3] + "»\nПодсказка: \n* Ответ состоит из 5 букв."
                + " Его показывают часы.\n* Буквы из этого набора: " + letters, text);
        // The list separates letters with " , ". Removing the separators and sorting lets it match
        // the pool whatever its order.
        assertEquals(Screens.sorted(POOL_3), Screens.sorted(letters.replace(" , ", "")));
    }

    @Test
    public void rulesTellTheNumbersOfTheGame() {
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        // Step 2 after the sound icon opens the rules dialog. Its text must state the question
        // count, the 500 starting coins and the 10/2 and 20/4 rewards.
        besideAudio(activity, 2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String rules = Screens.text(dialog, R.id.txt_malumot);
        assertTrue(rules, rules.startsWith("В приложению 15 вопросов.") && rules.contains(" 500 монетов")
                && rules.contains(" 10 монет за первый ответ и 2 монеты") && rules.contains(" 20 монет в первый раз и 4  монеты"));
        dialog.findViewById(R.id.btn_otmena).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void soundSwitchedOffStaysOffAcrossARestart() {
        // Screens.sound is called first so that a solve would start the player. Switching sound
        // off changes the icon, and a new screen still shows it off, so the choice is stored; a
        // right answer then plays nothing.
        Screens.sound();
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        activity.img_audio.performClick();
        assertEquals(R.drawable.audio_0_beli, shadowOf(activity.img_audio.getDrawable()).getCreatedFromResId());
        activity = screen.start(3);
        assertEquals(R.drawable.audio_0_beli, shadowOf(activity.img_audio.getDrawable()).getCreatedFromResId());
        Screens.tap(Screens.letters(activity), "ВРЕМЯ");
        assertFalse(activity.mPlayer[0].isPlaying());
        activity.img_audio.performClick();
        assertEquals(R.drawable.audio_1_beli, shadowOf(activity.img_audio.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void continueSavesAndReturnsToTheListAfterTheAd() {
        // Continue and back both save the progress and balance reached by the solve, 4 and 120,
        // before the list screen is started.
        Screens.save("3", "100");
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        Screens.tap(Screens.letters(activity), "ВРЕМЯ");
        activity.findViewById(R.id.RL_btn_contin).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("4 120", Screens.saved());
    }

    @Test
    public void backSavesAndReturnsToTheList() {
        Screens.save("3", "100");
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        Screens.tap(Screens.letters(activity), "ВРЕМЯ");
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4 120", Screens.saved());
    }

    @Test
    public void connectionWatchHintsOfflineUnderSixtyCoins() {
        // The default network is kept so it can be restored midway through the test.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        Screens.save("3", "100");
        Screens.offline();
        ActivityOtvet_k_Voprosam activity = screen.start(3);
        // With 100 coins offline the hint stays hidden at first. Buying the answer drops the
        // balance to 10, below 60, and the next Screens.tick shows the hint.
        assertEquals(View.INVISIBLE, activity.txt_status_int.getVisibility());
        activity.findViewById(R.id.img_dialog_pomosh).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Didani_Javob).performClick();
        Screens.tick();
        assertEquals(View.VISIBLE, activity.txt_status_int.getVisibility());
        assertEquals("Подключитесь к Интернету и удвойте свои монеты или баллы, когда найдёте правильный ответ.",
                activity.txt_status_int.getText().toString());
        // Coming back online hides the hint on the next tick.
        shadowOf(manager).setActiveNetworkInfo(network);
        Screens.tick();
        assertEquals(View.INVISIBLE, activity.txt_status_int.getVisibility());
        // After the rule closes the screen, going offline again and ticking must not show the
        // hint, so the periodic check has to stop with the screen.
        screen.after();
        Screens.offline();
        Screens.tick();
        assertEquals("the watch stops with the screen", View.INVISIBLE, activity.txt_status_int.getVisibility());
    }

    @Test
    public void everyQuestionOpensAndTakesItsAnswer() {
        ClassMatnho questions = new ClassMatnho();
        // Every answer is typed through the grid, including the one- and two-digit ones, so each
        // question's pool must contain all the characters of its answer.
        for (int k = 0; k < questions.otvet_voprosov.length; k++) {
            ActivityOtvet_k_Voprosam activity = screen.start(k);
            Screens.tap(Screens.grid(activity), questions.otvet_voprosov[k]);
            assertEquals(questions.otvet_voprosov[k], Screens.color(R.color.colorGreen), Screens.background(activity, R.id.txt_vvod));
        }
    }
}
