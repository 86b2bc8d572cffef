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
 * Game state lives in fields shared by revolve and the listeners it creates, because a listener
 * runs long after revolve returns. Several fields are static and so outlive this activity
 * instance: onCreate resets level and black_trophy_sum, each revolve call sets order, touch_order,
 * touch_order_one_plus and chosenBoxes again, and touched_num entries are only ever set to 1 in
 * this class. The activity is itself the click listener of the pause button.
 */
public class Revolve_two extends AppCompatActivity implements View.OnClickListener{

    /**
     * Loaded once in initAdmob. Each place that shows it checks isLoaded first and, when no ad is
     * ready, only logs or goes straight to the menu.
     */
    RewardedAd rewardedAd;
    Context sp_context;
    /**
     * order is the 1-based position of the next expected correct tap in the current round.
     * touch_order and touch_order_one_plus are the positions at which the two numbered boxes must
     * be tapped, and every update in this class keeps touch_order below touch_order_one_plus.
     * black_trophy_sum adds up the black trophies of every round since onCreate and is the
     * expected answer of the final question.
     */
    static int touch_order, touch_order_one_plus, order, level, black_trophy_sum;
    /**
     * box[i] and trophy[i] are the same grid cell, bound from ids i1..i30 and t1..t30. The trophy
     * view shows what the cell hides, and the box view is the cover the player taps. The loops in
     * revolve walk indexes 0..29, so both arrays must stay 30 long.
     */
    LottieAnimationView[] box = new LottieAnimationView[30];
    LottieAnimationView[] trophy = new LottieAnimationView[30];
    ImageView pause;
    TextView score, level_point, oneMoreText[] = new TextView[2];
    /**
     * total is the number of correct taps that ends the level, sum is the correct taps made so far
     * in the level, and numOfTouch is the correct taps in the current round. wrong_touch_num
     * counts the lives left and indexes heart_image. intent_value is the level id from the Intent,
     * 121 to 130 in the branches of onCreate, and current_iq is the stored iq read once at start.
     */
    int total, sum, point, star, wrong_touch_num, trophy_accumulated, numOfTouch, intent_value, current_iq, level_num;
    /**
     * Filled by revolve with no[i] = i, so each test of no[i] against a box number is a test of
     * the index i itself.
     */
    int[] no = new int[30];
    int[] image = new int[10];
    /**
     * Reallocated by revolve to numOfBox entries, all distinct box indexes in 0..29. The last
     * entry is the box tapped at touch_order, and the one before it is the box tapped at
     * touch_order_one_plus. The rest are the gold trophy boxes, which are tapped at every other
     * position.
     */
    static int[] chosenBoxes = new int[4];
    /**
     * Marks, by box index, the boxes tapped during a round, whether right or wrong. The first
     * replay button re-enables the marked boxes.
     */
    static int[] touched_num = new int[30];
    AlertDialog.Builder builder, start, builder_2;
    /**
     * revolve fills drawable at slots 0..6 with the number images. onCreate fills
     * trophy_image_change at slots 0..2, and revolve reads slot 2 for the gold trophies.
     */
    Drawable drawable[] = new Drawable[10], trophy_image_change[] = new Drawable[10];
    ImageView oneMore[] = new ImageView[2];
    ImageView[] heart_image = new ImageView[5];

    Vibrator vibrator;
    Random random;
    Handler handler;
    Resources re;
    String restart_question;
    SoundPool sound_normal;// 사운드풀 사용합니다. 한 번에 재생되는 음원이 여러개일때는 이를 사용
    int sound_num_normal, clap_int, applaud_int, wrong_int;
    /**
     * Each SoundPool is built for a single stream, so the success, clap, applaud and wrong sounds
     * use four pools and can play at once. The ints are the sample ids returned by load.
     */
    SoundPool clap, applaud, wrong;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * Built once in UIComponentInit and shown by the timer's onFinish. Its button returns to
     * IQ_Activity.
     */
    MissionFailDialog missionFail;

    private TextView countTxt;
    MyCountDownTimer countDown;
    private static final int MILLIS = 3 * 60000; // 총시간(milliseconds)
    private static final int COUNT_DOWN_INTERVAL = 1000;

    private DatabaseReference mDatabase;                    // 실시간 데이터베이스
    /**
     * Holds the entries read by the latest currentSaveDB query and is cleared at the start of each
     * result.
     */
    private ArrayList<RankInfo> rankMyList;

    /**
     * Set-up order matters: UIComponentInit binds the views, and re must be set before revolve
     * runs, since revolve reads both. No round starts here. The start dialog's button starts the
     * timer and the first round, and an iq_level outside 121..130 shows no dialog at all.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.play);

        UIComponentInit();

        /* Initialize Admob */
        initAdmob();

        // black_trophy_sum is static. Without this reset, a new game would also count the black
        // trophies of an earlier game and expect a larger answer.
        black_trophy_sum = 0;

        re = getResources();

        trophy_image_change[0] = re.getDrawable(R.drawable.trophy_silver);
        trophy_image_change[1] = re.getDrawable(R.drawable.trophy_gold_shine);
        trophy_image_change[2] = re.getDrawable(R.drawable.trophy_gold);

        //현재 스테이터스가 켜져 있는지, 꺼져 있는지 구별합니다.
        int uiOptions_status = getWindow().getDecorView().getSystemUiVisibility();
        // A value equals itself ORed with a flag only when the flag is already set, so this tests
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY. The result only picks a log message; the toggling below
        // runs either way.
        boolean isImmersiveModeEnabled = ((uiOptions_status | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions_status);
        if (isImmersiveModeEnabled) {
            Log.i("Is on?", "Turning immersive mode mode off. ");
        } else {
            Log.i("Is on?", "Turning immersive mode mode on.");
        }

        // XOR flips each flag. The navigation and status bars are hidden only if these flags were
        // clear before; a window that already had them set would have them cleared instead.
        uiOptions_status ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions_status ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions_status ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions_status);
        // 스테이터스바 감추기가 끝났습니다.

        level = 0;

        // Root reference of the Realtime Database. currentSaveDB reads and writes under its
        // RankInfo child.
        mDatabase = FirebaseDatabase.getInstance().getReference();  // 파이어베이스 사용
        rankMyList = new ArrayList<RankInfo>();

        // sharedpreference 사용
        sp_context = this;
        sp = getSharedPreferences("best_point", MODE_PRIVATE);
        editor = sp.edit();

        random = new Random();

        /* sound_pool 준비*/
        sound_normal = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound_num_normal = sound_normal.load(this, R.raw.success_sound, 1); // 정답 소리
        clap = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        clap_int = clap.load(this, R.raw.clap, 1); // 판 전체 끝났을때 나오는 박수
        applaud = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        applaud_int = applaud.load(this, R.raw.applaud3, 1);
        wrong = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        wrong_int = wrong.load(this, R.raw.beep, 1);
        builder = new AlertDialog.Builder(this);

        restart_question = "다시 시작 하시겠어요? ";

        handler = new Handler();

