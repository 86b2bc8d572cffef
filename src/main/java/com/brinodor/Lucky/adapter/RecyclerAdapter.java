/*
 * Builds the level-select grid of a RecyclerView as one button per label string, and turns a click
 * into an activity launch whose cost is paid in trophies. When a button is bound, its colour comes
 * from its position band, and it is enabled only if its position is at or below the stored "iq"
 * preference. Clicking reads the holder's current position and launches one of three activities,
 * Revolve, Revolve_one or Revolve_two, with the extras "iq_level" (80 plus the position) and
 * "time". Positions 0 to 4 are free, every fifth position from 5 to 50 costs 100 trophies, and the
 * other positions up to 50 cost 10. After launching, the adapter's context, which must be an
 * Activity, is finished with no transition animation.
 */
package com.brinodor.Lucky.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodor.Lucky.PreferenceManager;
import com.brinodor.Lucky.R;
import com.brinodor.Lucky.activity.Revolve;
import com.brinodor.Lucky.activity.Revolve_one;
import com.brinodor.Lucky.activity.Revolve_two;

import java.util.ArrayList;

/**
 * Adapter that maps each string in mData to one Button, styles and locks it by position in
 * onBindViewHolder, and handles clicks inside its ViewHolder, which reads the adapter's context
 * and counters directly.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    /**
     * Labels shown on the buttons, one per position. getItemCount returns this list's size, so its
     * length sets how many buttons exist and so which of the click branches (positions 0 to 50)
     * can be reached at all.
     */
    public ArrayList<String> mData;
    /**
     * Used for resources, preferences, toasts and starting activities. Every launch branch casts
     * it to Activity to call overridePendingTransition and finish, so passing a non-Activity
     * context makes those branches throw ClassCastException.
     */
    public Context mContext;
    private int text = 0;
    private int clearCnt ;
    /**
     * Launch counter shared by every adapter instance because it is static. It starts at zero when
     * the class is loaded and is never read back from preferences here. Each launch pre-increments
     * it and passes the new value to PreferenceManager.setInt under "play_num", so the first
     * launch in a process writes 1.
     */
    static int play_num ;


    /**
     * Keeps the given list and context by reference rather than copying the list, so later edits
     * to the caller's list show up in getItemCount and binding once the adapter is notified.
     */
    public RecyclerAdapter(ArrayList<String> data, Context context) {
        // 생성자에서 데이터 리스트 객체를 전달받음.
        mData = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflation so that the item view gets the theme of the
        // RecyclerView it will live in.
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the item view itself. Passing parent
        // still lets the layout's root width and height params be resolved against the
        // RecyclerView.
        View view = inflater.inflate(R.layout.recycler_item, parent, false);
        // The holder's constructor also attaches the click listener, so each holder is wired once
        // here and not again on every bind.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        // String.valueOf with a String element picks the Object overload, so a null entry is shown
        // as the text "null" rather than throwing.
        holder.button1.setText(String.valueOf(mData.get(position)));
        // Position 0 is made fully opaque here. The unlock check at the end of this method assigns
        // alpha again for every position, including 0, so that check decides the final value.
        if(position == 0)
            holder.button1.setAlpha(1);
        // Colour bands by position: 0–20 white with black text, 21–40 black, 41–50 blue, 51–60
        // green, 61–70 violet, 71–80 red, each with white text. For example, position 45 falls in
        // the 41–50 band and gets button_blue. Position 81 or higher matches no band, so no
        // background or text colour is set for it in this method.
        if (position >= 0 && position <= 20 ) {
            // getDrawable(int, Theme) resolves the drawable with a null theme, so only the
            // drawable's own attributes apply, not any theme attributes.
            holder.button1.setBackground(mContext.getResources().getDrawable(R.drawable.button_white, null));
            // getColor(int, Theme) exists only from API 23 (M). On older devices the text colour
            // is not set here, so the button keeps the colour from its layout, or whatever an
            // earlier bind of this recycled holder left.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.button1.setTextColor(mContext.getResources().getColor(R.color.black, null));
            }
        } else if (position >= 21 && position <= 40) {
            // Second band, positions 21–40, which are also the positions whose clicks open
            // Revolve_one: dark background with white text.
            holder.button1.setBackground(mContext.getResources().getDrawable(R.drawable.button_black, null));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.button1.setTextColor(mContext.getResources().getColor(R.color.white, null));
            }
        } else if (position >= 41 && position <= 50) {
            // Positions 41–50, which are also the positions that open Revolve_two, are drawn blue.
            holder.button1.setBackground(mContext.getResources().getDrawable(R.drawable.button_blue, null));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.button1.setTextColor(mContext.getResources().getColor(R.color.white, null));
            }
        } else if (position >= 51 && position <= 60) {
            // Positions 51–60 are styled green, but no click branch exists for them, so tapping an
            // enabled button here does nothing.
            holder.button1.setBackground(mContext.getResources().getDrawable(R.drawable.button_green, null));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.button1.setTextColor(mContext.getResources().getColor(R.color.white, null));
            }
        } else if (position >= 61 && position <= 70) {
            // Positions 61–70 are violet, and like the green band they have no click branch.
            holder.button1.setBackground(mContext.getResources().getDrawable(R.drawable.button_violet, null));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.button1.setTextColor(mContext.getResources().getColor(R.color.white, null));
            }
        } else if (position >= 71 && position <= 80) {
            // Last styled band, positions 71–80. Anything past 80 is left unstyled by this method.
            holder.button1.setBackground(mContext.getResources().getDrawable(R.drawable.button_red, null));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.button1.setTextColor(mContext.getResources().getColor(R.color.white, null));
            }
        }




        // Unlock rule: a position is playable when it does not exceed the stored "iq" value. For
        // example, with iq = 3, positions 0 to 3 are opaque and enabled, while 4 and above are
        // dimmed to 0.7 and disabled. Both branches always set alpha and enabled, so a recycled
        // holder never keeps a stale lock state from its previous position.
        if (position <= PreferenceManager.getInt(mContext, "iq")) {
            // Full opacity marks an unlocked level. It also overrides the position-0 alpha set
            // above, to the same value.
            holder.button1.setAlpha(1);
            holder.button1.setEnabled(true);
        } else {
            // Locked levels stay visible but dimmed, not hidden, so the whole ladder can be seen.
            holder.button1.setAlpha(0.7f);
            // A disabled Button does not deliver clicks, so the trophy checks and launches in the
            // holder's listener run only for unlocked positions.
            holder.button1.setEnabled(false);
        }

    }
    @Override
    public int getItemCount() {
        // One button per label. This count does not depend on the "iq" preference, so locked
        // levels are still laid out, and only their enabled state differs.
        return mData.size();
    }

