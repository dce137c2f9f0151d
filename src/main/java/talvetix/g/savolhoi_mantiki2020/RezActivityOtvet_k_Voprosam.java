/*
 * Shows one quiz question and lets the player spell its answer by tapping shuffled letter buttons,
 * earning coins for a correct answer and spending coins on hints. onCreate reads the stored row
 * through ControlSQLite and picks question k from the launching intent. It then pads the answer
 * with decoy letters, shuffles the pool positions in randomize3 and builds the buttons in
 * knopka_vopros; knopka_vopros_del rebuilds them in the same order from s_hotira. The reward size
 * depends on hol_status_int, refreshed by UpdateStatusInt, and on how k compares with the stored
 * progress number. Back, the first button and Continue each write fio and bal to the table before
 * starting MainActivity.
 */
package talvetix.g.savolhoi_mantiki2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;

public class RezActivityOtvet_k_Voprosam extends AppCompatActivity {
    /**
     * Queried only inside UpdateStatusInt; that result sets hol_status_int and isInternetPresent,
     * which the help dialog reads.
     */
    ConnectionDetector cd;
    /**
     * Supplies two parallel arrays indexed by k: text_voprosov gives the question text and
     * otvet_voprosov the answer the typed letters must equal. The length of otvet_voprosov is also
     * the question count printed by dialog_malumot.
     */
    ClassMatnho matni_savolho = new ClassMatnho();
    /**
     * fio shows column 1 of the stored row, a progress number that the reward rules compare with k
     * and that a solved question can raise. bal shows column 2, the coin balance, which many
     * places parse with Integer.parseInt and so expect to hold an integer.
     */
    public EditText fio, bal;
    public Button btn, btn_contin;
    /**
     * Index of the current question, read from the string extra "pos"; a missing or non-numeric
     * extra makes it 0. It must lie within the bounds of both question arrays.
     */
    public int k = 0;
    /**
     * Starts at 1, so the key += k after a correct answer makes it k + 1, the progress value
     * written to fio when it is not below the current one. Example: k = 4 with fio 4 gives key 5,
     * and fio becomes 5.
     */
    int key = 1;
    /**
     * Length of the padded letter pool, not of the answer, so a wrong entry turns the input red
     * only once this many letters have been tapped.
     */
    int len = 0;
    /**
     * Working balance for a reward: reloaded from bal_in, then raised by one of the amounts below.
     */
    int kol_bal = 0;
    /**
     * Become 1 once the first letter (30 coins) or the full answer (60 coins) has been bought, so
     * later taps in the help dialog show it again without charging. Both start at 0 with each new
     * instance of this screen.
     */
    int i_30 = 0, i_60 = 0;
    /**
     * 1 means the sound plays on a correct answer and 0 silences it; load_audio restores it and
     * the audio icon toggles and saves it.
     */
    int i_audio = 1;
    /**
     * Rewards: bal_10, or bal_10_radi_internet when hol_status_int is 1, applies when the progress
     * number is empty or equals k. add_ball, or add_ball_radi_internet, applies when k is below
     * it, and nothing is added when k is above it. dialog_malumot prints these four values, so its
     * text follows any change here.
     */
    int add_ball = 2;
    int add_ball_radi_internet = 4;
    int bal_10 = 10;
    int bal_10_radi_internet = 20;

    /**
     * Static copies of the stored row: fio_in is column 1 and bal_in is column 2. PosLv_in is
     * never assigned in this class and is passed back unchanged to every updateTable call.
     */
    public static String fio_in = "", bal_in = "0", PosLv_in="0";
    /**
     * Row key read from column 0 and passed back to every updateTable call.
     */
    public static Integer num_in = 0;

    LinearLayout LL_baza, LL_random;
    LinearLayout linearLayout;
    TextView textView_Vopros;
    Animation jumpAnimation;
    /**
     * i_add is the answer length that selects the decoy prefix. p is the pool length and so also
     * the number of letter buttons built.
     */
    int i_add, p;
    /**
     * otvet is the pool the buttons draw letters from, with the decoys first and the answer last;
     * otvet_asosi is the bare answer that the typed text is compared with.
     */
    String otvet, otvet_asosi;
    EditText Edit_text;
    Intent intent1;
    Button letterButton;
    GridLayout gridLayout;
    TextView txt_vvod, txt_title, txt_bal_naverhu, txt_status_int;
    ImageView img_Del_and_novi_vopros, img_audio, img_dialog_pomosh;
    String t, s_asosi;
    Button button;
    /**
     * counID + USERID gives each letter button a distinct id. counID only grows, so buttons
     * rebuilt by knopka_vopros_del get ids that the removed ones did not use, and each click
     * handler finds its own button in gridLayout by that id.
     */
    private int counID;
    private final int USERID = 6000;
    private Menu menu;
    /**
     * s holds the shuffled pool positions as a comma list of two-digit numbers. sum holds the same
     * digits without commas and is consumed two characters at a time. s_hotira records the letters
     * in the order the buttons were first built, so a reset can rebuild exactly that order.
     */
    String s = "", sum = "", s_hotira = "";
    int i_ad;
    /**
     * Letters tapped so far, in order; shown in txt_vvod and compared with otvet_asosi after every
     * tap.
     */
    String javob = "";
    /**
     * A final one-slot array lets the anonymous click and completion listeners replace the player
     * object. onCreate fills the slot before any click, so the first correct answer finds a player
     * to stop and release.
     */
    final MediaPlayer mPlayer[] = new MediaPlayer[1];

