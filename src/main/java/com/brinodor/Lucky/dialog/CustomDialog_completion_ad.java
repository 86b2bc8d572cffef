/*
 * Completion dialog built from dialog_completion_ad, exposing its menu and menu_ad buttons; the
 * constructor finds both, so callers only attach listeners before showing it.
 */
package com.brinodor.Lucky.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.brinodor.Lucky.R;

public class CustomDialog_completion_ad extends Dialog {

    public Button menu;
    public Button menu_ad;

    public CustomDialog_completion_ad(Context context) {
        super(context);
        setContentView(R.layout.dialog_completion_ad);

        menu = (Button) findViewById(R.id.menu);
        menu_ad = (Button) findViewById(R.id.menu_ad);
    }
}
