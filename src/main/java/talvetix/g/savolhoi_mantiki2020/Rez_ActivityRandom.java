/*
 * A test screen for toasts, the clipboard and shuffled numbers. A button shows one toast on a tap
 * and another on a long press. copyFromClip puts the text field's contents on the clipboard, and
 * randomize3 fills that field with a shuffled sequence. Both public methods take a View, and both
 * rely on views and the clipboard that onCreate sets up.
 */
package talvetix.g.savolhoi_mantiki2020;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Rez_ActivityRandom extends AppCompatActivity {
    EditText Edit_text;
    Button onclik;
    TextView text;
    ClipboardManager clipboard;
    ClipData clip;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random);

        // TextView для отображения строки
        text = findViewById(R.id.text);
        // Поле ввода строки
        Edit_text = findViewById(R.id.Edit_text);
        onclik = findViewById(R.id.onclik);

        onclik.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        "ne Dolga", Toast.LENGTH_SHORT);
                toast.show();
            }
        });

        // Returning true marks the long press as handled, so the tap listener's toast does not
        // also fire.
        onclik.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        "Dolga", Toast.LENGTH_SHORT);
                toast.show();
                return true;
            }
        });


        // The clipboard service is fetched once here, and copyFromClip uses it later.
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }


    public void copyFromClip(View v) {
        // The field's current text is copied as plain text under the label "text", replacing
        // whatever was on the clipboard.
        clip = ClipData.newPlainText("text", Edit_text.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast toast = Toast.makeText(getApplicationContext(),
                "text Copyed", Toast.LENGTH_SHORT);
        // Показ сообщения
        toast.show();

    }
    /**
     * Fills Edit_text with 0 to count-1 in random order, each followed by a comma. For example,
     * count 4 could give "2,0,3,1,".
     */
    public void randomize3(View v) {
        try {
            EditText Edit_textNumber = findViewById(R.id.Edit_textNumber);
            String x=Edit_textNumber.getText().toString();

            // Non-numeric input throws NumberFormatException, which the catch turns into a toast.
            // A count of zero or less skips both loops and clears the field.
            int count = Integer.parseInt(x);

            List<Integer> list = new ArrayList<Integer>();

            for ( int i=0; i<count; i++ ) {
                list.add(i);
            }

            Collections.shuffle(list);
            String a = "" ;
            for ( int i=0; i<count; i++ ) {
                // The trailing comma after the last number is kept in the output.
                a=a+list.get(i)+",";
            }
            Edit_text.setText(a);
        } catch (Exception e) {
            Toast toast = Toast.makeText(getApplicationContext(), "\u042d\u0439 \u0431\u0435\u0430\u049b\u043b \u044f\u0433\u043e\u043d \u0430\u0434\u0430\u0434\u0438 \u0431\u0443\u0442\u0443\u043d\u0438 \u043a\u0430\u043b\u043e\u043d \u0430\u0437 \u043d\u043e\u043b \u0434\u043e\u0445\u0438\u043b \u043a\u0443\u043d \u043e\u0445\u0438\u0440!", Toast.LENGTH_SHORT);
            // Показ сообщения
            toast.show();
        }

    }

}
