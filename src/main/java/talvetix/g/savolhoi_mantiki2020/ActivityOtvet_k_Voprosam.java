/*
 * Runs one question of a letter-picking quiz: it shows the question chosen by the "pos" extra,
 * pads that question's answer with filler characters to a fixed width, and lays those characters
 * out on fourteen fixed buttons and on a grid of dynamic buttons. Each tap appends a letter to
 * javob, and the result is compared with the bare answer; a match plays a sound, adds coins and
 * moves the stored progress number. The coin balance and progress live in two EditTexts (bal and
 * fio) and are written to ControlSQLite through updateTable after every change and before
 * returning to MainActivity. A help dialog sells the first letter or the whole answer for coins. A
 * Handler polls connectivity every 100 ms, and that result doubles the reward. Interstitial and
 * banner ads are loaded in onCreate, and the continue button waits for the interstitial to close
 * before leaving.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;

/**
 * State is held in fields shared by onCreate, the click listeners, click_btn and the dialogs, so
 * the activity relies on onCreate having built every view and parsed k before any of those run.
 */
public class ActivityOtvet_k_Voprosam extends AppCompatActivity {

    /**
     * Balance written into bal when the stored balance comes back empty; the info dialog also
     * quotes it.
     */
    int ball_nach=500;

    /**
     * Comma-separated list of the letters on the fixed buttons in button order, built in
     * knopka_vopros and sent as a hint by dialog_share_vopros.
     */
    String s_harfho="";
    /**
     * Source of the question text, the answer and the hint, each read by index k.
     */
    ClassMatnho matni_savolho = new ClassMatnho();

    LinearLayout LL_baza;
    LinearLayout LL_blok_harfho;
    GridLayout gridLayout;
    LinearLayout linearLayout;
    RelativeLayout RL_btn_contin;
    EditText Edit_text;
    LinearLayout LL_random;
    public EditText fio;
    public EditText bal;
    TextView txt_title;
    TextView txt_bal_naverhu;
    TextView txt_status_int;
    private Menu menu;
    /**
     * Number of dynamic letter buttons to build, equal to the padded answer's length; randomize3
     * shuffles exactly this many indices.
     */
    int p;
    Animation jumpAnimation;
    Button button;
    Button letterButton;
    /**
     * Offset added to USERID for each dynamic button, so the first button gets id 6000, the second
     * 6001, and so on; click handlers look the button up again by that id in gridLayout.
     */
    private int counID;
    private ControlSQLite dbSQL;
    /**
     * These static values mirror the row loaded from ControlSQLite, and every updateTable call in
     * this class passes all four of them.
     */
    public static String fio_in = "";
    public static String bal_in = "0";
    public Button btn;
    public Button btn_contin;

    /**
     * Base id for the dynamic letter buttons.
     */
    private final int USERID = 6000;
    /**
     * Length of the padded answer otvet; a wrong attempt turns red only once javob reaches this
     * length.
     */
    int len;
    /**
     * The answer with filler characters in front, so its characters can fill all fourteen fixed
     * buttons.
     */
    String otvet;
    /**
     * The bare answer; javob must equal it exactly to count as correct.
     */
    String otvet_asosi;

    /**
     * Two-digit index text taken off the front of sum for the dynamic button being built.
     */
    String s_asosi;
    int i_ad;

    TextView textView_Vopros;

    TextView txt_vvod;
    /**
     * Comma-separated shuffled indices built by randomize3, such as "09,13,00,".
     */
    String s="";

    /**
     * The same indices as s with the commas removed, consumed two characters at a time by
     * knopka_vopros.
     */
    String sum="";
    String t;

    /**
     * Which fixed button was tapped (1 to 14); the listener sets it just before calling click_btn,
     * which reads it.
     */
    int id_btn_harf;
    Button btn_harfi_1;
    Button btn_harfi_2;
    Button btn_harfi_3;
    Button btn_harfi_4;
    Button btn_harfi_5;
    Button btn_harfi_6;
    Button btn_harfi_7;
    Button btn_harfi_8;
    Button btn_harfi_9;
    Button btn_harfi_10;
    Button btn_harfi_11;
    Button btn_harfi_12;
    Button btn_harfi_13;
    Button btn_harfi_14;
    int i_add;
    public static Integer num_in = 0;
    SharedPreferences Pref_audio;
    /**
     * Fourth value passed to every updateTable call; this class passes it on without changing it.
     */
    public static String PosLv_in = "0";
    ImageView img_clear;
    ImageView img_help;
    ImageView img_dialog_pomosh;
    ImageView img_Del_and_novi_vopros;
    ImageView img_audio;
    /**
     * Letters of the dynamic buttons in the order they were built.
     */
    String s_hotira="";
    /**
     * Letters the player has tapped so far, shared by the fixed-button and the dynamic-button
     * paths and cleared by knopka_vopros_del.
     */
    String javob="";
    /**
     * One-element array so the anonymous listeners can replace the player; they release it and set
     * a new one after each play.
     */
    final MediaPlayer[] mPlayer = new MediaPlayer[1];
    /**
     * SharedPreferences key under which sev_audio stores the sound flag.
     */
    final String SAVED_audio = "1";
    /**
     * Last connectivity result from the polling runnable; dialog_pomosh reads it to choose its
     * message.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Sound flag: 1 plays the congratulation sound on a correct answer, 0 stays silent. It is
     * persisted by sev_audio.
     */
    int i_audio = 1;
    /**
     * Set to 2 only by the continue button, so onAdClosed leaves the activity only when the ad was
     * shown from there.
     */
    int i_ads=0;
    int pos=0;

    /**
     * Rewards for a correct answer: 10 or 2 coins offline, and 20 or 4 while the polling runnable
     * reports a connection (hol_status_int is 1).
     */
    int add_ball=2;
    int add_ball_radi_internet=4;
    int bal_10=10;
    int bal_10_radi_internet=20;

    int kol_bal=0;

    /**
     * Becomes 1 once the first letter has been paid for, so showing it again costs nothing.
     */
    int i_30=0;

    /**
     * Becomes 1 once the whole answer has been paid for; after that the first letter is shown for
     * free too.
     */
    int i_60=0;

    /**
     * Zero-based question index from the intent; it picks the question, its answer, the padding
     * and the button layout.
     */
    public int k = 0;
    /**
     * Starts at 1 and has k added on a correct answer; the result can replace the progress number
     * held in fio.
     */
    int key = 1;

    Intent intent1;

    /**
     * 1 while the device was online at the last poll and 0 otherwise; the reward code reads it to
     * pick the larger amounts.
     */
    int hol_status_int=0;

    // для рекламы
    InterstitialAd mInterstitialAd;
    private AdView adViewActOtvKVop;

    /**
     * Handler on the main thread, so the runnable can touch views directly.
     */
    private Handler myHandler = new Handler();

    /**
     * Polls connectivity and shows the offline prompt only when the device is offline and the
     * balance is under 60; it also keeps hol_status_int in step for the reward code.
     */
    private Runnable UpdateStatusInt = new Runnable() {

        @Override
        public void run() {

            // The connectivity test goes through ConnectionDetector, which onCreate creates before
            // the first post.
            isInternetPresent = cd.ConnectingToInternet();
            if (isInternetPresent) {
                txt_status_int.setVisibility(View.INVISIBLE);
                hol_status_int=1;
            }
            else if (Integer.parseInt(bal.getText().toString()) < 60) {

                hol_status_int=0;
                txt_status_int.setVisibility(View.VISIBLE);
                txt_status_int.setText("Подключитесь к Интернету и удвойте свои монеты или баллы, когда найдёте правильный ответ.");
            }
            else {
                txt_status_int.setVisibility(View.INVISIBLE);
                hol_status_int=0;
            }

            // Re-posts itself every 100 ms; onDestroy removes the callback, and that is the only
            // thing that stops the loop.
            myHandler.postDelayed(this, 100);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otvet_k__voprosam);

        // The action bar is hidden; this screen uses its own title and icons.
        getSupportActionBar().hide();

        cd = new ConnectionDetector(getApplicationContext());

        img_clear=findViewById(R.id.img_clear);
        img_help=findViewById(R.id.img_help);

        btn_harfi_1=findViewById(R.id.btn_harfi_1);
        btn_harfi_2=findViewById(R.id.btn_harfi_2);
        btn_harfi_3=findViewById(R.id.btn_harfi_3);
        btn_harfi_4=findViewById(R.id.btn_harfi_4);
        btn_harfi_5=findViewById(R.id.btn_harfi_5);
        btn_harfi_6=findViewById(R.id.btn_harfi_6);
        btn_harfi_7=findViewById(R.id.btn_harfi_7);
        btn_harfi_8=findViewById(R.id.btn_harfi_8);
        btn_harfi_9=findViewById(R.id.btn_harfi_9);
        btn_harfi_10=findViewById(R.id.btn_harfi_10);
        btn_harfi_11=findViewById(R.id.btn_harfi_11);
        btn_harfi_12=findViewById(R.id.btn_harfi_12);
        btn_harfi_13=findViewById(R.id.btn_harfi_13);
        btn_harfi_14=findViewById(R.id.btn_harfi_14);

        // One animation object is shared by the fixed buttons and both icons, so they all jump in
        // together.
        jumpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.jump_from_down);

        btn_harfi_1.startAnimation(jumpAnimation);
        btn_harfi_2.startAnimation(jumpAnimation);
        btn_harfi_3.startAnimation(jumpAnimation);
        btn_harfi_4.startAnimation(jumpAnimation);
        btn_harfi_5.startAnimation(jumpAnimation);
        btn_harfi_6.startAnimation(jumpAnimation);
        btn_harfi_7.startAnimation(jumpAnimation);
        btn_harfi_8.startAnimation(jumpAnimation);
        btn_harfi_9.startAnimation(jumpAnimation);
        btn_harfi_10.startAnimation(jumpAnimation);
        btn_harfi_11.startAnimation(jumpAnimation);
        btn_harfi_12.startAnimation(jumpAnimation);
        btn_harfi_13.startAnimation(jumpAnimation);
        btn_harfi_14.startAnimation(jumpAnimation);
        img_clear.startAnimation(jumpAnimation);
        img_help.startAnimation(jumpAnimation);

