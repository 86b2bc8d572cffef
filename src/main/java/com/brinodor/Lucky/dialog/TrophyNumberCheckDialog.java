/*
 * Question dialog built from dialog_trophy_number_check: the player types a count into the exposed
 * edit field and submits it with the exposed menu button, whose handling the caller supplies.
 */
package com.brinodor.Lucky.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.brinodor.Lucky.R;

public class TrophyNumberCheckDialog extends Dialog {

    public EditText edit;
    public Button menu;

    public TrophyNumberCheckDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_trophy_number_check);

        edit = (EditText) findViewById(R.id.edit);
        menu = (Button) findViewById(R.id.menu);
    }
}