/**
 * An inner (non-static) class, so each holder can reach the adapter's mContext and the static
 * play_num while handling a click.
 */
public  class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * The single clickable view of each row, looked up once when the holder is built and then
     * reused across binds.
     */
    Button button1;

    ViewHolder(View itemView) {
        super(itemView);

        // The recycler_item layout must contain a view with id button1 that is a Button. Otherwise
        // the cast fails, or setOnClickListener on the next line throws NullPointerException.
        button1 = itemView.findViewById(R.id.button1);

        // The listener is created once per holder. Because the holder is later bound to different
        // positions, the handler asks for the current adapter position at click time instead of
        // capturing a position now.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
                // being removed or the data is pending a layout. No branch below matches -1, so
                // such a click is ignored.
                int pos = getAdapterPosition();
                // Holds the trophy balance read from the "trophy_accumulated" preference. Each
                // paid branch reads it before checking and again before writing the reduced value.
                int count ;

                // Positions 0 to 4 are free levels: there is no trophy check and no deduction. The
                // level passed is always 80 plus the position, so position 0 sends iq_level 80
                // with time 20. The branches are separate if statements rather than else-if, but
                // pos is fixed, so at most one of them runs.
                if (pos ==0 ) {
                    // Levels from position 0 through 20 all open Revolve. Later bands switch to
                    // Revolve_one and Revolve_two.
                    Intent intent1 = new Intent(mContext,Revolve.class);
                    intent1.putExtra("iq_level", 80);
                    intent1.putExtra("time",20);
                    // Pre-increment, so the value stored is the counter after this launch, for
                    // example 1 for the first launch since the class was loaded.
                    PreferenceManager.setInt(mContext.getApplicationContext(),"play_num", ++play_num);
                    // The order is start, then suppress the animation, then finish.
                    // overridePendingTransition must follow startActivity to affect that
                    // transition, and finish closes this list screen so going back does not return
                    // to it.
                    mContext.startActivity(intent1);

                    ((Activity) mContext).overridePendingTransition(0, 0);
                    ((Activity) mContext).finish();
                }
                // Position 1 launches level 81 with time 25, still free of charge.
                if (pos ==1 ) {
                    Intent intent1 = new Intent(mContext,Revolve.class);
                    intent1.putExtra("iq_level", 81);
                    intent1.putExtra("time",25);
                    PreferenceManager.setInt(mContext.getApplicationContext(),"play_num", ++play_num);
                    mContext.startActivity(intent1);

                    ((Activity) mContext).overridePendingTransition(0, 0);
                    ((Activity) mContext).finish();
                }
                // Position 2 launches level 82 with time 25, with no trophy check.
                if (pos ==2 ) {
                    Intent intent1 = new Intent(mContext,Revolve.class);
                    intent1.putExtra("iq_level", 82);
                    intent1.putExtra("time",25);
                    PreferenceManager.setInt(mContext.getApplicationContext(),"play_num", ++play_num);
                    mContext.startActivity(intent1);

                    ((Activity) mContext).overridePendingTransition(0, 0);
                    ((Activity) mContext).finish();
                }
                // Position 3 launches level 83 with a longer time value of 30.
                if (pos ==3 ) {
                    Intent intent1 = new Intent(mContext,Revolve.class);
                    intent1.putExtra("iq_level", 83);
                    intent1.putExtra("time",30);
                    PreferenceManager.setInt(mContext.getApplicationContext(),"play_num", ++play_num);
                    mContext.startActivity(intent1);

                    ((Activity) mContext).overridePendingTransition(0, 0);
                    ((Activity) mContext).finish();
                }
                // Position 4 is the last free level, 84, with time 25. From position 5 on, every
                // launch needs trophies.
                if (pos ==4 ) {
                    Intent intent1 = new Intent(mContext,Revolve.class);
                    intent1.putExtra("iq_level", 84);
                    intent1.putExtra("time",25);
                    PreferenceManager.setInt(mContext.getApplicationContext(),"play_num", ++play_num);
                    mContext.startActivity(intent1);

                    ((Activity) mContext).overridePendingTransition(0, 0);
                    ((Activity) mContext).finish();
                }
                // Position 5 is the first 100-trophy level. With a balance below 100, a centred
                // long toast says there are not enough trophies and that clearing lower stages and
                // watching an ad earns 100. The launch happens only when the balance is 100 or
                // more.
                if (pos ==5 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 100) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 하위 단계를 완료하고 광고를 시청하면 트로피 100개를 획득할 수 있습니다.",Toast.LENGTH_LONG);
                        // Centres the toast on screen instead of the default bottom placement. The
                        // same pattern is used for every shortage message below.
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else if (count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 85);
                        intent1.putExtra("time", 30);
                        // play_num is advanced before the deduction and the launch, so the counter
                        // is stored even though startActivity comes later.
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        // Reads the balance again and stores it minus 100. For example, a balance
                        // of 130 becomes 30. Given the check above just passed, the balance
                        // written is never below zero.
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 100);
                        // In the 100-trophy branches the trophies are taken before startActivity,
                        // while in the 10-trophy branches they are taken after. Either way both
                        // steps finish before this Activity is finished.
                        mContext.startActivity(intent1);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();

                    }
                }
                // Position 6 costs 10 trophies. Below 10, a centred toast says there are not
                // enough trophies and that levels 80 to 84 do not consume any. Otherwise level 86
                // starts with time 25.
                if (pos ==6 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 86);
                        intent1.putExtra("time", 25);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        // Here the activity is started first and the 10 trophies are deducted
                        // after. Both happen within this click before finish() is called.
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // For example, a balance of 25 is written back as 15. Ten is the smallest
                        // balance that passes the check, and it leaves 0.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 7 sends level 87 with time 30 at the standard 10-trophy cost.
                if (pos ==7 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 87);
                        intent1.putExtra("time", 30);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // The balance is re-read after startActivity and then lowered by 10.
                        // startActivity only queues the launch, so this write runs before the new
                        // activity can read the preference.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 8 sends level 88 with time 30 at a cost of 10 trophies.
                if (pos ==8 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 88);
                        intent1.putExtra("time", 30);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // With a balance of exactly 10, this writes 0, which would block the next
                        // paid level until more trophies are earned.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 9 sends level 89 with time 35 at a cost of 10 trophies.
                if (pos ==9 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 89);
                        intent1.putExtra("time", 35);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are taken only on this successful path. The shortage branch
                        // above leaves the balance untouched.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 10 is the second 100-trophy checkpoint, level 90 with time 50. The
                // pattern repeats at every multiple of 5 from 5 to 50.
                if (pos ==10 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    // A balance under 100 shows the earn-by-ad message and launches nothing, so
                    // play_num and the balance stay unchanged.
                    if(count < 100) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 하위 단계를 완료하고 광고를 시청하면 트로피 100개를 획득할 수 있습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else if (count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 90);
                        intent1.putExtra("time", 50);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        // The balance is read again just before the write. For example, 250
                        // trophies become 150.
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");

                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 100);
                        // The launch comes after the 100-trophy deduction in this branch.
                        mContext.startActivity(intent1);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();

                    }
                }
                // Position 11 sends level 91 with time 30 at a cost of 10 trophies.
                if (pos ==11 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 91);
                        intent1.putExtra("time", 30);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Same deduction as the other 10-trophy levels: for example, 40 becomes
                        // 30.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 12 sends level 92 with time 25 at a cost of 10 trophies.
                if (pos ==12 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 92);
                        intent1.putExtra("time", 25);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // The write happens after startActivity but before finish, so the list
                        // Activity is still alive while the preference is updated.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 13 sends level 93 with time 30 at a cost of 10 trophies.
                if (pos ==13 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 93);
                        intent1.putExtra("time", 30);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);

                        // Re-read balance minus 10: for example, 11 trophies leave 1, which then
                        // fails the next 10-trophy check.
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }

                // Position 14 sends level 94 with time 35, the last 10-trophy level before the
                // position-15 checkpoint.
                if (pos ==14 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 94);
                        intent1.putExtra("time", 35);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);

                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Deducts 10 after launching. The balance cannot drop below zero on this
                        // path because the check above required at least 10.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated", count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }

                }
                // Position 15 is a 100-trophy checkpoint for level 95. Its time value of 10 is the
                // smallest passed by any branch.
                if (pos ==15 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    // Below 100 trophies, the player only sees the centred ad-reward message, and
                    // the level stays closed.
                    if(count < 100) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 하위 단계를 완료하고 광고를 시청하면 트로피 100개를 획득할 수 있습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else if (count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 95);
                        intent1.putExtra("time", 10);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        // Deducts 100 before launching. For example, 100 trophies become 0.
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 100);
                        mContext.startActivity(intent1);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();

                    }
                }
                // Position 16 sends level 96 with time 60 at a cost of 10 trophies.
                if (pos ==16 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 96);
                        intent1.putExtra("time", 60);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // After this write, a balance of 19 would be 9, too little for the next
                        // paid level.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 17 sends level 97 with time 60 at a cost of 10 trophies.
                if (pos ==17 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 97);
                        intent1.putExtra("time", 60);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // The standard 10-trophy charge is applied after the launch request.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 18 sends level 98 with time 75 at a cost of 10 trophies.
                if (pos ==18 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 98);
                        intent1.putExtra("time", 75);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);

                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // For example, 60 trophies become 50. The check used the earlier read, and
                        // this line uses the fresh read.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 19 sends level 99 with time 90 at a cost of 10 trophies.
                if (pos ==19 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 99);
                        intent1.putExtra("time", 90);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are deducted here, the last such charge within the white
                        // band.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 20 is the 100-trophy level 100, with time 120, the largest value sent
                // from the white band. It is the last position that opens Revolve.
                if (pos ==20 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    // Same gate as the other checkpoints: at least 100 trophies are required or
                    // only the toast is shown.
                    if(count < 100) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 하위 단계를 완료하고 광고를 시청하면 트로피 100개를 획득할 수 있습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }else if (count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve.class);
                        intent1.putExtra("iq_level", 100);
                        intent1.putExtra("time", 120);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // For example, 300 trophies become 200, written before Revolve is started.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 100);
                        mContext.startActivity(intent1);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();

                    }
                }
                // Position 21 starts the Revolve_one band, covering positions 21 to 40 and levels
                // 101 to 120, with the same 10-trophy and 100-trophy pricing. Here, level 101 with
                // time 30.
                if (pos ==21 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        // Same extras as Revolve, so Revolve_one receives "iq_level" and "time"
                        // under identical keys.
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 101);
                        intent1.putExtra("time", 30);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are charged after the launch, as in the earlier band.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 22 sends level 102 with time 25 at a cost of 10 trophies.
                if (pos ==22 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 102);
                        intent1.putExtra("time", 25);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // For example, 12 trophies become 2 after this level is opened.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 23 sends level 103 with time 20 at a cost of 10 trophies.
                if (pos ==23 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 103);
                        intent1.putExtra("time", 20);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // The deduction uses a fresh read of "trophy_accumulated", not the value
                        // in count from the check.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 24 sends level 104 with time 30 at a cost of 10 trophies.
                if (pos ==24 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 104);
                        intent1.putExtra("time", 30);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // The standard 10-trophy charge is applied before this screen finishes.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 25 is a 100-trophy checkpoint for level 105 with time 70.
                if (pos ==25 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    // Fewer than 100 trophies shows the earn-by-ad message and launches nothing.
                    if(count < 100) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 하위 단계를 완료하고 광고를 시청하면 트로피 100개를 획득할 수 있습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else if (count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 105);
                        intent1.putExtra("time", 70);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Deducts 100 before starting Revolve_one. For example, 180 becomes 80.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 100);
                        mContext.startActivity(intent1);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();

                    }
                }
                // Position 26 sends level 106 with time 20 at a cost of 10 trophies.
                if (pos ==26 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 106);
                        intent1.putExtra("time", 20);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are deducted after the launch request.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 27 sends level 107 with time 25 at a cost of 10 trophies.
                if (pos ==27 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 107);
                        intent1.putExtra("time", 25);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // For example, 35 trophies become 25.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 28 sends level 108 with time 30 at a cost of 10 trophies.
                if (pos ==28 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 108);
                        intent1.putExtra("time", 30);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Same post-launch 10-trophy charge as its neighbours.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 29 sends level 109 with time 35 at a cost of 10 trophies.
                if (pos ==29 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 109);
                        intent1.putExtra("time", 35);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are taken. A balance of 10 becomes 0, which blocks even the
                        // next 10-trophy level.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 30 is a 100-trophy checkpoint for level 110, with a short time value of
                // 15.
                if (pos ==30 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 100) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 하위 단계를 완료하고 광고를 시청하면 트로피 100개를 획득할 수 있습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else if (count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 110);
                        intent1.putExtra("time", 15);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Writes the reduced balance before launching. For example, 100 becomes 0.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 100);
                        mContext.startActivity(intent1);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();

                    }
                }
                // Position 31 sends level 111 with time 20 at a cost of 10 trophies.
                if (pos ==31 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 111);
                        intent1.putExtra("time", 20);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are deducted after startActivity.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 32 sends level 112 with time 25 at a cost of 10 trophies.
                if (pos ==32 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 112);
                        intent1.putExtra("time", 25);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // For example, 90 trophies become 80.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 33 sends level 113 with time 30 at a cost of 10 trophies.
                if (pos ==33 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 113);
                        intent1.putExtra("time", 30);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // The standard 10-trophy charge, based on the re-read balance.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 34 sends level 114 with time 30 at a cost of 10 trophies.
                if (pos ==34 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 114);
                        intent1.putExtra("time", 30);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are charged after the level is started.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 35 is a 100-trophy checkpoint for level 115 with time 90.
                if (pos ==35 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 100) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 하위 단계를 완료하고 광고를 시청하면 트로피 100개를 획득할 수 있습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else if (count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 115);
                        intent1.putExtra("time", 90);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Deducts 100 before the launch. For example, 420 becomes 320.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 100);
                        mContext.startActivity(intent1);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();

                    }
                }
                // Position 36 sends level 116 with time 60 at a cost of 10 trophies.
                if (pos ==36 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 116);
                        intent1.putExtra("time", 60);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are taken after startActivity.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 37 sends level 117 with time 60 at a cost of 10 trophies.
                if (pos ==37 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 117);
                        intent1.putExtra("time", 60);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // For example, 70 trophies become 60.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 38 sends level 118 with time 80 at a cost of 10 trophies.
                if (pos ==38 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 118);
                        intent1.putExtra("time", 80);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);

                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Same 10-trophy deduction, written before this Activity finishes.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 39 sends level 119 with time 60, the last 10-trophy level that opens
                // Revolve_one.
                if (pos ==39 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 119);
                        intent1.putExtra("time", 60);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);

                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are charged on this successful path only.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 40 is the final Revolve_one checkpoint, level 120 with time 90, costing
                // 100 trophies.
                if (pos ==40 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 100) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 하위 단계를 완료하고 광고를 시청하면 트로피 100개를 획득할 수 있습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else if (count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_one.class);
                        intent1.putExtra("iq_level", 120);
                        intent1.putExtra("time", 90);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Deducts 100 before starting. For example, 150 becomes 50.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 100);
                        mContext.startActivity(intent1);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();

                    }
                }
                // Position 41 starts the Revolve_two band, positions 41 to 50 and levels 121 to
                // 130. Here, level 121 with time 35 at a cost of 10 trophies.
                if (pos ==41 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        // Revolve_two receives the same "iq_level" and "time" extras as the other
                        // two activities.
                        Intent intent1 = new Intent(mContext, Revolve_two.class);
                        intent1.putExtra("iq_level", 121);
                        intent1.putExtra("time", 35);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are deducted after the launch request.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 42 sends level 122 with time 35 at a cost of 10 trophies.
                if (pos ==42 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_two.class);
                        intent1.putExtra("iq_level", 122);
                        intent1.putExtra("time", 35);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // For example, 45 trophies become 35.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 43 sends level 123 with time 50 at a cost of 10 trophies.
                if (pos ==43 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_two.class);
                        intent1.putExtra("iq_level", 123);
                        intent1.putExtra("time", 50);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // The standard 10-trophy charge, from a fresh read of the balance.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 44 sends level 124 with time 60 at a cost of 10 trophies.
                if (pos ==44 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_two.class);
                        intent1.putExtra("iq_level", 124);
                        intent1.putExtra("time", 60);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);

                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are taken after startActivity and before finish.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 45 is a 100-trophy checkpoint for level 125 with time 80.
                if (pos ==45 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 100) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 하위 단계를 완료하고 광고를 시청하면 트로피 100개를 획득할 수 있습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else if (count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_two.class);
                        intent1.putExtra("iq_level", 125);
                        intent1.putExtra("time", 80);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Writes the balance minus 100 before launching. For example, 210 becomes
                        // 110.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 100);
                        mContext.startActivity(intent1);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();

                    }
                }
                // Position 46 sends level 126 with time 40 at a cost of 10 trophies.
                if (pos ==46 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_two.class);
                        intent1.putExtra("iq_level", 126);
                        intent1.putExtra("time", 40);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are deducted after this level starts.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 47 sends level 127 with time 50 at a cost of 10 trophies.
                if (pos ==47 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_two.class);
                        intent1.putExtra("iq_level", 127);
                        intent1.putExtra("time", 50);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // For example, 14 trophies become 4.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 48 sends level 128 with time 50 at a cost of 10 trophies.
                if (pos ==48 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_two.class);
                        intent1.putExtra("iq_level", 128);
                        intent1.putExtra("time", 50);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // The standard 10-trophy charge on the success path.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 49 sends level 129 with time 45, the last 10-trophy level.
                if (pos ==49 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    if(count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_two.class);
                        intent1.putExtra("iq_level", 129);
                        intent1.putExtra("time", 45);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);

                        mContext.startActivity(intent1);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Ten trophies are deducted after startActivity.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 10);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();
                    }
                }
                // Position 50 is the last position with a click branch: level 130 with time 90,
                // costing 100 trophies. Enabled buttons past 50 have no branch, so clicking them
                // does nothing.
                if (pos ==50 ) {
                    count = PreferenceManager.getInt(mContext.getApplicationContext(), "trophy_accumulated");
                    // Below 100 trophies, only the ad-reward toast is shown.
                    if(count < 100) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 하위 단계를 완료하고 광고를 시청하면 트로피 100개를 획득할 수 있습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else if (count < 10) {
                        Toast toast = Toast.makeText(mContext.getApplicationContext(),"트로피가 부족합니다. 80~84 레벨은 트로피가 소모되지 않습니다.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();

                    } else {
                        Intent intent1 = new Intent(mContext, Revolve_two.class);
                        intent1.putExtra("iq_level", 130);
                        intent1.putExtra("time", 90);
                        PreferenceManager.setInt(mContext.getApplicationContext(), "play_num", ++play_num);
                        count = PreferenceManager.getInt(mContext.getApplicationContext(),"trophy_accumulated");
                        // Deducts 100 before starting Revolve_two. For example, 100 becomes 0.
                        PreferenceManager.setInt(mContext.getApplicationContext(),"trophy_accumulated",count - 100);
                        mContext.startActivity(intent1);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                        ((Activity) mContext).finish();

                    }
                }

        }
        });
    }

}

}