    final String SAVED_audio = "1";
    SharedPreferences Pref_audio;
    private ControlSQLite dbSQL;
    InterstitialAd mInterstitialAd;
    /**
     * Last result of the connectivity poll; the help dialog reads it instead of checking the
     * connection again.
     */
    Boolean isInternetPresent = false;
    private AdView adViewActOtvKVop;
    /**
     * `hol_status_int` is 1 when the higher internet reward applies and 0 otherwise.
     * `UpdateStatusInt` refreshes it every 100 ms. `i_ads` is set to 2 only when Continue was
     * pressed, so closing the ad knows to leave the screen.
     */
    int i_ads = 0, pos = 0, hol_status_int = 0;
    /**
     * Runs UpdateStatusInt repeatedly; onDestroy removes its pending posts.
     */
    private Handler myHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otvet_k__voprosam);
        getSupportActionBar().hide();


        cd = new ConnectionDetector(getApplicationContext());

        // Created up front so the correct-answer handler can stop and release an existing player
        // before making a fresh one for each play.
        mPlayer[0] = MediaPlayer.create(this, R.raw.pozdravit_open);
        LL_baza = findViewById(R.id.LL_baza);
        LL_baza.setVisibility(View.GONE);
        txt_title= findViewById(R.id.txt_title);
        btn = findViewById(R.id.button1);
        btn_contin = findViewById(R.id.btn_contin);
        btn_contin.setVisibility(View.GONE);
        img_dialog_pomosh = findViewById(R.id.img_dialog_pomosh);
        fio = findViewById(R.id.editText1);
        bal = findViewById(R.id.editText2_bal);
        txt_bal_naverhu= findViewById(R.id.txt_bal_naverhu);
        txt_status_int= findViewById(R.id.txt_status_int);

        dbSQL = new ControlSQLite(this);
        // Reads row 1, assuming the column order 0 = row key, 1 = progress number, 2 = balance.
        Cursor cursor = dbSQL.getTable(1);
        if (cursor != null) {
            cursor.moveToFirst();
            num_in = cursor.getInt(0);
            fio_in = cursor.getString(1);
            fio.setText(fio_in);
            bal_in = cursor.getString(2);
            bal.setText(bal_in);
            txt_bal_naverhu.setText(bal.getText().toString());
            cursor.close();
        }

        // A first run leaves the balance empty, so it is seeded with 100 coins and saved at once;
        // later parses of bal then find a number.
        if(bal.getText().toString().length()==0) {
            bal.setText(Integer.toString(100));
            txt_bal_naverhu.setText(bal.getText().toString());
            bal_in = bal.getText().toString();
            dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
        }

        // Saves both fields to the table, finishes this screen and returns to MainActivity.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//---------------------Save in table---------------------//
                fio_in = fio.getText().toString();
                bal_in = bal.getText().toString();
                dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
//----------------------------------------------------//
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        // If the interstitial has not loaded yet, the button is disabled and the save-and-leave
        // runs at once. Otherwise the ad is shown, and leaving waits for onAdClosed.
        btn_contin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i_ads = 2;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    btn_contin.setEnabled(false);
//---------------------Save in table---------------------//
                    fio_in = fio.getText().toString();
                    bal_in = bal.getText().toString();
                    dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
//----------------------------------------------------//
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
        img_Del_and_novi_vopros = findViewById(R.id.img_Del_and_novi_vopros);
        img_audio = findViewById(R.id.img_audio);
        // Any failure while reading or parsing the extra, including a missing one, falls back to
        // the first question.
        try {
            intent1 = getIntent();
            k = Integer.parseInt(intent1.getStringExtra("pos"));
        } catch (Exception e) {
            k = 0;
        }



        // Titles are 1-based while k is 0-based: k = 0 shows question 1.
        txt_title.setText("Саволи " + Integer.toString(k + 1) + ".  ");

        textView_Vopros.setText(matni_savolho.text_voprosov[k]);
        i_add = matni_savolho.otvet_voprosov[k].length();
