package talvetix.g.savolhoi_mantiki2020;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Saves the progress in row 1 as the question screen does, then starts the list. */
    private MainActivity start(String progress) {
        if (progress != null) {
            ControlSQLite db = new ControlSQLite(RuntimeEnvironment.getApplication());
            db.updateTable(1, progress, "500", "0");
            db.close();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** The text and image name of each row, as the list shows them. */
    private String rows(MainActivity activity) {
        ListView list = activity.findViewById(R.id.list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            int image = shadowOf(((ImageView) row.findViewById(R.id.imgAudio)).getDrawable()).getCreatedFromResId();
            rows.append(((TextView) row.findViewById(R.id.txtAudio)).getText()).append(' ')
                    .append(activity.getResources().getResourceEntryName(image)).append('\n');
        }
        return rows.toString();
    }

    private static String expected(int solved, int available) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 15; i++) {
            String image = i < solved ? "lock_open1" : i < available + 1 ? "lock_dostupno1" : "lock_close1";
            rows.append("Вопрос ").append(i + 1).append(". ").append(image).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void freshDatabaseListsFifteenRowsWithTheFirstTwoOpen() {
        MainActivity activity = start(null);
        assertEquals("Самый сложный уровень!!!", activity.getTitle().toString());
        assertEquals(expected(1, 1), rows(activity));
    }
}
