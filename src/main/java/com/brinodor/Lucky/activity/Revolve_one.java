/*
 * Runs one timed memory game on a grid of 30 boxes for a level id from 101 to 120, passed in the
 * launching intent. onCreate builds views, sounds and a rewarded ad, then waits for the start
 * dialog, whose button starts MyCountDownTimer and the first revolve call. Each revolve lays out
 * one round, shows its trophies for 1800 ms, covers them and installs click listeners; a miss
 * mostly calls heart, and a finished round calls revolve again after a short pause. Instance
 * fields and the static order, touch_order, chosenBoxes, touched_num and black_trophy_sum carry
 * state between rounds and listeners. The game ends in a completion or fail dialog that returns to
 * IQ_Activity, after storing an iq value through PreferenceManager and, for a signed-in user,
 * possibly a rank entry in Firebase through currentSaveDB.
 */
package com.brinodor.Lucky.activity;

import android.app.AlertDialog;
import android.app.Service;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.brinodor.Lucky.PreferenceManager;
import com.brinodor.Lucky.R;
import com.brinodor.Lucky.dialog.CustomDialog_completion;
import com.brinodor.Lucky.dialog.CustomDialog_completion_ad;
import com.brinodor.Lucky.dialog.MissionFailDialog;
import com.brinodor.Lucky.dialog.StartDialog;
import com.brinodor.Lucky.dialog.TrophyNumberCheckDialog;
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
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

/**
 * The activity is itself the click listener only for the pause button; every box gets a fresh
 * anonymous listener from each revolve call instead.
 */
