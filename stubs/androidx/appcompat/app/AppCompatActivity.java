package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Small working replacement for AndroidX AppCompat's AppCompatActivity, which no registry here
 * serves: a plain Activity whose support action bar is the framework action bar of its theme.
 */
public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