        // A player is created up front so that the first correct answer has something to stop and
        // release before it plays again.
        mPlayer[0] = MediaPlayer.create(this, R.raw.pozdravit_open);

        LL_baza=findViewById(R.id.LL_baza);
        LL_baza.setVisibility(View.GONE);

        txt_title=findViewById(R.id.txt_title);

        btn=findViewById(R.id.button1);

        RL_btn_contin = findViewById(R.id.RL_btn_contin);
        RL_btn_contin.setVisibility(View.INVISIBLE);

        img_dialog_pomosh=findViewById(R.id.img_dialog_pomosh);

        fio = findViewById(R.id.editText1);
        bal = findViewById(R.id.editText2_bal);
        txt_bal_naverhu=findViewById(R.id.txt_bal_naverhu);
        txt_status_int=findViewById(R.id.txt_status_int);

        dbSQL = new ControlSQLite(this);

        // Reads row 1; column 0 is the row number, column 1 the progress text shown in fio, and
        // column 2 the balance text shown in bal.
        Cursor c = dbSQL.getTable(1L);

        if (c != null) {

            // Only the first row is read, and the cursor is closed once its values are in the
            // fields.
            c.moveToFirst();

            num_in = c.getInt(0);
            fio_in = c.getString(1);
            fio.setText(fio_in);
            bal_in = c.getString(2);
            bal.setText(bal_in);
            txt_bal_naverhu.setText(bal.getText().toString());
            c.close();
        }

        // An empty balance means no stored value, so the starting balance of 500 is shown and
        // written back to the database at once.
        if(bal.getText().toString().length()==0){
            bal.setText(Integer.toString(ball_nach));
            txt_bal_naverhu.setText(bal.getText().toString());
            bal_in=bal.getText().toString();
            dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
        }

