/*
 * Shows a list of numbered questions whose icons, and whether a click opens them, depend on a
 * number typed in the fio field, which starts out as row 1 of the SQLite table. onCreate loads
 * that row, wires up the list and the button, scrolls to the last clicked position saved in
 * preferences, and then sets up ads. A list click always saves the clicked position through the
 * button. If an interstitial ad is loaded, the ad is shown first and onAdClosed finishes the same
 * steps with the stored position. Otherwise ActivityOtvet_k_Voprosam opens at once when the
 * position is not above the unlocked number.
 */
package talvetix.g.savolhoi_mantiki2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {
    First first = new First();
    /**
     * Static, so it holds the _id read from row 1 in onCreate across all instances of this
     * activity.
     */
    public static  Integer num_in=0;
    LinearLayout LL_baza;
    public EditText fio;
    public EditText bal;
    public EditText poslv;
    public Button btn;
    /**
     * These are only defaults. onCreate overwrites them with the values of row 1 when that row can
     * be read.
     */
    String fio_in="1", bal_in="0",poslv_in="";
    boolean doubleBackToExitPressedOnce = false;
private ControlSQLite dbSQL;
    ListView listView;
    @Override
    public void onBackPressed() {
       super.onBackPressed();
     }

    @Override
    protected void onDestroy() {
        if (mPlayer[0] != null) {
            mPlayer[0].release();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mPlayer[0]=MediaPlayer.create(this ,R.raw.pozdravit_open);
        editText4_TEST=findViewById(R.id.editText4_TEST);

        LL_baza=findViewById(R.id.LL_baza);
        // The block with the editable fields is hidden on start, but its values are still read by
        // the list and click logic.
        LL_baza.setVisibility(View.GONE);
        btn=findViewById(R.id.button1);
        fio=findViewById(R.id.editText1);
        bal=findViewById(R.id.editText2_bal);
        poslv=findViewById(R.id.editText3_POS_LIST);

        dbSQL = new ControlSQLite(this);
        // Row 1 is the seed row ControlSQLite inserts when it creates the table, so on a first run
        // all three fields hold empty strings.
        Cursor cursorTable = dbSQL.getTable(1);

        if (cursorTable != null)
        {
            cursorTable.moveToFirst();
            num_in=cursorTable.getInt(0);
            fio_in = cursorTable.getString(1);
            fio.setText(fio_in);

            bal_in = cursorTable.getString(2);
            bal.setText(bal_in);

            poslv_in = cursorTable.getString(3);
            poslv.setText(poslv_in);
            cursorTable.close();

        }



        // The button saves ItemListV as the remembered list position. The list click paths set
        // ItemListV and then trigger this click in code.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sev_PosListV();
            }
        });

         listView = findViewById(R.id.list);
        listView.setEnabled(true);
        listView.setAdapter(first);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pos and i_ads keep this click so that onAdClosed can finish the navigation after
                // the ad is dismissed.
                pos=position;
                i_ads=2;
                // mInterstitialAd is assigned further down in onCreate. That always happens before
                // the user can click a row.
                if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }else {
                            ItemListV=position;
                            // The position is saved even when the row turns out to be locked, so
                            // the next launch scrolls back to it.
                            btn.callOnClick();
                            try{

                                // Example: if fio holds "5", clicking position 3 opens the answer
                                // screen with extra "3", while position 7 does nothing. The list
                                // is disabled first so a second tap cannot start the activity
                                // twice before finish takes effect.
                                if( position  <= Integer.parseInt(fio.getText().toString()) ) {
                                    listView.setEnabled(false);
                                    Intent intent = new Intent(MainActivity.this, ActivityOtvet_k_Voprosam.class);
                                    intent.putExtra("pos", Integer.toString(position));
                                    MainActivity.this.startActivity(intent);
                                    finish();
                                }


                            }catch (Exception e){
                                if( position  <= 1 ) {
                                    listView.setEnabled(false);
                                    Intent intent = new Intent(MainActivity.this, ActivityOtvet_k_Voprosam.class);
                                    intent.putExtra("pos", Integer.toString(position));
                                    MainActivity.this.startActivity(intent);
                                    finish();
                                }


                            }
                        }

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });


      // This must run after listView and editText4_TEST are assigned above, since it scrolls the
      // list and writes to that field.
      load_PosListV();


       MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A new ad is requested at once, so the next list click can show one again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // i_ads is only set to 2 by a list click, so the navigation below is repeated only
                // for ads that a click triggered.
                if(i_ads==2){
                    ItemListV=pos;
                    btn.callOnClick();
                    try{

                        // Same rule as the direct click path, but it uses the stored pos because
                        // the click's position is no longer in scope.
                        if( pos  <= Integer.parseInt(fio.getText().toString()) ) {
                            listView.setEnabled(false);
                            Intent intent = new Intent(MainActivity.this, ActivityOtvet_k_Voprosam.class);
                            intent.putExtra("pos", Integer.toString(pos));
                            MainActivity.this.startActivity(intent);
                            finish();
                        }


                    }catch (Exception e){
                        if( pos  <= 1 ) {
                            listView.setEnabled(false);
                            Intent intent = new Intent(MainActivity.this, ActivityOtvet_k_Voprosam.class);
                            intent.putExtra("pos", Integer.toString(pos));
                            MainActivity.this.startActivity(intent);
                            finish();
                        }


                    }
                }
            }
        });

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

