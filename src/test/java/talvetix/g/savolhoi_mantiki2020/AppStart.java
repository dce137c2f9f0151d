package talvetix.g.savolhoi_mantiki2020;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        System.out.println(activity.getTitle());
        ListView list = activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            ImageView image = row.findViewById(R.id.imgAudio);
            int id = shadowOf(image.getDrawable()).getCreatedFromResId();
            System.out.println(((TextView) row.findViewById(R.id.txtAudio)).getText() + " "
                    + activity.getResources().getResourceEntryName(id));
        }
        controller.pause().stop().destroy();
    }
}
