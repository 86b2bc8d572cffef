/*
 * Failure dialog built from dialog_mission_fail, exposing a menu and a play button found in the
 * constructor; the game screens attach what each does.
 */
package com.brinodor.Lucky.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.brinodor.Lucky.R;

public class MissionFailDialog extends Dialog {

    public Button menu;
    public Button play;

    public MissionFailDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_mission_fail);

        menu = (Button) findViewById(R.id.menu);
        play = (Button) findViewById(R.id.play);
    }
}
