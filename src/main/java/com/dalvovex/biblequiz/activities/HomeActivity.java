package com.dalvovex.biblequiz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.adscontroller.AdsController;
import com.dalvovex.biblequiz.firebasechat.chat.ChatFragment;

/**
 * The screen the splash opens. Each entry opens a screen through AdsController, except Chat, which
 * shows ChatFragment in place of the entries.
 */
public class HomeActivity extends AppCompatActivity {

    public LinearLayout entries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        getSupportActionBar().setTitle(R.string.app_name);

        // The interstitials are set up once here; later screens only show them.
        AdsController.interstitalcode(this);

        entries = findViewById(R.id.entries);
        addEntry("Practice Test", new Intent(this, PracticeTestHome.class).putExtra("value", 0));
        // Sub-categories are the values 100 to 106, in the order of the array.
        String[] headers = getResources().getStringArray(R.array.categories);
        for (int i = 0; i < headers.length; i++) {
            addEntry(headers[i], new Intent(this, PracticeTestHome.class)
                    .putExtra("value", 100 + i).putExtra("header", headers[i]));
        }
        addEntry("Flash Card", new Intent(this, FlashCardActivity.class));
        addEntry("Chat", null);
    }

    private void addEntry(String title, final Intent intent) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intent != null) {
                    AdsController.showInterstitial(intent, HomeActivity.this);
                } else {
                    entries.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.chat_container, new ChatFragment())
                            .addToBackStack("chat")
                            .commit();
                }
            }
        });
        entries.addView(button);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back from the chat pops it and shows the entries again.
        entries.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.txtsetting) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
