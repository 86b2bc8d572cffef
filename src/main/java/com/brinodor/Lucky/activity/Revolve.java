/*
 * Runs one level of a memory game on a grid of 30 boxes. Each round briefly shows the trophies
 * behind some boxes, closes the boxes again, and the player must tap the boxes that hid gold
 * trophies while avoiding black ones, under a countdown and with one or two lives. onCreate reads
 * the level number and time limit from the launching intent and shows a start dialog; its button
 * starts the timer and the first round through revolve. In six levels the level can also be won by
 * tapping a star trophy after two correct taps. Every round re-registers a click listener on every
 * box: correct taps raise a level-wide sum, and reaching the level's total wins, while finishing a
 * round calls revolve again with the carried score, lives and counters. A win raises a stored
 * progress value through PreferenceManager, copies it to a Firebase Realtime Database rank entry
 * for a signed-in user, and offers rewarded ads that add stored trophies.
 */
package com.brinodor.Lucky.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.brinodor.Lucky.PreferenceManager;
import com.brinodor.Lucky.R;
import com.brinodor.Lucky.dialog.CustomDialog_completion;
import com.brinodor.Lucky.dialog.CustomDialog_completion_ad;
import com.brinodor.Lucky.dialog.MissionFailDialog;
import com.brinodor.Lucky.dialog.StartDialog;
import com.brinodor.Lucky.model.RankInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

public class Revolve extends AppCompatActivity implements View.OnClickListener{

    /**
     * Four pools with one stream each, so the four effects can overlap each other but none
     * overlaps itself. Each is loaded in onCreate and released in onDestroy. The ids returned by
     * load are kept in wrong_int, sound_num_normal, clap_int and applaud_int.
     */
    SoundPool wrong, sound_normal,clap,applaud;
    Context sp_context;
    /**
     * Life icons. Only the first one or two are used, because lives start at 2 or 1. heart() hides
     * the icon at index lives − 1 on each loss.
     */
    ImageView[] heart_image = new ImageView[5];
    /**
     * The 30 grid boxes, index-aligned with trophy: box i covers trophy i. Every position in
     * chosenBoxes, in the black trophy draw and in star_box is an index from 0 to 29 into both
     * arrays.
     */
    LottieAnimationView[] box=new LottieAnimationView[30];
    /**
     * Trophy images under the boxes. revolve resets them all to the gold image and hides them,
     * then shows the chosen, black and star ones during the preview.
     */
    LottieAnimationView[] trophy = new LottieAnimationView[30];
    Handler handler;
    int sound_num_normal;
    Random random;

    int clap_int,applaud_int;
    int wrong_int;
    TextView level_point, score;
    AlertDialog.Builder builder,builder_start_alarm;
    AlertDialog.Builder start;

    String restart_question;

    SharedPreferences.Editor editor;
    SharedPreferences sp;
    /**
     * Static, so it is shared by every instance of this activity. revolve allocates a new array
     * with the round's box count, and the click listeners read whichever array the field holds
     * when they are tapped.
     */
    static int[] chosenBoxes = new int [4];
    static int[] touched_num= new int [30];
    /**
     * Static running count of the black trophies placed across all rounds. onCreate sets it back
     * to zero each time the activity is created.
     */
    static int black_trophy_sum;

    Animation alpha;
    int current_iq;

    int wrong_touch_num;
    static int order,activity;
    /**
     * point is the displayed score, carried from round to round. intent_value is the level number
     * from the intent; it picks the round setup and the star rules, and only the values 80 to 100
     * start a game.
     */
    int point,intent_value;

    ImageView pause;
    AlertDialog.Builder builder_2;

    static int level,touch_order,touch_order_one_plus;
    /**
     * Round counter. revolve pre-increments it and shows it in level_point, so the first round
     * shows 1. It is also saved as "level" on every correct tap.
     */
    int level_num;

    Vibrator vibrator;

    /**
     * numOfTouch counts correct taps in the current round, and sum counts them across the whole
     * level. total is the sum that wins the level. Of the three, revolve resets only numOfTouch.
     */
    int numOfTouch,total,sum;
    /**
     * Passed unchanged into every revolve call. The stored trophy count is changed through
     * PreferenceManager, not through this field.
     */
    int trophy_accumulated;

    /**
     * Filled by the rank query in currentSaveDB; only its first element is compared there.
     */
    private ArrayList<RankInfo> rankMyList;

    /**
     * Star taps in this level. revolve carries the count into each new round, and a hint press
     * sets it back to 0.
     */
    int star;
    int star_sum;

    private TextView countTxt;
    private CountDownTimer countDownTimer;
    /**
     * Level timer. Each win or loss path sets it to null after cancelling it, and the null checks
     * before every cancel rely on that.
     */
    MyCountDownTimer countDown;
    /**
     * Built in UIComponentInit and shown by the timer's onFinish. Its button only closes this
     * screen, unlike the dialog that heart() builds, which also opens IQ_Activity.
     */
    MissionFailDialog missionFail;


    Resources re;
    /**
     * Of these slots, revolve reads only index 2, the gold image, and applies it to every trophy
     * at the start of each round.
     */
    Drawable trophy_image_change[] = new Drawable[10];
    Drawable[] drawable = new Drawable[10];

    /**
     * Two hint buttons and their labels. Each press replays the reveal for the current round and
     * costs up to 30 points.
     */
    ImageView[] oneMore = new ImageView[2];
    TextView[] oneMoreText = new TextView[2];
    /**
     * revolve sets no[i] to i in every round, so comparing a position with no[i] is the same as
     * comparing it with i.
     */
    int[] no = new int[30];
    int[] image = new int[10];
    int rust_trophy = 0;
    int rust_trophy2 = 0;

    /**
     * Root of the Firebase Realtime Database. Rank entries are kept under "RankInfo", each keyed
     * by the user's uid.
     */
    private DatabaseReference mDatabase;

    // 광고
    private RewardedAd rewardedAd;


