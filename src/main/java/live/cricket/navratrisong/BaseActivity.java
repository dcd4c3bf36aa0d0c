/*
 * Gives every screen that extends it a ready PreferenceManager, because the shared preferences are
 * opened in each screen's onCreate before its own setup runs.
 */
package live.cricket.navratrisong;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import live.cricket.navratrisong.Utils.PreferenceManager;

/**
 * The base of every screen.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.init(getApplicationContext());
    }
}