// pad the answer with decoy letters depending on its length
if(i_add==1){
// Each prefix has 16 minus the answer length letters, so every answer of 1 to 11 letters gives a
// 16-letter pool. For example, a 5-letter answer takes the 11-letter prefix. The answer's own
// letters sit at the end of the pool.
otvet="АРОЛДШГУНИӢЖЭЪН"+matni_savolho.otvet_voprosov[k];
}else if(i_add==2){
otvet="ЖЗУЕНИСВЛЮДӢҒМ"+matni_savolho.otvet_voprosov[k];
}else if(i_add==3){
otvet="ЕӢГШҲУӮОАКАЙЮ"+matni_savolho.otvet_voprosov[k];
}else if(i_add==4){
otvet="КЕБДЮХФВҚФЯА"+matni_savolho.otvet_voprosov[k];
}else if(i_add==5){
otvet="УЗКСВОЯААКЕ"+matni_savolho.otvet_voprosov[k];
}else if(i_add==6){
otvet="УФДХОКОЙӮА"+matni_savolho.otvet_voprosov[k];
}else if(i_add==7){
otvet="ЛОИЧТНЕҲУ"+matni_savolho.otvet_voprosov[k];
}else if(i_add==8){
otvet="ОИҲСЕАҒО"+matni_savolho.otvet_voprosov[k];
}else if(i_add==9){
otvet="ТАҶҲҚАА"+matni_savolho.otvet_voprosov[k];
}else if(i_add==10){
otvet="ООЗАЕН"+matni_savolho.otvet_voprosov[k];
}else if(i_add==11){
otvet="ИЪЕКА"+matni_savolho.otvet_voprosov[k];
}else{
// Answers of 12 or more letters, and an empty answer, get no decoys, so the pool is the answer
// alone.
otvet=matni_savolho.otvet_voprosov[k];}



        // len and p both hold the pool length; otvet_asosi keeps the bare answer for the
        // comparison after each tap.
        len = otvet.length();
        otvet_asosi = matni_savolho.otvet_voprosov[k];
        p = otvet.length();


        // randomize3 fills s with every pool position once, in random order. Removing the commas
        // leaves sum as a string of two-digit indexes that knopka_vopros reads from the front.
        // Example with p = 3: s = "02,00,01,", sum = "020001", and the buttons show otvet[2],
        // otvet[0], otvet[1].
        randomize3();
        String textArr[] = s.split(",");
        for (String part : textArr) {
            sum = sum + part;
        }
        // Must run after sum is built, because it consumes sum; once all p buttons exist, sum is
        // empty.
        knopka_vopros();

        button.setVisibility(View.GONE);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    t = sum;
                    sum = t.substring(0, 2);
                    t = t.substring(2);
                    sum = t;
                } catch (Exception e) {
                }
            }
        });

        // Toggles the sound flag between 1 and 0, swaps the icon to match, then stores the flag.
        img_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    if (i_audio == 0) {
                        i_audio = 1;
                        img_audio.setImageResource(R.drawable.audio_1);
                    } else if (i_audio == 1) {
                        i_audio = 0;
                        img_audio.setImageResource(R.drawable.audio_0);
                    }
                } catch (Exception e) {
                }
                sev_audio();
            }
        });

        // Restores the saved sound flag and its icon, replacing the value the field was
        // initialised with.
        load_audio();

// start the periodic internet status check
        myHandler.postDelayed(UpdateStatusInt, 100);


//****************************РЕКЛАМНЫЙ БЛОК***********************************//

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Loaded in onCreate so Continue can show the ad once loading has finished.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // A new ad is requested after every close; only the close of an ad opened from Continue
        // saves and leaves.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (i_ads == 2) {
                    btn_contin.setEnabled(false);
//---------------------Save in table---------------------//
                    fio_in = fio.getText().toString();
                    bal_in = bal.getText().toString();
                    dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
//----------------------------------------------------//
                    finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }

            }
        });

        // A separate banner on this screen, loaded once here.
        adViewActOtvKVop = findViewById(R.id.adViewActOtvKVop);
        adViewActOtvKVop.loadAd(new AdRequest.Builder().build());
