/*
 * Menu screen: the iq button starts IQ_Activity's level list and the play button starts
 * PlayActivity's endless game, each by an explicit intent; nothing finishes this activity, so it
 * stays beneath them.
 */
package com.brinodor.Lucky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.brinodor.Lucky.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button iq_button = findViewById(R.id.iq_button);
        Button play_button = findViewById(R.id.play_button);

        // 레벨 목록
        iq_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built with the application context but started through this activity, so no
                // new-task flag is needed.
                Intent intent = new Intent(getApplicationContext(), IQ_Activity.class);
                startActivity(intent);
            }
        });

        // 무한 도전
        play_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                startActivity(intent);
            }
        });
    }
}