    /**
     * Sets up the screen, sounds and dialogs, then waits for the start dialog; no box is playable
     * until that dialog's button calls revolve. UIComponentInit must run after setContentView
     * because it looks the views up. It must also run before any revolve call, because revolve
     * uses the arrays it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.play);

        Log.e("Test","test");
        UIComponentInit();
        initAdmob();

        // Reset here because the field is static and would otherwise keep the count from a
        // previous level.
        Revolve.black_trophy_sum=0;

        // Slot 2, the gold image, is the one revolve applies to every trophy when it sets up a
        // round.
        re=getResources();
        trophy_image_change[0] = re.getDrawable(R.drawable.trophy_silver);
        trophy_image_change[1] = re.getDrawable(R.drawable.trophy_gold_shine);
        trophy_image_change[2] = re.getDrawable(R.drawable.trophy_gold);

        //몰입
        // Hide bottom navigation Code
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Tests whether the immersive sticky flag is already set. The result only chooses which
        // log message is written.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("Is on?", "Turning immersive mode mode off. ");
        } else {
            Log.i("Is on?", "Turning immersive mode mode on.");
        }
        // XOR flips each flag. The three flags are switched on when they start clear and switched
        // off when they are already set.
        uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        level = 0;

        mDatabase = FirebaseDatabase.getInstance().getReference();
        rankMyList = new ArrayList<>();

        sp_context = this;
        sp = getSharedPreferences("best_point",MODE_PRIVATE);
        editor = sp.edit();
        random = new Random();

        sound_normal = new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        sound_num_normal= sound_normal.load(this,R.raw.success_sound,1);
        clap = new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        clap_int = clap.load(this,R.raw.clap,1);
        applaud = new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        applaud_int = applaud.load(this,R.raw.applaud3,1);
        wrong = new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        wrong_int = wrong.load(this,R.raw.beep,1);


        builder = new AlertDialog.Builder(this);
        restart_question="다시 시작 하시겠어요? ";

        // Created on the main thread inside onCreate, so every postDelayed runnable below runs on
        // the UI thread and can change views directly.
        handler = new Handler();

        vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        alpha = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);

        start = new AlertDialog.Builder(this);
        level_point = findViewById(R.id.level_point);
        builder_2 = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
        // Shown only until the start button is pressed. revolve then replaces it with a bare round
        // number.
        level_point.setText("Lv." + 1);
        builder_start_alarm = new AlertDialog.Builder(this);

        pause = findViewById(R.id.pause);
        pause.setOnClickListener(this);
        point = 0;
        // Temporary value; revolve overwrites it with the lives passed in by the start dialog.
        wrong_touch_num = 2;
        level_num = 0;
        countTxt = findViewById(R.id.count);

        // The launching intent must carry an extras bundle: getExtras() returns null otherwise,
        // and the getInt call on it would throw.
        Intent intent = getIntent();
        intent_value = intent.getExtras().getInt("iq_level");
        // "iq" holds the stored progress. Clearing level v raises it only when v is at least iq +
        // 80.
        current_iq = PreferenceManager.getInt(getApplicationContext(), "iq"); //유저가 플레이한 마지막 IQ
        // The limit is in seconds. Each start button multiplies it by 1000 for the timer, so 60
        // gives a 60,000 ms countdown that ticks once a second.
        int time = intent.getExtras().getInt("time");


        // The branches differ only in the dialog text and the revolve arguments. Those arguments
        // are the correct taps needed to win, the boxes per round, and the lives: 2 for levels 80
        // to 94 and 1 for 95 to 100. Score, sum, star and trophy count all start at 0. Level 80
        // keeps the text StartDialog sets itself; with a total of 4 and 2 boxes per round it takes
        // two rounds. Any other intent value shows no dialog, and no round starts.
        if (intent_value == 80) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timer starts only when the button is tapped, so time spent reading the
                    // dialog is not counted. countDown keeps it so the win and loss paths can
                    // cancel it.
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(4, 2, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 81) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.eighty1);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(6, 2, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();

        } else if (intent_value == 82) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.eighty2);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    // A total of 9 with 3 boxes per round takes three full rounds. The ninth
                    // correct tap wins the level before the third round's completion branch can
                    // run.
                    revolve(9, 3, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();

        } else if (intent_value == 83) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.eighty3);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(12, 3, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 84) {

            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.eighty4);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(8, 4, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 85) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.eighty5);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    // Level 85 adds one box per round (see the round-complete handler), so rounds
                    // of 2, 3 and 4 boxes add up to exactly 9.
                    revolve(9, 2, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 86) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.eighty6);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(12, 4, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 87) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.eighty7);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(16, 4, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 88) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.eighty8);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    // Rounds grow from 2 boxes, and 2 + 3 + 4 + 5 reaches the 14 needed in the
                    // fourth round.
                    revolve(14, 2, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 89) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.eighty9);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    // 2 + 3 + 4 + 5 + 6 = 20, so the fifth round ends the level.
                    revolve(20, 2, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 90) {

            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.ninety);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    // Here and in levels 96 to 100 a total of 100 takes many rounds, so the star
                    // trophy is the usual way to win. The sum rule still applies if 100 correct
                    // taps are reached.
                    revolve(100, 5, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 91) {


            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.ninety1);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(24, 4, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 92) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.ninety2);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(15, 5, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 93) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.ninety3);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(20, 5, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 94) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.ninety4);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(25, 5, 0, 2, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 95) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.ninety5);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    // Eight boxes and a total of 8 make this level a single round, played with one
                    // life.
                    revolve(8, 8, 0, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 96) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.ninety6);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(100, 4, 0, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 97) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.ninety7);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(100, 5, 0, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 98) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.ninety8);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(100, 6, 0, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 99) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.ninety9);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    revolve(100, 7, 0, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 100) {
            StartDialog startDialog = new StartDialog(Revolve.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.ninety);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countDown = new MyCountDownTimer(1000 * time, 1000);
                    countDown.start();

                    startDialog.dismiss();
                    // Uses the same text as level 90, but here the star must be tapped three
                    // times, in separate rounds, to win.
                    revolve(100, 6, 0, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        }

    }

    /**
     * Binds the views by id in grid order, so box[n] and trophy[n] are views i(n+1) and t(n+1);
     * revolve relies on both arrays sharing the same index. It also creates missionFail, the
     * dialog the timer shows when time runs out.
     */
    private void UIComponentInit() {

        // 상자
        box[0]=findViewById(R.id.i1);
        box[1]=findViewById(R.id.i2);
        box[2]=findViewById(R.id.i3);
        box[3]=findViewById(R.id.i4);
        box[4]=findViewById(R.id.i5);
        box[5]=findViewById(R.id.i6);
        box[6]=findViewById(R.id.i7);
        box[7]=findViewById(R.id.i8);
        box[8]=findViewById(R.id.i9);
        box[9]=findViewById(R.id.i10);
        box[10]=findViewById(R.id.i11);
        box[11]=findViewById(R.id.i12);
        box[12]=findViewById(R.id.i13);
        box[13]=findViewById(R.id.i14);
        box[14]=findViewById(R.id.i15);
        box[15]=findViewById(R.id.i16);
        box[16]=findViewById(R.id.i17);
        box[17]=findViewById(R.id.i18);
        box[18]=findViewById(R.id.i19);
        box[19]=findViewById(R.id.i20);
        box[20]=findViewById(R.id.i21);
        box[21]=findViewById(R.id.i22);
        box[22]=findViewById(R.id.i23);
        box[23]=findViewById(R.id.i24);
        box[24]=findViewById(R.id.i25);
        box[25]=findViewById(R.id.i26);
        box[26]=findViewById(R.id.i27);
        box[27]=findViewById(R.id.i28);
        box[28]=findViewById(R.id.i29);
        box[29]=findViewById(R.id.i30);

        // 트로피
        trophy[0] = findViewById(R.id.t1);
        trophy[1] = findViewById(R.id.t2);
        trophy[2] = findViewById(R.id.t3);
        trophy[3] = findViewById(R.id.t4);
        trophy[4] = findViewById(R.id.t5);
        trophy[5] = findViewById(R.id.t6);
        trophy[6] = findViewById(R.id.t7);
        trophy[7] = findViewById(R.id.t8);
        trophy[8] = findViewById(R.id.t9);
        trophy[9] = findViewById(R.id.t10);
        trophy[10] = findViewById(R.id.t11);
        trophy[11] = findViewById(R.id.t12);
        trophy[12] = findViewById(R.id.t13);
        trophy[13] = findViewById(R.id.t14);
        trophy[14] = findViewById(R.id.t15);
        trophy[15] = findViewById(R.id.t16);
        trophy[16] = findViewById(R.id.t17);
        trophy[17] = findViewById(R.id.t18);
        trophy[18] = findViewById(R.id.t19);
        trophy[19] = findViewById(R.id.t20);
        trophy[20] = findViewById(R.id.t21);
        trophy[21] = findViewById(R.id.t22);
        trophy[22] = findViewById(R.id.t23);
        trophy[23] = findViewById(R.id.t24);
        trophy[24] = findViewById(R.id.t25);
        trophy[25] = findViewById(R.id.t26);
        trophy[26] = findViewById(R.id.t27);
        trophy[27] = findViewById(R.id.t28);
        trophy[28] = findViewById(R.id.t29);
        trophy[29] = findViewById(R.id.t30);


        heart_image[0] = findViewById(R.id.heart_1);
        heart_image[1] = findViewById(R.id.heart_2);
        heart_image[2] = findViewById(R.id.heart_3);
        heart_image[3] = findViewById(R.id.heart_4);
        heart_image[4] = findViewById(R.id.heart_5);


        score = findViewById(R.id.point);
        level_point = findViewById(R.id.level_point);

        pause = findViewById(R.id.pause);


        // Not cancelable, so the player has to use its button. That button finishes the screen
        // without a transition and starts no other activity.
        missionFail = new MissionFailDialog(this);

        missionFail.setCancelable(false);
        missionFail.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                missionFail.dismiss();
                finish();
                overridePendingTransition(0,0);
            }
        });

    }

    /**
     * Starts the Mobile Ads SDK and begins loading one rewarded ad for the unit id in the string
     * resources. The load callbacks do nothing, so every later show first checks isLoaded and
     * skips the ad if loading has not finished or has failed.
     */
    private void initAdmob(){

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
// 애드몹 초기화
            }

        });

        rewardedAd = new RewardedAd(this,
                getString(R.string.admob_unit_id));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }


            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