//****************************РЕКЛАМНЫЙ БЛОК***********************************//
    }


    /**
     * Polled every 100 ms for the activity's lifetime. Online, the higher internet reward
     * applies. Offline, the normal reward applies, and with fewer than 60 coins a hint is shown.
     * `bal` must hold an integer whenever this runs.
     */
    private Runnable UpdateStatusInt = new Runnable() {
        public void run() {
            isInternetPresent = cd.ConnectingToInternet();
            if (isInternetPresent) {
                txt_status_int.setVisibility(View.INVISIBLE);
                hol_status_int=1;
            } else if(Integer.parseInt(bal.getText().toString())<60) {
hol_status_int=0;
                txt_status_int.setVisibility(View.VISIBLE);
                txt_status_int.setText("Ба интернет пайваст шавед ва барои ёфтани ҷавоби дуруст тангаҳоро ё холҳоро дучанд ба даст биёред.");
            } else {
                txt_status_int.setVisibility(View.INVISIBLE);
                hol_status_int=0;
            }
            myHandler.postDelayed(this, 100);
        }
    };


    /**
     * Builds s from a shuffled list of 0 to p−1, writing each index as exactly two digits (7
     * becomes "07") followed by a comma, because knopka_vopros slices sum in fixed two-character
     * steps. That layout holds only while p stays below 100. s is appended to, not reset, so it
     * expects a single call per screen. Any exception ends in a toast rather than a crash.
     */
    public void randomize3() {
        try {

            List<Integer> list = new ArrayList<Integer>();
            for (int i = 0; i < p; i++) {
                list.add(i);
            }
            Collections.shuffle(list);
            for (int i = 0; i < p; i++) {
                if (list.get(i) < 10) {
                    s = s + "0" + list.get(i) + ",";
                } else {
                    s = s + list.get(i) + ",";
                }
            }

            Edit_text.setText(s);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Эй беақл ягон адади бутуни калон аз нол дохил кун охир!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates one button per pool position, in the shuffled order. Each pass takes the next two
     * digits of sum as an index into otvet, labels the button with that letter and appends the
     * letter to s_hotira. A tap appends the letter to javob and hides the button. When javob
     * equals the answer, the reward is added and saved, progress may advance, and the grid is
     * hidden so only Continue remains.
     */
    public void knopka_vopros() {
        for (int z = 1; z <= p; z++) {
            letterButton = new Button(this.getApplicationContext());
            // sum holds exactly 2·p characters, so each of the p passes finds two digits.
            try {
                t = sum;
                sum = t.substring(0, 2);
                s_asosi = sum;
                t = t.substring(2);
                sum = t;
            } catch (Exception e) {
            }
            // The index always lies in 0 to p−1, because randomize3 produced it from the same p.
            char[] array = otvet.toCharArray();
            int i = Integer.parseInt(s_asosi);
            letterButton.setText(String.valueOf(array[i]));
            s_hotira = s_hotira + String.valueOf(array[i]);

            letterButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            jumpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.jump_from_down);
            letterButton.startAnimation(jumpAnimation);

            letterButton.setTextSize(20);
            letterButton.setHeight(120);
            letterButton.setPadding(10, 10, 10, 0);
            letterButton.setBackgroundResource(R.drawable.style_krug1);

            letterButton.setId(counID + USERID);
            letterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The button is looked up by id inside gridLayout instead of through
                    // letterButton, because that field is overwritten on every pass and would
                    // point at the last button built.
                    final int id = v.getId();
                    Button letterButton1 = gridLayout.findViewById(id);
                    javob = javob + letterButton1.getText().toString();
                    txt_vvod.setText(javob);

                    // Only an exact full match counts; a correct partial prefix changes nothing
                    // until more letters are tapped.
                    if (javob.equals(otvet_asosi)) {
                        // With sound on, the previous player is stopped and released and a new one
                        // plays. On completion that player is released and replaced with an
                        // unstarted one, so the next play again finds a player to stop. Player
                        // errors are swallowed so that the reward below still runs.
                        if (i_audio == 1) {
                            try {
                                mPlayer[0].stop();
                                mPlayer[0].release();
                                mPlayer[0] = null;
                                mPlayer[0] = MediaPlayer.create(RezActivityOtvet_k_Voprosam.this, R.raw.pozdravit_open);
                                mPlayer[0].start();
                                mPlayer[0].setOnCompletionListener(new OnCompletionListener() {
                                    public void onCompletion(MediaPlayer arg0) {
                                        mPlayer[0].release();
                                        mPlayer[0] = MediaPlayer.create(RezActivityOtvet_k_Voprosam.this, R.raw.pozdravit_open);

                                    }
                                });
                            } catch (Exception e) {
                            }
                        }

                        // The reward starts from bal_in, the last saved balance string, and not
                        // from the on-screen field; if parsing fails, kol_bal keeps its earlier
                        // value.
                        try {
                            kol_bal = Integer.parseInt(bal_in);
                        } catch (Exception e) {
                        }
                        // Example with fio = 5, online: solving k = 5 adds 20, k = 3 adds 4 and k
                        // = 7 adds nothing. Offline, the same cases add 10, 2 and 0. An empty fio
                        // counts like a match and gets the larger amount.
                        if(hol_status_int==1){
                            if (fio.getText().toString().equals("")) {
                                kol_bal += bal_10_radi_internet;
                            } else if (k == Integer.parseInt(fio.getText().toString())) {
                                kol_bal += bal_10_radi_internet;
                            } else if (k < Integer.parseInt(fio.getText().toString())) {
                                kol_bal += add_ball_radi_internet;
                            }
                        }else
                        if (fio.getText().toString().equals("")) {
                            kol_bal += bal_10;
                        } else if (k == Integer.parseInt(fio.getText().toString())) {
                            kol_bal += bal_10;
                        } else if (k < Integer.parseInt(fio.getText().toString())) {
                            kol_bal += add_ball;
                        }

                        // The new balance goes to the field, the header and bal_in, and then to
                        // the table at once, before progress is handled.
                        bal.setText(String.valueOf(kol_bal));
                        txt_bal_naverhu.setText(bal.getText().toString());
//---------------------Save in table---------------------//
                        bal_in = bal.getText().toString();
                        dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
//----------------------------------------------------//
                        key += k;
                        try {
                            // If k + 1 is not below the stored progress number, progress advances
                            // to k + 1 and is saved through fio_in; replaying an earlier question
                            // leaves it unchanged. In both branches the letters, the reset and the
                            // help are locked, and only Continue remains.
                            if (key >= Integer.parseInt(fio.getText().toString())) {
                                fio.setText(String.valueOf(key));
                                btn_contin.setVisibility(View.VISIBLE);

                                gridLayout.setVisibility(View.INVISIBLE);
                                img_Del_and_novi_vopros.setEnabled(false);
//---------------------Save in table---------------------//
                                fio_in = fio.getText().toString();
                                img_dialog_pomosh.setEnabled(false);
                                dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
//----------------------------------------------------//
                                txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            } else {
                                btn_contin.setVisibility(View.VISIBLE);
                                img_dialog_pomosh.setEnabled(false);
                                gridLayout.setVisibility(View.INVISIBLE);
                                img_Del_and_novi_vopros.setEnabled(false);

                                txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                                img_dialog_pomosh.setEnabled(false);
                            }
                        } catch (Exception e) {
                            // Reached when fio does not parse, such as an empty field on a first
                            // solve. Progress is set to k + 1 on screen only and reaches the table
                            // when a leave path saves fio.
                            fio.setText(String.valueOf(key));
                            bal.setText(String.valueOf(kol_bal));
                            txt_bal_naverhu.setText(bal.getText().toString());
                            btn_contin.setVisibility(View.VISIBLE);
                            img_dialog_pomosh.setEnabled(false);
                            gridLayout.setVisibility(View.INVISIBLE);
                            img_Del_and_novi_vopros.setEnabled(false);
                            txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                        }
                    } else if (len == javob.length()) {
                        txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorRed));
                    }
                    // Hiding the tapped button, right or wrong, makes each pool letter usable
                    // once; knopka_vopros_del brings the letters back.
                    letterButton1.setVisibility(View.INVISIBLE);
                }
            });

            gridLayout.addView(letterButton);
            counID++;
        }

    }

    /**
     * Resets the attempt. With nothing typed it does nothing; otherwise it clears the input and
     * its colour, removes all buttons and rebuilds p buttons labelled from s_hotira, so the
     * letters return in the same shuffled order and are not reshuffled. The click handler repeats
     * the scoring and unlocking of knopka_vopros, so a change to either must be made in both
     * places.
     */
    public void knopka_vopros_del(View view) {
        if ((txt_vvod.getText().toString()).length() == 0) {

        } else {
            txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorPoUmolchaniyu));
            gridLayout.removeAllViews();
            txt_vvod.setText("");
            javob = "";
            for (int z = 1; z <= p; z++) {
                letterButton = new Button(this.getApplicationContext());
                char[] array = s_hotira.toCharArray();
                // s_hotira holds exactly p letters from the first build, so z − 1 covers 0 to p−1.
                letterButton.setText(String.valueOf(array[z - 1]));

                letterButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                jumpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.jump_from_down);
                letterButton.startAnimation(jumpAnimation);
                letterButton.setTextSize(20);
                letterButton.setHeight(120);
                letterButton.setBackgroundResource(R.drawable.style_krug1);

                // Ids continue from counID, so they differ from those of the buttons just removed.
                letterButton.setId(counID + USERID);
                letterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final int id = v.getId();
                        Button letterButton1 = gridLayout.findViewById(id);

                        javob = javob + letterButton1.getText().toString();

                        txt_vvod.setText(javob);

                        // Same full-match test, reward amounts and progress rule as in
                        // knopka_vopros.
                        if (javob.equals(otvet_asosi)) {
                            if (i_audio == 1) {
                                try {
                                    mPlayer[0].stop();
                                    mPlayer[0].release();
                                    mPlayer[0] = null;
                                    mPlayer[0] = MediaPlayer.create(RezActivityOtvet_k_Voprosam.this, R.raw.pozdravit_open);
                                    mPlayer[0].start();
                                    mPlayer[0].setOnCompletionListener(new OnCompletionListener() {
                                        public void onCompletion(MediaPlayer arg0) {
                                            mPlayer[0].release();
                                            mPlayer[0] = MediaPlayer.create(RezActivityOtvet_k_Voprosam.this, R.raw.pozdravit_open);

                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }

                            try {
                                kol_bal = Integer.parseInt(bal_in);
                            } catch (Exception e) {
                            }
                            if(hol_status_int==1){
                                if (fio.getText().toString().equals("")) {
                                    kol_bal += bal_10_radi_internet;
                                } else if (k == Integer.parseInt(fio.getText().toString())) {
                                    kol_bal += bal_10_radi_internet;
                                } else if (k < Integer.parseInt(fio.getText().toString())) {
                                    kol_bal += add_ball_radi_internet;
                                }
                            }else
                            if (fio.getText().toString().equals("")) {
                                kol_bal += bal_10;
                            } else if (k == Integer.parseInt(fio.getText().toString())) {
                                kol_bal += bal_10;
                            } else if (k < Integer.parseInt(fio.getText().toString())) {
                                kol_bal += add_ball;
                            }

                            bal.setText(String.valueOf(kol_bal));
                            txt_bal_naverhu.setText(bal.getText().toString());
//---------------------Save in table---------------------//
                            bal_in = bal.getText().toString();
                            dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
//----------------------------------------------------//
                            key += k;
                            try {
                                // Here the advanced progress is written to fio and fio_in only; it
                                // reaches the table when a leave path saves fio.
                                if (key >= Integer.parseInt(fio.getText().toString())) {
                                    fio.setText(String.valueOf(key));

//---------------------Open or Lock btn and img---------------------//
                                    btn_contin.setVisibility(View.VISIBLE);
                                    img_dialog_pomosh.setEnabled(false);
                                    gridLayout.setVisibility(View.INVISIBLE);
                                    img_Del_and_novi_vopros.setEnabled(false);
                                    fio_in = fio.getText().toString();
                                    txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                                } else {
                                    txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));

                                    btn_contin.setVisibility(View.VISIBLE);
                                    img_dialog_pomosh.setEnabled(false);
                                    gridLayout.setVisibility(View.INVISIBLE);
                                    img_Del_and_novi_vopros.setEnabled(false);
                                }
                            } catch (Exception e) {
                                fio.setText(String.valueOf(key));
                                bal.setText(String.valueOf(kol_bal));
                                txt_bal_naverhu.setText(bal.getText().toString());

                                btn_contin.setVisibility(View.VISIBLE);
                                img_dialog_pomosh.setEnabled(false);
                                gridLayout.setVisibility(View.INVISIBLE);
                                img_Del_and_novi_vopros.setEnabled(false);
                                txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            }
                        } else if (len == javob.length()) {
                            txt_vvod.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        }

                        letterButton1.setVisibility(View.INVISIBLE);

                    }
                });
                gridLayout.addView(letterButton);
                counID++;

            }

        }
    }

    private void knopka_vopros_povtor() {
        for (int z = 1; z <= p; z++) {
            letterButton = new Button(this.getApplicationContext());
            try {
                t = sum;
                sum = t.substring(0, 2);
                s_asosi = sum;
                t = t.substring(2);
                sum = t;
            } catch (Exception e) {
            }
            char[] array = (otvet).toCharArray();
            int i = Integer.parseInt(s_asosi);
            letterButton.setText(String.valueOf(array[i]));


            letterButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            jumpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.jump_from_down);
            letterButton.startAnimation(jumpAnimation);
            letterButton.setTextSize(20);
            letterButton.setHeight(180);
            letterButton.setId(counID + USERID);
            letterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final int id = v.getId();
                    Button letterButton1 = gridLayout.findViewById(id);
                    setTitle(letterButton1.getText().toString());
                    letterButton1.setMarqueeRepeatLimit(0);

                    letterButton1.setVisibility(View.INVISIBLE);
                }
            });

            gridLayout.addView(letterButton);
            counID++;
        }

    }

    /**
     * Opens the hint dialog, where the first letter costs 30 coins and the full answer 60. Each is
     * charged at most once per screen instance through i_30 and i_60, and the new balance is saved
     * at once. The help icon stays disabled while the dialog is open; because setCancelable(false)
     * blocks back and outside taps, only the dialog's cancel button closes it and re-enables the
     * icon.
     */
    public void dialog_pomosh(View view) {
        img_dialog_pomosh.setEnabled(false);
        LayoutInflater inflater = this.getLayoutInflater();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialogView = inflater.inflate(R.layout.dialog_pomosh, null);
        dialog.setView(dialogView);
        // otvet_asosi must be non-empty, because the first-letter text takes its character 0.
        final String s_harfi_avval = "Ҳарфи аввал: " + String.valueOf(otvet_asosi.toCharArray()[0]);
        final String s_javob = "Ҷавоб: " + otvet_asosi;

        final TextView txt_kol_monet = dialogView.findViewById(R.id.txt_kol_monet);
        final TextView txt_kol_harf = dialogView.findViewById(R.id.txt_kol_harf);
        final TextView txt_boInternet = dialogView.findViewById(R.id.txt_boInternet);

        txt_kol_harf.setText("(Калимае, ки Шумо меҷӯед аз " + Integer.toString(otvet_asosi.length()) + " ҳарф иборат аст.)");
        final TextView txt_javobi_harida = dialogView.findViewById(R.id.txt_javobi_harida);
        txt_javobi_harida.setVisibility(View.GONE);

        final Button btn_Harfi_Avval = dialogView.findViewById(R.id.btn_Harfi_Avval);
        final Button btn_Didani_Javob = dialogView.findViewById(R.id.btn_Didani_Javob);

        final ImageView img_H_Avval = dialogView.findViewById(R.id.img_H_Avval);
        final ImageView img_d_javob = dialogView.findViewById(R.id.img_d_javob);

        final Button btn_otmena = dialogView.findViewById(R.id.btn_otmena);

        if (bal.getText().toString().equals("")) {

            String sBal = "0";
            if (bal.getText().toString().equals(sBal)) {

            }
        }
        final AlertDialog dialog_k = dialog.create();
        dialog_k.setCancelable(false);

// Same online and under-60 rule as `UpdateStatusInt`, using the last polled connection state.
if(isInternetPresent){
    txt_boInternet.setText("");
    txt_boInternet.setVisibility(View.GONE);
} else if (Integer.parseInt(bal.getText().toString())<60){
    txt_boInternet.setVisibility(View.VISIBLE);
    txt_boInternet.setText("Мехоҳед тангаи бисёр ба даст оред?\nЛутфан ба интернет пайваст шавед ва барои ёфтани ҷавоби дуруст дар аввал 20 танга ва дар ҳолати такрорӣ 4 танга ба даст оред.");

} else{
    txt_boInternet.setVisibility(View.GONE);
}

        // Shows the balance at opening; each purchase below rewrites this text with the new
        // balance.
        txt_kol_monet.setText("Шумо " + bal.getText().toString() + " танга доред.");
        // A bought full answer already contains the first letter, so with i_60 = 1 the letter is
        // shown free. Otherwise the first tap charges 30 if the balance allows, for example 100
        // becomes 70, and later taps show it again for free. Below 30, the shortfall message
        // appears and nothing is charged.
        btn_Harfi_Avval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_javobi_harida.setVisibility(View.VISIBLE);                //кнопка Аввалин харф
                int kol_bal = Integer.parseInt(bal.getText().toString());
                if (i_60 == 1) {
                    txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorGreen));

                    txt_javobi_harida.setText(s_harfi_avval);

                } else {
                    if (i_30 == 0) {
                        try {
                            if (kol_bal < 30) {
                                txt_javobi_harida.setText("Ҳисоби Шумо барои ин амал кифоя нест.");
                                txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorRed));


                            } else {
                                int balans = kol_bal - 30;
                                bal.setText(Integer.toString(balans));
                                txt_bal_naverhu.setText(bal.getText().toString());
                                txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                                txt_kol_monet.setText("Шумо " + bal.getText().toString() + " танга доред.");
                                txt_javobi_harida.setText(s_harfi_avval);
//---------------------Save in table---------------------//
                                bal_in = bal.getText().toString();
                                dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
//----------------------------------------------------//
                                i_30 = 1;
                            }
                        } catch (Exception e) {
                            txt_javobi_harida.setText("Ҳисоби Шумо барои ин амал кифоя нест.");
                            txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        }
                    } else {
                        if (i_30 == 1) {
                            txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            txt_javobi_harida.setText(s_harfi_avval);
                        }
                    }
                }

                // The offline prompt is evaluated again here because a purchase may just have
                // dropped the balance below 60.
                if(isInternetPresent){
                    txt_boInternet.setText("");
                    txt_boInternet.setVisibility(View.GONE);
                } else if (Integer.parseInt(bal.getText().toString())<60){
                    txt_boInternet.setVisibility(View.VISIBLE);
                    txt_boInternet.setText("Мехоҳед тангаи бисёр ба даст оред?\nЛутфан ба интернет пайваст шавед ва барои ёфтани ҷавоби дуруст дар аввал 20 танга ва дар ҳолати такрорӣ 4 танга ба даст оред.");

                } else{
                    txt_boInternet.setVisibility(View.GONE);
                }
            }
        });

        // Charges 60 once, for example 70 becomes 10; below 60 the shortfall message appears and
        // nothing is charged. Buying the first letter and then the answer costs 90 in total,
        // because the answer is charged whether or not the letter was bought.
        btn_Didani_Javob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_javobi_harida.setVisibility(View.VISIBLE);
                int kol_bal = Integer.parseInt(bal.getText().toString());
                if (i_60 == 0) {
                    try {
                        if (kol_bal < 60) {
                            txt_javobi_harida.setText("Ҳисоби Шумо барои ин амал кифоя нест.");
                            txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorRed));

                        } else {
                            txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            int balans = kol_bal - 60;

                            bal.setText(Integer.toString(balans));
                            txt_bal_naverhu.setText(bal.getText().toString());
                            txt_kol_monet.setText("Шумо " + bal.getText().toString() + " танга доред.");
                            txt_javobi_harida.setText(s_javob);

//---------------------Save in table---------------------//
                            bal_in = bal.getText().toString();
                            dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
//----------------------------------------------------//
                            i_60 = 1;
                        }
                    } catch (Exception e) {
                        txt_javobi_harida.setText("Ҳисоби Шумо барои ин амал кифоя нест.");
                        txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorRed));
                    }
                } else {
                    if (i_60 == 1) {
                        txt_javobi_harida.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                        txt_javobi_harida.setText(s_javob);
                    }
                }

                if(isInternetPresent){
                    txt_boInternet.setText("");
                    txt_boInternet.setVisibility(View.GONE);
                } else if (Integer.parseInt(bal.getText().toString())<60){
                    txt_boInternet.setVisibility(View.VISIBLE);
                    txt_boInternet.setText("Мехоҳед тангаи бисёр ба даст оред?\nЛутфан ба интернет пайваст шавед ва барои ёфтани ҷавоби дуруст дар аввал 20 танга ва дар ҳолати такрорӣ 4 танга ба даст оред.");

                } else{
                    txt_boInternet.setVisibility(View.GONE);
                }
            }


        });

        // Cancel is the only way out of the dialog, so it also re-enables the help icon disabled
        // on opening.
        btn_otmena.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_k.cancel();
                img_dialog_pomosh.setEnabled(true);
            }

        });

        // The window animation is set before show() so that it applies when the dialog opens.
        dialog_k.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog_k.show();

    }
