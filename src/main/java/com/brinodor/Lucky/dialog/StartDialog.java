/*
 * Dialog built from dialog_start and shown before a level begins; it exposes the ask text view and
 * the menu button, whose click starts play.
 */
package com.brinodor.Lucky.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.brinodor.Lucky.R;

public class StartDialog extends Dialog {

    public TextView ask;
    public Button menu;

    public StartDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_start);

        ask = (TextView) findViewById(R.id.ask);
        menu = (Button) findViewById(R.id.menu);
    }
}