// Ad failed to load.
            }
        };
        // Loaded once, when the screen is created; nothing in this class loads another ad after
        // one is shown.
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

    }

    /**
     * Sets up one round and wires every box. It picks the gold positions into chosenBoxes, plus 1
     * to 3 black positions and a star position, and shows their trophies while the boxes are
     * hidden. After 1.7 s it shows the boxes and hides the trophies. The arguments carry score,
     * lives left, level sum, stars and trophies between rounds; the round-complete handler calls
     * this again with the updated fields. Each call replaces every box listener and resets
     * numOfTouch. numOfBox_final must be at most 30 for the position draw to end.
     */
    public void revolve(int total, int numOfBox_final,int point,int wrong_touch_num,int sum,int star,int trophy_accumulated){

        this.star=star;

        numOfTouch=0;

        this.total=total;
        this.trophy_accumulated=trophy_accumulated;
        this.sum=sum;
        // A new array each round, so the click listeners, which read the static field when tapped,
        // see only this round's positions.
        chosenBoxes = new int[numOfBox_final];

        this.point=point;
        score.setText(Integer.toString(point));
        this.wrong_touch_num =wrong_touch_num;
        // Pre-increment: the call from the start dialog shows 1, and the next round shows 2.
        level_point.setText(Integer.toString(++level_num));
        pause.setOnClickListener(Revolve.this);


        // Clears the previous round. Black and star images left from it become gold again, and
        // every trophy stays hidden until the chosen ones are shown below.
        for(int i = 0; i<trophy.length; i++){
            trophy[i].setImageDrawable(trophy_image_change[2]);
            trophy[i].setVisibility(View.INVISIBLE);
        }

        // 정답 상자를 중복 없이 무작위로 고른다
        for(int j=0; j<numOfBox_final;j++){
            // On a duplicate, j-- followed by break makes the outer j++ retry the same slot. This
            // ends only while numOfBox_final is at most 30; the largest count passed here is 8,
            // from level 95.
            Revolve.chosenBoxes[j]=random.nextInt(30);
            for(int k=0;k<j;k++){
                if(chosenBoxes[j]==chosenBoxes[k]){
                    j--;
                    break;
                }
            }
        }



        // Lives are carried in wrong_touch_num, and only the icons for the remaining lives get
        // their image. Icons hidden by heart() stay hidden, because their visibility is not
        // changed here.
        for(int i=0;i<wrong_touch_num;i++)
            heart_image[i].setImageResource(R.drawable.brain_round_two);


        for(int i=0; i<30; i++){
            no[i]=i;
        }

        // setImageResource also replaces a Lottie pop animation set on a box in the previous
        // round. The boxes stay invisible so the trophies can be seen during the preview.
        for(int i = 0; i<box.length; i++){
            box[i].setImageResource(R.drawable.box_maroon);
            box[i].setVisibility(View.INVISIBLE);
        }



        // Only the gold positions become visible here; black and star trophies are shown by the
        // loops that place them.
        for(int i=0;i<chosenBoxes.length;i++){
            trophy[chosenBoxes[i]].setVisibility(View.VISIBLE);
        }

        // 검은 트로피 개수 1~3
        int black_num;
        while (true) {
            // Redrawing whenever 0 comes up leaves 1, 2 and 3 equally likely.
            black_num = random.nextInt(4);
            if (black_num != 0) break;
        }

        black_trophy_sum+=black_num;
        int[] black_trophy_array = new int[black_num];

        // 검은 트로피 위치: 바로 앞 값이나 정답 상자와 겹치면 다시 뽑는다
        for(int i=0;i<black_num;i++){
            // For i equal to 0 only the chosen boxes are checked. A pick equal to a value two or
            // more places back is kept, in which case the same box gets the black image and
            // listener twice.
            black_trophy_array[i]=random.nextInt(30);
            if(i>0&&black_trophy_array[i]==black_trophy_array[i-1]){
                i--;
            }
            else {

                for (int j = 0; j < chosenBoxes.length; j++) {

                    if (black_trophy_array[i] == chosenBoxes[j]) {
                        i--;
                        break;
                    }

                }
            }
        }


        // Because no[i] equals i, the inner loop acts only at i equal to the black position. That
        // box gets the black trophy and a listener that costs a life.
        for(int j=0;j<black_trophy_array.length;j++){
            for(int i=0;i<box.length;i++){
                if(black_trophy_array[j]==no[i]) {
                    trophy[i].setImageResource(R.drawable.trophy_black);
                    trophy[i].setVisibility(View.VISIBLE);
                    final int finalI = i;

                    // Black boxes keep this listener for the whole round, because the general loop
                    // below skips them. A tap shows the x and the trophy for 1.5 s, then the box
                    // closes and becomes clickable again. It never changes the score, the sum or
                    // numOfTouch.
                    box[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                box[finalI].setImageResource(R.drawable.x);
                                box[finalI].setClickable(false);
                                trophy[finalI].setVisibility(View.VISIBLE);
                            // heart() may open the failure dialog right here if this tap took the
                            // last life.
                            heart();

                            wrong.play(wrong_int,1.0f,1.0f,0,0,1.0f);


                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        box[finalI].setImageResource(R.drawable.box_maroon);
                                        box[finalI].setClickable(true);
                                        trophy[finalI].setVisibility(View.INVISIBLE);

                                    }
                                }, 1500);
                        }
                    });

                }
            }
        }


        // 별 트로피 위치: 검은 트로피나 정답 상자와 겹치면 다시 뽑는다
        int star_box=0;
        // The g-- redraw repeats the single pass until star_box matches neither a black nor a
        // chosen position. Outside the six star levels the range is 0 to 99,999, so a star lands
        // on the grid only 30 times in 100,000. In star levels the range is 0 to 99, and draws of
        // 30 or more are kept, leaving that round without a star.
        for(int g =0;g<1;g++)
        {
            if(intent_value!=90&&intent_value!=96&&intent_value!=97&&intent_value!=98&&intent_value!=99&&intent_value!=100)
                star_box=random.nextInt(100000);
            else
                star_box=random.nextInt(100);

            boolean isBlack = false;
            for (int k = 0; k < black_num; k++) {

                if (star_box== black_trophy_array[k]) {
                    isBlack = true;
                    break;
                }
            }

            if (isBlack) {
                g--;
            }
            else{
                // search is same number between gold and chosen box
                for (int i = 0; i < chosenBoxes.length; i++) {

                    if (star_box== chosenBoxes[i]) {
                        g--;
                        break;
                    }
                }
            }
        }

        // no[i] equals i, so this finds the box whose index is star_box. If it is 30 or more, nothing
        // matches and no star is shown.
        for(int i=0;i<box.length;i++){
            if(star_box==no[i]) {

                // In the six star levels this listener stays, because the loop below skips
                // star_box there. In the other levels that loop's condition holds for every index
                // and replaces this listener. The star image still shows in the preview, but a tap
                // then costs a life like any box without gold.
                trophy[i].setImageResource(R.drawable.trophy_star);
                trophy[i].setVisibility(View.VISIBLE);
                final int finalI = i;

                box[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the star before two correct taps in this round costs 30 points,
                        // with no floor, so the score can go below zero. The box closes again
                        // after 1.5 s and can be tried again.
                        if(numOfTouch<2){

                            box[finalI].setImageResource(R.drawable.x);
                            box[finalI].setClickable(false);
                            Revolve.this.point -= 30;
                            score.setText(String.valueOf(Revolve.this.point));

                            wrong.play(wrong_int,1.0f,1.0f,0,0,1.0f);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    box[finalI].setImageResource(R.drawable.box_maroon);
                                    box[finalI].setClickable(true);

                                }
                            }, 1500);

                        }
                        else{


                            // star is carried across rounds, so in level 100 the count can build
                            // up over three rounds. A star win makes none of the stored trophy or
                            // game-count updates that a sum win makes.
                            Revolve.this.star++;
                            if(intent_value==100){
                                if(Revolve.this.star==3) {
                                    if (countDown != null) {
                                        countDown.cancel();
                                        countDown = null;
                                    }
                                    applaud.play(applaud_int, 1.0f, 1.0f, 0, 0, 1.0f);
                                    CustomDialog_completion dialog_completion = new CustomDialog_completion(Revolve.this);
                                    dialog_completion.setCancelable(false);
                                    dialog_completion.menu.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                            Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                        }
                                    });
                                    dialog_completion.show();

                                    // Uses the same progress rule as a sum win. Replaying below
                                    // the stored level writes current_iq back unchanged; otherwise
                                    // level 100 stores 21, which is 100 − 79, and updates the rank
                                    // entry.
                                    if (intent_value < current_iq + 80) {
                                        PreferenceManager.setInt(getApplicationContext(), "iq", current_iq);
                                    } else {
                                        PreferenceManager.setInt(getApplicationContext(), "iq", 21);
                                        currentSaveDB();
                                    }
                                }
                                else{
                                    // Below three stars, the star box plays the pop animation and
                                    // stays locked for the rest of the round.
                                    sound_normal.play(sound_num_normal, 1.0f, 1.0f, 0, 0, 1.0f);
                                    box[finalI].setAnimation("pop.json");
                                    box[finalI].playAnimation();
                                    trophy[finalI].setVisibility(View.VISIBLE);
                                    box[finalI].setClickable(false);
                                }
                            }
                            else{
                                // In the other five star levels, the first star wins the level.
                                if( Revolve.this.star==1){
                                    if(countDown!=null){
                                        countDown.cancel();    // 타이머 정지
                                        countDown=null;

                                    }
                                    applaud.play(applaud_int,1.0f,1.0f,0,0,1.0f);



                                    CustomDialog_completion dialog_completion = new CustomDialog_completion(Revolve.this);
                                    dialog_completion.setCancelable(false);
                                    dialog_completion.menu.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            applaud.stop(applaud_int);
                                            finish();
                                            Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                        }
                                    });
                                    dialog_completion.show();

                                    // Example: with current_iq 10, level 90 gives 90 < 90, which
                                    // is false, so 11 is stored. Replaying level 90 after that
                                    // leaves 11, since 90 < 91.
                                    if(intent_value < current_iq + 80){
                                        PreferenceManager.setInt(getApplicationContext(),"iq",current_iq);
                                    }else{
                                        if(intent_value == 90){
                                            PreferenceManager.setInt(getApplicationContext(),"iq",11);
                                        }else if(intent_value == 96){
                                            PreferenceManager.setInt(getApplicationContext(),"iq",17);
                                        }else if(intent_value == 97){
                                            PreferenceManager.setInt(getApplicationContext(),"iq",18);

                                        }else if(intent_value == 98){
                                            PreferenceManager.setInt(getApplicationContext(),"iq",19);
                                        }
                                        else if(intent_value == 99){
                                            PreferenceManager.setInt(getApplicationContext(),"iq",20);
                                        }
                                        currentSaveDB();
                                    }
                                }

                                else {
                                    // Any other star count adds 50 points and leaves the box
                                    // hidden with its trophy showing.
                                    Revolve.this.point+=50;
                                    score.setText(String.valueOf(Revolve.this.point));

                                    box[finalI].setVisibility(View.INVISIBLE);
                                    box[finalI].setClickable(false);
                                    trophy[finalI].setVisibility(View.VISIBLE);

                                }
                            }
                        }
                    }
                });

            }
        }



        // 별 트로피 상자(해당 모드)와 검은 트로피 상자를 제외한 상자에 터치 처리
        for(int i=0;i< 30;i++){
            // Leaves out star_box only in the six star levels. Black positions are left out in
            // every level, so the black listeners set above stay in place.
            if(!(intent_value==90||intent_value==96||intent_value==97||intent_value==98||intent_value==99||intent_value==100) || i!=star_box){
                boolean isBlack = false;
                for (int j = 0; j < black_num; j++) {
                    if(i==black_trophy_array[j]){
                        isBlack = true;
                        break;
                    }
                }

                if(!isBlack){
                        final int finalI = i;
                        box[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Membership is checked against the static chosenBoxes at tap
                                // time. numOfBox_final equals that array's length for the round
                                // that set this listener.
                                boolean isChosen = false;

                                for (int l = 0; l < numOfBox_final; l++) {
                                    if (chosenBoxes[l] == finalI) {
                                        isChosen = true;
                                        break;
                                    }
                                }


                                if (isChosen) {
                                    // The box is locked after a correct tap, so the same gold
                                    // trophy cannot be counted twice. sum and numOfTouch each rise
                                    // by one, and the score by 10.
                                    vibrator.vibrate(100);
                                    sound_normal.play(sound_num_normal,1.0f,1.0f,0,0,1.0f);
                                    box[finalI].setAnimation("pop.json");
                                    box[finalI].playAnimation();
                                    trophy[finalI].setVisibility(View.VISIBLE);
                                    box[finalI].setClickable(false);
                                    Revolve.this.sum++;
                                    numOfTouch++;

                                    Revolve.this.point += 10;
                                    // "best" is overwritten with the current score on every
                                    // correct tap, whatever value was stored before. "level" is
                                    // overwritten with the round number.
                                    PreferenceManager.setInt(sp_context, "best", Revolve.this.point);
                                    PreferenceManager.setInt(sp_context, "level", level_num);
                                    score.setText(Integer.toString(Revolve.this.point));

                                    // Checked before the round-complete case, so the tap that
                                    // reaches total ends the level even if it also completes the
                                    // round. sum rises by one per tap, so it passes through every
                                    // value and cannot skip past total.
                                    if (Revolve.this.total == Revolve.this.sum) {
                                        applaud.play(applaud_int, 1.0f, 1.0f, 0, 0, 1.0f);

                                            vibrator.vibrate(2000);

                                        if(countDown!=null){
                                            countDown.cancel();    // 타이머 정지
                                            countDown=null;
                                        }
                                        // Each win adds 20 to the stored trophy count and 1 to the
                                        // stored game count. PreferenceManager.game_total is a
                                        // static counter, pre-incremented before it is saved.
                                        int trophy_saved = PreferenceManager.getInt(sp_context,"trophy_accumulated");
                                        PreferenceManager.setInt(sp_context,"trophy_accumulated",trophy_saved+20);
                                        PreferenceManager.setInt(sp_context,"game_total",++PreferenceManager.game_total);


                                        if(intent_value < current_iq + 80){ // 현재 플레이하는 IQ level, 마지막으로 깬 iq level
                                            PreferenceManager.setInt(getApplicationContext(),"iq",current_iq);
                                        }else{
                                            // Each level from 80 to 95 stores its number minus 79;
                                            // for example, clearing 84 with current_iq 4 (84 < 84
                                            // is false) stores 5. Levels 90 and 96 to 100 are not
                                            // listed; they store nothing here, and only
                                            // currentSaveDB runs for them.
                                            if(intent_value == 80){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",1);
                                            }else if(intent_value == 81){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",2);
                                            }else if(intent_value == 82){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",3);

                                            }else if(intent_value == 83){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",4);
                                            }
                                            else if(intent_value == 84){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",5);
                                            } else if(intent_value == 85){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",6);
                                            }
                                            else if(intent_value == 86){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",7);
                                            }else if(intent_value == 87){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",8);
                                            }
                                            else if(intent_value == 88){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",9);
                                            }else if(intent_value == 89){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",10);
                                            }
                                            else if(intent_value == 91){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",12);
                                            }else if(intent_value == 92){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",13);
                                            }
                                            else if(intent_value == 93){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",14);
                                            }else if(intent_value == 94){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",15);
                                            }
                                            else if(intent_value == 95){
                                                PreferenceManager.setInt(getApplicationContext(),"iq",16);
                                            }
                                            // Runs after the new value is stored, because
                                            // currentSaveDB reads "iq" back from preferences.
                                            currentSaveDB();
                                        }


                                        // 플레이 횟수가 5의 배수가 아니면 광고 보기 버튼이 있는 다이얼로그
                                        if(PreferenceManager.getInt(sp_context,"play_num") % 5 != 0){
                                            // Its menu button leaves without an ad. menu_ad shows
                                            // the rewarded ad only if it has finished loading;
                                            // otherwise it just logs and the dialog stays open. A
                                            // stored play_num of 0 gives 0 % 5 == 0, which takes
                                            // the branch below instead.
                                            CustomDialog_completion_ad dialog_completion_ad = new CustomDialog_completion_ad(Revolve.this);
                                            dialog_completion_ad.setCancelable(false);
                                            dialog_completion_ad.menu.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    applaud.stop(applaud_int);
                                                    finish();
                                                    Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                    startActivity(intent);
                                                    overridePendingTransition(0, 0);
                                                }
                                            });
                                            dialog_completion_ad.menu_ad.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if(rewardedAd.isLoaded()){

                                                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                                                            @Override
                                                            public void onRewardedAdOpened() {
                                                                // Ad opened.
                                                            }

                                                            @Override
                                                            public void onRewardedAdClosed() {
                                                                // Ad closed.
                                                                finish();
                                                                Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                                startActivity(intent);
                                                                overridePendingTransition(0, 0);

                                                            }

                                                            @Override
                                                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                                                // Reads the stored count and writes it back plus
                                                                // 100, so 240 becomes 340.
                                                                PreferenceManager.setInt(getApplicationContext(), "trophy_accumulated", PreferenceManager.getInt(getApplicationContext(), "trophy_accumulated") + 100);
                                                            }

                                                            @Override
                                                            public void onRewardedAdFailedToShow(int errorCode) {

                                                                // Ad failed to display.
                                                            }
                                                        };
                                                        rewardedAd.show(Revolve.this, adCallback);
                                                    }
                                                    else {
                                                        Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                                                    }
                                                }
                                            });
                                            dialog_completion_ad.show();
                                        }
                                        // 5의 배수일 때는 확인 버튼에서 광고 재생
                                        else{
                                            // Here the confirm button always leads out. If the ad
                                            // is loaded, it is shown and onRewardedAdClosed closes
                                            // the screen; if not, the button goes straight to
                                            // IQ_Activity.
                                            CustomDialog_completion dialog_completion = new CustomDialog_completion(Revolve.this);
                                            dialog_completion.setCancelable(false);
                                            dialog_completion.menu.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {



                                                    applaud.stop(applaud_int);
                                                    if(rewardedAd.isLoaded()){

                                                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                                                            @Override
                                                            public void onRewardedAdOpened() {
                                                                // Ad opened.
                                                            }

                                                            @Override
                                                            public void onRewardedAdClosed() {
                                                                // Ad closed.
                                                                finish();
                                                                Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                                startActivity(intent);
                                                                overridePendingTransition(0, 0);

                                                            }

                                                            @Override
                                                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                                                PreferenceManager.setInt(getApplicationContext(), "trophy_accumulated", PreferenceManager.getInt(getApplicationContext(), "trophy_accumulated") + 100);

                                                            }

                                                            @Override
                                                            public void onRewardedAdFailedToShow(int errorCode) {

                                                                // Ad failed to display.
                                                            }
                                                        };
                                                        rewardedAd.show(Revolve.this, adCallback);
                                                    }
                                                    else {
                                                        Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                                                        finish();
                                                        Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                        startActivity(intent);
                                                        overridePendingTransition(0, 0);
                                                    }
                                                }
                                            });
                                            dialog_completion.show();
                                        }

                                    }

                                    else if(numOfTouch == numOfBox_final){

                                        // A round finished without winning the level. Every box is
                                        // locked so no tap lands during the 1.6 s pause; after it,
                                        // revolve starts the next round with the carried fields.
                                        clap.play(clap_int,1.0f,1.0f,0,0,1.0f);

                                        for(int ii = 0; ii<box.length;ii++){
                                            box[ii].setClickable(false);
                                        }

                                        ImageView thumb_frame = findViewById(R.id.thumb_frame);
                                        thumb_frame.setVisibility(View.VISIBLE);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Levels 85, 88 and 89 add one box to each new
                                                // round; every other level keeps the same count.
                                                if(intent_value==85||intent_value==88||intent_value==89){
                                                    thumb_frame.setVisibility(View.INVISIBLE);
                                                    revolve(Revolve.this.total,numOfBox_final+1,Revolve.this.point,Revolve.this.wrong_touch_num,Revolve.this.sum,Revolve.this.star,Revolve.this.trophy_accumulated);
                                                }
                                                else{
                                                    thumb_frame.setVisibility(View.INVISIBLE);
                                                    revolve(Revolve.this.total,numOfBox_final,Revolve.this.point,Revolve.this.wrong_touch_num,Revolve.this.sum,Revolve.this.star,Revolve.this.trophy_accumulated);
                                                }

                                            }
                                        }, 1600);

                                    }

                                }

                                else {
                                    // Wrong tap: an 850 ms vibration, the x image and a lost life.
                                    // The box stays locked for 1.5 s, so a quick second tap on it
                                    // cannot cost another life.
                                    vibrator.vibrate(850);
                                    box[finalI].setClickable(false);
                                    box[finalI].setImageResource(R.drawable.x);
                                    wrong.play(wrong_int,1.0f,1.0f,0,0,1.0f);


                                    heart();

                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            box[finalI].setImageResource(R.drawable.box_maroon);
                                            box[finalI].setClickable(true);

                                        }
                                    }, 1500);

                                }
                            }
                        });


                }
            }
        }

        // Sets the preview length: trophies stay visible for 1.7 s after each revolve call. Taps
        // cannot register on a box before then, because invisible views receive no touch events.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i<30;i++){
                    box[i].setVisibility(View.VISIBLE);
                    trophy[i].setVisibility(View.INVISIBLE);
                }
            }
        }, 1700);


        // Looked up again every round. Only the first hint button is made visible here, so
        // oneMore[1] can be tapped only if its layout shows it. oneMoreText[0] is hidden after use
        // and is not shown again here.
        oneMore[0] = findViewById(R.id.oneMore);
        oneMore[1] = findViewById(R.id.oneMore2);
        oneMoreText[0] = findViewById(R.id.oneMore_text);
        oneMoreText[1] = findViewById(R.id.oneMore_text2);

        oneMore[0].setVisibility(View.VISIBLE);

        // One use per round: a press hides this button, and the next revolve call shows it again.
        oneMore[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The hint resets star and numOfTouch and restarts the round: sum loses only the
                // correct touches made in this round, and earlier rounds keep counting.
                Revolve.this.sum-=numOfTouch;
                Revolve.this.star=0;
                numOfTouch=0;

                // The fee applies only above 30: a score of 40 becomes 10, while a score of 30 or
                // less stays as it is.
                if(Revolve.this.point>30){
                    Revolve.this.point -= 30;
                    score.setText(Integer.toString(Revolve.this.point));
                }


                oneMore[0].setVisibility(View.INVISIBLE);
                oneMoreText[0].setVisibility(View.INVISIBLE);

                // Every box is unlocked because the round starts over, including boxes already
                // found. Rolling back sum and numOfTouch keeps those taps from counting twice.
                for(int i = 0; i<30;i++){
                    box[i].setClickable(true);
                }

                // Hides every box and shows the gold trophies again. Black and star trophies are
                // not shown again during this replay.
                for(int i=0;i<30;i++){
                    box[i].setVisibility(View.INVISIBLE);

                    for(int k=0;k<chosenBoxes.length;k++){
                        if(no[i]==chosenBoxes[k]){
                            trophy[i].setVisibility(View.VISIBLE);
                        }
                    }

                    // Posted once per index, so 30 identical runnables run after 1.3 s. Each
                    // closes every box with the plain box image, clearing x marks and pop
                    // animations, and hides all trophies.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for(int k = 0; k<box.length;k++){
                                box[k].setImageResource(R.drawable.box_maroon);
                                box[k].setVisibility(View.VISIBLE);
                                trophy[k].setVisibility(View.INVISIBLE);
                            }
                            for(int k = 0; k<chosenBoxes.length;k++){
                                trophy[chosenBoxes[k]].setVisibility(View.INVISIBLE);
                            }



                        }
                    }, 1300);
                }
            }
        });

        // Same steps as the first hint button, applied to the second hint view and its label.
        oneMore[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Revolve.this.sum-=numOfTouch;
                Revolve.this.star=0;
                numOfTouch=0;

                if(Revolve.this.point>30){
                    Revolve.this.point -= 30;
                    score.setText(Integer.toString(Revolve.this.point));
                }


                oneMore[1].setVisibility(View.INVISIBLE);
                oneMoreText[1].setVisibility(View.INVISIBLE);

                for(int i = 0; i<30;i++){
                    box[i].setClickable(true);
                }

                for(int i=0;i<30;i++){
                    box[i].setVisibility(View.INVISIBLE);

                    for(int k=0;k<chosenBoxes.length;k++){
                        if(no[i]==chosenBoxes[k]){
                            trophy[i].setVisibility(View.VISIBLE);
                        }
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for(int k = 0; k<box.length;k++){
                                box[k].setImageResource(R.drawable.box_maroon);
                                box[k].setVisibility(View.VISIBLE);
                                trophy[k].setVisibility(View.INVISIBLE);
                            }
                            for(int k = 0; k<chosenBoxes.length;k++){
                                trophy[chosenBoxes[k]].setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 1300);
                }
            }
        });


    }

    /**
     * The back key finishes the screen with the default handling. The timer is then cancelled and
     * the sound pools released in onDestroy.
     */
    @Override
    public void onBackPressed() {
            overridePendingTransition(0, 0);
            super.onBackPressed();
    }

    public void onResume() {

        super.onResume();

    }
    /**
     * Releases the four SoundPools created in onCreate, after cancelling any running countdown.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
        sound_normal.release();
        clap.release();
        applaud.release();
        wrong.release();
    }


    public void onPause() {
        super.onPause();

    }

    /**
     * Takes one life. It hides the icon for the last remaining life, so with two lives the first
     * loss hides heart_image[1] and the second hides heart_image[0]. When lives reach zero it
     * stops the timer, shows a failure dialog and, for levels 85, 90 and 95 only, rewrites the
     * stored progress. Calls after that, with lives already at 0, do nothing.
     */
    public void heart(){

        if(wrong_touch_num>0){
            heart_image[wrong_touch_num-1].setVisibility(View.INVISIBLE);
            wrong_touch_num--;

            if(wrong_touch_num==0) {


                if(countDown!=null) {
                    countDown.cancel();
                    countDown = null;
                }
                // A new dialog, not missionFail: its menu button opens IQ_Activity, and its play
                // button offers a rewarded ad.
                MissionFailDialog dialog = new MissionFailDialog(Revolve.this);
                dialog.setCancelable(false);
                dialog.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                });

                // Watching the ad adds 100 stored trophies. Closing the ad leaves this dialog on
                // screen, so the player still leaves through menu.
                dialog.play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rewardedAd.isLoaded()) {
                            RewardedAdCallback adCallback = new RewardedAdCallback() {
                                @Override
                                public void onRewardedAdOpened() {
                                    // Ad opened.
                                }

                                @Override
                                public void onRewardedAdClosed() {
                                    // Ad closed.
                                }

                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem reward) {
                                    PreferenceManager.setInt(getApplicationContext(), "trophy_accumulated", PreferenceManager.getInt(getApplicationContext(), "trophy_accumulated") + 100);

                                }

                                @Override
                                public void onRewardedAdFailedToShow(int errorCode) {

                                    // Ad failed to display.
                                }
                            };
                            rewardedAd.show(Revolve.this, adCallback);
                        } else {
                            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                        }
                    }
                });
                dialog.show();

                // Failing one of these three levels sets "iq" back: 85 to 0, 90 to 5 and 95 to 10.
                // Failing any other level leaves it unchanged.
                if(intent_value == 85){
                    PreferenceManager.setInt(getApplicationContext(),"iq",0);
                }else if(intent_value == 90){
                    PreferenceManager.setInt(getApplicationContext(),"iq",5);
                }else if(intent_value == 95){
                    PreferenceManager.setInt(getApplicationContext(),"iq",10);
                }
            }
        }
    }

    /**
     * Only the pause icon is routed here. "네" closes the screen, and "게임복귀" returns to play;
     * AlertDialog's own button handling closes the dialog in both cases. The countdown keeps
     * running while this dialog is open.
     */
    @Override
    public void onClick(View v) {
        if(v == pause){
            builder_2.setMessage("IQ를 다시 선택하시겠어요?").setNegativeButton("네", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
            builder_2.setPositiveButton("게임복귀", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder_2.create().dismiss();
                }
            });

            // builder_2 is kept across taps, and setMessage and the button setters overwrite its
            // earlier values, so each tap builds a new dialog with the same content.
            AlertDialog alertDialog = builder_2.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }

    }

    /**
     * Copies the stored progress to the rank list, only for a signed-in Firebase user. It reads
     * that user's RankInfo entry once, keyed by uid, and writes a new entry with email, display
     * name and "iq" + 80 when there is no entry or the stored iqLv is lower. The read is
     * asynchronous, so the write happens after this method has returned.
     */
    private void currentSaveDB(){

        Log.e("currentSaveDB","Enter");


        if(FirebaseAuth.getInstance().getCurrentUser()!=null) {
            Log.e("currentSaveDB","getCurrentUser");

            // orderByKey with equalTo(uid) matches at most one child: the one whose key is that
            // uid.
            final Query query = mDatabase.child("RankInfo").orderByKey().equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid());

            // The entry is read once, so the write made below does not call this again.
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for(DataSnapshot snapshot:dataSnapshot.getChildren()){

                        final RankInfo rankInfo = snapshot.getValue(RankInfo.class);
                        // rankMyList is a field and is not cleared here, so if this runs twice on
                        // one screen, get(0) below is still the entry from the first read.
                        rankMyList.add(rankInfo);
                    }

                    Log.e("local iq",String.valueOf(PreferenceManager.getInt(Revolve.this,"iq")+80));

                    // 데이터 베이스에 데이터가 없을때는 rank db 무조건 저장, 있을때는 iq_lv 값 비교해서 저장
                    if(rankMyList.size()==0|| Integer.parseInt(rankMyList.get(0).getIqLv())<PreferenceManager.getInt(Revolve.this,"iq")+80){
                        // Example: a stored iqLv of "88" and a local iq of 10 give 88 < 90, so an
                        // entry with "90" is written. iqLv must hold a decimal number, or parseInt
                        // throws.
                        RankInfo rankInfo1 = new RankInfo();
                        rankInfo1.setEmail(FirebaseAuth.getInstance().getCurrentUser().getEmail());
                        rankInfo1.setNickName(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
                        rankInfo1.setIqLv(String.valueOf(PreferenceManager.getInt(Revolve.this,"iq")+80));

                        // setValue replaces the whole node at that uid with the fields of the new
                        // object.
                        mDatabase.child("RankInfo").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(rankInfo1);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }else if(FirebaseAuth.getInstance().getCurrentUser()==null){
            Log.e("Firebase user is null","Enter");

        }
    }

    /**
     * Countdown for the whole level. It ticks once a second and updates countTxt, and when it runs
     * out it shows the failure dialog. Every win and loss path cancels it and sets countDown to
     * null, and onDestroy cancels it when the screen is left, so onFinish cannot fire after the
     * game is decided or the screen is gone.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Formats the remaining milliseconds as a time of day in UTC, so 65,000 ms reads "01:05".
         * mm is the minute within the hour, so a limit of an hour or more shows only the
         * remainder: 3,665,000 ms also reads "01:05".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //1초씩 줄어든다.

            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            // Without UTC the device's time-zone offset would be added. A zone five and a half
            // hours ahead, for example, would turn 65,000 ms into "31:05".
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            String str = sdf.format(new Date(millisUntilFinished));

            //분과 초 형식으로 만들기 위함

            countTxt.setText(str);
        }

        /**
         * Shows missionFail, whose button closes this screen. Unlike the zero-lives path in
         * heart(), running out of time leaves the stored progress unchanged.
         */
        @Override
        public void onFinish() {
            //종료


            missionFail.show();
        }
    }

}