//знак звука

    public void sev_audio() {
        // Stores the sound flag in this activity's own private preferences, under the
        // `SAVED_audio` key.
        Pref_audio = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = Pref_audio.edit();
        editor.putString(SAVED_audio, Integer.toString(i_audio));
        // commit() writes synchronously, so the flag is stored before this method returns.
        editor.commit();
    }

    /**
     * Reads the flag with default "1", so sound stays on until the user turns it off. A stored
     * value other than 0 or 1 leaves the icon set by the layout, and a non-numeric one is
     * swallowed, keeping the current value.
     */
    public void load_audio() {
        try {
            Pref_audio = getPreferences(MODE_PRIVATE);
            i_audio = Integer.parseInt(Pref_audio.getString(SAVED_audio, "1"));

            if (i_audio == 0) {
                ImageView img_audio = findViewById(R.id.img_audio);
                img_audio.setImageResource(R.drawable.audio_0);
            } else if (i_audio == 1) {
                ImageView img_audio = findViewById(R.id.img_audio);
                img_audio.setImageResource(R.drawable.audio_1);
            }

        } catch (Exception e) {
        }
    }


    /**
     * Shows an information dialog whose text is built from the question count and the four reward
     * fields, so it follows changes to them; only its cancel button closes it.
     */
    public void dialog_malumot(View view) {
        LayoutInflater inflater = this.getLayoutInflater();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialogView = inflater.inflate(R.layout.dialog_malumot, null);
        dialog.setView(dialogView);
        final Button btn_otmena = dialogView.findViewById(R.id.btn_otmena);

        TextView txt_malumot = dialogView.findViewById(R.id.txt_malumot);
        final AlertDialog dialog_k = dialog.create();

        dialog_k.setCancelable(false);
        // Every reward number in this text comes from the fields bal_10, add_ball,
        // bal_10_radi_internet and add_ball_radi_internet.
        txt_malumot.setText("Дар барнома "+ Integer.toString(matni_savolho.otvet_voprosov.length) +" савол гирд оварда шудааст ва дар навбати аввал 2-тои он кӯшода аст. Боз ба хотири шумо 100 танга ё хол ҷудо карда шудааст, ки дар ҳолатҳои лозима барои дидани ҷавоб истифода карда метавонед. Барои дидани ҳарфи аввали ҷавоб 30 танга ва барои дидани худи ҷавоб 60 танга гирифта мешавад. Шумо метавонед танга кор кунед. Яъне барои ёфтани ҷавоб дар маротибаи якум - "+Integer.toString(bal_10) +" танга ва дар ҳолати такрорӣ - "+Integer.toString(add_ball) +" танга ба даст оварда метавонед. Боз имконият доред, ки ба интернет пайваст шавед ва ба хотири ба интернет пайваст шуданатон барои ёфтани ҷавоб дар маротибаи якум - "+Integer.toString(bal_10_radi_internet) +" танга ва дар ҳолати такрорӣ - "+Integer.toString(add_ball_radi_internet) +" танга ба даст оваред. Дар версияҳои оянда боз кӯшиш мекунем, ки роҳҳои осони ҷамъоварии тангаҳоро ба шумо пешниҳод намоем.");

        btn_otmena.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_k.cancel();

            }
        });

        dialog_k.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog_k.show();

    }



    //------------------------menu------------------------------//
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_main_act_otvet_k_voprosam, menu);

        return true;
    }

    /**
     * act_help is consumed without any action; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.act_help) {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    boolean doubleBackToExitPressedOnce = false;

    /**
     * Back performs the same save of fio and bal and the same return to MainActivity as the first
     * button, without showing the interstitial.
     */
    @Override
    public void onBackPressed() {

        btn_contin.setEnabled(false);
//---------------------Save in table---------------------//
        fio_in = fio.getText().toString();
        bal_in = bal.getText().toString();
        dbSQL.updateTable(num_in, fio_in, bal_in, PosLv_in);
//----------------------------------------------------//
        finish();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Stops the connectivity polling and frees the sound when the screen goes.
        myHandler.removeCallbacks(UpdateStatusInt);
        // The slot can hold null if MediaPlayer.create returned null, so it is checked before
        // release.
        if (mPlayer[0] != null) {
            mPlayer[0].release();
        }
        super.onDestroy();
    }

    //------------------------menu------------------------------//

}
