/*
 * Runs a timed memory game on a grid of 30 boxes, each laid over a trophy view with the same
 * index. A level call (revolve, revolve_5_1 or revolve_5_2) draws distinct random boxes, shows
 * what lies under them for 1.6 to 1.85 seconds, covers them again and binds a click listener to
 * every box. The player then has to reopen the treasures, some of them at a set position in the
 * order of finds. The listeners share the fields sum, order, point and wrong_touch_num with the
 * level calls, and the listener that finishes a level posts the next level call through handler.
 * Wrong taps go through heart, which at zero hearts cancels the three-minute countdown, saves the
 * score to Firebase with currentSaveDB and shows a failure dialog.
 */
package com.brinodor.Lucky.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.brinodor.Lucky.Music;
import com.brinodor.Lucky.PreferenceManager;
import com.brinodor.Lucky.R;
import com.brinodor.Lucky.dialog.MissionFailDialog;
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

public class PlayActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * box[i] is the tappable cover over trophy[i]. Level calls hide the boxes to preview what lies
     * beneath and show them again to cover it, and a found box plays its pop animation in place.
     */
    LottieAnimationView[] box = new LottieAnimationView[30]; //trophy = box안에 들어갈 이미지
    /**
     * heart() always hides heart_image[wrong_touch_num - 1], so hearts vanish from the highest
     * shown slot downward, and the heart bonus can refill at most these five slots.
     */
    ImageView [] heart_image = new ImageView[5];

    /**
     * Each level sets what trophy[i] shows: a treasure, a number image, a copper trophy, a heart
     * bonus, a star, or nothing visible at all.
     */
    LottieAnimationView [] trophy = new LottieAnimationView[30];

    ImageView bomb;

    /**
     * Only revolve makes oneMore[0] visible, and tapping it hides it, so in the later phases it
     * can be used only if it is still showing from the last plain level.
     */
    ImageView [] oneMore = new ImageView[2];
    TextView [] oneMoreText = new TextView[2];

    Random random;

    /**
     * Sound ID returned by load and passed to play on every correct tap; clap_int does the same
     * job for the clap pool.
     */
    int sound_num_normal;
    SoundPool sound_normal;

    SoundPool clap;

    int clap_int;
    /**
     * Current score. Every level call receives it as an argument and stores it here before its
     * listeners add to it or take from it.
     */
    int point;
    /**
     * Raised by one at the start of every level call, including the repeated levels of the ordered
     * phases, so it counts levels played, not distinct level sizes.
     */
    int level_num;

    /**
     * Used only in revolve_5_2: the find position at which the box in slot numOfBox - 5 must be
     * opened. Every update keeps it above touch_order, starting from the pair 1 and 2.
     */
    static int touch_order_one_plus;
    /**
     * Reset to 0 by every level call and by the replay buttons. A level ends as soon as it equals
     * the level's treasure count, which includes the numbered boxes as well as the plain ones.
     */
    int sum; //열린 보물상자 갯수 세기 (이것으로 판단)
    /**
     * Filled with no[i] = i on every level call, so a test such as no[i] == chosenBoxes[j] is the
     * same as i == chosenBoxes[j].
     */
    int [] no = new int[30]; //30개의 보물상자 번호 일렬로 세우기
    /**
     * A new array is made on each level call, with 2 to 6 slots in revolve, 7 or 8 in revolve_5_1
     * and 8 or more in revolve_5_2. In the ordered phases the later slots hold the numbered and
     * copper boxes.
     */
    static int [] chosenBoxes = new int[4]; //보물이 숨겨진 상자 번호
    /**
     * 1 marks a box touched in the ordered rounds. Indices match box and trophy (0..29).
     */
    static int [] touched_num = new int[30];

    int gold_accumulated; //누적 보석 개수
    Handler handler;
    Vibrator vibrator;
    /**
     * Hearts left, starting at 2 in onCreate. heart() lowers it and the heart bonus raises it to
     * at most 5; it is also the number of heart slots shown.
     */
    int wrong_touch_num;

    int [] image = new int [10];
    /**
     * drawable[k] is the image for find position k + 1; revolve_5_1 loads six of them and
     * revolve_5_2 seven.
     */
    Drawable [] drawable = new Drawable[10];
    /**
     * Only slots 0 to 2 are filled. revolve gives every trophy slot 0, revolve_5_1 uses slot 0 for
     * its treasures, and revolve_5_2 uses slot 2.
     */
    Drawable [] trophy_image_change= new Drawable[10];
    static int activity;
    static int level;

    Resources re;
    final static int sta = 0;
    /**
     * Position of the next find in the ordered phases. It is reset to 1 by revolve_5_1,
     * revolve_5_2 and their replay buttons, and compared with touch_order and touch_order_one_plus
     * to decide whether a tap is in turn.
     */
    static int order;
    /**
     * Find position at which the numbered box must be opened. Each ordered level call passes it
     * in, and the listeners that finish a level change it.
     */
    static int touch_order;

    ImageView pause;

    /**
     * Copper box index drawn in revolve; revolve_5_1 and revolve_5_2 keep their copper boxes in a
     * local array of the same name instead.
     */
    int rust_trophy = 0;

    /**
     * Created and loaded once in initAdmob. The play button of either failure dialog shows it only
     * when isLoaded() reports a finished load.
     */
    private RewardedAd rewardedAd;
    SharedPreferences sp;
    TextView score;
    TextView level_point;
    SharedPreferences.Editor editor;
    /**
     * Kept so listener code can pass the activity to PreferenceManager, since this inside an
     * anonymous listener is the listener itself.
     */
    Context sp_context;

    //timer
    private static final int MILLIS = 180000; // 3분
    /**
     * With a 1000 ms interval, onTick fires about once a second, which is the rate at which the
     * mm:ss text changes.
     */
    private static final int COUNT_DOWN_INTERVAL = 1000;
    /**
     * Built by countDownTimer() and started in onCreate. heart cancels it when the hearts run out,
     * and onDestroy cancels it when the activity goes away.
     */
    private CountDownTimer countDownTimer;
    private TextView countTxt;

    Animation alpha;
    AlertDialog.Builder start;
    AlertDialog.Builder builder;
    AlertDialog.Builder builder_2; //수동으로 메뉴 되돌아 가기

    String restart_question;
    private DatabaseReference mDatabase;

    /**
     * Records read by currentSaveDB for the signed-in user; get(0) among them is compared with the
     * current score.
     */
    private ArrayList<RankInfo> rankMyList;
    /**
     * Failure dialog built in UIComponentInit and shown when the countdown finishes; heart builds
     * a separate dialog of its own.
     */
    MissionFailDialog missionFail;
    /**
     * Sets up the full-screen window, the ad, the views, the sounds and the timer, then starts the
     * first level with revolve(2, 0, 2): two treasures, a score of 0 and two hearts.
     * UIComponentInit must run before countDownTimer() and revolve, since onFinish shows
     * missionFail and revolve writes to the box, trophy, heart and score views that
     * UIComponentInit looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.play);

        // One rewarded ad is loaded here for the whole activity; neither failure dialog loads
        // another.
        initAdmob();

        UIComponentInit();

        // countTxt must be found before start(), because each onTick writes the remaining time
        // into it.
        countTxt = findViewById(R.id.count);
        countDownTimer();
        countDownTimer.start();

        re = getResources();

        // trophy_image_change must be filled before revolve runs below, as revolve sets slot 0 on
        // every trophy.
        trophy_image_change[0] = re.getDrawable(R.drawable.trophy_silver);
        trophy_image_change[1] = re.getDrawable(R.drawable.trophy_gold_shine);
        trophy_image_change[2] = re.getDrawable(R.drawable.trophy_gold);

        //몰입 모드
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();

        // Reads whether the sticky immersive flag is set only to log which way the toggle below
        // goes; the flags are flipped either way.
        final boolean immersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (immersiveModeEnabled) {
            Log.i("Is on?", "Turning immersive mode mode off. ");
        } else {
            Log.i("Is on?", "Turning immersive mode mode on.");
        }

        // 내비게이션 바, 상태 바, sticky 몰입 모드 플래그를 함께 토글
        uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // XOR sets each of the three flags that is clear and clears each one that is already set,
        // so the result depends on the flags the window had before.
        uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        level = 0;


        // Root database reference; currentSaveDB reads and writes the RankInfo child through it.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        rankMyList = new ArrayList<>();

        sp_context = this; //쉐어드 프리퍼런스

        sp = getSharedPreferences("best_point", this.MODE_PRIVATE);
        editor = sp.edit();

        random = new Random();

        // Each pool plays at most one stream at a time. The success sound and the clap sit in
        // separate pools, so the clap does not stop a success sound that is still playing.
        sound_normal = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound_num_normal = sound_normal.load(this, R.raw.success_sound, 1);
        clap = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        clap_int = clap.load(this, R.raw.clap, 1); //퀴즈 활동이 끝났을 때 박수 소리

        builder = new AlertDialog.Builder(this);
        restart_question = "다시 시작 하시겠어요? ";

        // Created on the main thread, so every postDelayed runnable used for previews, replays and
        // level changes runs on it and can touch views directly.
        handler = new Handler();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        alpha = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);
        start = new AlertDialog.Builder(this);

        level_point = findViewById(R.id.level_point);

        // revolve, called at the end of onCreate, replaces this text with the plain level number.
        level_point.setText("Lv.1");

        builder_2 = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);

        pause = findViewById(R.id.pause);
        pause.setOnClickListener(this);

        point = 0;
        wrong_touch_num = 2;

        // level_num starts at 0 because revolve raises it before showing it, so the first level
        // shows 1.
        level_num = 0;
        revolve(2, point, wrong_touch_num);
    }

    /**
     * Looks up the 30 boxes, the 30 trophies, the five hearts and the score text, and builds the
     * failure dialog that the timer shows. box[k] and trophy[k] come from the ids numbered k + 1,
     * and every level call relies on that shared index.
     */
    private void UIComponentInit() {
        box[0] = findViewById(R.id.i1); //첫 번째 보물상자
        box[1] = findViewById(R.id.i2); //두 번째 보물상자
        box[2] = findViewById(R.id.i3); //세 번째 보물상자
        box[3] = findViewById(R.id.i4); //네 번째 보물상자
        box[4] = findViewById(R.id.i5);
        box[5] = findViewById(R.id.i6);
        box[6] = findViewById(R.id.i7);
        box[7] = findViewById(R.id.i8);
        box[8] = findViewById(R.id.i9);
        box[9] = findViewById(R.id.i10);
        box[10] = findViewById(R.id.i11);
        box[11] = findViewById(R.id.i12);
        box[12] = findViewById(R.id.i13);
        box[13] = findViewById(R.id.i14);
        box[14] = findViewById(R.id.i15);
        box[15] = findViewById(R.id.i16);
        box[16] = findViewById(R.id.i17);
        box[17] = findViewById(R.id.i18);
        box[18] = findViewById(R.id.i19);
        box[19] = findViewById(R.id.i20);
        box[20] = findViewById(R.id.i21);
        box[21] = findViewById(R.id.i22);
        box[22] = findViewById(R.id.i23);
        box[23] = findViewById(R.id.i24);
        box[24] = findViewById(R.id.i25);
        box[25] = findViewById(R.id.i26);
        box[26] = findViewById(R.id.i27);
        box[27] = findViewById(R.id.i28);
        box[28] = findViewById(R.id.i29);
        box[29] = findViewById(R.id.i30);

        trophy[0] = findViewById(R.id.t1); //첫 번째 보물이 숨겨진 보물상자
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

        // A dialog that cannot be cancelled ignores the back key and outside taps, so the player
        // has to choose menu or play.
        missionFail = new MissionFailDialog(this);
        missionFail.setCancelable(false);

        // menu ends the activity and turns off the exit transition.
        missionFail.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // play shows the rewarded ad only after it has loaded, with callbacks that take no action;
        // otherwise it only writes a log line.
        missionFail.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //광고
                if (rewardedAd.isLoaded()) {
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            // 광고 열림
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            // 광고 닫힘
                        }

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {

                            // 유저가 보상을 받음
                        }
                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            // 광고 보여주는 것을 실패
                        }
                    };
                    rewardedAd.show(PlayActivity.this, adCallback);
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                }
            }
        });
    }

    /**
     * Starts the Mobile Ads SDK and begins loading one rewarded ad into rewardedAd. Both load
     * callbacks are empty, so a failed load only shows up later as isLoaded() returning false.
     */
    private void initAdmob() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        rewardedAd = new RewardedAd(this, "ca-app-pub-3940256099942544/5224354917");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // 광고 로딩 성공.
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // 광고 로딩 실패.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

    }

    //타이머
    public void countDownTimer() {
        // Builds the countdown without starting it; onCreate calls start() after this. The timer
        // counts down MILLIS in steps of COUNT_DOWN_INTERVAL and shows the time left on countTxt.
        countDownTimer = new CountDownTimer(MILLIS, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The remaining time is formatted as a UTC Date, so no zone offset shifts
                        // it, and only minutes and seconds are shown. Example: 125000 ms shows "02:05".
                        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        final String format = sdf.format(new Date(millisUntilFinished));
                        countTxt.setText(format);
                    }
                });

            }

            // Timing out shows the dialog built in UIComponentInit. Unlike running out of hearts
            // in heart(), it does not call currentSaveDB.
            @Override
            public void onFinish() {
                //타임 아웃
                missionFail.show(); //실패 창 띄우기
            }
        };
    }

    //임의로 박스 위치를 섞기 위한 회전 함수
    public void revolve(final int numOfBox_final, int point, int wrong) {

        // Plain level with numOfBox_final treasures and one copper box. onCreate starts it with 2,
        // and each finished level calls it with one more, giving 2, 3, 4, 5 and 6 treasures, after
        // which revolve_5_1(7, ...) begins. It stores point and wrong, draws the boxes, shows the
        // trophies until the cover-up at 1700 ms and binds a listener to every box. Each treasure
        // found adds 5 points and one gold.
        sum=0;
        chosenBoxes = new int[numOfBox_final]; //보물이 숨겨진 상자 번호

        // Last index of chosenBoxes, used as the inclusive bound of the draw loop below.
        final int numOfBox = numOfBox_final - 1;

        this.point = point;
        score.setText(Integer.toString(point));

        this.wrong_touch_num = wrong;

        level_num++;
        level_point.setText(Integer.toString(level_num));

        pause.setOnClickListener(this);

        // Every trophy gets the silver image and is hidden, which clears the copper image the
        // previous level left on its copper box.
        for (int i = 0; i < trophy.length; i++) {
            trophy[i].setImageDrawable(trophy_image_change[0]);
            trophy[i].setVisibility(View.INVISIBLE);
        }

        // A draw equal to an earlier slot steps i back, so the outer i++ returns to the same slot
        // and draws it again, and the slots end up holding distinct indices from 0 to 29. Example:
        // slot 1 draws 12 while slot 0 holds 12, so i drops to 0 and slot 1 is drawn anew.
        for (int i = 0; i <= numOfBox; i++) {
            chosenBoxes[i] = random.nextInt(30);
            for (int j = 0; j < i; ++j)
                if (chosenBoxes[i] == chosenBoxes[j])
                    i--;
        }

        //처음에 하트는 다 들어가야 한다!!
        for (int i = 0; i < wrong_touch_num; i++) {
            // Only the images of slots below wrong_touch_num are set; their visibility is left as
            // it is.
            heart_image[i].setImageResource(R.drawable.brain_round_two);
        }

        for (int i = 0; i < 30; i++) {
            no[i] = i; //no = 보물 번호!!!
        }

        // Boxes are hidden during the preview so the trophies under them show.
        for (int i = 0; i < box.length; i++) {
            box[i].setImageResource(R.drawable.box_maroon); //상자를 먼저 보이게
            box[i].setVisibility(View.INVISIBLE);
        }

        // Only the treasure trophies are shown here; the copper one is shown once its index is
        // drawn.
        for (int i = 0; i < chosenBoxes.length; i++) {
            trophy[chosenBoxes[i]].setVisibility(View.VISIBLE);
        }

        //정답 상자와 겹치지 않는 녹슨 트로피 위치 뽑기
        loop:
        for (int j = 0; j <= 1; j++) {
            rust_trophy = random.nextInt(30);
            for (int i = 0; i < chosenBoxes.length; i++) {
                if (rust_trophy == chosenBoxes[i]) {
                    j--;
                    continue loop;
                }
                j = 1;
            }
        }

        // Only i equal to rust_trophy matches, since no[i] is i. Opening the copper trophy costs a
        // heart, and the box is hidden and disabled so that heart is lost only once.
        for (int i = 0; i < 30; i++) {
            if (rust_trophy == no[i]) {
                trophy[i].setImageResource(R.drawable.trophy_copper); //녹슨 트로피 이미지로 교체
                trophy[i].setVisibility(View.VISIBLE); //i번째 trophy번째 상자 보이기

                final int finalI = i;
                box[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box[finalI].setVisibility(View.INVISIBLE);
                        box[finalI].setClickable(false);
                        trophy[finalI].setVisibility(View.VISIBLE);
                        heart();
                    }
                });
            }
        }

        // Every other box, treasure or empty, gets the same listener, which looks its own index up
        // in chosenBoxes. setOnClickListener also makes a view clickable, which re-enables the
        // boxes the previous level disabled.
        for (int i = 0; i < 30; i++) {
            if(i==rust_trophy){
                continue;
            }
            final int finalI = i;
            box[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int j;
                    // The loop ends with j equal to numOfBox_final only when no slot matched,
                    // since a match leaves through break; the check after the loop relies on that.
                    for (j = 0; j < numOfBox_final; j++) {
                        if (chosenBoxes[j] == finalI) {
                            trophy[finalI].setVisibility(View.VISIBLE);
                            sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);

                            // The box view itself plays the pop.json Lottie asset, replacing its
                            // static image.
                            box[finalI].setAnimation("pop.json");
                            box[finalI].playAnimation();

                            Log.e("playAnimation 1", "ENTER");

                            trophy[finalI].setVisibility(View.VISIBLE);

                            // Disabling the box stops a second tap from counting the same treasure
                            // again.
                            box[finalI].setClickable(false);
                            sum++;
                            PlayActivity.this.point = PlayActivity.this.point + 5;

                            gold_accumulated++;

                            // Score, gold and level are saved through PreferenceManager on every
                            // find rather than once per level.
                            PreferenceManager.setInt(sp_context, "best", PlayActivity.this.point);
                            PreferenceManager.setInt(sp_context,"gold_accumulated",gold_accumulated);
                            PreferenceManager.setInt(sp_context,"level",level_num);

                            score.setText(Integer.toString(PlayActivity.this.point));

                            // All treasures found: every box is disabled so no tap lands during
                            // the pause, the thumb image shows, and 1600 ms later the next level
                            // starts.
                            if (sum == numOfBox_final) {
                                clap.play(clap_int, 1,1,0,0,1);

                                for (int k = 0; k < 30; k++) {
                                    box[k].setClickable(false);
                                }

                                final ImageView thumb = findViewById(R.id.thumb_frame);
                                thumb.setVisibility(View.VISIBLE);

                                handler.postDelayed(new Runnable() {
                                    // Next treasure count. Example: finishing a level of 6 gives
                                    // 7, which is not below 7, so revolve_5_1(7, ...) starts the
                                    // ordered phase with touch_order 1.
                                    int numOfBox = numOfBox_final + 1;
                                    @Override
                                    public void run() {
                                            if (numOfBox < 7) {
                                                thumb.setVisibility(View.INVISIBLE);
                                                revolve(numOfBox, PlayActivity.this.point, wrong_touch_num);
                                            } else {
                                                thumb.setVisibility(View.INVISIBLE);
                                                revolve_5_1(7, PlayActivity.this.point, wrong_touch_num, 1);
                                            }
                                    }
                                }, 1600);
                            }
                            break;

                        }
                    }

                    // No slot matched, so the box held nothing. It vibrates, shows an x, is
                    // disabled so it cannot cost a second heart, and one heart is taken.
                    if (j == numOfBox_final) {
                        vibrator.vibrate(850);
                        box[finalI].setClickable(false);
                        box[finalI].setImageResource(R.drawable.x);
                        heart();
                    }

                }
            });
        }


        // After 1700 ms every trophy is hidden and every box shown, ending the preview. Boxes are
        // invisible until then, so taps during the preview reach no listener.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int j = 0; j < 30; j++){
                    trophy[j].setVisibility(View.INVISIBLE);
                    box[j].setVisibility(View.VISIBLE); //회전 전 기존의 보물상자 보이게!!
                }
            }
        }, 1700);

        // The replay views are looked up on every level call and their listeners replaced, so a
        // replay always works on this level's chosenBoxes and treasure count.
        oneMore[0] = findViewById(R.id.oneMore);
        oneMore[1] = findViewById(R.id.oneMore2);
        oneMoreText[0] = findViewById(R.id.oneMore_text);
        oneMoreText[1] = findViewById(R.id.oneMore_text2);

        oneMore[0].setVisibility(View.VISIBLE);

        // Replay: takes 30 points only while the score is above 30, resets sum so every treasure
        // has to be found again, re-enables every box and shows the treasures for 1300 ms.
        // Example: a score of 35 drops to 5, while a score of 30 stays 30.
        oneMore[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sum = 0;

                if(PlayActivity.this.point>30) {
                    PlayActivity.this.point = PlayActivity.this.point - 30;
                    score.setText(Integer.toString(PlayActivity.this.point));
                }

                oneMore[0].setVisibility(View.INVISIBLE);
                oneMoreText[0].setVisibility(View.INVISIBLE);

                for (int i = 0; i < 30; i++) {
                    box[i].setClickable(true);
                }

                // Each pass of this loop posts its own restore runnable, so 30 identical restores
                // run about 1300 ms later; the first one already covers every box.
                for (int j = 0; j < 30; j++) {
                    box[j].setVisibility(View.INVISIBLE);

                    for (int i = 0; i < numOfBox_final; i++) {
                        if (no[j] == chosenBoxes[i]) {
                            trophy[j].setVisibility(View.VISIBLE);
                        }
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //1. 상자 모양 바꾸기
                            for (int i = 0; i < box.length; i++) {
                                box[i].setImageResource(R.drawable.box_maroon); //상자를 먼저 보이게
                                box[i].setVisibility(View.VISIBLE);
                                trophy[i].setVisibility(View.INVISIBLE);
                            }

                            for (int i = 0; i < chosenBoxes.length; i++) {
                                trophy[chosenBoxes[i]].setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 1300);
                }
            }
        });
        // oneMore[1] gets the same replay, but this method never makes it visible.
        oneMore[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sum = 0;
                if(PlayActivity.this.point>30) {
                    PlayActivity.this.point = PlayActivity.this.point - 30;
                    score.setText(Integer.toString(PlayActivity.this.point));
                }

                oneMore[1].setVisibility(View.INVISIBLE);
                oneMoreText[1].setVisibility(View.INVISIBLE);

                for (int i = 0; i < 30; i++) {
                    box[i].setClickable(true);
                }

                for (int j = 0; j < 30; j++) {
                    box[j].setVisibility(View.INVISIBLE);

                    for (int i = 0; i < numOfBox_final; i++) {
                        if (no[j] == chosenBoxes[i]) {
                            trophy[j].setVisibility(View.VISIBLE);
                        }
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //1. 상자 모양 바꾸기
                            for (int i = 0; i < box.length; i++) {
                                box[i].setImageResource(R.drawable.box_maroon); //상자를 먼저 보이게
                                box[i].setVisibility(View.VISIBLE);
                                trophy[i].setVisibility(View.INVISIBLE);
                            }

                            for (int i = 0; i < chosenBoxes.length; i++) {
                                trophy[chosenBoxes[i]].setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 1300);
                }
            }
        });
    }

    //임의로 박스 위치를 섞기 위한 회전 함수
    public void revolve_5_1(final int numOfBox, int point, int wrong, final int touch_order_final) {

        // Ordered level with numOfBox drawn boxes, first reached with 7. Slots 0 to numOfBox - 4
        // are plain treasures, slot numOfBox - 3 is the numbered box that must be the
        // touch_order-th find, and the last two slots are copper; a heart bonus and a star may
        // also land on other boxes. Example with 7: slots 0 to 3 are plain, slot 4 is numbered,
        // slots 5 and 6 are copper, and five finds end the level. Each find adds 10 points.
        sum=0;
        chosenBoxes = new int[numOfBox]; //보물이 숨겨진 상자 번호

        final int lastBox = numOfBox - 1;

        final int numOfBox_final = numOfBox - 2; //모아야 하는 보물 개수
        final int numOfBox_three_minus = numOfBox - 3; //순서대로 눌러야 하는 상자

        this.point = point;
        level_point = findViewById(R.id.level_point);
        level_point.setText(Integer.toString(++level_num));

        score = findViewById(R.id.point);
        score.setText(Integer.toString(this.point));

        // order starts at 1 on every level, so the next find counts as the first.
        order = 1;
        touch_order = touch_order_final;
        this.wrong_touch_num=wrong;

        pause = findViewById(R.id.pause);

        // touch_order - 1 indexes these six images, so touch_order must stay within 1 to 6 in this
        // phase; with numOfBox 8 it reaches 6.
        drawable[0] = re.getDrawable(R.drawable.one);
        drawable[1] = re.getDrawable(R.drawable.two);
        drawable[2] = re.getDrawable(R.drawable.three);
        drawable[3] = re.getDrawable(R.drawable.four);

        drawable[4] = re.getDrawable(R.drawable.five);
        drawable[5] = re.getDrawable(R.drawable.six);

        // Re-enables every box, including those disabled when the previous level ended.
        for (int i = 0; i < 30; i++) {
            box[i].setClickable(true);
        }

        //하트 개수 유지
        for (int i = 0; i < wrong_touch_num; i++) {
            heart_image[i].setImageResource(R.drawable.brain_round_two);
        }

        // Same distinct draw as in revolve, over numOfBox slots.
        for (int i = 0; i <= lastBox; i++) {
            chosenBoxes[i] = random.nextInt(30);
            for (int j = 0; j < i; ++j)
                if (chosenBoxes[i] == chosenBoxes[j])
                    i--;
        }

        for (int i = 0; i < 30; i++) {
            no[i] = i; //no = 보물 번호!!!
        }

        // The inner loop gives silver to every slot below lastBox, and slot numOfBox - 2 turns
        // copper further down. Setting the number image on every pass keeps it in place on the
        // pass that writes silver over the numbered box.
        for (int i = 0; i < 30; i++) {
            box[i].setImageResource(R.drawable.box_maroon);
            box[i].setVisibility(View.INVISIBLE);

            trophy[i].setVisibility(View.INVISIBLE);
            for (int j = 0; j < lastBox; j++) {
                if (no[i] == chosenBoxes[j]) {
                    trophy[i].setImageDrawable(trophy_image_change[0]); //silver trophy;
                    trophy[i].setVisibility(View.VISIBLE);
                }
            }

            trophy[chosenBoxes[numOfBox_three_minus]].setImageDrawable(drawable[touch_order-1]);
            trophy[chosenBoxes[numOfBox_three_minus]].setVisibility(View.VISIBLE);
        }

        //마지막 두 상자는 녹슨 트로피
        int[] rust_trophy = {chosenBoxes[lastBox], chosenBoxes[numOfBox_final]};

        // The copper boxes are the last two drawn slots, so they already differ from the
        // treasures. Each one gets the listener that costs one heart, and only j equal to a copper
        // index matches.
        for(int i=0; i<2; i++){
            for (int j = 0; j <box.length; j++) {
                if (rust_trophy[i]==no[j]) {
                    trophy[j].setImageResource(R.drawable.trophy_copper); //녹슨 트로피 이미지로 교체
                    trophy[j].setVisibility(View.VISIBLE); //i번째 trophy번째 상자 보이기

                    final int finalJ = j;
                    box[j].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            box[finalJ].setVisibility(View.INVISIBLE);
                            box[finalJ].setClickable(false);
                            trophy[finalJ].setVisibility(View.VISIBLE);
                            heart();
                        }
                    });
                }
            }
        }

        //정답, 녹슨 트로피와 겹치지 않는 하트 보너스 상자 번호
        int heart_box = 0;

        // Same retry scheme as revolve's copper draw: a clash with any drawn or copper index draws
        // again, and a full pass leaves i at 1, which ends the loop.
        loop:

        for(int i=0; i <= 1; i++){
            // heart_box comes from 0..114, but the placement loop below only matches box indices
            // 0..29. A draw of 30..114 puts no heart bonus on the board this level. With 7 chosen
            // boxes, 108 draws are accepted and 23 of them land on a box, about 21%.
            heart_box = random.nextInt(115);
            for(int j=0; j < chosenBoxes.length; j++){
                if(heart_box==chosenBoxes[j] || heart_box==rust_trophy[0] || heart_box==rust_trophy[1]){
                    i--;
                    continue loop;
                }
                i = 1;
            }
        }

        // If heart_box is a box index, its trophy shows the small heart and its box grants a heart
        // instead of checking treasures. The general loop below skips this box, so this listener
        // stays.
        for (int k = 0; k < box.length; k++) {
            if (heart_box == no[k]) {
                trophy[k].setImageResource(R.drawable.brain_round_two_small); // hint_trophy
                trophy[k].setVisibility(View.VISIBLE);

                final int finalK = k;
                box[k].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Hidden and disabled so the bonus is granted only once.
                        box[finalK].setVisibility(View.INVISIBLE);
                        box[finalK].setClickable(false);
                        trophy[finalK].setVisibility(View.VISIBLE);

                        // The heart bonus adds one to the count of hearts left, up to the five
                        // slots of heart_image, and shows every heart it counts.
                        wrong_touch_num = Math.min(wrong_touch_num + 1, heart_image.length);
                        for(int i=0;i<wrong_touch_num; i++){
                            heart_image[i].setImageResource(R.drawable.brain_round_two_small);
                            heart_image[i].setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        }

        //정답, 녹슨 트로피, 하트 보너스와 겹치지 않는 별 트로피 상자 번호
        int star_box = 0;

        // Retries like the heart draw and also rejects heart_box.
        loop:

        for(int i=0; i <= 1; i++){
            // star_box comes from 0..69, and only 0..29 puts a star on a box. With 7 chosen boxes and
            // the heart bonus already on a box, 62 draws are accepted and 22 land on a box, about
            // 35%.
            star_box = random.nextInt(70);
            for(int j=0; j < chosenBoxes.length; j++){
                if(star_box==chosenBoxes[j]|| star_box==rust_trophy[0] || star_box==rust_trophy[1] || star_box==heart_box){
                    i--;
                    continue loop;
                }
                i = 1;
            }
        }

        // The general loop skips star_box too, so this listener stays on the star box.
        for (int k = 0; k < box.length; k++) {
            if (star_box == no[k]) {
                trophy[k].setImageResource(R.drawable.trophy_star);
                trophy[k].setVisibility(View.VISIBLE);

                final int finalK = k;
                box[k].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With at most one find so far, the star is a penalty: the box shows an x
                        // and loses 30 points with no floor. It stays enabled, so each further
                        // early tap takes 30 more. Example: a score of 20 becomes -10. From the
                        // second find on, it reveals the star for 50 points and is disabled.
                        if(sum<=1)
                        {
                            box[finalK].setImageResource(R.drawable.x);
                            PlayActivity.this.point = PlayActivity.this.point - 30;
                            score.setText(String.valueOf(PlayActivity.this.point));
                        }

                        else{
                            PlayActivity.this.point = PlayActivity.this.point + 50;
                            score.setText(String.valueOf(PlayActivity.this.point));
                            box[finalK].setVisibility(View.INVISIBLE);
                            box[finalK].setClickable(false);
                            trophy[finalK].setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        // Correct only when order equals touch_order, meaning touch_order - 1 finds were counted
        // before it. Example: with touch_order 3, two plain finds come first. An out-of-turn tap
        // marks the box touched, costs a heart and shows an x, but leaves it enabled for a later
        // try.
        box[chosenBoxes[numOfBox_three_minus]].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(order==touch_order) {
                    box[chosenBoxes[numOfBox_three_minus]].setClickable(false);
                    sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);
                    box[chosenBoxes[numOfBox_three_minus]].setAnimation("pop.json");
                    box[chosenBoxes[numOfBox_three_minus]].playAnimation();

                    trophy[chosenBoxes[numOfBox_three_minus]].setVisibility(View.VISIBLE);

                    sum++;
                    touched_num[chosenBoxes[numOfBox_three_minus]] = 1;
                    order++;
                    // The numbered find is worth 10 points, the same as a plain find in this
                    // phase.
                    PlayActivity.this.point = PlayActivity.this.point + 10;
                    score.setText(Integer.toString(PlayActivity.this.point));

                    gold_accumulated++;

                    PreferenceManager.setInt(sp_context,"best",PlayActivity.this.point);
                    PreferenceManager.setInt(sp_context,"gold_accumulated",gold_accumulated);
                    PreferenceManager.setInt(sp_context,"level",level_num);

                    // The level ends here only when the numbered box is the last find, with
                    // touch_order equal to numOfBox - 2; otherwise the plain listener ends it once
                    // sum reaches numOfBox_final.
                    if(touch_order==numOfBox-2){
                        clap.play(clap_int, 1,1,0,0,1);
                        ImageView thumb = findViewById(R.id.thumb_frame);
                        thumb.setVisibility(View.VISIBLE);

                        handler.postDelayed(new Runnable() {
                            // Starts at numOfBox - 2 and then adds one. With numOfBox 7 that gives
                            // 6, so revolve_5_1(8, ...) follows with touch_order 1; with 8 it
                            // gives 7, so revolve_5_2(8, ...) follows with positions 1 and 2.
                            int numOfBox_not_final = numOfBox-2;
                            @Override
                            public void run() {
                                numOfBox_not_final = numOfBox_not_final + 1;

                                if(numOfBox_not_final ==7) {
                                    thumb.setVisibility(View.INVISIBLE);
                                    revolve_5_2(8, PlayActivity.this.point, wrong_touch_num, 1,2);
                                } else{
                                    thumb.setVisibility(View.INVISIBLE);
                                    revolve_5_1(numOfBox_not_final+2, PlayActivity.this.point, wrong_touch_num, 1);
                                }
                            }
                        }, 1600);
                    }
                }

                else{
                    touched_num[chosenBoxes[numOfBox_three_minus]] = 1;
                    heart();
                    vibrator.vibrate(300);

                    box[chosenBoxes[numOfBox_three_minus]].setImageResource(R.drawable.x);
                }

            }
        });

        // The numbered box, heart bonus, star and rust boxes keep the listeners set above.
        boxes:
        for (int i = 0; i < 30; i++) {
            if (i == chosenBoxes[numOfBox_three_minus] || i==heart_box || i== star_box) {
                continue;
            }
            // continue boxes skips the rest of this pass for either copper index, leaving its
            // heart-costing listener in place.
            for(int k=0; k<2; k++){
                if(i==rust_trophy[k]){
                    continue boxes;
                }
            }
            final int finalI = i;
            box[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int j;
                    // The numbered slot lies within this range, but its box never gets this
                    // listener, so only plain treasures match here.
                    for (j = 0; j < numOfBox_final; j++) {

                        if (chosenBoxes[j] == finalI) {
                            // order equal to touch_order means the numbered box is due, so a plain
                            // treasure opened now costs a heart and shows an x. It stays enabled
                            // and counts nothing.
                            if(order == touch_order){

                                touched_num[finalI] = 1;
                                heart();

                                box[finalI].setImageResource(R.drawable.x);
                                sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);
                            }

                            else{
                                box[finalI].setClickable(false);
                                sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);

                                box[finalI].setAnimation("pop.json");
                                box[finalI].playAnimation();

                                Log.e("playAnimation 3", "ENTER");
                                trophy[finalI].setVisibility(View.VISIBLE);

                                touched_num[finalI] = 1;
                                sum++;
                                PlayActivity.this.point = PlayActivity.this.point + 10;
                                score.setText(String.valueOf(PlayActivity.this.point));

                                gold_accumulated++;
                                PreferenceManager.setInt(sp_context, "best", PlayActivity.this.point);
                                PreferenceManager.setInt(sp_context,"gold_accumulated",gold_accumulated);
                                PreferenceManager.setInt(sp_context,"level",level_num);
                            }

                            // order only counts up to touch_order, so finds after the numbered box
                            // leave it alone. Example: with touch_order 2, one plain find raises
                            // order to 2, the numbered box raises it to 3, and later plain finds
                            // keep it at 3.
                            if(order<touch_order) {
                                order++;
                            }

                            // Reached when a plain treasure is the last find, so the numbered box
                            // was found before it. The level repeats at the same size with its
                            // number one position later.
                            if(sum==numOfBox_final){

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        clap.play(clap_int, 1, 1, 0, 0, 1);

                                        ImageView thumb = findViewById(R.id.thumb_frame);
                                        thumb.setVisibility(View.VISIBLE);

                                        for (int k = 0; k < 30; k++) {
                                            box[k].setClickable(false);
                                        }

                                        handler.postDelayed(new Runnable() {
                                            // numOfBox_final + 2 is this level's numOfBox. Example
                                            // with 7: touch_order goes 1, 2, 3, 4, 5, and at 5 the
                                            // numbered box is the last find, so its own listener
                                            // moves on instead.
                                            int numOfBox = numOfBox_final+2;

                                            @Override
                                            public void run() {
                                                touch_order = touch_order+1;

                                                thumb.setVisibility(View.INVISIBLE);
                                                revolve_5_1(numOfBox, PlayActivity.this.point, wrong_touch_num,touch_order);
                                            }

                                        }, 1800);

                                    }
                                });

                            }

                            break;
                        }
                    }

                    // No slot matched, so the box held nothing: it is disabled, costs a heart and
                    // shows an x.
                    if(j==numOfBox_final) {
                        box[finalI].setClickable(false);

                        heart();
                        box[finalI].setImageResource(R.drawable.x);
                    }
                }
            });
        }


        // The preview ends after 1600 ms, when every box is shown with the maroon image and every
        // trophy is hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int j = 0; j < 30; j++){
                    box[j].setImageResource(R.drawable.box_maroon);
                    box[j].setVisibility(View.VISIBLE);
                    trophy[j].setVisibility(View.INVISIBLE);
                }
            }
        }, 1600);

        oneMore[0] = findViewById(R.id.oneMore);
        oneMore[1] = findViewById(R.id.oneMore2);
        oneMoreText[0] = findViewById(R.id.oneMore_text);
        oneMoreText[1] = findViewById(R.id.oneMore_text2);

        // The replay listener hides the copper trophies at these indices.
        final int [] rust_trophy_final = new int[2];

        for(int i=0; i<2; i++){
            rust_trophy_final[i]=rust_trophy[i];
        }
        // Replay: resets sum and order so the level starts over, takes 30 points only above 30,
        // and for 1300 ms shows the plain and numbered trophies with the copper ones hidden.
        // Afterwards every box is shown and enabled again, so boxes found before must be found
        // again.
        oneMore[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sum = 0;
                order = 1;

                if(PlayActivity.this.point>30) {
                    PlayActivity.this.point = PlayActivity.this.point - 30;
                }

                score.setText(Integer.toString(PlayActivity.this.point));

                oneMore[0].setVisibility(View.INVISIBLE);
                oneMoreText[0].setVisibility(View.INVISIBLE);

                for(int i=0; i<rust_trophy.length; i++) {
                    trophy[rust_trophy_final[i]].setVisibility(View.INVISIBLE);
                }

                for (int j = 0; j < 30; j++){
                    if(touched_num[j]==1){
                        box[j].setClickable(true);
                    }
                }

                for (int j = 0; j < 30; j++) {
                    box[j].setVisibility(View.INVISIBLE);

                    // Only the plain slots, below numOfBox - 3, are shown here; the two lines
                    // after this loop handle the numbered box.
                    for (int k = 0; k < numOfBox_three_minus; k++) {
                        if (no[j] == chosenBoxes[k]) {
                            trophy[j].setVisibility(View.VISIBLE);
                        }
                    }

                    trophy[chosenBoxes[numOfBox_three_minus]].setImageDrawable(drawable[touch_order - 1]);
                    trophy[chosenBoxes[numOfBox_three_minus]].setVisibility(View.VISIBLE);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 30; i++) {
                            box[i].setImageResource(R.drawable.box_maroon);
                            box[i].setVisibility(View.VISIBLE);
                            box[i].setClickable(true);
                            trophy[i].setVisibility(View.INVISIBLE);
                        }
                    }
                }, 1300);
            }
        });

        // Unlike oneMore[0], this replay enables every box at once, shows the slots below
        // numOfBox_final (which include the numbered box) and posts one restore per box. This
        // method never makes it visible.
        oneMore[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sum = 0;
                order = 1;

                if(PlayActivity.this.point>30) {
                    PlayActivity.this.point = PlayActivity.this.point - 30;
                    score.setText(Integer.toString(PlayActivity.this.point));
                }

                oneMore[1].setVisibility(View.INVISIBLE);
                oneMoreText[1].setVisibility(View.INVISIBLE);

                for (int i = 0; i < 30; i++) {
                    box[i].setClickable(true);
                }

                for (int j = 0; j < 30; j++) {
                    box[j].setVisibility(View.INVISIBLE);

                    for (int i = 0; i < numOfBox_final; i++) {
                        if (no[j] == chosenBoxes[i]) {
                            trophy[j].setVisibility(View.VISIBLE);
                        }
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //1. 상자 모양 바꾸기
                            for (int i = 0; i < box.length; i++) {
                                box[i].setImageResource(R.drawable.box_maroon); //상자를 먼저 보이게
                                box[i].setVisibility(View.VISIBLE);
                                trophy[i].setVisibility(View.INVISIBLE);
                            }

                            for (int i = 0; i < chosenBoxes.length; i++) {
                                trophy[chosenBoxes[i]].setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 1300);
                }
            }
        });
    }

    //임의로 박스 위치를 섞기 위한 회전 함수
    public void revolve_5_2(final int numOfBox, int point, int wrong, final int touch_order_final, int touch_order_second_round_final) {

        // Level with two numbered boxes, first reached as revolve_5_2(8, ..., 1, 2). Slots 0 to
        // numOfBox - 6 are plain gold treasures, slot numOfBox - 4 must be the touch_order-th
        // find, slot numOfBox - 5 the touch_order_one_plus-th, and the last three slots are
        // copper. Example with 8: plain slots 0 to 2, slot 4 at position 1, slot 3 at position 2,
        // copper slots 5 to 7, and five finds end the level.
        sum=0;
        chosenBoxes = new int[numOfBox]; //보물이 숨겨진 상자 번호

        final int lastBox = numOfBox - 1;
        final int secondLastBox = numOfBox - 2;

        final int numOfBox_final = numOfBox - 3; //모아야 하는 보물 개수
        final int numOfBox_four_minus = numOfBox - 4; //순서대로 눌러야 하는 첫 번째 상자
        final int numOfBox_five_minus = numOfBox - 5; //순서대로 눌러야 하는 두 번째 상자


        this.point = point;
        level_point = findViewById(R.id.level_point);
        level_point.setText(Integer.toString(++level_num));

        score = findViewById(R.id.point);
        score.setText(Integer.toString(this.point));

        order = 1;
        touch_order = touch_order_final;
        touch_order_one_plus=touch_order_second_round_final;
        this.wrong_touch_num=wrong;

        pause = findViewById(R.id.pause);

        // drawable[0..6] show the positions 1..7, indexed as value - 1. Both touch_order and
        // touch_order_one_plus must therefore stay within 1..7.
        drawable[0] = re.getDrawable(R.drawable.one);
        drawable[1] = re.getDrawable(R.drawable.two);
        drawable[2] = re.getDrawable(R.drawable.three);
        drawable[3] = re.getDrawable(R.drawable.four);

        drawable[4] = re.getDrawable(R.drawable.five);
        drawable[5] = re.getDrawable(R.drawable.six);
        drawable[6] = re.getDrawable(R.drawable.seven);

        // Re-enables every box, including those disabled when the previous level ended.
        for (int i = 0; i < 30; i++) {
            box[i].setClickable(true);
        }

        //하트 개수 유지
        for (int i = 0; i < wrong_touch_num; i++) {
            heart_image[i].setImageResource(R.drawable.brain_round_two);
        }

        for (int i = 0; i <= lastBox; i++) {
            chosenBoxes[i] = random.nextInt(30);
            for (int j = 0; j < i; ++j)
                if (chosenBoxes[i] == chosenBoxes[j])
                    i--;
        }

        for (int i = 0; i < 30; i++) {
            no[i] = i; //no = 보물 번호!!!
        }

        // Unlike revolve_5_1, this loop keeps the boxes' old images; the cover-up runnable below
        // sets the maroon image. Gold goes on every slot below secondLastBox, slot numOfBox - 3
        // turns copper below, and both number images are set on every pass so gold written over
        // them on a later pass does not stay.
        for (int i = 0; i < 30; i++) {
            box[i].setVisibility(View.INVISIBLE);

            trophy[i].setVisibility(View.INVISIBLE);
            for (int j = 0; j < secondLastBox; j++) {
                if (no[i] == chosenBoxes[j]) {
                    trophy[i].setImageDrawable(trophy_image_change[2]); //gold trophy
                    trophy[i].setVisibility(View.VISIBLE);
                }
            }

            trophy[chosenBoxes[numOfBox_four_minus]].setImageDrawable(drawable[touch_order-1]);
            trophy[chosenBoxes[numOfBox_four_minus]].setVisibility(View.VISIBLE);

            trophy[chosenBoxes[numOfBox_five_minus]].setImageDrawable(drawable[touch_order_one_plus-1]);
            trophy[chosenBoxes[numOfBox_five_minus]].setVisibility(View.VISIBLE);
        }

        //마지막 세 상자는 녹슨 트로피
        int[] rust_trophy = {chosenBoxes[lastBox], chosenBoxes[secondLastBox], chosenBoxes[numOfBox_final]};

        // The last three drawn slots are copper, so they already differ from the treasures; each
        // one costs a heart when opened.
        for(int i=0; i<3; i++){
            for (int j = 0; j <box.length; j++) {
                if (rust_trophy[i]==no[j]) {
                    trophy[j].setImageResource(R.drawable.trophy_copper); //녹슨 트로피 이미지로 교체
                    trophy[j].setVisibility(View.VISIBLE); //i번째 trophy번째 상자 보이기

                    final int finalJ = j;
                    box[j].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            box[finalJ].setVisibility(View.INVISIBLE);
                            box[finalJ].setClickable(false);
                            trophy[finalJ].setVisibility(View.VISIBLE);
                            heart();
                        }
                    });
                }
            }
        }

        // Correct when order equals touch_order, for 15 points. This listener never ends a level,
        // since touch_order always sits below touch_order_one_plus and the second numbered box is
        // still to be found.
        box[chosenBoxes[numOfBox_four_minus]].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(order==touch_order) {
                    box[chosenBoxes[numOfBox_four_minus]].setClickable(false);
                    sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);
                    box[chosenBoxes[numOfBox_four_minus]].setAnimation("pop.json");
                    box[chosenBoxes[numOfBox_four_minus]].playAnimation();

                    trophy[chosenBoxes[numOfBox_four_minus]].setVisibility(View.VISIBLE);

                    sum++;
                    touched_num[chosenBoxes[numOfBox_four_minus]] = 1;
                    order++;
                    PlayActivity.this.point = PlayActivity.this.point + 15;
                    score.setText(Integer.toString(PlayActivity.this.point));

                    gold_accumulated++;
                    PreferenceManager.setInt(sp_context,"best",PlayActivity.this.point);
                    PreferenceManager.setInt(sp_context,"gold_accumulated",gold_accumulated);
                    PreferenceManager.setInt(sp_context,"level",level_num);
                }

                else{
                    touched_num[chosenBoxes[numOfBox_four_minus]] = 1;
                    heart();
                    vibrator.vibrate(300);

                    box[chosenBoxes[numOfBox_four_minus]].setImageResource(R.drawable.x);
                }


            }
        });

        // Correct when order equals touch_order_one_plus, for 10 points. When that position is
        // numOfBox - 3, the last find, this listener ends the level itself.
        box[chosenBoxes[numOfBox_five_minus]].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(order==touch_order_one_plus) {
                    box[chosenBoxes[numOfBox_five_minus]].setClickable(false);
                    sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);
                    box[chosenBoxes[numOfBox_five_minus]].setAnimation("pop.json");
                    box[chosenBoxes[numOfBox_five_minus]].playAnimation();

                    trophy[chosenBoxes[numOfBox_five_minus]].setVisibility(View.VISIBLE);

                    sum++;
                    touched_num[chosenBoxes[numOfBox_five_minus]] = 1;
                    order++;
                    PlayActivity.this.point = PlayActivity.this.point + 10;
                    score.setText(Integer.toString(PlayActivity.this.point));

                    gold_accumulated++;

                    PreferenceManager.setInt(sp_context,"best",PlayActivity.this.point);
                    PreferenceManager.setInt(sp_context,"gold_accumulated",gold_accumulated);
                    PreferenceManager.setInt(sp_context,"level",level_num);

                    if(touch_order_one_plus==numOfBox-3){
                        clap.play(clap_int, 1,1,0,0,1);
                        final ImageView thumb = findViewById(R.id.thumb_frame);
                        thumb.setVisibility(View.VISIBLE);

                        // If touch_order + 1 equals numOfBox - 3, the pair has reached its last
                        // arrangement, and the next level has one more box with positions 1 and 2.
                        // Otherwise touch_order rises by one, touch_order_one_plus comes right
                        // after it, and the size stays. Example with 8: (1, 5) leads to (2, 3),
                        // and (4, 5) leads to revolve_5_2(9, ..., 1, 2).
                        handler.postDelayed(new Runnable() {
                            int numOfBox_not_final = numOfBox-3;
                            @Override
                            public void run() {

                                if(numOfBox-3 ==touch_order+1) {
                                    numOfBox_not_final = numOfBox_not_final + 1;
                                    touch_order = 1;
                                    touch_order_one_plus = touch_order+1;
                                    thumb.setVisibility(View.INVISIBLE);
                                    revolve_5_2(numOfBox_not_final+3, PlayActivity.this.point, wrong_touch_num, touch_order, touch_order_one_plus);
                                }
                                else if(touch_order_one_plus==numOfBox-3){
                                    touch_order = touch_order +1;
                                    touch_order_one_plus = touch_order+1;

                                    thumb.setVisibility(View.INVISIBLE);
                                    revolve_5_2(numOfBox_not_final+3, PlayActivity.this.point, wrong_touch_num, touch_order, touch_order_one_plus);
                                }
                            }
                        }, 1300);
                    }
                }

                else{
                    touched_num[chosenBoxes[numOfBox_five_minus]] = 1;
                    heart();
                    vibrator.vibrate(300);

                    box[chosenBoxes[numOfBox_five_minus]].setImageResource(R.drawable.x);
                }


            }
        });


        // The two numbered boxes and the rust boxes keep their own listeners. Every other box gets
        // the plain check over indices 0..numOfBox_final - 1.
        for (int i = 0; i < 30; i++) {
            if (i == chosenBoxes[numOfBox_four_minus] || i== chosenBoxes[numOfBox_five_minus] || i==rust_trophy[0] || i==rust_trophy[1] || i==rust_trophy[2]) {
                continue;
            }
            final int finalI = i;
            box[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int j;
                    // The two numbered slots fall in this range, but their boxes never get this
                    // listener, so only plain treasures match here.
                    for (j = 0; j < numOfBox_final; j++) {

                        if (chosenBoxes[j] == finalI) {

                            // A plain treasure opened while either numbered box is due costs a
                            // heart and shows an x. It stays enabled and counts nothing.
                            if(order == touch_order){

                                touched_num[finalI] = 1;
                                heart();

                                box[finalI].setImageResource(R.drawable.x);
                                sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);
                            }

                            else if(order == touch_order_one_plus){
                                touched_num[finalI] = 1;
                                heart();

                                box[finalI].setImageResource(R.drawable.x);
                                sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);
                            }

                            else{
                                box[finalI].setClickable(false);
                                sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);

                                box[finalI].setAnimation("pop.json");
                                box[finalI].playAnimation();

                                Log.e("playAnimation 6", "ENTER");
                                trophy[finalI].setVisibility(View.VISIBLE);

                                touched_num[finalI] = 1;
                                sum++;
                                // Unlike revolve_5_1, order rises on every plain find here, so it
                                // always equals the number of finds plus one. Example (1, 3): the
                                // first numbered box, then one plain find, then the second
                                // numbered box.
                                order++;
                                PlayActivity.this.point = PlayActivity.this.point + 10;

                                score.setText(String.valueOf(PlayActivity.this.point));

                                gold_accumulated++;
                                PreferenceManager.setInt(sp_context,"best", PlayActivity.this.point);
                                PreferenceManager.setInt(sp_context,"gold_accumulated",gold_accumulated);
                                PreferenceManager.setInt(sp_context,"level",level_num);
                            }

                            // Reached when a plain treasure is the last find. The level repeats at
                            // the same size with touch_order_one_plus one higher. Example with 8:
                            // (1, 2) leads to (1, 3).
                            if(sum==numOfBox_final){

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        clap.play(clap_int, 1, 1, 0, 0, 1);

                                        final ImageView thumb = findViewById(R.id.thumb_frame);
                                        thumb.setVisibility(View.VISIBLE);

                                        for (int k = 0; k < 30; k++) {
                                            box[k].setClickable(false);
                                        }

                                        handler.postDelayed(new Runnable() {
                                            int numOfBox = numOfBox_final+3;

                                            @Override
                                            public void run() {
                                                touch_order_one_plus = touch_order_one_plus+1;

                                                thumb.setVisibility(View.INVISIBLE);
                                                revolve_5_2(numOfBox, PlayActivity.this.point, wrong_touch_num, touch_order, touch_order_one_plus);
                                            }

                                        }, 1800);

                                    }
                                });

                            }

                            break;
                        }
                    }


                    if(j==numOfBox_final) {
                        box[finalI].setClickable(false);

                        heart();
                        box[finalI].setImageResource(R.drawable.x);
                    }
                }
            });
        }


        // After 1850 ms every box gets the maroon image and is shown, and every trophy is hidden,
        // ending the preview.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int j = 0; j < 30; j++){
                    box[j].setImageResource(R.drawable.box_maroon);
                    box[j].setVisibility(View.VISIBLE);

                    trophy[j].setVisibility(View.INVISIBLE);
                }
            }
        }, 1850);

        //정답, 녹슨 트로피와 겹치지 않는 하트 보너스 상자 번호
        int heart_box = 0;

        // Drawn after the general listeners, so on a box its listener replaces the plain one
        // there. The draw avoids every drawn and copper index.
        loop:

        for(int i=0; i <= 1; i++){
            heart_box = random.nextInt(115);
            for(int j=0; j < chosenBoxes.length; j++){
                if(heart_box==chosenBoxes[j] || heart_box==rust_trophy[0] || heart_box==rust_trophy[1]|| heart_box==rust_trophy[2]){
                    i--;
                    continue loop;
                }
                i = 1;
            }
        }

        for (int k = 0; k < box.length; k++) {
            if (heart_box == no[k]) {
                trophy[k].setImageResource(R.drawable.brain_round_two_small); // hint_trophy
                trophy[k].setVisibility(View.VISIBLE);

                final int finalK = k;
                box[k].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        box[finalK].setVisibility(View.INVISIBLE);
                        box[finalK].setClickable(false);
                        trophy[finalK].setVisibility(View.VISIBLE);

                        wrong_touch_num = Math.min(wrong_touch_num + 1, heart_image.length);
                        for(int i=0;i<wrong_touch_num; i++){
                            heart_image[i].setImageResource(R.drawable.brain_round_two_small);
                            heart_image[i].setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        oneMore[0] = findViewById(R.id.oneMore);
        oneMore[1] = findViewById(R.id.oneMore2);
        oneMoreText[0] = findViewById(R.id.oneMore_text);
        oneMoreText[1] = findViewById(R.id.oneMore_text2);

        // The replay listener hides the copper trophies at these indices.
        final int [] rust_trophy_final = new int[3];

        for(int i=0; i<3; i++){
            rust_trophy_final[i]=rust_trophy[i];
        }
        // Same replay as in revolve_5_1, showing the plain trophies below slot numOfBox - 5 and
        // both number images for 1500 ms.
        oneMore[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sum = 0;
                order = 1;

                if(PlayActivity.this.point>30) {
                    PlayActivity.this.point = PlayActivity.this.point - 30;
                }

                score.setText(Integer.toString(PlayActivity.this.point));

                oneMore[0].setVisibility(View.INVISIBLE);
                oneMoreText[0].setVisibility(View.INVISIBLE);

                for(int i=0; i<rust_trophy.length; i++) {
                    trophy[rust_trophy_final[i]].setVisibility(View.INVISIBLE);
                }

                for (int j = 0; j < 30; j++){
                    if(touched_num[j]==1){
                        box[j].setClickable(true);
                    }
                }

                for (int j = 0; j < 30; j++) {
                    box[j].setVisibility(View.INVISIBLE);

                    for (int k = 0; k < numOfBox_five_minus; k++) {
                        if (no[j] == chosenBoxes[k]) {
                            trophy[j].setVisibility(View.VISIBLE);
                        }
                    }

                    trophy[chosenBoxes[numOfBox_four_minus]].setImageDrawable(drawable[touch_order - 1]);
                    trophy[chosenBoxes[numOfBox_four_minus]].setVisibility(View.VISIBLE);

                    trophy[chosenBoxes[numOfBox_five_minus]].setImageDrawable(drawable[touch_order_one_plus - 1]);
                    trophy[chosenBoxes[numOfBox_five_minus]].setVisibility(View.VISIBLE);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 30; i++) {
                            box[i].setImageResource(R.drawable.box_maroon);
                            box[i].setVisibility(View.VISIBLE);
                            box[i].setClickable(true);
                            trophy[i].setVisibility(View.INVISIBLE);
                        }
                    }
                }, 1500);
            }
        });

        // Same as the second replay of revolve_5_1, over the slots below numOfBox_final; this
        // method never makes it visible.
        oneMore[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sum = 0;
                order = 1;
                if(PlayActivity.this.point>30) {
                    PlayActivity.this.point = PlayActivity.this.point - 30;
                    score.setText(Integer.toString(PlayActivity.this.point));
                }

                oneMore[1].setVisibility(View.INVISIBLE);
                oneMoreText[1].setVisibility(View.INVISIBLE);

                for (int i = 0; i < 30; i++) {
                    box[i].setClickable(true);
                }

                for (int j = 0; j < 30; j++) {
                    box[j].setVisibility(View.INVISIBLE);

                    for (int i = 0; i <numOfBox_final; i++) {
                        if (no[j] == chosenBoxes[i]) {
                            trophy[j].setVisibility(View.VISIBLE);
                        }
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //1. 상자 모양 바꾸기
                            for (int i = 0; i < box.length; i++) {
                                box[i].setImageResource(R.drawable.box_maroon); //상자를 먼저 보이게
                                box[i].setVisibility(View.VISIBLE);
                                trophy[i].setVisibility(View.INVISIBLE);
                            }

                            for (int i = 0; i < chosenBoxes.length; i++) {
                                trophy[chosenBoxes[i]].setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 1300);
                }
            }
        });
    }


    /**
     * Leaves the game with no exit transition; the countdown is cancelled in onDestroy.
     */
    @Override
    public void onBackPressed(){
        overridePendingTransition(0,0);
        super.onBackPressed();
    }

    /**
     * Stops audio through Music whenever the screen leaves the foreground; onResume does not start
     * it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Music.stopAudio();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancelling the timer keeps onFinish from showing a dialog after the activity is gone; both
     * sound pools are released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        sound_normal.release();
        clap.release();
    }

    /**
     * Takes one heart when any are left, with a toast each time. Example: with 2 hearts it hides
     * slot 1 and leaves 1. At 0 a call does nothing.
     */
    public void heart() {

        if (wrong_touch_num > 0) {
            Toast.makeText(getApplicationContext(), "기억력이 얼마 남지 않았어요", Toast.LENGTH_SHORT).show();
            heart_image[wrong_touch_num - 1].setVisibility(View.INVISIBLE); //(wrong_touch_num - 1)은 마지막 하트
            wrong_touch_num--;

            // The rank is saved before the dialog opens. This dialog is a new instance with its
            // own listeners, separate from the one the timer shows, so the timer stops here.
            if (wrong_touch_num == 0) {
                countDownTimer.cancel();
                currentSaveDB();

                MissionFailDialog missionFail = new MissionFailDialog(this);
                missionFail.setCancelable(false);

                // This dialog's menu and play buttons behave like those of the timeout dialog
                // built in UIComponentInit.
                missionFail.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });

                missionFail.play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //광고
                        if (rewardedAd.isLoaded()) {
                            RewardedAdCallback adCallback = new RewardedAdCallback() {
                                @Override
                                public void onRewardedAdOpened() {
                                    // 광고 열림
                                }

                                @Override
                                public void onRewardedAdClosed() {
                                    // 광고 닫힘
                                }

                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem reward) {

                                    // 유저가 보상을 받음
                                }
                                @Override
                                public void onRewardedAdFailedToShow(int errorCode) {
                                    // 광고 보여주는 것을 실패
                                }
                            };
                            rewardedAd.show(PlayActivity.this, adCallback);
                        }
                        else {
                            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                        }
                    }
                });

                missionFail.show();

            }
        }

    }

    /**
     * Handles only the pause button. It asks whether to go back to the menu: 네 ends the activity
     * and 게임복귀 returns to play. The countdown keeps running while the question is open.
     */
    @Override
    public void onClick(View v) {
        if (v == pause) {

            // builder_2 is reused, so each tap sets the same message and buttons again before a
            // new dialog is made.
            builder_2.setMessage("메뉴로 돌아가실래요?")
                    .setNegativeButton("네", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    });

            // Pressing either button closes the shown dialog, as AlertDialog buttons do by
            // default.
            builder_2.setPositiveButton("게임복귀", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder_2.create().dismiss();
                }
            });
            AlertDialog dialog = builder_2.create();
            dialog.setCancelable(false);
            dialog.show();

        }
    }

    /**
     * Writes a RankInfo under the user's uid in RankInfo when the signed-in user has no record yet
     * or the stored point is below the current score; with no signed-in user it does nothing.
     * Example: a stored 40 and a score of 55 write a new record with email, display name, gold,
     * level and point, all as strings, while a stored 60 is kept.
     */
    private void currentSaveDB(){

        if(FirebaseAuth.getInstance().getCurrentUser() != null) {
            // The entry is read once, so the write below does not call this again. rankMyList
            // keeps what was added before, so get(0) is the first record read.
            mDatabase.child("RankInfo").orderByKey().equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // orderByKey().equalTo(uid) matches at most the one child stored under that
                    // key.
                    for (DataSnapshot item : snapshot.getChildren()) {
                        RankInfo rankInfo = item.getValue(RankInfo.class);
                        rankMyList.add(rankInfo);
                    }

                    // point is read when the callback runs, so it is the score at that moment
                    // rather than when the save began.
                    if (rankMyList.size() == 0 || Integer.valueOf(rankMyList.get(0).getPoint()) < point) {
                        // 신규 or 기록갱신   데이터 저장
                        RankInfo rankInfo = new RankInfo();
                        rankInfo.setEmail(FirebaseAuth.getInstance().getCurrentUser().getEmail());
                        rankInfo.setNickName(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
                        rankInfo.setGoldNum(String.valueOf(gold_accumulated));
                        rankInfo.setLevel(String.valueOf(level_num));
                        rankInfo.setPoint(String.valueOf(point));

                        mDatabase.child("RankInfo").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(rankInfo);
                    }
                }
                // A cancelled or refused read writes nothing.
                @Override
                public void onCancelled(@NonNull DatabaseError error) { }
            });
        }
    }

}