        // 핸드폰 진동 설정
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // 메뉴판
        start = new AlertDialog.Builder(this);
        level_point = findViewById(R.id.level_point);
        // revolve later replaces this text with the bare round number, 1 for the first round.
        level_point.setText("Lv.1");

        builder_2 = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        pause = findViewById(R.id.pause);
        pause.setOnClickListener(this);

        point = 0;
        // Lives at start. revolve overwrites this with its own argument, which every branch below
        // passes as 2.
        wrong_touch_num = 2;

        // revolve pre-increments this, so the first round shows 1 and each later round shows one
        // more.
        level_num = 0;

        countTxt = findViewById(R.id.count);

        // Read once here, so the completion code compares the level with the iq stored when the
        // game began, not with any value stored during the game.
        current_iq = PreferenceManager.getInt(getApplicationContext(), "iq");

        Intent intent = getIntent();
        // getExtras() must be non-null. The launching Intent has to carry iq_level, which picks
        // the branch below, and time, the limit in seconds that the start button turns into
        // milliseconds.
        intent_value = intent.getExtras().getInt("iq_level");
        int time = intent.getExtras().getInt("time");

        StartDialog startDialog = new StartDialog(this);

        // The levels differ only in the prompt and in the first two revolve arguments: the total
        // of correct taps and the boxes per round, 5 boxes for 121 to 125 and 6 for 126 to 130.
        // For 121, with 20 taps and 5 boxes, four rounds with numbered positions (1,2), (1,3),
        // (1,4) and (1,5) fill the total. The last of these rounds ends on the second numbered
        // box, so the level completes without the black trophy question.
        if (intent_value == 121) {
            // Not cancelable, so the only way into the game is the button that starts the timer
            // and the first round.
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred21);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The timer is created on the tap, not when the dialog opens, so time spent
                    // reading the prompt is not counted.
                    countDown = new MyCountDownTimer(time * 1000, COUNT_DOWN_INTERVAL);
                    countDown.start();

