/*
 * Shows the launcher layout and wires three buttons so that each starts its own screen with an
 * explicit intent; no data is passed and no result is awaited.
 */
package com.tornetix.hindiuzbektranslator;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen. Each button opens one screen; those screens return here.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each click builds a new intent with this activity as context, so the chosen screen opens
        // on top of this one in the task.
        findViewById(R.id.btn_history).setOnClickListener(view ->
                startActivity(new Intent(this, HistoryActivity.class)));
        findViewById(R.id.btn_favorite).setOnClickListener(view ->
                startActivity(new Intent(this, FavoriteActivity.class)));
        findViewById(R.id.btn_setting).setOnClickListener(view ->
                startActivity(new Intent(this, SettingActivity.class)));
    }
}
