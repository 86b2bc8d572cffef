/*
 * Completion dialog built from dialog_completion; the constructor looks up its menu button and
 * exposes it so callers attach the click handling.
 */
package com.brinodor.Lucky.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.brinodor.Lucky.R;

public class CustomDialog_completion extends Dialog {

    public Button menu;

    public CustomDialog_completion(Context context) {
        super(context);
        setContentView(R.layout.dialog_completion);

        menu = (Button) findViewById(R.id.menu);
    }
}
