/*
 * Reads and writes int values in one private SharedPreferences file, looked up from the given
 * context on each call.
 */
package com.brinodor.Lucky;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private static final String PREFERENCES_NAME = "lucky_preferences";

    // 클리어한 게임 수. Revolve, Revolve_one, Revolve_two가 증가시킨다.
    public static int game_total;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    // 저장된 값이 없으면 0
    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(key, value);
        // commit writes synchronously, so a getInt right after setInt already sees the new value.
        editor.commit();
    }
}
