/*
 * Shows the level list: a four-column grid of the level numbers, bound by RecyclerAdapter together
 * with this activity as its context.
 */
package com.brinodor.Lucky.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodor.Lucky.R;
import com.brinodor.Lucky.adapter.RecyclerAdapter;

import java.util.ArrayList;

public class IQ_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iq);

        // 위치 0 ~ 80 = IQ 80 ~ 160
        ArrayList<String> list = new ArrayList<>();
        // Levels are stored as strings; the inclusive bound makes 81 entries, so a level's number
        // minus 80 is its adapter position, e.g. 103 at position 23.
        for (int i = 80; i <= 160; i++) {
            list.add(String.valueOf(i));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new RecyclerAdapter(list, this));
    }
}
