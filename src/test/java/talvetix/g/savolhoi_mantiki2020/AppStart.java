package talvetix.g.savolhoi_mantiki2020;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches MainActivity under Robolectric as the launcher would and prints what the
 * screen shows. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // The same action and category a launcher sends, so MainActivity starts as it does from
        // the home screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        System.out.println(activity.getTitle());
        System.out.print(Screens.rows(activity));
        // Runs the remaining lifecycle so nothing the screen started outlives the test.
        controller.pause().stop().destroy();
    }
}
