/*
 * Exercises a utility screen with three buttons. One tells short taps from long presses by toast,
 * one copies the edit text to the clipboard, and one writes the numbers from 0 up to a count in
 * random order. Buttons are reached by their position after the onclik button in the same parent,
 * so the layout order matters.
 */
package talvetix.g.savolhoi_mantiki2020;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RandomActivityTest {
    private Rez_ActivityRandom activity;
    private EditText text;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Rez_ActivityRandom.class).setup().get();
        text = activity.findViewById(R.id.Edit_text);
    }

    /** The button bound to a handler in the layout, by its place after the button onclik. */
    private View after(int step) {
        View onclik = activity.findViewById(R.id.onclik);
        ViewGroup screen = (ViewGroup) onclik.getParent();
        return screen.getChildAt(screen.indexOfChild(onclik) + step);
    }

    private void press(View view, long millis) {
        long down = SystemClock.uptimeMillis();
        // The main looper is idled for the press length between down and up, so the long-press
        // timeout fires when millis exceeds it.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shortAndLongClicksAreToldApart() {
        View onclik = activity.findViewById(R.id.onclik);
        press(onclik, 10);
        assertEquals("ne Dolga", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A press 100 ms past the long-press timeout must show only "Dolga". Resetting the toasts
        // first and then counting one proves the short-click toast does not also fire.
        press(onclik, ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals("Dolga", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        text.setText("привет 42");
        after(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("привет 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("text Copyed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shuffleWritesEachNumberOnceWithATrailingComma() {
        EditText number = activity.findViewById(R.id.Edit_textNumber);
        number.setText("12");
        after(3).performClick();
        String shuffled = text.getText().toString();
        assertEquals(',', shuffled.charAt(shuffled.length() - 1));
        // split drops the empty piece after the final comma, so every part parses. A count of 12
        // must give 0 to 11, each once.
        int[] numbers = Arrays.stream(shuffled.split(",")).mapToInt(Integer::parseInt).sorted().toArray();
        assertEquals(Arrays.toString(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}), Arrays.toString(numbers));
        // A count of 0 writes an empty text and shows no toast.
        number.setText("0");
        after(3).performClick();
        assertEquals("", text.getText().toString());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void shuffleShowsItsErrorForInputThatIsNotANumber() {
        text.setText("как было");
        ((EditText) activity.findViewById(R.id.Edit_textNumber)).setText("пять");
        // Input that is not a number shows one toast and leaves the text as it was.
        after(3).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("как было", text.getText().toString());
    }
}
