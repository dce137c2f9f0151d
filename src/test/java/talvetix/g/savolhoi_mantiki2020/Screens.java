package talvetix.g.savolhoi_mantiki2020;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the question screens' tests share: the saved row, the network, the sound, the taps. */
final class Screens {
    private Screens() {
    }

    /** A question screen, opened and reopened on question k; destroyed by after() and after each test. */
    static final class Opened<T extends Activity> extends ExternalResource {
        private final Class<T> screen;
        private ActivityController<T> controller;

        Opened(Class<T> screen) {
            this.screen = screen;
        }

        /** Opens question k with extra "pos", as the list opens a question, and lets the watch run once. */
        T start(int k) {
            // Closes any screen still open first, so a second start replaces the earlier activity
            // instead of leaving two alive.
            after();
            // The position goes as a String extra, as the list sends it, e.g. question 3 as "3".
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("pos", Integer.toString(k));
            // setup() runs create, start and resume, so the screen is fully shown before the first
            // tick.
            controller = Robolectric.buildActivity(screen, intent).setup();
            tick();
            return controller.get();
        }

        @Override
        protected void after() {
            if (controller != null) {
                // Lifecycle order: pausing and stopping before destroy lets the screen's own
                // onPause and onStop run too.
                controller.pause().stop().destroy();
                // Cleared so a later after(), by the rule or by start, does nothing.
                controller = null;
            }
        }
    }

    /** Taps the help image and returns the dialog it opens. */
    static Dialog help(Activity activity) {
        activity.findViewById(R.id.img_dialog_pomosh).performClick();
        // The most recently shown dialog, or null if the tap showed none.
        return ShadowDialog.getLatestDialog();
    }

    /** The text and image name of each row, as the list shows them. */
    static String rows(MainActivity activity) {
        ListView list = activity.findViewById(R.id.list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, so rows never
            // share a recycled view.
            View row = list.getAdapter().getView(i, null, list);
            // The resource id the shown drawable was loaded from, turned into its entry name
            // below.
            int image = shadowOf(((ImageView) row.findViewById(R.id.imgAudio)).getDrawable()).getCreatedFromResId();
            // Each row gives one line "text name", ending in a newline.
            rows.append(((TextView) row.findViewById(R.id.txtAudio)).getText()).append(' ')
                    .append(activity.getResources().getResourceEntryName(image)).append('\n');
        }
        return rows.toString();
    }

    static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /** Saves progress and balance in row 1, as the question screens do. */
    static void save(String progress, String balance) {
        ControlSQLite db = new ControlSQLite(RuntimeEnvironment.getApplication());
        // Overwrites row 1; the fourth value is always "0" here.
        db.updateTable(1, progress, balance, "0");
        db.close();
    }

    /** Row 1 as saved: progress, then balance. */
    static String saved() {
        ControlSQLite db = new ControlSQLite(RuntimeEnvironment.getApplication());
        Cursor row = db.getTable(1);
        // Columns 1 and 2: progress "5" and balance "40" give "5 40".
        String saved = row.getString(1) + " " + row.getString(2);
        row.close();
        db.close();
        return saved;
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the screen's connection watch sees it offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Lets the 100 ms connection watch run once more. */
    static void tick() {
        // Moves the main looper clock 100 ms ahead and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Registers the congratulation sound, so MediaPlayer.create finds it. */
    static void sound() {
        // Keyed by the raw resource URI; MediaInfo gives a 300 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://talvetix.g.savolhoi_mantiki2020/"
                + R.raw.pozdravit_open), new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Taps, for each letter of the word, a shown button that carries it. */
    static void tap(List<Button> buttons, String word) {
        // A letter that occurs twice taps the same first matching button twice, unless the first
        // tap hides it or changes its text.
        for (char letter : word.toCharArray()) {
            for (Button button : buttons) {
                // Hidden buttons are skipped, so letters already used are not tapped again.
                if (button.isShown() && button.getText().toString().equals(String.valueOf(letter))) {
                    button.performClick();
                    // Only one button per letter.
                    break;
                }
            }
        }
    }

    /** The 14 letter buttons btn_harfi_1..14. */
    static List<Button> letters(Activity activity) {
        List<Button> buttons = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            // Looked up by name, so the layout must have ids btn_harfi_1 through btn_harfi_14.
            buttons.add(activity.findViewById(activity.getResources().getIdentifier("btn_harfi_" + i, "id", activity.getPackageName())));
        }
        return buttons;
    }

    /** The letters in gridLayout. */
    static List<Button> grid(Activity activity) {
        GridLayout grid = activity.findViewById(R.id.gridLayout);
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every child must be a Button, or the cast throws.
            buttons.add((Button) grid.getChildAt(i));
        }
        return buttons;
    }

    static String texts(List<Button> buttons) {
        char[] letters = new char[buttons.size()];
        for (int i = 0; i < letters.length; i++) {
            // Only the first character of each button is read; a button with empty text throws.
            letters[i] = buttons.get(i).getText().charAt(0);
        }
        // Sorted so the result can be compared with sorted(word) in any order, e.g. "bca" becomes
        // "abc".
        Arrays.sort(letters);
        return new String(letters);
    }

    static String sorted(String letters) {
        char[] chars = letters.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    static int background(Activity activity, int id) {
        // Throws unless the view's background is a plain ColorDrawable.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