setTitle("Самый сложный уровень!!!");

    }

     /**
      * The preference key is the literal string "0". It is also used as the default value when
      * nothing has been saved yet.
      */
     final String SAVED_PosListV = "0";
    SharedPreferences Pref_PosListV;
    private AdView adView;
    InterstitialAd mInterstitialAd;
    int k = 0;
    int ItemListV=0;
    public void sev_PosListV() {

        // getPreferences gives a file private to this activity class, so only this screen reads
        // back the saved position.
        Pref_PosListV = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed_PosListV = Pref_PosListV.edit();
        ed_PosListV.putString(SAVED_PosListV, Integer.toString(ItemListV));
        // commit writes to disk synchronously before returning, so the position is stored before
        // finish() can end the activity.
        ed_PosListV.commit();


    }

    public void load_PosListV() {

        try{
            Pref_PosListV = getPreferences(MODE_PRIVATE);
            String text = Pref_PosListV.getString(SAVED_PosListV, "0");
            editText4_TEST.setText(text);
            // Keeps up to three rows visible above the saved item. For example, a saved "10"
            // selects row 7, and "2" selects row 0. Any parse failure is swallowed and the list
            // stays where it is.
            if (Integer.parseInt(text) < 3) {
                listView.setSelection(0);
            } else {
                listView.setSelection(Integer.parseInt(text) - 3);
            }

        }catch(Exception e){}
    }

    /**
     * The list adapter. Its row count comes from the question array, and each row's icon comes
     * from comparing its position with the number in fio.
     */
    public class First extends BaseAdapter{
        TextView txtAudio;

        ImageView imgAudio;

        public int getCount() {
            return matni_savolho.otvet_voprosov.length;
        }

        public Object getItem(int position) {
            // The list click handler uses only the position, so getItem and getItemId return fixed
            // placeholders.
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is ignored. The icon fields
            // are overwritten with each row's views.
            View view = getLayoutInflater().inflate(R.layout.exem_main_act, null);
            txtAudio = view
                    .findViewById(R.id.txtAudio);

            imgAudio = view
                    .findViewById(R.id.imgAudio);


            // The label is 1-based, so position 0 is shown as number 1.
            txtAudio.setText("Вопрос "+Integer.toString(position+1)+".");

            try{

                // Example with fio "4": positions 0 to 3 get their help image, position 4 gets the
                // available image, and positions 5 and up get the lock image.
                if( position  > Integer.parseInt(fio.getText().toString()) ) {
                    imgAudio.setImageResource(matni_savolho.rasm_lock[position]);
                } else if( position  == Integer.parseInt(fio.getText().toString()) ){
                    imgAudio.setImageResource(matni_savolho.rasm_dostupno[Integer.parseInt(fio.getText().toString())]);
                }else {
                    imgAudio.setImageResource(matni_savolho.rasm_help[position]);
                }


            }catch (Exception e){

                if( position  > 1 ) {
                    imgAudio.setImageResource(matni_savolho.rasm_lock[position]);
                }else if( position==0){
                    imgAudio.setImageResource(matni_savolho.rasm_help[0]);
                }else if( position==1) {
                    imgAudio.setImageResource(matni_savolho.rasm_dostupno[1]);
                }


            }



            return view;
        }

    }

    private double startTime = 0;
    private Handler myHandler = new Handler();
    /**
     * A one-element holder for the player created in onCreate and released in onDestroy.
     */
    final MediaPlayer[] mPlayer = new MediaPlayer[1];
    int myid=1;
    ClassMatnho matni_savolho=new ClassMatnho();
    ClassMatnho audio=new ClassMatnho();

    String s="";
    int i_ads =0;
    EditText editText4_TEST;
    int pos;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the action bar menu. Returning true makes it visible, and its help item is
        // handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main_act_otvet_k_voprosam, menu);
        return true;
    }

    // The help item of the action bar opens the info dialog.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.act_help) {
            dialog_malumot();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a dialog from a custom layout. Because it cannot be cancelled, the only way to close
     * it is its button.
     */
    public void dialog_malumot(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewDialog_ret = getLayoutInflater().inflate(R.layout.dialog_malumot, null);
        builder.setView(viewDialog_ret);

        final Button btn_otmena=viewDialog_ret.findViewById(R.id.btn_otmena);
        final TextView txt_malumot=viewDialog_ret.findViewById(R.id.txt_malumot);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        // The message includes the current number of questions, taken from the length of the
        // question array.
        txt_malumot.setText("\u0414\u0430\u0440 \u0431\u0430\u0440\u043d\u043e\u043c\u0430 "+Integer.toString(matni_savolho.otvet_voprosov.length )+" \u0441\u0430\u0432\u043e\u043b \u0433\u0438\u0440\u0434 \u043e\u0432\u0430\u0440\u0434\u0430 \u0448\u0443\u0434\u0430\u0430\u0441\u0442 \u0432\u0430 \u0434\u0430\u0440 \u043d\u0430\u0432\u0431\u0430\u0442\u0438 \u0430\u0432\u0432\u0430\u043b 2-\u0442\u043e\u0438 \u043e\u043d \u043a\u04ef\u0448\u043e\u0434\u0430 \u0430\u0441\u0442. \u0411\u043e\u0437 \u0431\u0430 \u0445\u043e\u0442\u0438\u0440\u0438 \u0448\u0443\u043c\u043e 100 \u0442\u0430\u043d\u0433\u0430 \u0451 \u0445\u043e\u043b \u04b7\u0443\u0434\u043e \u043a\u0430\u0440\u0434\u0430 \u0448\u0443\u0434\u0430\u0430\u0441\u0442, \u043a\u0438 \u0434\u0430\u0440 \u04b3\u043e\u043b\u0430\u0442\u04b3\u043e\u0438 \u043b\u043e\u0437\u0438\u043c\u0430 \u0431\u0430\u0440\u043e\u0438 \u0434\u0438\u0434\u0430\u043d\u0438 \u04b7\u0430\u0432\u043e\u0431 \u0438\u0441\u0442\u0438\u0444\u043e\u0434\u0430 \u043a\u0430\u0440\u0434\u0430 \u043c\u0435\u0442\u0430\u0432\u043e\u043d\u0435\u0434. \u0411\u0430\u0440\u043e\u0438 \u0434\u0438\u0434\u0430\u043d\u0438 \u04b3\u0430\u0440\u0444\u0438 \u0430\u0432\u0432\u0430\u043b\u0438 \u04b7\u0430\u0432\u043e\u0431 30 \u0442\u0430\u043d\u0433\u0430 \u0432\u0430 \u0431\u0430\u0440\u043e\u0438 \u0434\u0438\u0434\u0430\u043d\u0438 \u0445\u0443\u0434\u0438 \u04b7\u0430\u0432\u043e\u0431 60 \u0442\u0430\u043d\u0433\u0430 \u0433\u0438\u0440\u0438\u0444\u0442\u0430 \u043c\u0435\u0448\u0430\u0432\u0430\u0434. \u0428\u0443\u043c\u043e \u043c\u0435\u0442\u0430\u0432\u043e\u043d\u0435\u0434 \u0442\u0430\u043d\u0433\u0430 \u043a\u043e\u0440 \u043a\u0443\u043d\u0435\u0434. \u042f\u044a\u043d\u0435 \u0431\u0430\u0440\u043e\u0438 \u0451\u0444\u0442\u0430\u043d\u0438 \u04b7\u0430\u0432\u043e\u0431 \u0434\u0430\u0440 \u043c\u0430\u0440\u043e\u0442\u0438\u0431\u0430\u0438 \u044f\u043a\u0443\u043c - 10 \u0442\u0430\u043d\u0433\u0430 \u0432\u0430 \u0434\u0430\u0440 \u04b3\u043e\u043b\u0430\u0442\u0438 \u0442\u0430\u043a\u0440\u043e\u0440\u04e3 - 2 \u0442\u0430\u043d\u0433\u0430 \u0431\u0430 \u0434\u0430\u0441\u0442 \u043e\u0432\u0430\u0440\u0434\u0430 \u043c\u0435\u0442\u0430\u0432\u043e\u043d\u0435\u0434. \u0411\u043e\u0437 \u0438\u043c\u043a\u043e\u043d\u0438\u044f\u0442 \u0434\u043e\u0440\u0435\u0434, \u043a\u0438 \u0431\u0430 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u043f\u0430\u0439\u0432\u0430\u0441\u0442 \u0448\u0430\u0432\u0435\u0434 \u0432\u0430 \u0431\u0430 \u0445\u043e\u0442\u0438\u0440\u0438 \u043e\u043d \u0431\u0430\u0440\u043e\u0438 \u0451\u0444\u0442\u0430\u043d\u0438 \u04b7\u0430\u0432\u043e\u0431 \u0434\u0430\u0440 \u043c\u0430\u0440\u043e\u0442\u0438\u0431\u0430\u0438 \u044f\u043a\u0443\u043c - 20 \u0442\u0430\u043d\u0433\u0430 \u0432\u0430 \u0434\u0430\u0440 \u04b3\u043e\u043b\u0430\u0442\u0438 \u0442\u0430\u043a\u0440\u043e\u0440\u04e3 - 4 \u0442\u0430\u043d\u0433\u0430 \u0431\u0430 \u0434\u0430\u0441\u0442 \u043e\u0432\u0430\u0440\u0435\u0434. \u0414\u0430\u0440 \u0432\u0435\u0440\u0441\u0438\u044f\u04b3\u043e\u0438 \u043e\u044f\u043d\u0434\u0430 \u0431\u043e\u0437 \u043a\u04ef\u0448\u0438\u0448 \u043c\u0435\u043a\u0443\u043d\u0435\u043c, \u043a\u0438 \u0440\u043e\u04b3\u04b3\u043e\u0438 \u043e\u0441\u043e\u043d\u04e3 \u04b7\u0430\u043c\u044a\u043e\u0432\u0430\u0440\u0438\u0438 \u0442\u0430\u043d\u0433\u0430\u04b3\u043e\u0440\u043e \u0431\u0430 \u0448\u0443\u043c\u043e \u043f\u0435\u0448\u043d\u0438\u04b3\u043e\u0434 \u043d\u0430\u043c\u043e\u0435\u043c.");

        btn_otmena.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // The animation style must be set on the window attributes before show() for it to take
        // effect.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }
}