        // Saves the current progress and balance, then swaps this activity for MainActivity.
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                    fio_in = fio.getText().toString();
                    bal_in = bal.getText().toString();
                    dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
                    finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        // i_ads is set before the ad is shown because onAdClosed checks it to know that it must
        // save and leave. When no ad is loaded, the same save and exit runs straight away.
        RL_btn_contin.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                i_ads=2;

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // Disabled before leaving so that a second tap during the transition cannot
                    // start MainActivity twice.
                    RL_btn_contin.setEnabled(false);
                    fio_in = fio.getText().toString();
                    bal_in = bal.getText().toString();
                    dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
                    finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
            }
        });

        Edit_text = findViewById(R.id.Edit_text);

        LL_random = findViewById(R.id.LL_random);
        LL_random.setVisibility(View.GONE);

        textView_Vopros = findViewById(R.id.textView_Vopros);

        txt_vvod = findViewById(R.id.txt_vvod);

        linearLayout = findViewById(R.id.linearLayout);

        gridLayout = findViewById(R.id.gridLayout);

        button = findViewById(R.id.button);
        img_Del_and_novi_vopros=findViewById(R.id.img_Del_and_novi_vopros);
        img_audio=findViewById(R.id.img_audio);

        // The question index comes as a string extra named "pos"; when the extra is missing or not
        // a number, parseInt throws and the catch falls back to question 0.
        try{
            intent1 = getIntent();
            this.k = Integer.parseInt(intent1.getStringExtra("pos"));
        }catch(Exception ex){
            // no valid question index passed, start from the first one
            this.k = 0;
        }

        // The title shows k + 1, so index 0 appears as question 1.
        txt_title.setText("Вопрос "+Integer.toString(k+1)+".  ");
        textView_Vopros.setText(matni_savolho.text_voprosov[k]);

        // Answer length; it chooses how many filler characters are put in front.
        i_add = matni_savolho.otvet_voprosov[k].length();

        // decoy characters are prepended to the answer
        if(k==5){
            otvet = "012345678910" + matni_savolho.otvet_voprosov[k];
        }else if(k==6){
            otvet = "0123456789101" + matni_savolho.otvet_voprosov[k];
        }else if(k==9){
            otvet = "0123456789101" + matni_savolho.otvet_voprosov[k];
        }else if(k==14){
            otvet = "012345678910" + matni_savolho.otvet_voprosov[k];
        }else {
            // Filler letters are added so the padded answer is 14 characters long: for a 1-letter
            // answer the 13-letter prefix plus the answer gives 14, and for a 5-letter answer 9 +
            // 5 = 14. The fixed buttons read indices 0 to 13 of otvet, so otvet must have at least
            // 14 characters, and an answer of more than 14 characters leaves otvet unset.
            if (i_add == 1) {
                otvet = "АРОЛДШГУНИАЖЭ" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 2) {
                otvet = "ЖЗУЕНИСВЛЮДА" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 3) {
                otvet = "ЕАГШЭУХОАКА" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 4) {
                otvet = "КЕБДЮХФВКФ" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 5) {
                otvet = "УЗКСВОЯАА" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 6) {
                otvet = "УФДХОКОЙ" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 7) {
                otvet = "ЛОИЧТНЕ" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 8) {
                otvet = "ОИЗСЕА" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 9) {
                otvet = "ТАНЖЬ" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 10) {
                otvet = "ООЗА" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 11) {
                otvet = "ИОЕ" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 12) {
                otvet = "ИК" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 13) {
                otvet = "У" + matni_savolho.otvet_voprosov[k];
            } else if (i_add == 14) {
                otvet =matni_savolho.otvet_voprosov[k];
            }
        }

        // len and p both come from the padded answer, so the wrong-answer check and the button
        // count use the same length.
        len = this.otvet.length();

        // the answer the player has to type
        otvet_asosi = matni_savolho.otvet_voprosov[k];

        p = otvet.length();
        // randomize3 fills s with a shuffled, comma-separated list of two-digit indices; this loop
        // removes the commas to get sum, which knopka_vopros reads two characters at a time.
        // Example: s "09,13,00," becomes "091300".
        randomize3();
        String[] textArr = s.split(",");
        // Splitting on commas and joining the parts again yields the same digits without
        // separators; the loop variable hides the field s only inside the loop.
        for (String s : textArr) {
            sum = sum + s;
        }
        // Builds the dynamic grid buttons and sets the texts of the fixed buttons; it needs otvet,
        // p and sum already set.
        knopka_vopros();

        // The hidden button drops the first two-digit index from sum, the same step knopka_vopros
        // repeats per button. When sum holds fewer than two characters, substring throws and the
        // catch leaves sum as it is.
        button.setVisibility(View.GONE);

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                t = sum;
                sum = sum.substring(0, 2);

                t = t.substring(2);
                sum = t;}
                catch(Exception ex){

                }
            }
        });

        // Switches the sound flag between 1 and 0, changes the icon to match and stores the new
        // value so the next visit starts the same way.
        img_audio.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                try {
                    if (i_audio == 0) {
                        i_audio = 1;
                        img_audio.setImageResource(R.drawable.audio_1_beli);


                    } else if (i_audio == 1) {
                        i_audio = 0;
                        img_audio.setImageResource(R.drawable.audio_0_beli);
                    }
                }catch (Exception e){

                }

                sev_audio();

            }
        });

        // Reads the stored flag after the icon listener is set, so the icon matches the saved
        // state from the start.
        load_audio();

        // Starts the connectivity polling; the first run happens after 100 ms, by which time cd
        // and txt_status_int are set.
        myHandler.postDelayed(UpdateStatusInt, 100);

        // The Mobile Ads SDK is initialized before the interstitial and the banner request ads.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // After each close a new interstitial is requested, so a later tap finds one ready. The
        // activity saves and leaves only when the continue button set i_ads to 2.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                if (i_ads == 2) {

                    RL_btn_contin.setEnabled(false);
                    fio_in = fio.getText().toString();
                    bal_in = bal.getText().toString();
                    dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
                    finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }

            }
        });

        adViewActOtvKVop = findViewById(R.id.adViewActOtvKVop);

        // Loads the banner ad shown in this layout.
        adViewActOtvKVop.loadAd(new AdRequest.Builder().build());

        // Each fixed letter button records its number, lets click_btn append its letter and check
        // the answer, then hides itself so each letter is used once until knopka_vopros_del shows
        // them again.
        btn_harfi_1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=1;
                click_btn();
                btn_harfi_1.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                id_btn_harf=2;
                click_btn();
                btn_harfi_2.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=3;
                click_btn();
                btn_harfi_3.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=4;
                click_btn();
                btn_harfi_4.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_5.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=5;
                click_btn();
                btn_harfi_5.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_6.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                id_btn_harf=6;
                click_btn();
                btn_harfi_6.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_7.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=7;
                click_btn();
                btn_harfi_7.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_8.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=8;
                click_btn();
                btn_harfi_8.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_9.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=9;
                click_btn();
                btn_harfi_9.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_10.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=10;
                click_btn();
                btn_harfi_10.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_11.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=11;
                click_btn();
                btn_harfi_11.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_12.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=12;
                click_btn();
                btn_harfi_12.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_13.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=13;
                click_btn();
                btn_harfi_13.setVisibility(View.INVISIBLE);
            }
        });

        btn_harfi_14.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                id_btn_harf=14;
                click_btn();
                btn_harfi_14.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Builds a random order of the indices 0 to p-1 as two-digit, comma-ended text. Example: p =
     * 14 with a shuffle of 9, 13, 0, … gives "09,13,00,…". Numbers under 10 get a leading zero so
     * that every entry is exactly two characters, which is what knopka_vopros's two-character
     * reading needs. The text is appended to s, so s must be empty when this runs.
     */
    public void randomize3(){

    try {
        ArrayList<Integer> l = new ArrayList<Integer>();
        // fill the list with the indices 0..p-1
        for (int kk = 0; kk < p; kk++) {
            l.add(kk);
        }

        // Collections.shuffle uses its default random source, so the order changes on each visit.
        Collections.shuffle(l);

        for (int kk = 0; kk < p; kk++) {

            // Indices 0 to 9 are written as "00" to "09"; index 10 and above already have two
            // digits. The scheme works for p up to 100.
            if(l.get(kk)<10) {
                s = s + 0 + l.get(kk) + ",";
            }else{
                s = s + l.get(kk) + ",";
            }
        }

        // The index text is also put into Edit_text, which sits inside the hidden LL_random.
        Edit_text.setText(s); }
    catch(Exception ex){

        // Shown when building the list throws.
        Toast.makeText(getApplicationContext(),"Эй беақл ягона адади бутуни калон аз нол дохил кун охир!",Toast.LENGTH_SHORT).show();
    }

    }

    /**
     * Builds p dynamic buttons for gridLayout, one per shuffled index, and sets the texts of the
     * fourteen fixed buttons from the padded answer. Each dynamic button checks the answer itself
     * when tapped, in the same way as click_btn.
     */
    public void knopka_vopros(){
        for (int i = 1; i < p+1; i++) {
            letterButton = new Button(getApplicationContext());

            // Takes the first two digits of sum as this button's index and keeps the rest. sum
            // holds exactly two digits per index, so the p passes use it up exactly.
            try {
                t = sum;
                sum = sum.substring(0, 2);

                s_asosi = sum;
                t = t.substring(2);
                sum = t;
            } catch (Exception ex) {
            }

            // The padded answer is split into characters; the index from s_asosi chooses the
            // letter for this dynamic button.
            char[] arrChar = otvet.toCharArray();

            int no = Integer.parseInt(s_asosi);

            letterButton.setText(String.valueOf(arrChar[no]));

            // Questions 10 and above use the same layout as k mod 10; for example k = 12 uses the
            // k2 = 2 layout.
            int k2 = k;
            if (k2 > 9){
                k2 = k2 % 10;
            }

            // The fixed buttons take otvet's characters in the base order 8, 5, 13, 12, 4, 1, 9,
            // 7, 0, 6, 10, 11, 3, 2. Each later k2 shifts that order left by k2 places, so for k2
            // = 1 button 1 gets index 5 and index 8 moves to button 14. The branch depends only on
            // k, so each pass of the loop writes the same texts.
            if (k2 == 0) {
                btn_harfi_1.setText(String.valueOf(arrChar[8]));
                btn_harfi_2.setText(String.valueOf(arrChar[5]));
                btn_harfi_3.setText(String.valueOf(arrChar[13]));
                btn_harfi_4.setText(String.valueOf(arrChar[12]));
                btn_harfi_5.setText(String.valueOf(arrChar[4]));
                btn_harfi_6.setText(String.valueOf(arrChar[1]));
                btn_harfi_7.setText(String.valueOf(arrChar[9]));
                btn_harfi_8.setText(String.valueOf(arrChar[7]));
                btn_harfi_9.setText(String.valueOf(arrChar[0]));
                btn_harfi_10.setText(String.valueOf(arrChar[6]));
                btn_harfi_11.setText(String.valueOf(arrChar[10]));
                btn_harfi_12.setText(String.valueOf(arrChar[11]));
                btn_harfi_13.setText(String.valueOf(arrChar[3]));
                btn_harfi_14.setText(String.valueOf(arrChar[2]));
                // Stores the same fourteen letters, in button order and joined with " , ", for the
                // share dialog.
                s_harfho = String.valueOf(arrChar[8]) + " , " + String.valueOf(arrChar[5]) + " , " + String.valueOf(arrChar[13]) + " , " + String.valueOf(arrChar[12]) + " , " + String.valueOf(arrChar[4]) + " , " + String.valueOf(arrChar[1]) + " , " + String.valueOf(arrChar[9]) + " , " + String.valueOf(arrChar[7]) + " , " + String.valueOf(arrChar[0]) + " , " + String.valueOf(arrChar[6]) + " , " + String.valueOf(arrChar[10]) + " , " + String.valueOf(arrChar[11]) + " , " + String.valueOf(arrChar[3]) + " , " + String.valueOf(arrChar[2]);
            } else if (k2 == 1) {
                btn_harfi_1.setText(String.valueOf(arrChar[5]));
                btn_harfi_2.setText(String.valueOf(arrChar[13]));
                btn_harfi_3.setText(String.valueOf(arrChar[12]));
                btn_harfi_4.setText(String.valueOf(arrChar[4]));
                btn_harfi_5.setText(String.valueOf(arrChar[1]));
                btn_harfi_6.setText(String.valueOf(arrChar[9]));
                btn_harfi_7.setText(String.valueOf(arrChar[7]));
                btn_harfi_8.setText(String.valueOf(arrChar[0]));
                btn_harfi_9.setText(String.valueOf(arrChar[6]));
                btn_harfi_10.setText(String.valueOf(arrChar[10]));
                btn_harfi_11.setText(String.valueOf(arrChar[11]));
                btn_harfi_12.setText(String.valueOf(arrChar[3]));
                btn_harfi_13.setText(String.valueOf(arrChar[2]));
                btn_harfi_14.setText(String.valueOf(arrChar[8]));
                s_harfho = String.valueOf(arrChar[5]) + " , " + String.valueOf(arrChar[13]) + " , " + String.valueOf(arrChar[12]) + " , " + String.valueOf(arrChar[4]) + " , " + String.valueOf(arrChar[1]) + " , " + String.valueOf(arrChar[9]) + " , " + String.valueOf(arrChar[7]) + " , " + String.valueOf(arrChar[0]) + " , " + String.valueOf(arrChar[6]) + " , " + String.valueOf(arrChar[10]) + " , " + String.valueOf(arrChar[11]) + " , " + String.valueOf(arrChar[3]) + " , " + String.valueOf(arrChar[2]) + " , " + String.valueOf(arrChar[8]);
            } else if (k2 == 2) {
                btn_harfi_1.setText(String.valueOf(arrChar[13]));
                btn_harfi_2.setText(String.valueOf(arrChar[12]));
                btn_harfi_3.setText(String.valueOf(arrChar[4]));
                btn_harfi_4.setText(String.valueOf(arrChar[1]));
                btn_harfi_5.setText(String.valueOf(arrChar[9]));
                btn_harfi_6.setText(String.valueOf(arrChar[7]));
                btn_harfi_7.setText(String.valueOf(arrChar[0]));
                btn_harfi_8.setText(String.valueOf(arrChar[6]));
                btn_harfi_9.setText(String.valueOf(arrChar[10]));
                btn_harfi_10.setText(String.valueOf(arrChar[11]));
                btn_harfi_11.setText(String.valueOf(arrChar[3]));
                btn_harfi_12.setText(String.valueOf(arrChar[2]));
                btn_harfi_13.setText(String.valueOf(arrChar[8]));
                btn_harfi_14.setText(String.valueOf(arrChar[5]));
                s_harfho = String.valueOf(arrChar[13]) + " , " + String.valueOf(arrChar[12]) + " , " + String.valueOf(arrChar[4]) + " , " + String.valueOf(arrChar[1]) + " , " + String.valueOf(arrChar[9]) + " , " + String.valueOf(arrChar[7]) + " , " + String.valueOf(arrChar[0]) + " , " + String.valueOf(arrChar[6]) + " , " + String.valueOf(arrChar[10]) + " , " + String.valueOf(arrChar[11]) + " , " + String.valueOf(arrChar[3]) + " , " + String.valueOf(arrChar[2]) + " , " + String.valueOf(arrChar[8]) + " , " + String.valueOf(arrChar[5]);
            } else if (k2 == 3) {
                btn_harfi_1.setText(String.valueOf(arrChar[12]));
                btn_harfi_2.setText(String.valueOf(arrChar[4]));
                btn_harfi_3.setText(String.valueOf(arrChar[1]));
                btn_harfi_4.setText(String.valueOf(arrChar[9]));
                btn_harfi_5.setText(String.valueOf(arrChar[7]));
                btn_harfi_6.setText(String.valueOf(arrChar[0]));
                btn_harfi_7.setText(String.valueOf(arrChar[6]));
                btn_harfi_8.setText(String.valueOf(arrChar[10]));
                btn_harfi_9.setText(String.valueOf(arrChar[11]));
                btn_harfi_10.setText(String.valueOf(arrChar[3]));
                btn_harfi_11.setText(String.valueOf(arrChar[2]));
                btn_harfi_12.setText(String.valueOf(arrChar[8]));
                btn_harfi_13.setText(String.valueOf(arrChar[5]));
                btn_harfi_14.setText(String.valueOf(arrChar[13]));
                s_harfho = String.valueOf(arrChar[12]) + " , " + String.valueOf(arrChar[4]) + " , " + String.valueOf(arrChar[1]) + " , " + String.valueOf(arrChar[9]) + " , " + String.valueOf(arrChar[7]) + " , " + String.valueOf(arrChar[0]) + " , " + String.valueOf(arrChar[6]) + " , " + String.valueOf(arrChar[10]) + " , " + String.valueOf(arrChar[11]) + " , " + String.valueOf(arrChar[3]) + " , " + String.valueOf(arrChar[2]) + " , " + String.valueOf(arrChar[8]) + " , " + String.valueOf(arrChar[5]) + " , " + String.valueOf(arrChar[13]);
            } else if (k2 == 4) {
                btn_harfi_1.setText(String.valueOf(arrChar[4]));
                btn_harfi_2.setText(String.valueOf(arrChar[1]));
                btn_harfi_3.setText(String.valueOf(arrChar[9]));
                btn_harfi_4.setText(String.valueOf(arrChar[7]));
                btn_harfi_5.setText(String.valueOf(arrChar[0]));
                btn_harfi_6.setText(String.valueOf(arrChar[6]));
                btn_harfi_7.setText(String.valueOf(arrChar[10]));
                btn_harfi_8.setText(String.valueOf(arrChar[11]));
                btn_harfi_9.setText(String.valueOf(arrChar[3]));
                btn_harfi_10.setText(String.valueOf(arrChar[2]));
                btn_harfi_11.setText(String.valueOf(arrChar[8]));
                btn_harfi_12.setText(String.valueOf(arrChar[5]));
                btn_harfi_13.setText(String.valueOf(arrChar[13]));
                btn_harfi_14.setText(String.valueOf(arrChar[12]));
                s_harfho = String.valueOf(arrChar[4]) + " , " + String.valueOf(arrChar[1]) + " , " + String.valueOf(arrChar[9]) + " , " + String.valueOf(arrChar[7]) + " , " + String.valueOf(arrChar[0]) + " , " + String.valueOf(arrChar[6]) + " , " + String.valueOf(arrChar[10]) + " , " + String.valueOf(arrChar[11]) + " , " + String.valueOf(arrChar[3]) + " , " + String.valueOf(arrChar[2]) + " , " + String.valueOf(arrChar[8]) + " , " + String.valueOf(arrChar[5]) + " , " + String.valueOf(arrChar[13]) + " , " + String.valueOf(arrChar[12]);
            } else if (k2 == 5) {
                btn_harfi_1.setText(String.valueOf(arrChar[1]));
                btn_harfi_2.setText(String.valueOf(arrChar[9]));
                btn_harfi_3.setText(String.valueOf(arrChar[7]));
                btn_harfi_4.setText(String.valueOf(arrChar[0]));
                btn_harfi_5.setText(String.valueOf(arrChar[6]));
                btn_harfi_6.setText(String.valueOf(arrChar[10]));
                btn_harfi_7.setText(String.valueOf(arrChar[11]));
                btn_harfi_8.setText(String.valueOf(arrChar[3]));
                btn_harfi_9.setText(String.valueOf(arrChar[2]));
                btn_harfi_10.setText(String.valueOf(arrChar[8]));
                btn_harfi_11.setText(String.valueOf(arrChar[5]));
                btn_harfi_12.setText(String.valueOf(arrChar[13]));
                btn_harfi_13.setText(String.valueOf(arrChar[12]));
                btn_harfi_14.setText(String.valueOf(arrChar[4]));
                s_harfho = String.valueOf(arrChar[1]) + " , " + String.valueOf(arrChar[9]) + " , " + String.valueOf(arrChar[7]) + " , " + String.valueOf(arrChar[0]) + " , " + String.valueOf(arrChar[6]) + " , " + String.valueOf(arrChar[10]) + " , " + String.valueOf(arrChar[11]) + " , " + String.valueOf(arrChar[3]) + " , " + String.valueOf(arrChar[2]) + " , " + String.valueOf(arrChar[8]) + " , " + String.valueOf(arrChar[5]) + " , " + String.valueOf(arrChar[13]) + " , " + String.valueOf(arrChar[12]) + " , " + String.valueOf(arrChar[4]);
            } else if (k2 == 6) {
                btn_harfi_1.setText(String.valueOf(arrChar[9]));
                btn_harfi_2.setText(String.valueOf(arrChar[7]));
                btn_harfi_3.setText(String.valueOf(arrChar[0]));
                btn_harfi_4.setText(String.valueOf(arrChar[6]));
                btn_harfi_5.setText(String.valueOf(arrChar[10]));
                btn_harfi_6.setText(String.valueOf(arrChar[11]));
                btn_harfi_7.setText(String.valueOf(arrChar[3]));
                btn_harfi_8.setText(String.valueOf(arrChar[2]));
                btn_harfi_9.setText(String.valueOf(arrChar[8]));
                btn_harfi_10.setText(String.valueOf(arrChar[5]));
                btn_harfi_11.setText(String.valueOf(arrChar[13]));
                btn_harfi_12.setText(String.valueOf(arrChar[12]));
                btn_harfi_13.setText(String.valueOf(arrChar[4]));
                btn_harfi_14.setText(String.valueOf(arrChar[1]));
                s_harfho = String.valueOf(arrChar[9]) + " , " + String.valueOf(arrChar[7]) + " , " + String.valueOf(arrChar[0]) + " , " + String.valueOf(arrChar[6]) + " , " + String.valueOf(arrChar[10]) + " , " + String.valueOf(arrChar[11]) + " , " + String.valueOf(arrChar[3]) + " , " + String.valueOf(arrChar[2]) + " , " + String.valueOf(arrChar[8]) + " , " + String.valueOf(arrChar[5]) + " , " + String.valueOf(arrChar[13]) + " , " + String.valueOf(arrChar[12]) + " , " + String.valueOf(arrChar[4]) + " , " + String.valueOf(arrChar[1]);
            } else if (k2 == 7) {
                btn_harfi_1.setText(String.valueOf(arrChar[7]));
                btn_harfi_2.setText(String.valueOf(arrChar[0]));
                btn_harfi_3.setText(String.valueOf(arrChar[6]));
                btn_harfi_4.setText(String.valueOf(arrChar[10]));
                btn_harfi_5.setText(String.valueOf(arrChar[11]));
                btn_harfi_6.setText(String.valueOf(arrChar[3]));
                btn_harfi_7.setText(String.valueOf(arrChar[2]));
                btn_harfi_8.setText(String.valueOf(arrChar[8]));
                btn_harfi_9.setText(String.valueOf(arrChar[5]));
                btn_harfi_10.setText(String.valueOf(arrChar[13]));
                btn_harfi_11.setText(String.valueOf(arrChar[12]));
                btn_harfi_12.setText(String.valueOf(arrChar[4]));
                btn_harfi_13.setText(String.valueOf(arrChar[1]));
                btn_harfi_14.setText(String.valueOf(arrChar[9]));
                s_harfho = String.valueOf(arrChar[7]) + " , " + String.valueOf(arrChar[0]) + " , " + String.valueOf(arrChar[6]) + " , " + String.valueOf(arrChar[10]) + " , " + String.valueOf(arrChar[11]) + " , " + String.valueOf(arrChar[3]) + " , " + String.valueOf(arrChar[2]) + " , " + String.valueOf(arrChar[8]) + " , " + String.valueOf(arrChar[5]) + " , " + String.valueOf(arrChar[13]) + " , " + String.valueOf(arrChar[12]) + " , " + String.valueOf(arrChar[4]) + " , " + String.valueOf(arrChar[1]) + " , " + String.valueOf(arrChar[9]);
            } else if (k2 == 8) {
                btn_harfi_1.setText(String.valueOf(arrChar[0]));
                btn_harfi_2.setText(String.valueOf(arrChar[6]));
                btn_harfi_3.setText(String.valueOf(arrChar[10]));
                btn_harfi_4.setText(String.valueOf(arrChar[11]));
                btn_harfi_5.setText(String.valueOf(arrChar[3]));
                btn_harfi_6.setText(String.valueOf(arrChar[2]));
                btn_harfi_7.setText(String.valueOf(arrChar[8]));
                btn_harfi_8.setText(String.valueOf(arrChar[5]));
                btn_harfi_9.setText(String.valueOf(arrChar[13]));
                btn_harfi_10.setText(String.valueOf(arrChar[12]));
                btn_harfi_11.setText(String.valueOf(arrChar[4]));
                btn_harfi_12.setText(String.valueOf(arrChar[1]));
                btn_harfi_13.setText(String.valueOf(arrChar[9]));
                btn_harfi_14.setText(String.valueOf(arrChar[7]));
                s_harfho = String.valueOf(arrChar[0]) + " , " + String.valueOf(arrChar[6]) + " , " + String.valueOf(arrChar[10]) + " , " + String.valueOf(arrChar[11]) + " , " + String.valueOf(arrChar[3]) + " , " + String.valueOf(arrChar[2]) + " , " + String.valueOf(arrChar[8]) + " , " + String.valueOf(arrChar[5]) + " , " + String.valueOf(arrChar[13]) + " , " + String.valueOf(arrChar[12]) + " , " + String.valueOf(arrChar[4]) + " , " + String.valueOf(arrChar[1]) + " , " + String.valueOf(arrChar[9]) + " , " + String.valueOf(arrChar[7]);
            } else if (k2 == 9) {
                btn_harfi_1.setText(String.valueOf(arrChar[6]));
                btn_harfi_2.setText(String.valueOf(arrChar[10]));
                btn_harfi_3.setText(String.valueOf(arrChar[11]));
                btn_harfi_4.setText(String.valueOf(arrChar[3]));
                btn_harfi_5.setText(String.valueOf(arrChar[2]));
                btn_harfi_6.setText(String.valueOf(arrChar[8]));
                btn_harfi_7.setText(String.valueOf(arrChar[5]));
                btn_harfi_8.setText(String.valueOf(arrChar[13]));
                btn_harfi_9.setText(String.valueOf(arrChar[12]));
                btn_harfi_10.setText(String.valueOf(arrChar[4]));
                btn_harfi_11.setText(String.valueOf(arrChar[1]));
                btn_harfi_12.setText(String.valueOf(arrChar[9]));
                btn_harfi_13.setText(String.valueOf(arrChar[7]));
                btn_harfi_14.setText(String.valueOf(arrChar[0]));
                s_harfho = String.valueOf(arrChar[6]) + " , " + String.valueOf(arrChar[10]) + " , " + String.valueOf(arrChar[11]) + " , " + String.valueOf(arrChar[3]) + " , " + String.valueOf(arrChar[2]) + " , " + String.valueOf(arrChar[8]) + " , " + String.valueOf(arrChar[5]) + " , " + String.valueOf(arrChar[13]) + " , " + String.valueOf(arrChar[12]) + " , " + String.valueOf(arrChar[4]) + " , " + String.valueOf(arrChar[1]) + " , " + String.valueOf(arrChar[9]) + " , " + String.valueOf(arrChar[7]) + " , " + String.valueOf(arrChar[0]);
            }

            // Adds this dynamic button's letter to s_hotira, so after the loop s_hotira holds the
            // dynamic letters in grid order.
            s_hotira=s_hotira+String.valueOf(arrChar[no]);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            letterButton.setLayoutParams(layoutParams);

            jumpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.jump_from_down);
            letterButton.startAnimation(jumpAnimation);
            letterButton.setTextSize(20);
            letterButton.setHeight(120);
            letterButton.setPadding(10,10,10,0);
            letterButton.setBackgroundResource(R.drawable.style_krug1);

            // Gives the button a unique id so its listener can find it again in gridLayout.
            letterButton.setId(USERID + counID);
            // add event listener of the button
            letterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tapped view is looked up by id in gridLayout; the result is the same
                    // button that was tapped.
                    int id = v.getId();
                    final Button button = gridLayout.findViewById(id);
                    // The letter is added to the shared javob, so fixed and dynamic taps build one
                    // answer together.
                    javob = javob + button.getText().toString();

                    txt_vvod.setText(javob);

                    // A correct answer plays the sound if it is on, adds coins, saves and may
                    // raise the stored progress. It then shows the continue button, hides the grid
                    // and turns the answer field green.
                    if (javob.equals(otvet_asosi)) {

                        if (i_audio==1) {

                            try {

                                mPlayer[0].stop();
                                mPlayer[0].release();
                                mPlayer[0] = null;
                                mPlayer[0] = MediaPlayer.create(ActivityOtvet_k_Voprosam.this, R.raw.pozdravit_open);
                                mPlayer[0].start();
                                mPlayer[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    public void onCompletion(MediaPlayer mp) {
                                        mPlayer[0].release();
                                        mPlayer[0] = MediaPlayer.create(ActivityOtvet_k_Voprosam.this, R.raw.pozdravit_open);
                                    }
                                });
                            } catch (Exception e) {

                            }
                        }
                    // The new balance is based on bal_in, the last saved balance. If bal_in is not
                    // a number, kol_bal keeps its earlier value.
                    try{
                        kol_bal = Integer.parseInt(bal_in);} catch(Exception ex){}

                            // fio's text is read as the progress number. If it is empty or equal
                            // to k, the player gets the large reward (20 online, 10 offline); if k
                            // is below it, the small reward (4 or 2); if k is above it, nothing.
                            // Example: offline, k = 3 and fio "7" adds 2 coins.
                            if (hol_status_int==1) {
                                if (fio.getText().toString().equals("")) {

                                    kol_bal = kol_bal + bal_10_radi_internet;
                                } else if (k == Integer.parseInt(fio.getText().toString())) {
                                    kol_bal = kol_bal + bal_10_radi_internet;
                                } else if (k < Integer.parseInt(fio.getText().toString())) {
                                    kol_bal = kol_bal + add_ball_radi_internet;
                                }
                            }else{
                                if (fio.getText().toString().equals("")) {

                                    kol_bal = kol_bal + bal_10;
                                } else if (k == Integer.parseInt(fio.getText().toString())) {
                                    kol_bal = kol_bal + bal_10;
                                } else if (k < Integer.parseInt(fio.getText().toString())) {
                                    kol_bal = kol_bal + add_ball;
                                }
                            }

                            // The new balance is shown on both views and written to the database
                            // before the progress update below, so the coins are kept even if that
                            // update throws.
                            bal.setText(String.valueOf(kol_bal));
                            txt_bal_naverhu.setText(bal.getText().toString());
                            bal_in=bal.getText().toString();
                            dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);

                            // key starts at 1, so the first correct answer in this activity makes
                            // it k + 1; for k = 3 that is 4.
                            key = key+k;

                        // When key reaches or passes the stored progress, fio is set to key and
                        // saved through fio_in. Example: key 4 with fio "3" stores "4". If fio's
                        // text is not a number, parseInt throws and the catch writes key into fio
                        // without saving it to the database.
                        try {
                            if (key >= Integer.parseInt(fio.getText().toString())) {
                            fio.setText(String.valueOf(key));
                                RL_btn_contin.setVisibility(View.VISIBLE);
                                gridLayout.setVisibility(View.INVISIBLE);
                                img_Del_and_novi_vopros.setEnabled(false);

                                fio_in = fio.getText().toString();

                                img_dialog_pomosh.setEnabled(false);

                                dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);

                                txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                        }else {
                            RL_btn_contin.setVisibility(View.VISIBLE);
                            img_dialog_pomosh.setEnabled(false);
                            gridLayout.setVisibility(View.INVISIBLE);
                            img_Del_and_novi_vopros.setEnabled(false);
                            txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            img_dialog_pomosh.setEnabled(false);
                        }
                    } catch (Exception e) {
                            // The catch path puts key and the balance back into the views and
                            // shows the same finished state as the other branches.
                            fio.setText(String.valueOf(key));
                            bal.setText(String.valueOf(kol_bal));
                            txt_bal_naverhu.setText(bal.getText().toString());
                            RL_btn_contin.setVisibility(View.VISIBLE);
                            img_dialog_pomosh.setEnabled(false);
                            gridLayout.setVisibility(View.INVISIBLE);
                            img_Del_and_novi_vopros.setEnabled(false);
                            txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                    }

                } else if (len == javob.length()) {
                    // Red is shown only when javob has as many characters as the padded answer,
                    // not at the length of the real answer.
                    txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorRed));
                }

                // Hides the dynamic button that was tapped so its letter is not used twice.
                button.setVisibility(View.INVISIBLE);
                }
            });
            // Each new button gets the next id, because counID is raised after every addView.
            gridLayout.addView(letterButton);
            counID++;
        }
    }

    /**
     * Does nothing when no letters have been entered. Otherwise it resets the answer field's
     * color, clears javob and the field, and shows and animates all fourteen fixed buttons again.
     * The dynamic buttons are removed from gridLayout here and are not built again.
     */
    public void knopka_vopros_del(View v){

        if(txt_vvod.getText().toString().length()==0) {

        }else {

            txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorPoUmolchaniyu));

            // removeAllViews drops every dynamic letter button from the grid.
            gridLayout.removeAllViews();
            txt_vvod.setText("");
            javob="";
            btn_harfi_1.setVisibility(View.VISIBLE);
            btn_harfi_2.setVisibility(View.VISIBLE);
            btn_harfi_3.setVisibility(View.VISIBLE);
            btn_harfi_4.setVisibility(View.VISIBLE);
            btn_harfi_5.setVisibility(View.VISIBLE);
            btn_harfi_6.setVisibility(View.VISIBLE);
            btn_harfi_7.setVisibility(View.VISIBLE);
            btn_harfi_8.setVisibility(View.VISIBLE);
            btn_harfi_9.setVisibility(View.VISIBLE);
            btn_harfi_10.setVisibility(View.VISIBLE);
            btn_harfi_11.setVisibility(View.VISIBLE);
            btn_harfi_12.setVisibility(View.VISIBLE);
            btn_harfi_13.setVisibility(View.VISIBLE);
            btn_harfi_14.setVisibility(View.VISIBLE);

            // Uses the animation last loaded for the final dynamic button in knopka_vopros.
            btn_harfi_1.startAnimation(jumpAnimation);
            btn_harfi_2.startAnimation(jumpAnimation);
            btn_harfi_3.startAnimation(jumpAnimation);
            btn_harfi_4.startAnimation(jumpAnimation);
            btn_harfi_5.startAnimation(jumpAnimation);
            btn_harfi_6.startAnimation(jumpAnimation);
            btn_harfi_7.startAnimation(jumpAnimation);
            btn_harfi_8.startAnimation(jumpAnimation);
            btn_harfi_9.startAnimation(jumpAnimation);
            btn_harfi_10.startAnimation(jumpAnimation);
            btn_harfi_11.startAnimation(jumpAnimation);
            btn_harfi_12.startAnimation(jumpAnimation);
            btn_harfi_13.startAnimation(jumpAnimation);
            btn_harfi_14.startAnimation(jumpAnimation);
        }
    }

    /**
     * Variant of knopka_vopros that builds the dynamic buttons without the answer check. It also
     * leaves s_harfho and s_hotira unchanged.
     */
    private void knopka_vopros_povtor(){
        // Reads sum two digits at a time, as knopka_vopros does, so it needs a fresh sum to get
        // new indices. When sum is already empty, the substring call throws and the earlier
        // s_asosi is used again.
        for (int i = 1; i < p+1; i++) {
            letterButton = new Button(getApplicationContext());

            try {
                t = sum;
                sum = sum.substring(0, 2);

                s_asosi = sum;
                t = t.substring(2);
                sum = t;
            } catch (Exception ex) {
            }

            char[] arrChar = otvet.toCharArray();

            int no = Integer.parseInt(s_asosi);

            letterButton.setText(String.valueOf(arrChar[no]));

            int k2 = k;
            if (k2 > 9){
                k2 = k2 % 10;
            }

            if (k2 == 0) {
                btn_harfi_1.setText(String.valueOf(arrChar[8]));
                btn_harfi_2.setText(String.valueOf(arrChar[5]));
                btn_harfi_3.setText(String.valueOf(arrChar[13]));
                btn_harfi_4.setText(String.valueOf(arrChar[12]));
                btn_harfi_5.setText(String.valueOf(arrChar[4]));
                btn_harfi_6.setText(String.valueOf(arrChar[1]));
                btn_harfi_7.setText(String.valueOf(arrChar[9]));
                btn_harfi_8.setText(String.valueOf(arrChar[7]));
                btn_harfi_9.setText(String.valueOf(arrChar[0]));
                btn_harfi_10.setText(String.valueOf(arrChar[6]));
                btn_harfi_11.setText(String.valueOf(arrChar[10]));
                btn_harfi_12.setText(String.valueOf(arrChar[11]));
                btn_harfi_13.setText(String.valueOf(arrChar[3]));
                btn_harfi_14.setText(String.valueOf(arrChar[2]));
            } else if (k2 == 1) {
                btn_harfi_1.setText(String.valueOf(arrChar[5]));
                btn_harfi_2.setText(String.valueOf(arrChar[13]));
                btn_harfi_3.setText(String.valueOf(arrChar[12]));
                btn_harfi_4.setText(String.valueOf(arrChar[4]));
                btn_harfi_5.setText(String.valueOf(arrChar[1]));
                btn_harfi_6.setText(String.valueOf(arrChar[9]));
                btn_harfi_7.setText(String.valueOf(arrChar[7]));
                btn_harfi_8.setText(String.valueOf(arrChar[0]));
                btn_harfi_9.setText(String.valueOf(arrChar[6]));
                btn_harfi_10.setText(String.valueOf(arrChar[10]));
                btn_harfi_11.setText(String.valueOf(arrChar[11]));
                btn_harfi_12.setText(String.valueOf(arrChar[3]));
                btn_harfi_13.setText(String.valueOf(arrChar[2]));
                btn_harfi_14.setText(String.valueOf(arrChar[8]));
            } else if (k2 == 2) {
                btn_harfi_1.setText(String.valueOf(arrChar[13]));
                btn_harfi_2.setText(String.valueOf(arrChar[12]));
                btn_harfi_3.setText(String.valueOf(arrChar[4]));
                btn_harfi_4.setText(String.valueOf(arrChar[1]));
                btn_harfi_5.setText(String.valueOf(arrChar[9]));
                btn_harfi_6.setText(String.valueOf(arrChar[7]));
                btn_harfi_7.setText(String.valueOf(arrChar[0]));
                btn_harfi_8.setText(String.valueOf(arrChar[6]));
                btn_harfi_9.setText(String.valueOf(arrChar[10]));
                btn_harfi_10.setText(String.valueOf(arrChar[11]));
                btn_harfi_11.setText(String.valueOf(arrChar[3]));
                btn_harfi_12.setText(String.valueOf(arrChar[2]));
                btn_harfi_13.setText(String.valueOf(arrChar[8]));
                btn_harfi_14.setText(String.valueOf(arrChar[5]));
            } else if (k2 == 3) {
                btn_harfi_1.setText(String.valueOf(arrChar[12]));
                btn_harfi_2.setText(String.valueOf(arrChar[4]));
                btn_harfi_3.setText(String.valueOf(arrChar[1]));
                btn_harfi_4.setText(String.valueOf(arrChar[9]));
                btn_harfi_5.setText(String.valueOf(arrChar[7]));
                btn_harfi_6.setText(String.valueOf(arrChar[0]));
                btn_harfi_7.setText(String.valueOf(arrChar[6]));
                btn_harfi_8.setText(String.valueOf(arrChar[10]));
                btn_harfi_9.setText(String.valueOf(arrChar[11]));
                btn_harfi_10.setText(String.valueOf(arrChar[3]));
                btn_harfi_11.setText(String.valueOf(arrChar[2]));
                btn_harfi_12.setText(String.valueOf(arrChar[8]));
                btn_harfi_13.setText(String.valueOf(arrChar[5]));
                btn_harfi_14.setText(String.valueOf(arrChar[13]));
            } else if (k2 == 4) {
                btn_harfi_1.setText(String.valueOf(arrChar[4]));
                btn_harfi_2.setText(String.valueOf(arrChar[1]));
                btn_harfi_3.setText(String.valueOf(arrChar[9]));
                btn_harfi_4.setText(String.valueOf(arrChar[7]));
                btn_harfi_5.setText(String.valueOf(arrChar[0]));
                btn_harfi_6.setText(String.valueOf(arrChar[6]));
                btn_harfi_7.setText(String.valueOf(arrChar[10]));
                btn_harfi_8.setText(String.valueOf(arrChar[11]));
                btn_harfi_9.setText(String.valueOf(arrChar[3]));
                btn_harfi_10.setText(String.valueOf(arrChar[2]));
                btn_harfi_11.setText(String.valueOf(arrChar[8]));
                btn_harfi_12.setText(String.valueOf(arrChar[5]));
                btn_harfi_13.setText(String.valueOf(arrChar[13]));
                btn_harfi_14.setText(String.valueOf(arrChar[12]));
            } else if (k2 == 5) {
                btn_harfi_1.setText(String.valueOf(arrChar[1]));
                btn_harfi_2.setText(String.valueOf(arrChar[9]));
                btn_harfi_3.setText(String.valueOf(arrChar[7]));
                btn_harfi_4.setText(String.valueOf(arrChar[0]));
                btn_harfi_5.setText(String.valueOf(arrChar[6]));
                btn_harfi_6.setText(String.valueOf(arrChar[10]));
                btn_harfi_7.setText(String.valueOf(arrChar[11]));
                btn_harfi_8.setText(String.valueOf(arrChar[3]));
                btn_harfi_9.setText(String.valueOf(arrChar[2]));
                btn_harfi_10.setText(String.valueOf(arrChar[8]));
                btn_harfi_11.setText(String.valueOf(arrChar[5]));
                btn_harfi_12.setText(String.valueOf(arrChar[13]));
                btn_harfi_13.setText(String.valueOf(arrChar[12]));
                btn_harfi_14.setText(String.valueOf(arrChar[4]));
            } else if (k2 == 6) {
                btn_harfi_1.setText(String.valueOf(arrChar[9]));
                btn_harfi_2.setText(String.valueOf(arrChar[7]));
                btn_harfi_3.setText(String.valueOf(arrChar[0]));
                btn_harfi_4.setText(String.valueOf(arrChar[6]));
                btn_harfi_5.setText(String.valueOf(arrChar[10]));
                btn_harfi_6.setText(String.valueOf(arrChar[11]));
                btn_harfi_7.setText(String.valueOf(arrChar[3]));
                btn_harfi_8.setText(String.valueOf(arrChar[2]));
                btn_harfi_9.setText(String.valueOf(arrChar[8]));
                btn_harfi_10.setText(String.valueOf(arrChar[5]));
                btn_harfi_11.setText(String.valueOf(arrChar[13]));
                btn_harfi_12.setText(String.valueOf(arrChar[12]));
                btn_harfi_13.setText(String.valueOf(arrChar[4]));
                btn_harfi_14.setText(String.valueOf(arrChar[1]));
            } else if (k2 == 7) {
                btn_harfi_1.setText(String.valueOf(arrChar[7]));
                btn_harfi_2.setText(String.valueOf(arrChar[0]));
                btn_harfi_3.setText(String.valueOf(arrChar[6]));
                btn_harfi_4.setText(String.valueOf(arrChar[10]));
                btn_harfi_5.setText(String.valueOf(arrChar[11]));
                btn_harfi_6.setText(String.valueOf(arrChar[3]));
                btn_harfi_7.setText(String.valueOf(arrChar[2]));
                btn_harfi_8.setText(String.valueOf(arrChar[8]));
                btn_harfi_9.setText(String.valueOf(arrChar[5]));
                btn_harfi_10.setText(String.valueOf(arrChar[13]));
                btn_harfi_11.setText(String.valueOf(arrChar[12]));
                btn_harfi_12.setText(String.valueOf(arrChar[4]));
                btn_harfi_13.setText(String.valueOf(arrChar[1]));
                btn_harfi_14.setText(String.valueOf(arrChar[9]));
            } else if (k2 == 8) {
                btn_harfi_1.setText(String.valueOf(arrChar[0]));
                btn_harfi_2.setText(String.valueOf(arrChar[6]));
                btn_harfi_3.setText(String.valueOf(arrChar[10]));
                btn_harfi_4.setText(String.valueOf(arrChar[11]));
                btn_harfi_5.setText(String.valueOf(arrChar[3]));
                btn_harfi_6.setText(String.valueOf(arrChar[2]));
                btn_harfi_7.setText(String.valueOf(arrChar[8]));
                btn_harfi_8.setText(String.valueOf(arrChar[5]));
                btn_harfi_9.setText(String.valueOf(arrChar[13]));
                btn_harfi_10.setText(String.valueOf(arrChar[12]));
                btn_harfi_11.setText(String.valueOf(arrChar[4]));
                btn_harfi_12.setText(String.valueOf(arrChar[1]));
                btn_harfi_13.setText(String.valueOf(arrChar[9]));
                btn_harfi_14.setText(String.valueOf(arrChar[7]));
            } else if (k2 == 8) {
                btn_harfi_1.setText(String.valueOf(arrChar[6]));
                btn_harfi_2.setText(String.valueOf(arrChar[10]));
                btn_harfi_3.setText(String.valueOf(arrChar[11]));
                btn_harfi_4.setText(String.valueOf(arrChar[3]));
                btn_harfi_5.setText(String.valueOf(arrChar[2]));
                btn_harfi_6.setText(String.valueOf(arrChar[8]));
                btn_harfi_7.setText(String.valueOf(arrChar[5]));
                btn_harfi_8.setText(String.valueOf(arrChar[13]));
                btn_harfi_9.setText(String.valueOf(arrChar[12]));
                btn_harfi_10.setText(String.valueOf(arrChar[4]));
                btn_harfi_11.setText(String.valueOf(arrChar[1]));
                btn_harfi_12.setText(String.valueOf(arrChar[9]));
                btn_harfi_13.setText(String.valueOf(arrChar[7]));
                btn_harfi_14.setText(String.valueOf(arrChar[0]));
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            letterButton.setLayoutParams(layoutParams);

            // Each dynamic button gets its own animation object, and the field then refers to the
            // last one loaded.
            jumpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.jump_from_down);
            letterButton.startAnimation(jumpAnimation);
            letterButton.setTextSize(20);
            // The height is 180 here, while knopka_vopros uses 120 with padding and a round
            // background.
            letterButton.setHeight(180);
            //Set id to refer the button
            letterButton.setId(USERID + counID);
            // add event listener of the button
            letterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int id = v.getId();
                    // A tap here only sets the activity title to the letter and hides the button;
                    // it does not touch javob and does not check the answer.
                    final Button button = gridLayout.findViewById(id);
                    setTitle(button.getText().toString());
                    button.setMarqueeRepeatLimit(0);

                    //hide button
                    button.setVisibility(View.INVISIBLE);
                }
            });
            gridLayout.addView(letterButton);
            counID++;
        }
    }

    /**
     * Help dialog that sells hints: 30 coins for the first letter and 60 for the whole answer. The
     * help icon stays disabled until the dialog's cancel button turns it back on. Each purchase
     * takes coins from the balance in bal and saves it. i_30 and i_60 make sure a hint is paid for
     * only once per visit. Example: a balance of 100 becomes 70 after the first letter and 10
     * after the answer.
     */
    public void dialog_pomosh(View v){

        // Disabled so the dialog cannot be opened twice; btn_otmena turns the icon back on.
        img_dialog_pomosh.setEnabled(false);

        // Both hint texts are built before the dialog opens, and the first one expects otvet_asosi
        // to be non-empty.
        final String s_harfi_avval = "Первая буква: " + String.valueOf(otvet_asosi.toCharArray()[0]);
        final String s_javob = "Ответ: " + otvet_asosi;

        AlertDialog.Builder builder =new AlertDialog.Builder(this);

        final View v2 = getLayoutInflater().inflate(R.layout.dialog_pomosh, null);
        builder.setView(v2);

        final TextView txt_kol_monet=v2.findViewById(R.id.txt_kol_monet);
        final TextView txt_kol_harf=v2.findViewById(R.id.txt_kol_harf);
        final TextView txt_boInternet=v2.findViewById(R.id.txt_boInternet);
        // Tells the answer's length and adds the question's own hint from text_podskazka[k].
        txt_kol_harf.setText("(* Ответ которое вы ишите, состоит из "+Integer.toString(otvet_asosi.length())+" букв."+matni_savolho.text_podskazka[k]+")");
        final TextView txt_javobi_harida=v2.findViewById(R.id.txt_javobi_harida);
        txt_javobi_harida.setVisibility(View.GONE);

        final Button btn_Harfi_Avval = v2.findViewById(R.id.btn_Harfi_Avval);
        final Button btn_Didani_Javob = v2.findViewById(R.id.btn_Didani_Javob);
        TextView txt_kol_sifr_otv = v2.findViewById(R.id.txt_kol_sifr_otv);
        ImageView img_H_Avval=v2.findViewById(R.id.img_H_Avval);
        ImageView img_d_javob=v2.findViewById(R.id.img_d_javob);
        Button btn_otmena = v2.findViewById(R.id.btn_otmena);

        // setCancelable(false) means back or an outside tap cannot close the dialog, so the cancel
        // button is the only way out and therefore always turns the help icon back on.
        final AlertDialog dialog = builder.create();

        dialog.setCancelable(false);

        // Same rule as the polling runnable: the offer to go online appears only when offline with
        // fewer than 60 coins.
        if (isInternetPresent) {
            txt_boInternet.setText("");
            txt_boInternet.setVisibility(View.GONE);
        }
        else if (Integer.parseInt(bal.getText().toString()) < 60) {

            txt_boInternet.setVisibility(View.VISIBLE);
            txt_boInternet.setText("Хотите заработать много монетов? Подключитесь к Интернету и заработайте 20 монет вначале и 4 монеты во втором случае, когда найдете правильный ответ.");
        }
        else{
            txt_boInternet.setVisibility(View.GONE);
        }

        txt_kol_monet.setText("У вас "+bal.getText().toString()+ " монет(ов).");

        btn_Harfi_Avval.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                txt_javobi_harida.setVisibility(View.VISIBLE);

                // The balance is read from bal's text each time, so it includes charges made
                // earlier in this dialog.
                int kol_h_30 = Integer.parseInt(bal.getText().toString());
                    // Once the answer is bought, the first letter is shown free, because the
                    // answer already contains it.
                    if(i_60==1){
                        txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                        txt_javobi_harida.setText(s_harfi_avval);
                    } else {
                    // The first charge needs at least 30 coins; with less, a red message appears
                    // and nothing is taken.
                    if (i_30 == 0) {
                        try {
                            if (kol_h_30 < 30) {
                                txt_javobi_harida.setText("У вас недостаточный счет для этого действия.");
                                txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorRed));
                            } else {
                                // The charge updates bal, the top counter, the dialog's own count
                                // and bal_in, then saves, so later reward math starts from the
                                // reduced balance.
                                bal.setText(Integer.toString(kol_h_30 - 30));
                                txt_bal_naverhu.setText(bal.getText().toString());
                                txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                                txt_kol_monet.setText("У вас " + bal.getText().toString() + " монет(ов).");
                                txt_javobi_harida.setText(s_harfi_avval);
                                bal_in=bal.getText().toString();
                                dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
                                // Set after a successful charge, so tapping again shows the letter
                                // without paying.
                                i_30 = 1;
                            }
                        } catch (Exception e) {
                            txt_javobi_harida.setText("У вас недостаточный счет для этого действия.");
                            txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        }
                    } else if (i_30 == 1) {
                        txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                        txt_javobi_harida.setText(s_harfi_avval);
                        }
                    }

                // The balance may have fallen below 60 after the charge, so the offline offer is
                // checked again.
                if (isInternetPresent) {
                    txt_boInternet.setText("");
                    txt_boInternet.setVisibility(View.GONE);
                }
                else if (Integer.parseInt(bal.getText().toString()) < 60) {

                    txt_boInternet.setVisibility(View.VISIBLE);
                    txt_boInternet.setText("Хотите заработать много монетов? Подключитесь к Интернету и заработайте 20 монет вначале и 4 монеты во втором случае, чтобы найти правильный ответ.");
                }
                else{
                    txt_boInternet.setVisibility(View.GONE);
                }

            }
        });

        btn_Didani_Javob.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                txt_javobi_harida.setVisibility(View.VISIBLE);

                int kol_h_60 = Integer.parseInt(bal.getText().toString());

                // The answer costs 60 and is charged only while i_60 is 0; with less than 60 coins
                // a red message appears and the balance stays the same.
                if(i_60==0){
                    try {
                        if (kol_h_60 < 60) {
                            txt_javobi_harida.setText("У вас недостаточный счет для этого действия.");
                            txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        } else {
                            txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            bal.setText(Integer.toString(kol_h_60 - 60));
                            txt_bal_naverhu.setText(bal.getText().toString());
                            txt_kol_monet.setText("У вас " + bal.getText().toString() + " монет(ов)");
                            txt_javobi_harida.setText(s_javob);
                            bal_in=bal.getText().toString();
                            dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
                            // After this, both buttons show their hints for free.
                            i_60 = 1;
                        }
                    }catch (Exception e) {
                        txt_javobi_harida.setText("У вас недостаточный счет для этого действия.");
                        txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorRed));
                    }
                }
                else if (i_60==1){
                    txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                    txt_javobi_harida.setText(s_javob);
                }
                if (isInternetPresent) {
                    txt_boInternet.setText("");
                    txt_boInternet.setVisibility(View.GONE);
                }
                else if (Integer.parseInt(bal.getText().toString()) < 60) {

                    txt_boInternet.setVisibility(View.VISIBLE);
                    txt_boInternet.setText("Хотите заработать много монетов? Подключитесь к Интернету и заработайте 20 монет вначале и 4 монеты во втором случае, чтобы найти правильный ответ.");
                }
                else{
                    txt_boInternet.setVisibility(View.GONE);
                }
            }
        });

        btn_otmena.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                // The help icon is enabled again here and nowhere else in the dialog.
                img_dialog_pomosh.setEnabled(true);
            }
        });

        // Applies the dialog's enter and exit animation style before it is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; //style id
        dialog.show();
    }

    /**
     * Confirm dialog that shares the question as plain text: the question, the answer's letter
     * count, the question's hint and the letters of the fixed buttons.
     */
    public void dialog_share_vopros(View v){

        AlertDialog.Builder builder =new AlertDialog.Builder(this);

        final View v2 = getLayoutInflater().inflate(R.layout.dialog_share_vopros, null);
        builder.setView(v2);

        Button btn_otmena = v2.findViewById(R.id.btn_otmena);
        Button btn_da = v2.findViewById(R.id.btn_da);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        btn_otmena.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        btn_da.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // s_harfho lists the fixed buttons' letters, so the person receiving it sees the
                // available letters but not their order in the answer.
                String s_share="Вопрос: «"+textView_Vopros.getText().toString()+"»\nПодсказка: \n* "+"Ответ состоит из "+Integer.toString(otvet_asosi.length())+" букв."+matni_savolho.text_podskazka[k]
                        +"\n* "+"Буквы из этого набора: "+s_harfho;

                // ACTION_SEND with a chooser lets the user pick any app that accepts text/plain.
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.setType("text/plain");
                intent1.putExtra(Intent.EXTRA_SUBJECT, "");
                intent1.putExtra(Intent.EXTRA_TEXT,s_share);
                startActivity(Intent.createChooser(intent1, "Отправить"));

                dialog.cancel();
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; //style id
        // show dialog
        dialog.show();
    }

    /**
     * Saves i_audio as a string under SAVED_audio in this activity's private preferences.
     */
    public void sev_audio(){

        Pref_audio = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = Pref_audio.edit();
        ed.putString(SAVED_audio, Integer.toString(i_audio));
        // commit writes the change before returning.
        ed.commit();
    }

    /**
     * Reads the sound flag, with "1" (sound on) as the default on first launch, and sets the icon
     * to match. A stored value that is not a number is caught, and i_audio keeps its default of 1.
     */
    public void load_audio(){
        try {
            Pref_audio = getPreferences(MODE_PRIVATE);
            i_audio = Integer.parseInt(Pref_audio.getString(SAVED_audio,"1"));

            if(i_audio==0){
                img_audio.setImageResource(R.drawable.audio_0_beli);
            } else if (i_audio==1){
                img_audio.setImageResource(R.drawable.audio_1_beli);
            }

        }catch (Exception e){

        }
    }

    /**
     * Info dialog that explains the coin rules. Its text is built from the same fields the code
     * uses, so changing ball_nach or the reward fields changes the text as well.
     */
    public void dialog_malumot(View v){

        AlertDialog.Builder builder =new AlertDialog.Builder(this);

        final View v2 = getLayoutInflater().inflate(R.layout.dialog_malumot, null);
        builder.setView(v2);

        Button btn_otmena = v2.findViewById(R.id.btn_otmena);
        TextView txt_malumot = v2.findViewById(R.id.txt_malumot);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        // The question count comes from the length of the answers array. The 30 and 60 hint prices
        // are written as fixed text, while the other amounts are read from fields.
        final String s_malumot="В приложению "+Integer.toString(matni_savolho.otvet_voprosov.length)+" вопросов. В начале первый из которых открытый. Опять же, вам выделяются " +
                Integer.toString(ball_nach)+" монетов или очков, которые вы можете использовать, чтобы увидеть ответ, если это необходимо. Чтобы увидеть первую букву ответа нужно -30 монет, а сам ответ - 60 монет. Вы можете собрать монеты. Еще, вы можете заработать "
                +Integer.toString(bal_10) + " монет за первый ответ и "+Integer.toString(add_ball) + " монеты за второй. У вас также есть возможность подключиться к Интернету и заработать "
                +Integer.toString(bal_10_radi_internet) + " монет в первый раз и "+Integer.toString(add_ball_radi_internet) + "  монеты во второй раз, когда найдете ответ. В будущих версиях мы постараемся предложить вам простые способы получение монетов.";

        txt_malumot.setText(s_malumot);

        btn_otmena.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.cancel();
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; //style id
        // show dialog
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu reference; the menu comes from menu_main_act_otvet_k_voprosam.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_main_act_otvet_k_voprosam, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            // act_help is handled, so it returns true without doing anything; other items go to
            // the default handling.
            case R.id.act_help:
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    boolean doubleBackToExitPressedOnce;

    /**
     * Back does not use the default behavior. It saves progress and balance, closes this activity
     * and opens MainActivity, just like the exit and continue buttons.
     */
    @Override
    public void onBackPressed() {

        RL_btn_contin.setEnabled(false);
        fio_in = fio.getText().toString();
        bal_in = bal.getText().toString();
        dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
        finish();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));


    }

    @Override
    protected void onDestroy() {
        // Stops the connectivity polling and frees the sound when the screen goes.
        myHandler.removeCallbacks(UpdateStatusInt);
        // The player can be null, for example when MediaPlayer.create failed in a listener, so it
        // is released only when it exists.
        if (mPlayer[0] != null) {
            mPlayer[0].release();
        }
        super.onDestroy();
    }

    /**
     * Adds the letter of the fixed button chosen by id_btn_harf to javob, then checks the answer.
     * The rewards and progress rules are the same as in the dynamic button listener. A correct
     * answer also disables all fourteen fixed buttons and both icons.
     */
    public void click_btn(){
        // Only ids 1 to 14 add a letter; any other value leaves javob unchanged, but the check
        // still runs.
        if (id_btn_harf==1){
            javob = javob + btn_harfi_1.getText().toString();
        }
        else if (id_btn_harf==2){
            javob = javob + btn_harfi_2.getText().toString();
        }
        else if (id_btn_harf==3){
            javob = javob + btn_harfi_3.getText().toString();
        }
        else if (id_btn_harf==4){
            javob = javob + btn_harfi_4.getText().toString();
        }
        else if (id_btn_harf==5){
            javob = javob + btn_harfi_5.getText().toString();
        }
        else if (id_btn_harf==6){
            javob = javob + btn_harfi_6.getText().toString();
        }
        else if (id_btn_harf==7){
            javob = javob + btn_harfi_7.getText().toString();
        }
        else if (id_btn_harf==8){
            javob = javob + btn_harfi_8.getText().toString();
        }
        else if (id_btn_harf==9){
            javob = javob + btn_harfi_9.getText().toString();
        }
        else if (id_btn_harf==10){
            javob = javob + btn_harfi_10.getText().toString();
        }
        else if (id_btn_harf==11){
            javob = javob + btn_harfi_11.getText().toString();
        }
        else if (id_btn_harf==12){
            javob = javob + btn_harfi_12.getText().toString();
        }
        else if (id_btn_harf==13){
            javob = javob + btn_harfi_13.getText().toString();
        }
        else if (id_btn_harf==14){
            javob = javob + btn_harfi_14.getText().toString();
        }

        txt_vvod.setText(javob);

        // The comparison is case-sensitive and exact, so a correct answer is only reached by
        // choosing the real answer's letters in order.
        if (javob.equals(otvet_asosi)) {

            if (i_audio==1) {

                try {

                    // The old player is stopped and released, and a new one is created and
                    // started. Its completion listener prepares yet another player for the next
                    // correct answer. If mPlayer[0] is null, the call throws and the catch skips
                    // the sound.
                    mPlayer[0].stop();
                    mPlayer[0].release();
                    mPlayer[0] = null;
                    mPlayer[0] = MediaPlayer.create(this, R.raw.pozdravit_open);
                    mPlayer[0].start();
                    mPlayer[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            mPlayer[0].release();
                            mPlayer[0] = MediaPlayer.create(ActivityOtvet_k_Voprosam.this, R.raw.pozdravit_open);
                        }
                    });
                } catch (Exception e) {

                }
            }
            // Starts from the saved balance; if bal_in is not a number, kol_bal keeps whatever
            // value it had.
            try{
            kol_bal = Integer.parseInt(bal_in);} catch(Exception ex){}

            // hol_status_int comes from the last poll. Online rewards are 20 for an empty progress
            // number or one equal to k, and 4 when k is below it; offline they are 10 and 2. When
            // k is above the progress number, nothing is added.
            if (hol_status_int==1) {
                if (fio.getText().toString().equals("")) {

                    kol_bal = kol_bal + bal_10_radi_internet;
                } else if (k == Integer.parseInt(fio.getText().toString())) {
                    kol_bal = kol_bal + bal_10_radi_internet;
                } else if (k < Integer.parseInt(fio.getText().toString())) {
                    kol_bal = kol_bal + add_ball_radi_internet;
                }
            }else{
                if (fio.getText().toString().equals("")) {

                    kol_bal = kol_bal + bal_10;
                } else if (k == Integer.parseInt(fio.getText().toString())) {
                    kol_bal = kol_bal + bal_10;
                } else if (k < Integer.parseInt(fio.getText().toString())) {
                    kol_bal = kol_bal + add_ball;
                }
            }

            // The balance is saved before the progress step, so an exception there cannot lose the
            // reward.
            bal.setText(String.valueOf(kol_bal));
            txt_bal_naverhu.setText(bal.getText().toString());
            bal_in=bal.getText().toString();
            dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);

            // The first correct answer makes key equal k + 1. That value replaces the stored
            // progress only when it is at least the current value, so progress cannot go down.
            key = key+k;

            try {
                // parseInt throws when fio's text is not a number, such as an empty text. The
                // catch then puts key and the balance into the views and shows the finished state.
                if (key >= Integer.parseInt(fio.getText().toString())) {
                    fio.setText(String.valueOf(key));
                    RL_btn_contin.setVisibility(View.VISIBLE);
                    img_dialog_pomosh.setEnabled(false);
                    gridLayout.setVisibility(View.INVISIBLE);
                    img_Del_and_novi_vopros.setEnabled(false);

                    fio_in = fio.getText().toString();
                    txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                }else {
                    txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                    RL_btn_contin.setVisibility(View.VISIBLE);
                    img_dialog_pomosh.setEnabled(false);
                    gridLayout.setVisibility(View.INVISIBLE);
                    img_Del_and_novi_vopros.setEnabled(false);
                }
            } catch (Exception e) {
                fio.setText(String.valueOf(key));
                bal.setText(String.valueOf(kol_bal));
                txt_bal_naverhu.setText(bal.getText().toString());
                RL_btn_contin.setVisibility(View.VISIBLE);
                img_dialog_pomosh.setEnabled(false);
                gridLayout.setVisibility(View.INVISIBLE);
                img_Del_and_novi_vopros.setEnabled(false);
                txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));
            }


            // Disabling every fixed button and both icons stops any further input after a correct
            // answer; the continue button is then the way forward.
            btn_harfi_1.setEnabled(false);
            btn_harfi_2.setEnabled(false);
            btn_harfi_3.setEnabled(false);
            btn_harfi_4.setEnabled(false);
            btn_harfi_5.setEnabled(false);
            btn_harfi_6.setEnabled(false);
            btn_harfi_7.setEnabled(false);
            btn_harfi_8.setEnabled(false);
            btn_harfi_9.setEnabled(false);
            btn_harfi_10.setEnabled(false);
            btn_harfi_11.setEnabled(false);
            btn_harfi_12.setEnabled(false);
            btn_harfi_13.setEnabled(false);
            btn_harfi_14.setEnabled(false);

            img_clear.setEnabled(false);
            img_help.setEnabled(false);

        } else if (len == javob.length()) {
            // Red is shown only when javob reaches the padded length len, for example 14
            // characters, even when the real answer is shorter.
            txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorRed));
        }
    }
}