public class Revolve_one extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index i in boxes and in trophy is the same grid cell: a round hides the box to reveal the
     * trophy image of its cell, and covering the board shows the boxes again and hides every
     * trophy.
     */
    LottieAnimationView[] boxes = new LottieAnimationView[30];
    LottieAnimationView[] trophy = new LottieAnimationView[30];
    /**
     * drawable holds the digit images one to seven at indices 0 to 6, loaded in revolve, and index
     * touch_order - 1 picks the digit shown on the round's numbered box; of trophy_image_change
     * only index 1, the gold image, is read, for the plain chosen boxes.
     */
    Drawable[] drawable = new Drawable[10];
    Drawable[] trophy_image_change = new Drawable[10];
    /**
     * Lives shown on screen; heart() hides heart_image[wrong_touch_num - 1], so the rightmost
     * remaining heart disappears first.
     */
    ImageView[] heart_image = new ImageView[5];
    ImageView pause;
    MyCountDownTimer countDown;
    private TextView countTxt;
    Animation alpha;
    Vibrator vibrator;
    Handler handler;
    static int activity;
    static int level;
    /**
     * Total count of black trophies over every round of the game, compared with the number typed
     * into TrophyNumberCheckDialog; it is static, so onCreate must reset it for each new game.
     */
    static int black_trophy_sum;
    TextView score, level_point;
    /**
     * Starting score handed to the first revolve call of every level.
     */
    static final int sta = 0;
    int point;
    /**
     * Hearts left; revolve overwrites it from its argument (2 on every start) and heart() counts
     * it down to 0.
     */
    int wrong_touch_num;
    int level_num;
    /**
     * Correct taps in the current round only; when it equals the round's box count the round ends,
     * and both oneMore buttons undo it back to 0.
     */
    int numOfTouch;
    int intent_value;

    /**
     * order is the 1-based position of the next correct tap in the round and touch_order is the
     * position at which the numbered box must be tapped, the digit shown on it; both are static
     * and are rewritten by revolve.
     */
    static int order;
    static int touch_order;
    static int touch_order_one_plus;
    ImageView[] oneMore = new ImageView[2];
    TextView[] oneMoreText = new TextView[2];
    /**
     * Cells holding this round's trophies, all distinct, in 0 to 29; the last entry is the
     * numbered box and the others show gold trophies. revolve replaces the array each round.
     */
    static int[] chosenBoxes = new int[4];
    /**
     * Set to 1 for a chosen cell whenever it is tapped, right or wrong; nothing in this class
     * clears an entry, and only the replay button reads it.
     */
    static int[] touched_num = new int[30];
    /**
     * Filled in revolve with no[i] == i, so each comparison against no[i] is a comparison against
     * the cell index itself.
     */
    int[] no = new int[30];
    int[] image = new int[10];
    AlertDialog.Builder builder, builder_2, start;
    /**
     * Each SoundPool is built with one stream and holds one clip, so a new play on the same pool
     * can stop the sound still playing on it.
     */
    SoundPool applaud;
    SoundPool sound_normal;
    SoundPool clap;
    SoundPool wrong;
    String restart_question;
    Random random;
    /**
     * total is the number of correct taps that clears the game, sum counts correct taps over the
     * whole game, and star counts star hits; revolve receives all three and passes them on to the
     * next round unchanged except by the taps in between.
     */
    int total;
    int sum;
    int star;
    int trophy_accumulated;
    int rust_trophy = 0;
    int applaud_int;
    int clap_int;
    int wrong_int;
    int sound_num_normal;

    SharedPreferences sp;
    SharedPreferences.Editor editor;

    Context sp_context;
    Resources re;

    /**
     * Loaded once in initAdmob; every show is guarded by isLoaded, and a dialog whose ad is not
     * ready either stays open or leaves at once, depending on the branch.
     */
    RewardedAd rewardedAd;

    /**
     * Shared fail dialog built in UIComponentInit; only the timer's onFinish shows it, and its
     * button always returns to IQ_Activity.
     */
    MissionFailDialog missionFail;

    private DatabaseReference mDatabase;
    /**
     * Read once in onCreate; current_iq + 80 is the level id the clear and star paths compare
     * with, so with iq 25 a clear of level 105 or higher raises iq while a lower one stores 25
     * again.
     */
    int current_iq;
    /**
     * Scratch list refilled from the snapshot on each currentSaveDB read.
     */
    private ArrayList<RankInfo> rankMyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flag for full screen, set before setContentView so the layout is laid out without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.play);

        // Must run right after setContentView: revolve and the timer use the views and the
        // missionFail dialog it sets up.
        UIComponentInit();

        initAdmob();

        // A static value outlives the activity inside the same process, so without this reset the
        // black count of an earlier game would be added to this one's answer.
        black_trophy_sum = 0;

        // revolve loads the digit drawables through re, so it has to be set before the start
        // dialog can call revolve.
        re = getResources();

        trophy_image_change[0] = re.getDrawable(R.drawable.trophy_silver);
        trophy_image_change[1] = re.getDrawable(R.drawable.trophy_gold);

        final View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        // This check only decides which log line is written; the XOR steps below toggle the flags
        // in both cases.
        if ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions) {
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY is on and will now be turned off
            Log.i("Is on?", "Turning immersive mode mode off. ");
        } else {
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY is off and will be turned on
            Log.i("Is on?", "Turning immersive mode mode on.");
        }
        // XOR flips each flag, so a flag already set is cleared: a window that already had
        // immersive sticky turns it off here, matching the first log message.
        uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        level = 0;

        mDatabase = FirebaseDatabase.getInstance().getReference();

        rankMyList = new ArrayList<RankInfo>();

        sp_context = this;
        sp = getSharedPreferences("best_point", MODE_PRIVATE);
        editor = sp.edit();
        random = new Random();
        // load returns the sound id later passed to play; loading is asynchronous, so a play
        // called before the clip is ready can stay silent.
        sound_normal = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound_num_normal = sound_normal.load(this, R.raw.success_sound, 1);
        clap = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        clap_int = clap.load(this, R.raw.clap, 1);
        applaud = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        applaud_int = applaud.load(this, R.raw.applaud3, 1);
        wrong = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        wrong_int = wrong.load(this, R.raw.beep, 1);

        builder = new AlertDialog.Builder(this);
        restart_question = "다시 시작 하시겠어요? ";
        handler = new Handler();
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        alpha = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);
        start = new AlertDialog.Builder(this);
        level_point = findViewById(R.id.level_point);
        level_point.setText("Lv." + 1);

        // Reused by the pause handler, which sets its message and buttons again on each press.
        builder_2 = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        pause = findViewById(R.id.pause);
        pause.setOnClickListener(this);

        point = sta;
        // revolve overwrites this from its wrong_touch_num argument, which every start passes as
        // 2.
        wrong_touch_num = 2;
        level_num = 0;
        countTxt = findViewById(R.id.count);
        // Later writes to the iq preference during this game do not change this field, so all
        // comparisons use the value from the moment the activity opened.
        current_iq = PreferenceManager.getInt(getApplicationContext(), "iq");

        Intent intent = getIntent();
        // Bundle.getInt returns 0 for a missing key, so an intent without iq_level matches no
        // branch below and no dialog or round ever starts; time is in seconds.
        intent_value = intent.getExtras().getInt("iq_level");
        final int time = intent.getExtras().getInt("time");

        // The twenty branches differ only in the prompt text and the revolve arguments: total taps
        // to clear, boxes in the first round and the starting touch_order. Level 110, for example,
        // starts with 10 boxes and total 10, so the last correct tap of its first round ends the
        // game.
        if (intent_value == 101) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred1);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // time * 1000 is an int product in milliseconds with a one second tick, so 90
                    // gives 90000 ms shown as 01:30; the timer starts before the first round, so
                    // the 1800 ms preview counts against it.
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    // Arguments in order: total taps 9, 3 boxes, score 0, 2 hearts, touch_order 1,
                    // and sum, star and trophy_accumulated all starting at 0.
                    revolve(9, 3, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 102) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred2);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(16, 4, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 103) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred3);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(15, 5, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 104) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred4);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(25, 5, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 105) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred5);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(41, 4, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 106) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred6);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(18, 6, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 107) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred7);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(24, 6, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 108) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred8);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(30, 4, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 109) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred9);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(36, 6, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 110) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred10);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(10, 10, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 111) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred11);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(21, 7, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 112) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred12);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(28, 7, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 113) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred13);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    // Level 113 uses the same grid as 112 but starts with touch_order 3, so the
                    // numbered box must be the third correct tap among seven boxes.
                    revolve(28, 7, sta, 2, 3, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 114) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred14);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(28, 7, sta, 2, 4, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 115) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred15);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(49, 7, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 116) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred16);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    // Levels 116 to 120 need 140 correct taps and are the only ones whose star
                    // usually lands on the board; hitting that star after at least two correct
                    // taps ends the game early through the completion dialog.
                    revolve(140, 4, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 117) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred17);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(140, 5, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 118) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred18);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(140, 6, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 119) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred19);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(140, 7, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        } else if (intent_value == 120) {
            final StartDialog startDialog = new StartDialog(Revolve_one.this);
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred20);

            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDown = new MyCountDownTimer(time * 1000, 1000);
                    countDown.start();
                    startDialog.dismiss();

                    revolve(140, 3, sta, 2, 1, 0, 0, 0);
                }
            });
            startDialog.show();
        }
    }

    /**
     * Binds the 30 boxes, 30 trophies, 5 hearts and the score, level and pause views by id, then
     * builds the non-cancelable missionFail dialog; the findViewById calls only work after
     * setContentView.
     */
    private void UIComponentInit() {
        boxes[0] = findViewById(R.id.i1);
        boxes[1] = findViewById(R.id.i2);
        boxes[2] = findViewById(R.id.i3);
        boxes[3] = findViewById(R.id.i4);
        boxes[4] = findViewById(R.id.i5);
        boxes[5] = findViewById(R.id.i6);
        boxes[6] = findViewById(R.id.i7);
        boxes[7] = findViewById(R.id.i8);
        boxes[8] = findViewById(R.id.i9);
        boxes[9] = findViewById(R.id.i10);
        boxes[10] = findViewById(R.id.i11);
        boxes[11] = findViewById(R.id.i12);
        boxes[12] = findViewById(R.id.i13);
        boxes[13] = findViewById(R.id.i14);
        boxes[14] = findViewById(R.id.i15);
        boxes[15] = findViewById(R.id.i16);
        boxes[16] = findViewById(R.id.i17);
        boxes[17] = findViewById(R.id.i18);
        boxes[18] = findViewById(R.id.i19);
        boxes[19] = findViewById(R.id.i20);
        boxes[20] = findViewById(R.id.i21);
        boxes[21] = findViewById(R.id.i22);
        boxes[22] = findViewById(R.id.i23);
        boxes[23] = findViewById(R.id.i24);
        boxes[24] = findViewById(R.id.i25);
        boxes[25] = findViewById(R.id.i26);
        boxes[26] = findViewById(R.id.i27);
        boxes[27] = findViewById(R.id.i28);
        boxes[28] = findViewById(R.id.i29);
        boxes[29] = findViewById(R.id.i30);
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

        missionFail = new MissionFailDialog(Revolve_one.this);
        missionFail.setCancelable(false);
        // finish comes before startActivity, so this game is removed from the back stack and
        // IQ_Activity opens with no transition animation.
        missionFail.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * The initialization and load callbacks are empty, so the only sign of a successful load is
     * rewardedAd.isLoaded() checked later by the dialogs.
     */
    private void initAdmob() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        rewardedAd = new RewardedAd(this, getString(R.string.admob_unit_id));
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
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    /**
     * Sets up one round and returns at once: stores the carried-over state, picks numOfBox
     * distinct cells plus one to four black trophies and perhaps a star, gives every box a
     * listener and covers the board after 1800 ms. The next round starts from a delayed runnable
     * posted by a listener, not from inside this call, so the call stack does not grow round by
     * round. numOfBox must be at least 1 and small enough to leave free cells for the black
     * trophies.
     */
    public void revolve(final int total, int numOfBox, int point, final int wrong_touch_num, int touch_order, final int sum, final int star, final int trophy_accumulated) {
        // Per-round counter; sum keeps the game-wide count.
        numOfTouch = 0;
        this.total = total;
        this.sum = sum;
        this.star = star;
        this.trophy_accumulated = trophy_accumulated;
        // A new array each round; the listeners read the static field, so they always see the
        // current round's cells.
        chosenBoxes = new int[numOfBox];
        final int numOfBox_one_minus = numOfBox - 1;


        this.point = point;
        level_point = findViewById(R.id.level_point);
        // level_num counts rounds played in this game, 1 for the first, and is shown bare,
        // replacing the Lv.1 text set in onCreate.
        level_num++;
        level_point.setText(Integer.toString(level_num));
        score = findViewById(R.id.point);
        score.setText(Integer.toString(this.point));
        // Each round starts counting tap positions from 1 again.
        this.order = 1;
        this.touch_order = touch_order;
        this.wrong_touch_num = wrong_touch_num;


        pause = findViewById(R.id.pause);

        // Only indices 0 to 6 are filled, so digits exist for touch_order 1 to 7.
        drawable[0] = re.getDrawable(R.drawable.one);
        drawable[1] = re.getDrawable(R.drawable.two);
        drawable[2] = re.getDrawable(R.drawable.three);
        drawable[3] = re.getDrawable(R.drawable.four);
        drawable[4] = re.getDrawable(R.drawable.five);
        drawable[5] = re.getDrawable(R.drawable.six);
        drawable[6] = re.getDrawable(R.drawable.seven);


        // Popped and blocked boxes from the last round were left unclickable, so every box is
        // enabled again.
        for (int i = 0; i < 30; i++) {
            boxes[i].setClickable(true);
        }

        // Restyles the first wrong_touch_num hearts; it does not change their visibility.
        for (int i = 0; i < wrong_touch_num; i++) {
            heart_image[i].setImageResource(R.drawable.brain_round_two);
        }

        // 랜덤수 생성
        for (int i = 0; i <= numOfBox_one_minus; i++) {
            // Rejection sampling: draw a cell in 0 to 29 and, if an earlier slot already holds it,
            // step i back so the same slot is drawn again. Picks 4, 17, 4 redraw the third slot.
            // With numOfBox above 30 the loop would never finish.
            this.chosenBoxes[i] = random.nextInt(30);

            for (int j = 0; j < i; j++) {
                if (this.chosenBoxes[i] == this.chosenBoxes[j]) {
                    i--;
                    break;
                }
            }
        }
        // Identity table used by the comparisons below.
        for (int i = 0; i < 30; i++) {
            no[i] = i;
        }
        // Every cell starts hidden, box and trophy alike; the inner loop then reveals gold
        // trophies on all chosen cells but the last, which gets the digit.
        for (int i = 0; i < 30; i++) {
            boxes[i].setImageResource(R.drawable.box_maroon);
            boxes[i].setVisibility(View.INVISIBLE);
            trophy[i].setVisibility(View.INVISIBLE);
            for (int j = 0; j < numOfBox_one_minus; j++) {
                if (no[i] == chosenBoxes[j]) {
                    trophy[i].setImageDrawable(trophy_image_change[1]);
                    trophy[i].setVisibility(View.VISIBLE);
                }
            }
            // Inside the cell loop this runs 30 times with the same result; with touch_order 2 the
            // numbered cell shows the image two.
            trophy[chosenBoxes[numOfBox_one_minus]].setImageDrawable(drawable[this.touch_order - 1]);
            trophy[chosenBoxes[numOfBox_one_minus]].setVisibility(View.VISIBLE);
        }

        // 검은 트로피 개수 (1~4개)
        int black_count = random.nextInt(5);
        // Redrawing only on 0 leaves 1, 2, 3 and 4 equally likely.
        while (black_count == 0) {
            black_count = random.nextInt(5);
        }
        // Grows every round and is never reduced, so rounds with 2, 4 and 1 black trophies make
        // the answer 7.
        black_trophy_sum = black_trophy_sum + black_count;

        final int[] black_trophy = new int[black_count];
        // 생성 random 수 적용
        for (int i = 0; i < black_count; i++) {
            // Same rejection scheme as the chosen cells: a clash with any chosen cell or an
            // earlier black cell steps i back and redraws, so blacks never share a cell with a
            // trophy or each other.
            black_trophy[i] = random.nextInt(30);

            for (int j = 0; j < chosenBoxes.length; j++) {
                if (black_trophy[i] == chosenBoxes[j]) {
                    i--;
                    break;
                }
            }
            for (int j = 0; j < i; j++) {
                if (black_trophy[j] == black_trophy[i]) {
                    i--;
                    break;
                }
            }
        }

        // Matching against no[j] selects j equal to the black cell; its black trophy is visible
        // during the preview like the others.
        for (int i = 0; i < black_count; i++) {
            for (int j = 0; j < boxes.length; j++) {
                if (black_trophy[i] == no[j]) {
                    trophy[j].setImageResource(R.drawable.trophy_black);
                    trophy[j].setVisibility(View.VISIBLE);
                    final int k = j;
                    // A black box costs a heart and shows its black trophy for 1500 ms, then is
                    // covered and enabled again; it never touches sum, order or numOfTouch, and it
                    // can be tapped again for another heart.
                    this.boxes[j].setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            boxes[k].setImageResource(R.drawable.x);
                            boxes[k].setClickable(false);
                            trophy[k].setVisibility(View.VISIBLE);
                            heart();
                            wrong.play(wrong_int, 1, 1, 0, 0, 1);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    boxes[k].setImageResource(R.drawable.box_maroon);
                                    boxes[k].setClickable(true);
                                    trophy[k].setVisibility(View.INVISIBLE);
                                }
                            }, 1500);
                        }
                    });
                }
            }
        }

        // 별 트로피 위치. 116~120 단계가 아니면 보드 밖의 값이 나와 별이 없음.
        int star_box = 0;
        // The body normally runs once; a star cell that clashes with a black or chosen cell steps
        // i back and draws again.
        for (int i = 0; i < 1; i++) {

            if (intent_value == 116 || intent_value == 117 || intent_value == 118 || intent_value == 119 || intent_value == 120) {
                // Only draws 0 to 29 land on the board, so about 30 of the 50 values place a star,
                // before clash retries.
                star_box = random.nextInt(50);
            } else
                star_box = random.nextInt(100000);

            for (int j = 0; j < black_count; j++) {
                if (star_box == black_trophy[j]) {
                    i--;
                    break;
                }
            }
            for (int j = 0; j < chosenBoxes.length; j++) {
                if (star_box == chosenBoxes[j]) {
                    i--;
                    break;
                }
            }
        }

        // The star trophy is visible during the 1800 ms preview along with the others.
        for (int i = 0; i < boxes.length; i++) {
            if (star_box == no[i]) {
                trophy[i].setImageResource(R.drawable.trophy_star);
                trophy[i].setVisibility(View.VISIBLE);
                final int k = i;
                this.boxes[i].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With 0 or 1 correct taps in the game, the star only costs 30 points and
                        // no heart, so the score can go below zero, for example from 0 to -30; the
                        // box shows the x for 1500 ms.
                        if (Revolve_one.this.sum <= 1) {
                            boxes[k].setImageResource(R.drawable.x);
                            boxes[k].setClickable(false);
                            Revolve_one.this.point = Revolve_one.this.point - 30;
                            score.setText(String.valueOf(Revolve_one.this.point));
                            wrong.play(wrong_int, 1, 1, 0, 0, 1);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    boxes[k].setImageResource(R.drawable.box_maroon);
                                    boxes[k].setClickable(true);
                                }
                            }, 1500);
                        } else {
                            // The first star hit ends the game: the timer stops and the
                            // non-cancelable completion dialog leads back to IQ_Activity.
                            Revolve_one.this.star++;
                            if (Revolve_one.this.star == 1) {
                                if (countDown != null) {
                                    countDown.cancel();
                                    countDown = null;
                                }
                                vibrator.vibrate(100);
                                applaud.play(applaud_int, 1, 1, 0, 0, 1);

                                final CustomDialog_completion dialog_completion = new CustomDialog_completion(Revolve_one.this);
                                dialog_completion.setCancelable(false);
                                dialog_completion.menu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        applaud.stop(applaud_int);
                                        finish();
                                        Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                });
                                dialog_completion.show();

                                // A level below current_iq + 80 stores iq unchanged. For levels
                                // 116 to 120 the stored iq is 37 to 41, so iq + 80 is the next
                                // level id, 118 giving 39 and 119; currentSaveDB then offers that
                                // value to the rank table.
                                if (intent_value < current_iq + 80) {
                                    PreferenceManager.setInt(getApplicationContext(), "iq", current_iq);
                                } else {
                                    if (intent_value == 116) {
                                        PreferenceManager.setInt(getApplicationContext(), "iq", 37);
                                    } else if (intent_value == 117) {
                                        PreferenceManager.setInt(getApplicationContext(), "iq", 38);
                                    } else if (intent_value == 118) {
                                        PreferenceManager.setInt(getApplicationContext(), "iq", 39);
                                    } else if (intent_value == 119) {
                                        PreferenceManager.setInt(getApplicationContext(), "iq", 40);
                                    } else if (intent_value == 120) {
                                        PreferenceManager.setInt(getApplicationContext(), "iq", 41);
                                    }

                                    currentSaveDB();
                                }
                            } else { // 경험치 획득 50
                                // Any later star hit adds 50 points and removes the box, leaving
                                // the star trophy in view.
                                Revolve_one.this.point = Revolve_one.this.point + 50;
                                score.setText(String.valueOf(Revolve_one.this.point));
                                boxes[k].setVisibility(View.INVISIBLE);
                                boxes[k].setClickable(false);
                                trophy[k].setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }
        // Listener for the numbered box, the last chosen cell; the general loop below leaves this
        // cell alone.
        this.boxes[chosenBoxes[numOfBox_one_minus]].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {      // 숫자가 표시된 특별 상자.
                // Right only when this is the touch_order-th correct tap of the round. With
                // touch_order 2 and three boxes, a gold box must be tapped first, the numbered box
                // second and the other gold box third; tapping the numbered box first costs a
                // heart.
                if (order == Revolve_one.touch_order) {
                    boxes[chosenBoxes[numOfBox_one_minus]].setAnimation("pop.json");
                    boxes[chosenBoxes[numOfBox_one_minus]].playAnimation();
                    trophy[chosenBoxes[numOfBox_one_minus]].setVisibility(View.VISIBLE);
                    boxes[chosenBoxes[numOfBox_one_minus]].setClickable(false);

                    sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);

                    vibrator.vibrate(100);
                    // One correct tap advances sum for the game, numOfTouch for the round and
                    // order for the position of the next tap.
                    Revolve_one.this.sum++;
                    numOfTouch++;
                    touched_num[chosenBoxes[numOfBox_one_minus]] = 1;

                    order++;

                    // 점수 갱신
                    Revolve_one.this.point = Revolve_one.this.point + 10;
                    score.setText(Integer.toString(Revolve_one.this.point));
                    // The running score and the round count are handed to PreferenceManager under
                    // best and level on every correct tap.
                    PreferenceManager.setInt(sp_context,"best", Revolve_one.this.point);
                    PreferenceManager.setInt(sp_context,"level", level_num);

                    // sum only moves by one per correct tap, so the equality hits exactly at the
                    // total'th correct tap, even in the middle of a round.
                    if (Revolve_one.this.total == Revolve_one.this.sum) { // 판을 깬것
                        applaud.play(applaud_int, 1, 1, 0, 0, 1);
                        vibrator.vibrate(2000);

                        if (countDown != null) {
                            countDown.cancel();
                            countDown = null;
                        }

                        // The stored total grows by 20 for each cleared game.
                        int trophy_saved = PreferenceManager.getInt(sp_context, "trophy_accumulated");
                        trophy_saved += 20;
                        PreferenceManager.setInt(sp_context, "trophy_accumulated", trophy_saved);

                        // Post-increment: the preference receives the static counter's old value
                        // while the field moves on, so with game_total 5 it stores 5 and the field
                        // becomes 6.
                        int game_total = PreferenceManager.game_total++;
                        PreferenceManager.setInt(sp_context, "game_total", game_total);

                        // level up
                        if (intent_value >= current_iq + 80) {
                            for (int i = 96; i <= 96 + 19; i++) {
                                if (intent_value == i) {
                                    PreferenceManager.setInt(getApplicationContext(), "iq", intent_value - 79);
                                    currentSaveDB();
                                }
                            }
                        } else {
                            PreferenceManager.setInt(getApplicationContext(), "iq", current_iq);
                        }

                        // If play_num is not a multiple of 5, the dialog offers a close button and
                        // a separate ad button. If it is a multiple of 5, the single button leaves
                        // when the ad closes, or at once if the ad is not loaded.
                        if (PreferenceManager.getInt(sp_context, "play_num") % 5 != 0) {
                            // The close button stops the applause and leaves; the ad button leaves
                            // only once the ad closes, and if the ad is not loaded it just logs
                            // and the dialog stays open.
                            final CustomDialog_completion_ad dialog_completion_ad = new CustomDialog_completion_ad(Revolve_one.this);
                            dialog_completion_ad.setCancelable(false);
                            dialog_completion_ad.menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    applaud.stop(applaud_int);
                                    finish();
                                    Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            });
                            dialog_completion_ad.menu_ad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                                            @Override
                                            public void onRewardedAdOpened() {
                                                // Ad opened.
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                finish();
                                                Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            }

                                            @Override
                                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                                // User earned reward.
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                // Ad failed to display.
                                            }
                                        };
                                        rewardedAd.show(Revolve_one.this, adCallback);
                                    } else {
                                        Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                                    }
                                }
                            });
                            dialog_completion_ad.show();
                        } else {
                            // The single button stops the applause before the ad, which matters
                            // because the game only leaves when the ad closes.
                            final CustomDialog_completion dialog_completion = new CustomDialog_completion(Revolve_one.this);
                            dialog_completion.setCancelable(false);
                            dialog_completion.menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    applaud.stop(applaud_int);
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                                            @Override
                                            public void onRewardedAdOpened() {
                                                // Ad opened.
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                finish();
                                                Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            }

                                            @Override
                                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                                // User earned reward.
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                // Ad failed to display.
                                            }
                                        };
                                        rewardedAd.show(Revolve_one.this, adCallback);
                                    } else {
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
                    } else if (numOfTouch == numOfBox) {    // 잠시 후 다음 단계로 넘어감.
                        // Round finished on the numbered box; unlike the branch for the gold
                        // boxes, the board stays clickable during the 900 ms pause.
                        clap.play(clap_int, 1, 1, 0, 0, 1);
                        final ImageView thumb = findViewById(R.id.thumb_frame);
                        thumb.setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            // Working copy of the box count, because the parameter cannot change
                            // while the runnable may add one.
                            int numOfBox_not_final = numOfBox;

                            public void run() {
                                // When touch_order has reached the box count, levels 116 to 119
                                // start again at 1 with the same count, and every other level adds
                                // a box. With 3 boxes, touch_order 3 gives 4 boxes with
                                // touch_order 1, while touch_order 1 just becomes 2 with 3 boxes.
                                if (Revolve_one.touch_order == numOfBox_not_final) {
                                    if (intent_value == 116 || intent_value == 117 || intent_value == 118 || intent_value == 119) {
                                        Revolve_one.touch_order = 1;
                                    } else {
                                        numOfBox_not_final++;
                                        Revolve_one.touch_order = 1;
                                    }
                                } else {
                                    Revolve_one.touch_order++;
                                }
                                thumb.setVisibility(View.INVISIBLE);
                                revolve(Revolve_one.this.total, numOfBox_not_final, Revolve_one.this.point, Revolve_one.this.wrong_touch_num, Revolve_one.touch_order, Revolve_one.this.sum, Revolve_one.this.star, Revolve_one.this.trophy_accumulated);
                            }
                        }, 900);
                    }
                } else { // 틀린 값 처리.
                    // A numbered box tapped out of turn costs a heart and shows the x for 1500 ms;
                    // sum and order stay put, so the round goes on.
                    touched_num[chosenBoxes[numOfBox_one_minus]] = 1;
                    heart();
                    boxes[chosenBoxes[numOfBox_one_minus]]
                            .setImageResource(R.drawable.x);
                    wrong.play(wrong_int, 1, 1, 0, 0, 1);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            boxes[chosenBoxes[numOfBox_one_minus]]
                                    .setImageResource(R.drawable.box_maroon);
                            boxes[chosenBoxes[numOfBox_one_minus]]
                                    .setClickable(true);
                        }
                    }, 1500);
                }
            }
        });

        for (int i = 0; i < 30; i++) {      // 특별 상자, 별, 검은 트로피를 뺀 나머지 상자.
            if (i != chosenBoxes[numOfBox_one_minus]) {
                // The star cell is skipped only for the levels whose star listener must stay in
                // place.
                if (intent_value == 116 || intent_value == 117 || intent_value == 118 || intent_value == 119 || intent_value == 120) {
                    if (i == star_box) {
                        continue;
                    }
                }
                // Black cells keep the listener set above, so they are skipped as well.
                int sign = 0;
                for (int j = 0; j < black_count; j++) {
                    if (i == black_trophy[j]) {
                        sign = 1;
                        break;
                    }
                }
                if (sign == 1) continue;

                final int k = i;
                // Listener for a gold trophy cell or an empty cell; the search below tells which
                // kind it is.
                this.boxes[i].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {       // 스페셜 버튼이 아닌 곳 클릭시
                        int j;
                        // After the loop, j equal to numOfBox means the cell holds none of the
                        // round's trophies.
                        for (j = 0; j < numOfBox; j++) { // 스페셜 버튼이 아닌 곳 클릭 시, 트로피가 있나 없나
                            if (chosenBoxes[j] == k) {
                                // A gold box is wrong exactly at the position kept for the
                                // numbered box: with touch_order 2, a gold box as the second
                                // correct tap costs a heart.
                                if (order == Revolve_one.touch_order) {
                                    touched_num[k] = 1;
                                    heart();
                                    boxes[k].setImageResource(R.drawable.x);
                                    wrong.play(wrong_int, 1, 1, 0, 0, 1);
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            boxes[k].setImageResource(R.drawable.box_maroon);
                                            boxes[k].setClickable(true);
                                        }
                                    }, 1500);
                                } else {        // 옳은 값 처리.
                                    // A right tap pops the box, shows its trophy and blocks
                                    // further taps on it for the rest of the round.
                                    vibrator.vibrate(100);
                                    trophy[k].setVisibility(View.VISIBLE);
                                    boxes[k].setClickable(false);

                                    // 일반 클릭시 소리
                                    sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);

                                    boxes[k].setAnimation("pop.json");
                                    boxes[k].playAnimation();
                                    Log.e("playAnimation 6", "ENTER");
                                    touched_num[k] = 1;
                                    Revolve_one.this.sum++;
                                    numOfTouch++;
                                    order++;

                                    // 점수 갱신
                                    Revolve_one.this.point = Revolve_one.this.point + 10;
                                    score.setText(String.valueOf(Revolve_one.this.point));
                                    PreferenceManager.setInt(sp_context,"best", Revolve_one.this.point);
                                    PreferenceManager.setInt(sp_context,"level", level_num);
                                }

                                // Reached by a tap on a gold box; a game that ends this way must
                                // also name the number of black trophies before it counts as
                                // cleared.
                                if (Revolve_one.this.total == Revolve_one.this.sum) { // 판을 깬것
                                    // black trophy count check dialog
                                    final TrophyNumberCheckDialog dialog = new TrophyNumberCheckDialog(Revolve_one.this);
                                    dialog.setCancelable(false);
                                    dialog.menu.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Text that is no number of up to nine digits, such
                                            // as an empty field, is no answer: the dialog stays
                                            // open. Only an exact match with black_trophy_sum
                                            // clears the game; any other number ends it with the
                                            // fail dialog.
                                            if (!dialog.edit.getText().toString().matches("[0-9]{1,9}")) {
                                                return;
                                            }
                                            // The answer must equal the black trophy count of the
                                            // whole game, not of the last round.
                                            if (Integer.parseInt(dialog.edit.getText().toString()) == black_trophy_sum) {
                                                applaud.play(applaud_int, 1, 1, 0, 0, 1);
                                                vibrator.vibrate(2000);

                                                if (countDown != null) {
                                                    countDown.cancel();
                                                    countDown = null;
                                                }

                                                // Same bookkeeping as a clear on the numbered box:
                                                // 20 more trophies, game_total stored by
                                                // post-increment, and iq raised only for level ids
                                                // 96 to 115 at or above current_iq + 80.
                                                int trophy_saved = PreferenceManager.getInt(sp_context, "trophy_accumulated");
                                                trophy_saved += 20;
                                                PreferenceManager.setInt(sp_context, "trophy_accumulated", trophy_saved);

                                                int game_total = PreferenceManager.game_total++;
                                                PreferenceManager.setInt(sp_context, "game_total", game_total);

                                                // level up
                                                if (intent_value >= current_iq + 80) {
                                                    for (int i = 96; i <= 96 + 19; i++) {
                                                        if (intent_value == i) {
                                                            PreferenceManager.setInt(getApplicationContext(), "iq", intent_value - 79);
                                                            currentSaveDB();
                                                        }
                                                    }
                                                } else {
                                                    PreferenceManager.setInt(getApplicationContext(), "iq", current_iq);
                                                }

                                                if (PreferenceManager.getInt(sp_context, "play_num") % 5 != 0) {
                                                    final CustomDialog_completion_ad dialog_completion_ad = new CustomDialog_completion_ad(Revolve_one.this);
                                                    dialog_completion_ad.setCancelable(false);
                                                    dialog_completion_ad.menu.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            applaud.stop(applaud_int);
                                                            finish();
                                                            Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                            startActivity(intent);
                                                            overridePendingTransition(0, 0);
                                                        }
                                                    });
                                                    // The ad button stops the applause first; the game
                                                    // leaves only when the ad closes and stays on the
                                                    // dialog if no ad is loaded.
                                                    dialog_completion_ad.menu_ad.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            applaud.stop(applaud_int);
                                                            if (rewardedAd.isLoaded()) {
                                                                RewardedAdCallback adCallback = new RewardedAdCallback() {
                                                                    @Override
                                                                    public void onRewardedAdOpened() {
                                                                        // Ad opened.
                                                                    }

                                                                    @Override
                                                                    public void onRewardedAdClosed() {
                                                                        finish();
                                                                        Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                                        startActivity(intent);
                                                                        overridePendingTransition(0, 0);
                                                                    }

                                                                    @Override
                                                                    public void onUserEarnedReward(@NonNull RewardItem reward) {
                                                                        // User earned reward.
                                                                    }

                                                                    @Override
                                                                    public void onRewardedAdFailedToShow(int errorCode) {
                                                                        // Ad failed to display.
                                                                    }
                                                                };
                                                                rewardedAd.show(Revolve_one.this, adCallback);
                                                            } else {
                                                                Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                                                            }
                                                        }
                                                    });
                                                    dialog_completion_ad.show();
                                                } else {
                                                    final CustomDialog_completion dialog_completion = new CustomDialog_completion(Revolve_one.this);
                                                    dialog_completion.setCancelable(false);
                                                    dialog_completion.menu.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            applaud.stop(applaud_int);
                                                            if (rewardedAd.isLoaded()) {
                                                                RewardedAdCallback adCallback = new RewardedAdCallback() {
                                                                    @Override
                                                                    public void onRewardedAdOpened() {
                                                                        // Ad opened.
                                                                    }

                                                                    @Override
                                                                    public void onRewardedAdClosed() {
                                                                        finish();
                                                                        Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                                        startActivity(intent);
                                                                        overridePendingTransition(0, 0);
                                                                    }

                                                                    @Override
                                                                    public void onUserEarnedReward(@NonNull RewardItem reward) {
                                                                        // User earned reward.
                                                                    }

                                                                    @Override
                                                                    public void onRewardedAdFailedToShow(int errorCode) {
                                                                        // Ad failed to display.
                                                                    }
                                                                };
                                                                rewardedAd.show(Revolve_one.this, adCallback);
                                                            } else {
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
                                            } else {
                                                // 틀린 검은 트로피 개수 입력.
                                                if (countDown != null) {
                                                    countDown.cancel();
                                                    countDown = null;
                                                }

                                                // The menu button leaves at once; play shows the ad
                                                // and leaves when it closes, or only logs if no ad
                                                // is loaded.
                                                final MissionFailDialog dialog_3 = new MissionFailDialog(Revolve_one.this);
                                                dialog_3.setCancelable(false);
                                                dialog_3.menu.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        finish();
                                                        Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                        startActivity(intent);
                                                        overridePendingTransition(0, 0);
                                                    }
                                                });
                                                dialog_3.play.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (rewardedAd.isLoaded()) {
                                                            RewardedAdCallback adCallback = new RewardedAdCallback() {
                                                                @Override
                                                                public void onRewardedAdOpened() {
                                                                    // Ad opened.
                                                                }

                                                                @Override
                                                                public void onRewardedAdClosed() {
                                                                    finish();
                                                                    Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                                    startActivity(intent);
                                                                    overridePendingTransition(0, 0);
                                                                }

                                                                @Override
                                                                public void onUserEarnedReward(@NonNull RewardItem reward) {
                                                                    // User earned reward.
                                                                }

                                                                @Override
                                                                public void onRewardedAdFailedToShow(int errorCode) {
                                                                    // Ad failed to display.
                                                                }
                                                            };
                                                            rewardedAd.show(Revolve_one.this, adCallback);
                                                        } else {
                                                            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                                                        }
                                                    }
                                                });
                                                dialog_3.show();
                                                // The body does not read i, so it runs the same step
                                                // twenty times. For 105, 110, 115 and 120 it stores
                                                // iq 20, 25, 30 and 35, giving rank values 100, 105,
                                                // 110 and 115; other levels keep their iq. Each pass
                                                // also calls currentSaveDB, which only ever writes a
                                                // higher rank, so the lower value never replaces a
                                                // stored one.
                                                for (int i = 100; i < 120; i++) {
                                                    if (intent_value == 100) {
                                                        PreferenceManager.setInt(getApplicationContext(), "iq", 15);
                                                    } else if (intent_value == 105) {
                                                        PreferenceManager.setInt(getApplicationContext(), "iq", 20);
                                                    } else if (intent_value == 110) {
                                                        PreferenceManager.setInt(getApplicationContext(), "iq", 25);
                                                    } else if (intent_value == 115) {
                                                        PreferenceManager.setInt(getApplicationContext(), "iq", 30);
                                                    } else if (intent_value == 120) {
                                                        PreferenceManager.setInt(getApplicationContext(), "iq", 35);
                                                    }
                                                    currentSaveDB();
                                                }
                                            }
                                        }
                                    });
                                    dialog.show();
                                } else if (numOfTouch == numOfBox) { // 잠시 후 다음 단계로 넘어감.
                                    // The click already runs on the main thread, where
                                    // runOnUiThread executes the runnable at once.
                                    Revolve_one.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            clap.play(clap_int, 1, 1, 0, 0, 1);
                                            final ImageView thumb = findViewById(R.id.thumb_frame);
                                            thumb.setVisibility(View.VISIBLE);
                                            // Blocks every box for the 900 ms pause so no further
                                            // tap counts toward the finished round.
                                            for (int i = 0; i < 30; i++) {
                                                boxes[i].setClickable(false);
                                            }
                                            handler.postDelayed(new Runnable() {
                                                public void run() {
                                                    // This path only increments touch_order and keeps
                                                    // the box count, unlike the numbered-box path, so 4
                                                    // boxes with touch_order 4 lead to a round of 4
                                                    // boxes with touch_order 5.
                                                    Revolve_one.touch_order++;
                                                    thumb.setVisibility(View.INVISIBLE);
                                                    revolve(Revolve_one.this.total, numOfBox, Revolve_one.this.point, Revolve_one.this.wrong_touch_num, Revolve_one.touch_order, Revolve_one.this.sum, Revolve_one.this.star, Revolve_one.this.trophy_accumulated);
                                                }
                                            }, 900);
                                        }
                                    });
                                }

                                // Cells in chosenBoxes are distinct, so the search can stop at the
                                // first match.
                                break;
                            }
                        }

                        // An empty cell costs a heart, shows the x and stays blocked for 1500 ms.
                        if (j == numOfBox) { // 트로피가 없는 상자 처리.
                            boxes[k].setClickable(false);
                            heart();
                            boxes[k].setImageResource(R.drawable.x);
                            wrong.play(wrong_int, 1, 1, 0, 0, 1);
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    boxes[k].setImageResource(R.drawable.box_maroon);
                                    boxes[k].setClickable(true);
                                }
                            }, 1500);
                        }
                    }
                });
            }
        }
        // Preview time: trophies stay in view for 1800 ms, then every box covers its cell and
        // every trophy is hidden.
        handler.postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < 30; i++) {
                    boxes[i].setImageResource(R.drawable.box_maroon);
                    boxes[i].setVisibility(View.VISIBLE);
                    trophy[i].setVisibility(View.INVISIBLE);
                }
            }
        }, 1800);
        // 다시하기 / 보기 버튼
        oneMore[0] = findViewById(R.id.oneMore);
        oneMore[1] = findViewById(R.id.oneMore2);
        oneMoreText[0] = findViewById(R.id.oneMore_text);
        oneMoreText[1] = findViewById(R.id.oneMore_text2);
        // Copy of this round's black cells for the replay listener.
        final int[] black_trophy_final = new int[black_trophy.length];
        for (int i = 0; i < black_trophy.length; i++) {
            black_trophy_final[i] = black_trophy[i];
        }

        // Costs 30 points only when more than 30 are held: 40 becomes 10, while 30 stays 30. It
        // shows this round's trophies again for 1300 ms with the black ones hidden, then covers
        // every box. The round's tap count and order restart from the beginning, and sum loses
        // only this round's taps.
        oneMore[0].setOnClickListener(new View.OnClickListener() { // 다시하기 버튼: 현재 단계를 다시 보여줌.
            @Override
            public void onClick(View v) {
                Revolve_one.this.sum = Revolve_one.this.sum - numOfTouch;
                numOfTouch = 0;
                order = 1;
                if( Revolve_one.this.point > 30){
                    Revolve_one.this.point = Revolve_one.this.point - 30;
                }
                score.setText(Integer.toString(Revolve_one.this.point));
                // Nothing in this class shows the button again, so it serves once per game.
                oneMore[0].setVisibility(View.INVISIBLE);
                oneMoreText[0].setVisibility(View.INVISIBLE);
                for (int i = 0; i < black_trophy.length; i++) {
                    trophy[black_trophy_final[i]].setVisibility(View.INVISIBLE);
                }
                // touched_num keeps marks from earlier rounds too, so every chosen cell ever
                // tapped in this game is enabled again here.
                for (int i = 0; i < 30; i++) {
                    if (touched_num[i] == 1) {
                        boxes[i].setClickable(true);
                    }
                }
                for (int i = 0; i < 30; i++) {          /* clean board */
                    boxes[i].setVisibility(View.INVISIBLE);
                    for (int j = 0; j < numOfBox_one_minus; j++) { // 지금까지 있는 trophy check
                        if (no[i] == chosenBoxes[j]) {
                            trophy[i].setVisibility(View.VISIBLE);
                        }
                    }
                    // The numbered cell gets the current digit again, so the replay shows the same
                    // order rule.
                    trophy[chosenBoxes[numOfBox_one_minus]].setImageDrawable(drawable[Revolve_one.touch_order - 1]);
                    trophy[chosenBoxes[numOfBox_one_minus]].setVisibility(View.VISIBLE);
                }
                handler.postDelayed(new Runnable() {
                    public void run() {
                        for (int i = 0; i < 30; i++) {
                            boxes[i].setImageResource(R.drawable.box_maroon);
                            boxes[i].setVisibility(View.VISIBLE);
                            boxes[i].setClickable(true);
                            trophy[i].setVisibility(View.INVISIBLE);
                        }
                    }
                }, 1300);
            }
        });
        // Same cost and undo as the replay button, but this one enables every box and shows every
        // chosen trophy, the numbered one included, for 1300 ms; black and star trophies are not
        // shown.
        oneMore[1].setOnClickListener(new View.OnClickListener() { // 보기 버튼: 모든 트로피를 다시 보여줌.
            @Override
            public void onClick(View v) {
                Revolve_one.this.sum = Revolve_one.this.sum - numOfTouch;
                numOfTouch = 0;
                order = 1;
                if (Revolve_one.this.point > 30) {
                    Revolve_one.this.point = Revolve_one.this.point - 30;
                    // The score text is only refreshed when the 30 points are actually taken.
                    score.setText(Integer.toString(Revolve_one.this.point));
                }
                oneMore[1].setVisibility(View.INVISIBLE);
                oneMoreText[1].setVisibility(View.INVISIBLE);
                // Popped boxes become tappable again; since sum and numOfTouch were reduced,
                // tapping them again counts once more.
                for (int i = 0; i < 30; i++) {
                    boxes[i].setClickable(true);
                }
                for (int i = 0; i < 30; i++) {          /* clean board */
                    boxes[i].setVisibility(View.INVISIBLE);
                    for (int j = 0; j < numOfBox; j++) {
                        if (no[i] == chosenBoxes[j]) {
                            trophy[i].setVisibility(View.VISIBLE);
                        }
                    }

                    // Posted from inside the cell loop, so 30 identical covers are queued for the
                    // same moment; the first does the work and the rest repeat it.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            for (int j = 0; j < boxes.length; j++) {
                                boxes[j].setImageResource(R.drawable.box_maroon);
                                boxes[j].setVisibility(View.VISIBLE);
                                trophy[j].setVisibility(View.INVISIBLE);
                            }
                            // Hides the chosen trophies again after the reveal; the loop above
                            // already hid every trophy.
                            for (int j = 0; j < chosenBoxes.length; j++) {
                                trophy[chosenBoxes[j]].setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 1300);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity without starting IQ_Activity, unlike the dialog buttons, and
        // with no transition animation.
        overridePendingTransition(0, 0);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onFinish from opening a dialog on a destroyed activity; the
        // four SoundPools are released because each holds native audio resources.
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
        sound_normal.release();
        clap.release();
        applaud.release();
        wrong.release();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Hides the rightmost remaining heart: with 2 left, heart_image[1] goes and 1 remains.
     * Reaching 0 stops the countdown and opens the mission-fail dialog. Once at 0, further calls
     * do nothing because the guard fails.
     */
    public void heart() {       // 틀린 값 처리 및 파산 시.
        if (wrong_touch_num > 0) {
            // A toast appears for every lost heart, including the last one.
            Toast toast_wrong = Toast.makeText(getApplicationContext(), "기억력이 얼마 남지 않았어요", Toast.LENGTH_SHORT);
            toast_wrong.show();
            heart_image[wrong_touch_num - 1].setVisibility(View.INVISIBLE);
            wrong_touch_num--;
            // 파산
            if (wrong_touch_num == 0) {
                // Stopping the timer first keeps onFinish from opening the second fail dialog over
                // this one.
                if (countDown != null) {
                    countDown.cancel();
                    countDown = null;
                }
                final MissionFailDialog dialog_2 = new MissionFailDialog(Revolve_one.this);
                dialog_2.setCancelable(false);
                dialog_2.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                });
                // Closing this ad runs an empty callback, so the activity and the fail dialog stay
                // as they are afterwards.
                dialog_2.play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rewardedAd.isLoaded()) {
                            RewardedAdCallback adCallback = new RewardedAdCallback() {
                                @Override
                                public void onRewardedAdOpened() {
                                    // Ad opened.
                                }

                                @Override
                                public void onRewardedAdClosed() {
                                }

                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem reward) {
                                    // User earned reward.
                                }

                                @Override
                                public void onRewardedAdFailedToShow(int errorCode) {
                                    // Ad failed to display.
                                }
                            };
                            rewardedAd.show(Revolve_one.this, adCallback);
                        } else {
                            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                        }
                    }
                });
                dialog_2.show();
                // Same twenty-pass iq reset as after a wrong black count: 105, 110, 115 and 120
                // store 20, 25, 30 and 35, other levels keep iq, and currentSaveDB runs on every
                // pass.
                for (int i = 100; i < 120; i++) {
                    if (intent_value == 100) {
                        PreferenceManager.setInt(getApplicationContext(), "iq", 15);
                    } else if (intent_value == 105) {
                        PreferenceManager.setInt(getApplicationContext(), "iq", 20);
                    } else if (intent_value == 110) {
                        PreferenceManager.setInt(getApplicationContext(), "iq", 25);
                    } else if (intent_value == 115) {
                        PreferenceManager.setInt(getApplicationContext(), "iq", 30);
                    } else if (intent_value == 120) {
                        PreferenceManager.setInt(getApplicationContext(), "iq", 35);
                    }
                    currentSaveDB();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Box clicks use their own listeners, so the pause button is the only view that reaches
        // this method.
        if (v == pause) {

            // The negative button, labelled yes, leaves for IQ_Activity; the countdown keeps
            // running while the dialog is open.
            builder_2.setMessage("메뉴로 돌아가실래요?")
                    .setNegativeButton("네",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    finish();
                                    Intent intent = new Intent(
                                            getApplicationContext(),
                                            IQ_Activity.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            });
            // Return to the game; AlertDialog closes itself after any of its buttons is pressed.
            builder_2.setPositiveButton("게임복귀",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            // 취소 버튼 클릭시 설정
                            builder_2.create().dismiss();
                        }
                    });
            AlertDialog alert = builder_2.create();
            alert.setCancelable(false);
            alert.show();
        }

    }

    /**
     * Offers the local iq + 80 to the RankInfo node of the signed-in user and writes it only when
     * it beats the stored value. Calls return before the read completes, since the result arrives
     * in a callback.
     */
    final void currentSaveDB() {
        Log.e("currentSaveDB", "Enter");
        // A signed-out player only gets a log line; the local iq is kept through PreferenceManager
        // by the callers either way.
        if(FirebaseAuth.getInstance().getCurrentUser() != null) {

            Log.e("currentSaveDB", "getCurrentUser");

            // The entry is read once, so the write it makes below does not fire this again.
            mDatabase.child("RankInfo").orderByKey().equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // The query filters by the uid key, so the list holds at most one entry, the
                    // player's own.
                    rankMyList.clear();

                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        RankInfo rankInfo = dataSnapshot.getValue(RankInfo.class);
                        rankMyList.add(rankInfo);
                    }
                    Log.e("local iq", String.valueOf(PreferenceManager.getInt(Revolve_one.this, "iq") + 80));

                    // Writes when no entry exists or the stored level is lower: local iq 26 gives
                    // 106, so a stored 105 is replaced while a stored 106 stays. getIqLv must hold
                    // a decimal number or parseInt throws.
                    if (rankMyList.size() == 0 || Integer.parseInt(rankMyList.get(0).getIqLv()) < PreferenceManager.getInt(Revolve_one.this, "iq") + 80) {
                        RankInfo rankInfo = new RankInfo();
                        rankInfo.setEmail(FirebaseAuth.getInstance().getCurrentUser().getEmail());
                        rankInfo.setNickName(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
                        rankInfo.setIqLv(String.valueOf(PreferenceManager.getInt(Revolve_one.this, "iq") + 80));

                        // setValue replaces the whole node under the uid with the email, display
                        // name and new level.
                        mDatabase.child("RankInfo").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(rankInfo);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(FirebaseAuth.getInstance().getCurrentUser() == null){
            Log.e("Firebase user is null", "Enter");
        }
    }

    /**
     * onTick shows millisUntilFinished as minutes and seconds through SimpleDateFormat in UTC. onFinish
     * opens the shared missionFail dialog, which only returns to IQ_Activity.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are formatted as a date at the epoch in UTC, so no time
            // zone offset creeps in: 65000 ms shows as 01:05, and the minutes wrap after 59.
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String time = sdf.format(new Date(millisUntilFinished));
            countTxt.setText(time);
        }

        @Override
        public void onFinish() {
            // Shows the shared missionFail dialog when time runs out; it offers only the button
            // back to IQ_Activity.
            missionFail.show();
        }
    }

}