                    startDialog.dismiss();
                    // The arguments after the first two start every level the same way: 0 points,
                    // 2 lives, numbered boxes at taps 1 and 2, sum and star at 0, and 0 for
                    // trophy_touched.
                    revolve(20, 5, 0, 2, 1, 2, 0, 0, 0);
                }
            });
            startDialog.show();

        }else if(intent_value == 122){
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred22);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    countDown = new MyCountDownTimer(time * 1000, COUNT_DOWN_INTERVAL);
                    countDown.start();

                    startDialog.dismiss();
                    // 25 taps at 5 per round is five rounds. The fifth round, with numbered
                    // positions (2,3), ends on a gold box, so this level finishes with the
                    // question about black trophies.
                    revolve(25,5,0,2,1,2,0,0,0);
                }
            });
            startDialog.show();

        }else if(intent_value == 123){
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred23);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    countDown = new MyCountDownTimer(time * 1000, COUNT_DOWN_INTERVAL);
                    countDown.start();

                    startDialog.dismiss();
                    // 40 taps is eight rounds of 5 boxes, running from (1,2) to (3,4). The eighth
                    // round ends on a gold box at position 5, so the black trophy question
                    // follows.
                    revolve(40,5,0,2,1,2,0,0,0);
                }
            });
            startDialog.show();

        }else if(intent_value == 124){
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred24);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    countDown = new MyCountDownTimer(time * 1000, COUNT_DOWN_INTERVAL);
                    countDown.start();

                    startDialog.dismiss();
                    // 50 taps is all ten 5-box rounds, from (1,2) through (4,5). The tenth round
                    // ends on the second numbered box at position 5, so the level completes before
                    // the grid would grow to 6 boxes.
                    revolve(50,5,0,2,1,2,0,0,0);
                }
            });
            startDialog.show();

        }else if(intent_value == 125){
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred25);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    countDown = new MyCountDownTimer(time * 1000, COUNT_DOWN_INTERVAL);
                    countDown.start();

                    startDialog.dismiss();
                    // 150 taps reach past the ten 5-box rounds, after which rounds grow to 6
                    // boxes. On this level a star can also end the game: two counted star taps
                    // made after sum has passed 1 complete it.
                    revolve(150,5,0,2,1,2,0,0,0);
                }
            });
            startDialog.show();

        }else if(intent_value == 126){
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred26);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    countDown = new MyCountDownTimer(time * 1000, COUNT_DOWN_INTERVAL);
                    countDown.start();

                    startDialog.dismiss();
                    // 30 taps with 6 boxes is five rounds, (1,2) to (1,6). The last round ends on
                    // the second numbered box, so no question is asked.
                    revolve(30,6,0,2,1,2,0,0,0);
                }
            });
            startDialog.show();

        }else if(intent_value == 127){
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred27);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    countDown = new MyCountDownTimer(time * 1000, COUNT_DOWN_INTERVAL);
                    countDown.start();

                    startDialog.dismiss();
                    // 42 taps is seven 6-box rounds. The seventh, (2,4), ends on a gold box and
                    // leads to the black trophy question.
                    revolve(42,6,0,2,1,2,0,0,0);
                }
            });
            startDialog.show();

        }else if(intent_value == 128){
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred28);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    countDown = new MyCountDownTimer(time * 1000, COUNT_DOWN_INTERVAL);
                    countDown.start();

                    startDialog.dismiss();
                    // Same total and box count as 127; only the prompt differs.
                    revolve(42,6,0,2,1,2,0,0,0);
                }
            });
            startDialog.show();

        }else if(intent_value == 129){
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred29);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    countDown = new MyCountDownTimer(time * 1000, COUNT_DOWN_INTERVAL);
                    countDown.start();

                    startDialog.dismiss();
                    // 36 taps is six 6-box rounds. The sixth, (2,3), ends on a gold box, so the
                    // question is asked.
                    revolve(36,6,0,2,1,2,0,0,0);
                }
            });
            startDialog.show();

        }else if(intent_value == 130){
            startDialog.setCancelable(false);
            startDialog.ask.setText(R.string.hundred30);
            startDialog.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    countDown = new MyCountDownTimer(time * 1000, COUNT_DOWN_INTERVAL);
                    countDown.start();

                    startDialog.dismiss();
                    // Like 125, this long level can also be completed by two counted star taps.
                    revolve(150,6,0,2,1,2,0,0,0);
                }
            });
            startDialog.show();
        }
    }

    /**
     * Binds the views that revolve reads by index and builds the timeout dialog. It must run
     * before any revolve call, since revolve uses every box, trophy and heart entry.
     */
    private void UIComponentInit() {
        box[0] = findViewById(R.id.i1);
        box[1] = findViewById(R.id.i2);
        box[2] = findViewById(R.id.i3);
        box[3] = findViewById(R.id.i4);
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

        // heart() hides these from the highest remaining life index downward.
        heart_image[0] = findViewById(R.id.heart_1);
        heart_image[1] = findViewById(R.id.heart_2);
        heart_image[2] = findViewById(R.id.heart_3);
        heart_image[3] = findViewById(R.id.heart_4);
        heart_image[4] = findViewById(R.id.heart_5);

        score = findViewById(R.id.point);
        level_point = findViewById(R.id.level_point);
        pause = findViewById(R.id.pause);

        // Built once and reused: the timer's onFinish shows this instance, while the wrong-answer
        // and out-of-lives paths each build their own fail dialog.
        missionFail = new MissionFailDialog(this);
        missionFail.setCancelable(false);
        // finish() runs before IQ_Activity starts, so this game leaves the back stack.
        // overridePendingTransition(0, 0) drops the switch animation.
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
     * Starts the Mobile Ads SDK and requests one rewarded ad for the unit id in the string
     * resources. Both load callbacks are empty, so code that shows the ad checks isLoaded at tap
     * time.
     */
    private void initAdmob() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        rewardedAd = new RewardedAd(this, getString(R.string.admob_unit_id));
        RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), callback);
    }

    /**
     * Back leaves without a transition animation. The running timer stops when onDestroy runs.
     */
    @Override
    public void onBackPressed()
    {
        overridePendingTransition(0, 0);
        super.onBackPressed();
    }


    /**
     * Lays out one round and rebinds a listener on every box. The level's state comes in through
     * the arguments: total and sum are the level's target and progress, point is the score,
     * wrong_touch_num the lives, touch_order and touch_order_one_plus the tap positions of the two
     * numbered boxes, star the stars counted, and trophy_touched is passed on unchanged. Each
     * later round starts when a listener calls this again after the previous round's last correct
     * tap.
     */
    public void revolve(final int total, final int numOfBox, int point, int wrong_touch_num, int touch_order, int touch_order_one_plus, int sum, int star, final int trophy_touched) {

        // Round-local counters are reset here. sum, point, star and the lives come from the
        // arguments, so the next round carries them over.
        numOfTouch = 0;
        this.total = total;
        this.sum = sum;
        this.star = star;
        this.trophy_accumulated = trophy_touched;

        // Writes the static array. This round's listeners read it later, so it must not change
        // until the next revolve call replaces it and rebinds every box.
        this.chosenBoxes = new int[numOfBox];

        // With numOfBox 5 these are 4 and 3. chosenBoxes[4] is the touch_order box, chosenBoxes[3]
        // is the touch_order_one_plus box, and chosenBoxes[0..2] are the gold trophies.
        final int numOfBox_final = numOfBox - 1;
        final int numOfBox_final_two = numOfBox - 2;

        this.point = point;

        level_point = findViewById(R.id.level_point);
        level_point.setText(Integer.toString(++level_num));

        score = findViewById(R.id.point);
        score.setText(Integer.toString(this.point));

        // Every round starts by expecting its first tap, and each correct tap moves order on by
        // one.
        order = 1;
        this.touch_order = touch_order;
        this.touch_order_one_plus = touch_order_one_plus;
        this.wrong_touch_num = wrong_touch_num;

        pause = findViewById(R.id.pause);

        drawable[0] = re.getDrawable(R.drawable.one);  // 1부터 7까지 이미지
        drawable[1] = re.getDrawable(R.drawable.two);
        drawable[2] = re.getDrawable(R.drawable.three);
        drawable[3] = re.getDrawable(R.drawable.four);
        drawable[4] = re.getDrawable(R.drawable.five);
        drawable[5] = re.getDrawable(R.drawable.six);
        drawable[6] = re.getDrawable(R.drawable.seven);


        // Boxes disabled by correct taps in the previous round, or by the end-of-round lockout,
        // become tappable again here.
        for (int i = 0; i < 30; i++) {  //눌렀던 버튼 다시 원복
            box[i].setClickable(true);
        }

        // Redraws the hearts at indexes below wrong_touch_num, which are the lives still left.
        if (this.wrong_touch_num > 0) {
            for (int i = 0; i < this.wrong_touch_num; i++) {
                heart_image[i].setImageResource(R.drawable.brain_round_two);
            }
        }

        // 랜덤함수
        for (int i = 0; i <= numOfBox_final; i++) {
            // Draws numOfBox distinct indexes from 0..29. When a draw repeats an earlier one, i
            // steps back and the same slot is drawn again, so numOfBox must stay at most 30 or the
            // loop never ends.
            chosenBoxes[i] = random.nextInt(30); // random.nextInt(있을 수 -배열 길이,번호) - 이 길이 까지의 random 숫자를 돌려준다.
            for (int j = 0; j < i; j++) {
                if (chosenBoxes[i] == chosenBoxes[j]) {
                    i--;
                }
            }
        }

        // Identity table. The preview and black trophy loops compare against it.
        for (int i = 0; i < 30; i++) {
            this.no[i] = i;
        }

        // Preview: every cover is hidden and only the trophies of the chosen boxes are shown, gold
        // for the plain ones and number images for the two numbered ones. The delayed task further
        // down covers them again.
        for (int i = 0; i < 30; i++) {
            box[i].setImageResource(R.drawable.box_maroon);
            box[i].setVisibility(View.INVISIBLE);
            trophy[i].setVisibility(View.INVISIBLE);
            for (int j = 0; j < numOfBox_final_two; j++) {
                if (no[i] == chosenBoxes[j]) {
                    trophy[i].setImageDrawable(trophy_image_change[2]);
                    trophy[i].setVisibility(View.VISIBLE);
                }
            }
            // drawable holds loaded images for the numbers 1 to 7. touch_order and
            // touch_order_one_plus are read as 1-based indexes into those seven.
            trophy[chosenBoxes[numOfBox_final]].setImageDrawable(drawable[touch_order - 1]);
            trophy[chosenBoxes[numOfBox_final]].setVisibility(View.VISIBLE);
            trophy[chosenBoxes[numOfBox_final_two]].setImageDrawable(drawable[touch_order_one_plus - 1]);
            trophy[chosenBoxes[numOfBox_final_two]].setVisibility(View.VISIBLE);
        }

        // nextInt(4) yields 0..3 and the loop rejects 0, so each round has 1, 2 or 3 black
        // trophies. This also bounds black_trophy_final below to three entries.
        int black_trophy_here = 0;

        do {black_trophy_here = random.nextInt(4);   // random 개수

        } while (black_trophy_here == 0);

        // The count is added when the round is laid out, so the final answer includes this round's
        // black trophies even when the level ends during it.
        black_trophy_sum += black_trophy_here;

        int[] black_trophy = new int[black_trophy_here];

        // Each black trophy position is redrawn when it equals any earlier pick or any chosen
        // box. This keeps black trophies off the boxes the player must tap.
        for (int i = 0; i < black_trophy_here; i++) {
            black_trophy[i] = random.nextInt(30);
            for (int j = 0; j < i; j++) {
                if (black_trophy[i] == black_trophy[j]) {
                    i--;
                    break;
                }
            }
            for (int j = 0; j < chosenBoxes.length; j++) {
                if (black_trophy[i] == chosenBoxes[j]) {
                    i--;
                    break;
                }
            }
        }

        // Shows each black trophy in the preview and binds its box to a penalty: an X for 1.5 s,
        // the trophy revealed, one life lost and the wrong sound. The box becomes tappable again
        // afterwards, so every further tap on it costs another life.
        for (int i = 0; i < black_trophy.length; i++) {
            for (int j = 0; j < box.length; j++) {
                if (black_trophy[i] == this.no[j]) {
                    trophy[j].setImageResource(R.drawable.trophy_black);
                    trophy[j].setVisibility(View.VISIBLE);
                    final int finalJ = j;
                    box[j].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            box[finalJ].setImageResource(R.drawable.x);
                            box[finalJ].setClickable(false);
                            trophy[finalJ].setVisibility(View.VISIBLE);
                            heart();
                            wrong.play(wrong_int, 1, 1, 0, 0, 1);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    box[finalJ].setImageResource(R.drawable.box_maroon);
                                    box[finalJ].setClickable(true);
                                    trophy[finalJ].setVisibility(View.INVISIBLE);
                                }
                            }, 1500);
                        }
                    });
                }
            }
        }

        // Holds 0 only until the loop below draws it. A value of 30 or more matches no box and
        // leaves the round without a star.
        int star_box = 0;

        // Runs once unless the draw hits a black trophy or a chosen box. In that case i steps back
        // and a new value is drawn.
        for(int i = 0; i<1; i++){
            // The star is placed only when star_box lands in 0..29, the box indexes matched below.
            // With bound 120 that happens in about one round in four; with 100000, in about three
            // rounds in ten thousand.
            if(intent_value == 125 || intent_value == 130){
                star_box = random.nextInt(120);
            }else{
                star_box = random.nextInt(100000);
            }
            for(int j=0; j<black_trophy_here; j++){
                if(star_box == black_trophy[j]){
                    i--;
                    break;
                }
            }
            for(int k = 0; k<chosenBoxes.length; k++){
                if(star_box == chosenBoxes[k]){
                    i--;
                    break;
                }
            }
        }

        // Shows the star in the preview and binds its box.
        for(int i=0; i<box.length; i++){
            if(star_box == no[i]){
                trophy[i].setImageResource(R.drawable.trophy_star);
                trophy[i].setVisibility(View.VISIBLE);
                final int finalI = i;
                box[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A star tapped while sum is at most 1 costs 30 points, which can take the
                        // score below zero. The box is covered again after 1.5 s.
                        if(Revolve_two.this.sum <= 1){
                            box[finalI].setImageResource(R.drawable.x);
                            Revolve_two.this.point-=30;
                            score.setText(String.valueOf(Revolve_two.this.point));
                            wrong.play(wrong_int, 1, 1, 0, 0, 1);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    box[finalI].setImageResource(R.drawable.box_maroon);
                                    box[finalI].setClickable(true);
                                }
                            },1500);

                        }else {
                            // Each later star tap is counted. star is passed on to the next rounds
                            // through revolve, so stars add up across the level.
                            Revolve_two.this.star++;
                            // Levels 125 and 130 need two counted stars. The first only reveals
                            // the star; the second cancels the timer and completes the level.
                            if (intent_value == 125) {
                                if (Revolve_two.this.star == 2) {
                                    if (countDown != null) {
                                        countDown.cancel();
                                        countDown = null;
                                    }
                                    vibrator.vibrate(100);
                                    applaud.play(applaud_int, 1, 1, 0, 0, 1);
                                    CustomDialog_completion dialog_completion = new CustomDialog_completion(Revolve_two.this);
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
                                    // The stored iq is the level minus 80, the offset that
                                    // currentSaveDB adds back. So 46 is posted as 126 if that
                                    // beats the ranking entry.
                                    PreferenceManager.setInt(getApplicationContext(), "iq", 46);
                                    currentSaveDB();
                                } else {
                                    // The cover is hidden to reveal the star. An invisible view
                                    // gets no clicks, so this star cannot be counted twice.
                                    box[finalI].setVisibility(View.INVISIBLE);
                                    trophy[finalI].setVisibility(View.VISIBLE);
                                }
                            } else if (intent_value == 130) {
                                if (Revolve_two.this.star == 2) {
                                    if (countDown != null) {
                                        countDown.cancel();
                                        countDown = null;
                                    }
                                    vibrator.vibrate(100);
                                    applaud.play(applaud_int, 1, 1, 0, 0, 1);
                                    CustomDialog_completion dialog_completion = new CustomDialog_completion(Revolve_two.this);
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
                                    // currentSaveDB posts this 50 as 130.
                                    PreferenceManager.setInt(getApplicationContext(), "iq", 50);
                                    currentSaveDB();
                                } else {
                                    box[finalI].setVisibility(View.INVISIBLE);
                                    trophy[finalI].setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Other levels complete on the first counted star.
                                if (Revolve_two.this.star == 1) {
                                    if (countDown != null) {
                                        countDown.cancel();
                                        countDown = null;
                                    }
                                    vibrator.vibrate(100);
                                    applaud.play(applaud_int, 1, 1, 0, 0, 1);
                                    CustomDialog_completion dialog_completion = new CustomDialog_completion(Revolve_two.this);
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

                                    if (intent_value == 125) {
                                        PreferenceManager.setInt(getApplicationContext(), "iq", 46);
                                    } else if (intent_value == 130) {
                                        PreferenceManager.setInt(getApplicationContext(), "iq", 50);
                                    }

                                    currentSaveDB();

                                } else {
                                    // Reached only when star is already above 1 at this point. The
                                    // player gets 50 points and the star box is taken out of play.
                                    Revolve_two.this.point += 50;
                                    score.setText(String.valueOf(Revolve_two.this.point));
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

        // The touch_order box counts only when order has reached touch_order. It is compared with
        // the static fields, which the round-end tasks update just before they call revolve.
        box[chosenBoxes[numOfBox_final]].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order == Revolve_two.touch_order) {
                    vibrator.vibrate(100);
                    trophy[chosenBoxes[numOfBox_final]].setVisibility(View.VISIBLE);
                    box[chosenBoxes[numOfBox_final]].setClickable(false);
                    sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);
                    box[chosenBoxes[numOfBox_final]].setAnimation("pop.json");
                    box[chosenBoxes[numOfBox_final]].playAnimation();
                    Revolve_two.this.sum++;  //총계산
                    numOfTouch++;
                    // Marks the box as tapped, so the first replay button can enable it again.
                    touched_num[chosenBoxes[numOfBox_final]] = 1;
                    order++;
                    Revolve_two.this.point += 10;
                    score.setText(Integer.toString(Revolve_two.this.point));

                    // best and level are overwritten after each correct tap with the current score
                    // and round, not kept as a maximum.
                    PreferenceManager.setInt(sp_context, "best", Revolve_two.this.point);
                    PreferenceManager.setInt(sp_context, "level", level_num);
                } else {
                    touched_num[chosenBoxes[numOfBox_final]] = 1;
                    heart(); // 말풍선 하트 사라지게 하기
                    box[chosenBoxes[numOfBox_final]].setImageResource(R.drawable.x);
                    box[chosenBoxes[numOfBox_final]].setClickable(false);
                    wrong.play(wrong_int, 1, 1, 0, 0, 1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            box[chosenBoxes[numOfBox_final]].setImageResource(R.drawable.box_maroon);
                            box[chosenBoxes[numOfBox_final]].setClickable(true);
                        }
                    }, 1500);
                }
            }
        });

        // The touch_order_one_plus box. Besides scoring like the other numbered box, its correct
        // tap can end the level or end a round by moving the numbered positions or growing the box
        // count.
        box[chosenBoxes[numOfBox_final_two]].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order == Revolve_two.touch_order_one_plus) {
                    vibrator.vibrate(100);
                    trophy[chosenBoxes[numOfBox_final_two]].setVisibility(View.VISIBLE);
                    box[chosenBoxes[numOfBox_final_two]].setClickable(false);
                    sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);
                    box[chosenBoxes[numOfBox_final_two]].setAnimation("pop.json");
                    box[chosenBoxes[numOfBox_final_two]].playAnimation();
                    Revolve_two.this.sum++;  //총계산
                    numOfTouch++;
                    touched_num[chosenBoxes[numOfBox_final_two]] = 1;
                    order++;
                    Revolve_two.this.point += 10;
                    score.setText(Integer.toString(Revolve_two.this.point));
                    trophy_accumulated += 1;
                    PreferenceManager.setInt(sp_context, "best", Revolve_two.this.point);
                    PreferenceManager.setInt(sp_context, "level", level_num);

                    // A level ending on this box is shown without the black trophy question, which
                    // only the gold-box path asks.
                    if (Revolve_two.this.total == Revolve_two.this.sum) {

                        applaud.play(applaud_int, 1, 1, 0, 0, 1);
                        vibrator.vibrate(2000);
                        if (countDown != null){
                            countDown.cancel();
                            countDown = null;
                        }

                        // This local hides the field of the same name. The stored tally grows by
                        // 20 for each finished level.
                        int trophy_accumulated = 0;

                        trophy_accumulated = PreferenceManager.getInt(sp_context, "trophy_accumulated");
                        trophy_accumulated += 20;
                        PreferenceManager.setInt(sp_context, "trophy_accumulated", trophy_accumulated);

                        // Postfix ++ passes the old value of PreferenceManager.game_total to
                        // setInt and raises the static field afterwards, so the stored value is
                        // one behind the field.
                        PreferenceManager.setInt(sp_context, "game_total", PreferenceManager.game_total++);

                        // iq is stored as the level minus 80. Clearing a level at least 80 above
                        // the stored iq stores the level minus 79, which is one above the cleared
                        // level: with current_iq 40, clearing 121 stores 42, posted as 122. The
                        // loop matches 121 through 129 only, so clearing 130 stores nothing here.
                        // A lower level stores current_iq again.
                        if (intent_value >= current_iq + 80) {
                            for (int i = 121; i < 130; i++) {
                                if (intent_value == i) {

                                    int score = intent_value - 79;
                                    PreferenceManager.setInt(getApplicationContext(), "iq", score);

                                    currentSaveDB();
                                    break;
                                }
                            }
                        } else {
                            PreferenceManager.setInt(getApplicationContext(), "iq", current_iq);
                        }

                        // When play_num is not a multiple of 5, the dialog offers a menu button
                        // and an ad button. Otherwise its single button shows the rewarded ad if
                        // one is loaded and goes straight to the menu if not.
                        if (PreferenceManager.getInt(sp_context, "play_num")%5 != 0) {
                            CustomDialog_completion_ad dialog_completion_ad = new CustomDialog_completion_ad(Revolve_two.this);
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
                                    applaud.stop(applaud_int);
                                    // If no ad is loaded, this tap only logs. The menu button
                                    // remains the way out.
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback callback = new RewardedAdCallback() {
                                            @Override
                                            public void onRewardedAdOpened() {
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                // Returns to the menu once the ad is closed, whether
                                                // or not a reward was earned.
                                                finish();
                                                Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            }

                                            @Override
                                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                            }
                                        };
                                        rewardedAd.show(Revolve_two.this, callback);
                                    } else {
                                        Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                                    }
                                }
                            });
                            dialog_completion_ad.show();
                        } else {
                            CustomDialog_completion dialog_completion = new CustomDialog_completion(Revolve_two.this);
                            dialog_completion.setCancelable(false);
                            dialog_completion.menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    applaud.stop(applaud_int);
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback callback = new RewardedAdCallback() {
                                            @Override
                                            public void onRewardedAdOpened() {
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
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                            }
                                        };
                                        rewardedAd.show(Revolve_two.this, callback);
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

                    } else{
                        // Round end: all numOfBox correct taps are made, so the clap and thumb
                        // frame show, and the next round starts after 900 ms.
                        if (numOfTouch == numOfBox) {
                            clap.play(clap_int, 1, 1, 0, 0, 1);
                            final ImageView thumb_frame = findViewById(R.id.thumb_frame);
                            thumb_frame.setVisibility(View.VISIBLE);
                            handler.postDelayed(new Runnable() {
                                // A copy of the final numOfBox, so the next round's size can be
                                // raised by one.
                                int numOfBox_not_final = numOfBox;
                                @Override
                                public void run() {
                                    // With 5 boxes, (4,5) has touch_order + 1 equal to 5, so the
                                    // next round has 6 boxes and numbered positions (1,2). (1,5)
                                    // has touch_order_one_plus equal to 5, so the next round is
                                    // (2,3). The statics are changed first and then passed to
                                    // revolve, which stores them again.
                                    if (numOfBox == Revolve_two.touch_order + 1) {
                                        this.numOfBox_not_final += 1;
                                        Revolve_two.touch_order = 1;
                                        Revolve_two.touch_order_one_plus = Revolve_two.touch_order + 1;
                                        thumb_frame.setVisibility(View.INVISIBLE);
                                        revolve(Revolve_two.this.total, this.numOfBox_not_final, Revolve_two.this.point, Revolve_two.this.wrong_touch_num, Revolve_two.touch_order, Revolve_two.touch_order_one_plus, Revolve_two.this.sum, Revolve_two.this.star, trophy_touched);
                                    } else if (Revolve_two.touch_order_one_plus == numOfBox) {
                                        Revolve_two.touch_order++;
                                        Revolve_two.touch_order_one_plus = Revolve_two.touch_order + 1;
                                        thumb_frame.setVisibility(View.INVISIBLE);
                                        revolve(Revolve_two.this.total, numOfBox_not_final, Revolve_two.this.point, Revolve_two.this.wrong_touch_num, Revolve_two.touch_order, Revolve_two.touch_order_one_plus, Revolve_two.this.sum, Revolve_two.this.star, trophy_touched);
                                    }
                                }
                            }, 900L);
                        }
                    }
                } else {
                    // Out of turn: the same penalty as the other numbered box, with a longer 300
                    // ms vibration.
                    touched_num[chosenBoxes[numOfBox_final_two]] = 1;
                    heart();
                    vibrator.vibrate(300);
                    box[chosenBoxes[numOfBox_final_two]].setImageResource(R.drawable.x);
                    box[chosenBoxes[numOfBox_final_two]].setClickable(false);
                    wrong.play(wrong_int, 1, 1, 0, 0, 1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            box[chosenBoxes[numOfBox_final_two]].setImageResource(R.drawable.box_maroon);
                            box[chosenBoxes[numOfBox_final_two]].setClickable(true);
                        }
                    }, 1500);
                }
            }
        });


        // 숫자 박스, 검은 트로피, 별을 뺀 나머지 박스의 클릭 처리
        for (int i = 0; i < box.length; i++) {
            // Numbered boxes keep their own listeners. On levels 125 and 130 the star box keeps
            // its star listener; on other levels it goes through the checks below like any other
            // box.
            if (i == chosenBoxes[numOfBox_final] || i == chosenBoxes[numOfBox_final_two])
                continue;
            else if(intent_value == 125 || intent_value == 130){
                if(i == star_box)continue;
            }

            // Black trophy boxes keep their penalty listener, because the loop breaks on a match
            // and binds only when it passes the last entry with no match. With black_trophy {4,
            // 17}, box 4 breaks at the first entry and box 5 binds at the second.
            for (int j = 0; j < black_trophy.length; j++) {
                if (i == black_trophy[j])
                    break;
                else if (j + 1 == black_trophy.length) {
                    final int finalI = i;
                    box[finalI].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Scans chosenBoxes for this box. The numbered boxes were skipped
                            // above, so a match means a gold trophy box.
                            for (int touch = 0; touch < numOfBox; touch++) {

                                if (chosenBoxes[touch] == finalI) {
                                    // A gold box tapped while a numbered box is due counts as
                                    // wrong: it costs a life and the box is locked for 1.5 s.
                                    if (order == Revolve_two.touch_order) {
                                        touched_num[finalI] = 1;
                                        heart();
                                        box[finalI].setImageResource(R.drawable.x);
                                        box[finalI].setClickable(false);
                                        wrong.play(wrong_int, 1, 1, 0, 0, 1);
                                        sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                box[finalI].setImageResource(R.drawable.box_maroon);
                                                box[finalI].setClickable(true);
                                            }
                                        }, 1500);
                                    } else {
                                        if (order == Revolve_two.touch_order_one_plus){
                                            touched_num[finalI] = 1;
                                            heart();
                                            box[finalI].setImageResource(R.drawable.x);
                                            box[finalI].setClickable(false);
                                            wrong.play(wrong_int, 1, 1, 0, 0, 1);
                                            sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    box[finalI].setImageResource(R.drawable.box_maroon);
                                                    box[finalI].setClickable(true);
                                                }
                                            }, 1500);

                                        }else{
                                            // At any other order it is a gold box's turn, and gold
                                            // boxes may be tapped in any order among themselves.
                                            // Each one is locked after its tap, so it counts once.
                                            vibrator.vibrate(100);
                                            trophy[finalI].setVisibility(View.VISIBLE);
                                            box[finalI].setClickable(false);
                                            sound_normal.play(sound_num_normal, 1, 1, 0, 0, 1);
                                            box[finalI].setAnimation("pop.json");
                                            box[finalI].playAnimation();
                                            Log.e("playAnimation 6", "ENTER");
                                            touched_num[finalI] = 1;
                                            Revolve_two.this.sum += 1;
                                            numOfTouch++;
                                            order++;
                                            Revolve_two.this.point += 10;
                                            score.setText(String.valueOf(Revolve_two.this.point));
                                            trophy_accumulated += 1;

                                            PreferenceManager.setInt(sp_context, "best", Revolve_two.this.point);
                                            PreferenceManager.setInt(sp_context, "level", level_num);
                                        }
                                    }

                                    // Checked after every tap on a chosen box, right or wrong.
                                    // Reaching total here first asks how many black trophies the
                                    // whole level showed, and only then decides success.
                                    if (Revolve_two.this.total == Revolve_two.this.sum) {

                                        TrophyNumberCheckDialog dialog = new TrophyNumberCheckDialog(Revolve_two.this);
                                        // Not cancelable, so the player has to answer.
                                        dialog.setCancelable(false);
                                        dialog.menu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // black_trophy_sum counts the black trophies shown
                                                // in every round since onCreate. Rounds with 2, 1
                                                // and 3 black trophies need the answer 6. Text that
                                                // is no number of up to nine digits, such as an
                                                // empty field, is no answer: the dialog stays open.
                                                if (!dialog.edit.getText().toString().matches("[0-9]{1,9}")) {
                                                    return;
                                                }
                                                // A correct count runs the same success steps as the
                                                // numbered-box path: the timer stops, the trophy
                                                // tally and game count are stored, iq is updated,
                                                // and then the ad or plain completion dialog opens.
                                                if (Integer.parseInt(dialog.edit.getText().toString()) == black_trophy_sum) {

                                                    applaud.play(applaud_int, 1, 1, 0, 0, 1);
                                                    vibrator.vibrate(2000);
                                                    if (countDown != null){
                                                        countDown.cancel();
                                                        countDown = null;
                                                    }

                                                    int trophy_accumulated = 0;

                                                    trophy_accumulated = PreferenceManager.getInt(sp_context, "trophy_accumulated");
                                                    trophy_accumulated += 20;
                                                    PreferenceManager.setInt(sp_context, "trophy_accumulated", trophy_accumulated);

                                                    PreferenceManager.setInt(sp_context, "game_total", PreferenceManager.game_total++);

                                                    // Same rule as the numbered-box path: clearing 123
                                                    // with current_iq 40 stores 44, posted as 124.
                                                    if (intent_value >= current_iq + 80) {
                                                        for (int i = 121; i < 130; i++) {
                                                            if (intent_value == i) {

                                                                int score = intent_value - 79;
                                                                PreferenceManager.setInt(getApplicationContext(), "iq", score);

                                                                currentSaveDB();
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        PreferenceManager.setInt(getApplicationContext(), "iq", current_iq);
                                                    }

                                                    // Same dialog choice as the numbered-box path, based
                                                    // on play_num.
                                                    if (PreferenceManager.getInt(sp_context, "play_num")%5 != 0) {
                                                        CustomDialog_completion_ad dialog_completion_ad = new CustomDialog_completion_ad(Revolve_two.this);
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
                                                                applaud.stop(applaud_int);
                                                                if (rewardedAd.isLoaded()) {
                                                                    RewardedAdCallback callback = new RewardedAdCallback() {
                                                                        @Override
                                                                        public void onRewardedAdOpened() {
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
                                                                        }

                                                                        @Override
                                                                        public void onRewardedAdFailedToShow(int errorCode) {
                                                                        }
                                                                    };
                                                                    rewardedAd.show(Revolve_two.this, callback);
                                                                } else {
                                                                    Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                                                                }
                                                            }
                                                        });
                                                        dialog_completion_ad.show();
                                                    } else {
                                                        CustomDialog_completion dialog_completion = new CustomDialog_completion(Revolve_two.this);
                                                        dialog_completion.setCancelable(false);
                                                        dialog_completion.menu.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                applaud.stop(applaud_int);

                                                                if (rewardedAd.isLoaded()) {
                                                                    RewardedAdCallback callback = new RewardedAdCallback() {
                                                                        @Override
                                                                        public void onRewardedAdOpened() {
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
                                                                        }

                                                                        @Override
                                                                        public void onRewardedAdFailedToShow(int errorCode) {
                                                                        }
                                                                    };
                                                                    rewardedAd.show(Revolve_two.this, callback);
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
                                                    // A wrong count ends the game. The timer stops, and
                                                    // a fail dialog opens whose buttons go to the menu
                                                    // or show the rewarded ad.
                                                    if (countDown != null){
                                                        countDown.cancel();
                                                        countDown = null;
                                                    }

                                                    // A new fail dialog rather than the shared
                                                    // missionFail, because this one also binds the ad
                                                    // button.
                                                    MissionFailDialog dialog = new MissionFailDialog(Revolve_two.this);
                                                    dialog.setCancelable(false);
                                                    dialog.menu.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            finish();
                                                            Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                            startActivity(intent);
                                                            overridePendingTransition(0, 0);
                                                        }
                                                    });
                                                    dialog.play.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (rewardedAd.isLoaded()) {
                                                                RewardedAdCallback callback = new RewardedAdCallback() {
                                                                    @Override
                                                                    public void onRewardedAdOpened() {
                                                                    }

                                                                    @Override
                                                                    public void onRewardedAdClosed() {
                                                                        // Closing the ad returns to the menu.
                                                                        finish();
                                                                        Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                                                                        startActivity(intent);
                                                                        overridePendingTransition(0, 0);
                                                                    }

                                                                    @Override
                                                                    public void onUserEarnedReward(@NonNull RewardItem reward) {
                                                                    }

                                                                    @Override
                                                                    public void onRewardedAdFailedToShow(int errorCode) {
                                                                    }
                                                                };
                                                                rewardedAd.show(Revolve_two.this, callback);
                                                            } else {
                                                                Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                                                            }
                                                        }
                                                    });
                                                    dialog.show();

                                                    // For 125 and 130 the stored iq drops to 40 or 45,
                                                    // which currentSaveDB posts as 120 or 125 only if
                                                    // that beats the ranking entry. Other levels keep
                                                    // their stored iq.
                                                    for (int i = 120; i < 130; i++) {
                                                        if(intent_value == 125){
                                                            PreferenceManager.setInt(getApplicationContext(), "iq", 40);
                                                        }else if(intent_value == 130){
                                                            PreferenceManager.setInt(getApplicationContext(), "iq", 45);
                                                        }

                                                        currentSaveDB();

                                                    }
                                                }
                                            }
                                        });
                                        dialog.show();
                                    } else if (numOfTouch == numOfBox) {
                                        // Round end by a gold box. The click already runs on the
                                        // UI thread, so runOnUiThread runs this at once.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                clap.play(clap_int, 1, 1, 0, 0, 1);
                                                ImageView thumb_frame = findViewById(R.id.thumb_frame);
                                                thumb_frame.setVisibility(View.VISIBLE);
                                                // All boxes are locked during the 900 ms pause, so
                                                // no tap can land between rounds. The next revolve
                                                // unlocks them.
                                                for (int i = 0; i < 30; i++) {
                                                    box[i].setClickable(false);
                                                }
                                                handler.postDelayed(new Runnable() {
                                                    int numOfBox_not_final = numOfBox;
                                                    @Override
                                                    public void run() {
                                                        // Only the second numbered position moves on: with 5
                                                        // boxes, (1,2) is followed by (1,3). A gold tap ends
                                                        // a round only while touch_order_one_plus is below
                                                        // numOfBox, so the new value stays within the box
                                                        // count.
                                                        Revolve_two.touch_order_one_plus++;
                                                        thumb_frame.setVisibility(View.INVISIBLE);
                                                        revolve(Revolve_two.this.total, numOfBox_not_final, Revolve_two.this.point, Revolve_two.this.wrong_touch_num, Revolve_two.touch_order, Revolve_two.touch_order_one_plus, Revolve_two.this.sum, Revolve_two.this.star, trophy_touched);
                                                    }
                                                }, 900L);
                                            }
                                        });
                                    }
                                    // Stops the scan once this box is found.
                                    break;
                                } else {
                                    // No entry matched after all numOfBox checks, so this is an
                                    // empty box and a life is lost.
                                    if (touch == numOfBox - 1) {
                                        box[finalI].setClickable(false);
                                        heart();
                                        box[finalI].setImageResource(R.drawable.x);
                                        wrong.play(wrong_int, 1, 1, 0, 0, 1);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                box[finalI].setImageResource(R.drawable.box_maroon);
                                                box[finalI].setClickable(true);
                                            }
                                        }, 1500);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }

        /* 2초 후 기억모양이 사라지고 박스가 됨 */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 2 s every cover returns and every trophy hides, which ends the preview.
                int i = 0;
                while (i < box.length) {
                    box[i].setImageResource(R.drawable.box_maroon);
                    box[i].setVisibility(View.VISIBLE);
                    trophy[i].setVisibility(View.INVISIBLE);
                    i++;
                }
            }
        }, 2000);

        // Two replay buttons, bound again in each round with that round's data.
        oneMore[0] = findViewById(R.id.oneMore);
        oneMore[1] = findViewById(R.id.oneMore2);

        oneMoreText[0] = findViewById(R.id.oneMore_text);
        oneMoreText[1] = findViewById(R.id.oneMore_text2);

        // Three slots is the most that black_trophy_here can reach.
        final int[] black_trophy_final = new int[3];

        for (int i = 0; i < black_trophy_here; i++) {
            black_trophy_final[i] = black_trophy[i];
        }

        oneMore[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Replay restarts the round from the first tap. sum, the level-wide tally compared
                // with total, loses only this round's taps.
                Revolve_two.this.sum = Revolve_two.this.sum - numOfTouch;
                order = 1;
                numOfTouch = 0;
                // Replay costs 30 points only when the score is above 30, so the deduction itself
                // never takes the score below 1: 45 becomes 15, while 30 stays 30.
                if (Revolve_two.this.point > 30) {
                    Revolve_two.this.point -= 30;
                }
                score.setText(Integer.toString(Revolve_two.this.point));
                oneMore[0].setVisibility(View.INVISIBLE);
                oneMoreText[0].setVisibility(View.INVISIBLE);
                // Hides the black trophies, so the replayed preview shows only the boxes to tap.
                for (int i = 0; i < black_trophy.length; i++) {
                    trophy[black_trophy_final[i]].setVisibility(View.INVISIBLE);
                }
                // Boxes tapped earlier, as marked in touched_num, are made tappable again.
                for (int i = 0; i < 30; i++) {
                    if (touched_num[i] == 1) {
                        box[i].setClickable(true);
                    }
                }
                // Repeats this round's preview with the same number images. After 1.5 s every box
                // is covered and enabled.
                for (int i = 0; i < 30; i++) {
                    box[i].setVisibility(View.INVISIBLE);
                    for (int j = 0; j < numOfBox_final_two; j++) {
                        if (no[i] == chosenBoxes[j]) {
                            trophy[i].setVisibility(View.VISIBLE);
                        }
                    }
                    trophy[chosenBoxes[numOfBox_final]].setImageDrawable(drawable[Revolve_two.touch_order - 1]);
                    trophy[chosenBoxes[numOfBox_final]].setVisibility(View.VISIBLE);
                    trophy[chosenBoxes[numOfBox_final_two]].setImageDrawable(drawable[Revolve_two.touch_order_one_plus - 1]);
                    trophy[chosenBoxes[numOfBox_final_two]].setVisibility(View.VISIBLE);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        for (int i = 0; i < box.length; i++) {
                            box[i].setImageResource(R.drawable.box_maroon);
                            box[i].setVisibility(View.VISIBLE);
                            box[i].setClickable(true);
                            trophy[i].setVisibility(View.INVISIBLE);
                        }
                    }
                }, 1500);
            }
        });

        // Second replay: the same score and counter reset, but every box is enabled and the trophy
        // of every chosen box is shown, with the images set in this round.
        oneMore[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Revolve_two.this.sum = Revolve_two.this.sum - numOfTouch;
                order = 1;
                numOfTouch = 0;
                if (Revolve_two.this.point > 30) {
                    Revolve_two.this.point -= 30;
                    score.setText(Integer.toString(Revolve_two.this.point));
                }
                oneMore[1].setVisibility(View.INVISIBLE);
                oneMoreText[1].setVisibility(View.INVISIBLE);
                for (int i = 0; i < 30; i++) {
                    box[i].setClickable(true);
                }
                for (int i = 0; i < 30; i++) {
                    box[i].setVisibility(View.INVISIBLE);
                    for (int j = 0; j < numOfBox; j++) {
                        if (no[i] == chosenBoxes[j]) {
                            trophy[i].setVisibility(View.VISIBLE);
                        }
                    }
                    // After 1.3 s the covers return, and all trophies, including the chosen ones,
                    // hide again.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            for (int i = 0; i < box.length; i++) {
                                box[i].setImageResource(R.drawable.box_maroon);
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops the timer so its onFinish cannot open the fail dialog on a destroyed activity, and
     * frees the four sound pools.
     */
    @Override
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

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Each call removes one life by hiding the rightmost remaining heart. wrong_touch_num indexes
     * heart_image, so it must stay within 0..5. At zero the countdown stops, the fail dialog
     * opens, and levels 125 and 130 store iq 40 or 45. Calls after that do nothing.
     */
    public void heart() {
        if (wrong_touch_num > 0) {
            Toast.makeText(getApplicationContext(), "기억력이 얼마 남지 않았어요", Toast.LENGTH_SHORT).show();

            // With two lives, the first wrong tap hides heart_image[1] and the second hides
            // heart_image[0].
            heart_image[wrong_touch_num - 1].setVisibility(View.INVISIBLE);
            wrong_touch_num--;
            if(wrong_touch_num == 0){
                if (countDown != null) {
                    countDown.cancel();
                    countDown = null;
                }

                MissionFailDialog dialog = new MissionFailDialog(this);
                dialog.setCancelable(false);

                dialog.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                });

                // The ad callbacks here are all empty, so closing the ad runs no code of this
                // class.
                dialog.play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rewardedAd.isLoaded()) {
                            RewardedAdCallback callback = new RewardedAdCallback() {
                                @Override
                                public void onRewardedAdOpened() {
                                }

                                @Override
                                public void onRewardedAdClosed() {
                                }

                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem reward) {
                                }

                                @Override
                                public void onRewardedAdFailedToShow(int errorCode) {
                                }
                            };
                            rewardedAd.show(Revolve_two.this, callback);
                        } else {
                            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                        }
                    }
                });
                dialog.show();

                // For 125 and 130 the stored iq drops to 40 or 45, and other levels keep theirs.
                // Only local storage changes here.
                for (int i = 121; i < 130; i++) {
                    if(intent_value == 125){
                        PreferenceManager.setInt(getApplicationContext(), "iq", 40);
                    }else if(intent_value == 130){
                        PreferenceManager.setInt(getApplicationContext(), "iq", 45);
                    }

                }
            }
        }

    }

    @Override
    public void onClick(View view) {

        // Only the pause button uses the activity as its listener. The builder is reused, so each
        // press sets its message and buttons again before creating a new dialog. The countdown
        // keeps running while the dialog is open.
        if (view == pause) {

            builder_2.setMessage("메뉴로 돌아가실래요?").setNegativeButton("네", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    finish();
                    Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }

            });
            //창 닫기
            builder_2.setPositiveButton("게임복귀", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // AlertDialog buttons close their own dialog, and that is what closes the one
                    // on screen.
                    builder_2.create().dismiss();
                }
            });

            AlertDialog dialog = builder_2.create();
            dialog.setCancelable(false);

            //알림창 출력
            dialog.show();
        }
    }

    /**
     * Shows the remaining time each second and opens the shared fail dialog when time runs out.
     * onFinish changes no stored value.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // Callback fired on regular interval
        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds are shown as minutes and seconds in UTC, e.g. 125000 becomes 02:05.
            SimpleDateFormat date = new SimpleDateFormat("mm:ss");
            date.setTimeZone(TimeZone.getTimeZone("UTC"));
            // mm holds minutes within an hour, so limits of an hour or more wrap: 3725000 ms shows
            // 02:05.
            String time = date.format(new Date(millisUntilFinished));
            countTxt.setText(time);
        }

        // Callback fired when the time is up
        @Override
        public void onFinish() {
            // Each path in this class that ends the game with a dialog cancels countDown first, so
            // this fires only when the limit is reached.
            missionFail.show();
        }
    }

    /**
     * Posts the local iq plus 80 to RankInfo/<uid> when no entry exists or the stored one is
     * lower. The read is asynchronous, so any write happens after this method returns. Without a
     * signed-in user, nothing is read or written.
     */
    final void currentSaveDB() {
        Log.e("currentSaveDB", "Enter");

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            Log.e("currentSaveDB", "getCurrentUser");
            // The matched entry is read once, so the setValue below does not run this again.
            // orderByKey().equalTo(uid) limits the result to this user's entry.
            mDatabase.child("RankInfo").orderByKey().equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    rankMyList.clear();

                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        RankInfo rankInfo = postSnapshot.getValue(RankInfo.class);
                        // rankMyList is emptied first, so get(0) reads the entry of this read.
                        rankMyList.add(rankInfo);
                    }
                    Log.e("local iq", String.valueOf(PreferenceManager.getInt(Revolve_two.this, "iq") + 80));
                    // iqLv is stored as a string and parsed here. With stored "124" and local iq
                    // 46, 126 is higher and the entry is replaced; with stored "130", nothing is
                    // written.
                    if (rankMyList.size() == 0 || Integer.parseInt(rankMyList.get(0).getIqLv()) < PreferenceManager.getInt(Revolve_two.this, "iq") + 80) {
                        RankInfo rankingMy = new RankInfo();
                        rankingMy.setEmail(FirebaseAuth.getInstance().getCurrentUser().getEmail());
                        rankingMy.setNickName(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
                        rankingMy.setIqLv(String.valueOf(PreferenceManager.getInt(Revolve_two.this, "iq") + 80));
                        // setValue replaces the whole entry with the email, display name and iqLv.
                        mDatabase.child("RankInfo").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(rankingMy);

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        } else if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Log.e("Firebase user is null", "Enter");

        }
    }
}
