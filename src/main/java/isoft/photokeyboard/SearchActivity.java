/*
 * Marks search as running by setting three AppConfig flags and a static instance on create, and
 * clears all four on destroy, so other code can tell whether the search screen is open.
 */
package isoft.photokeyboard;

import android.app.Activity;
import android.os.Bundle;

import app.keypad.ui.AppConfig;

import matrixapps.myphotonkeyboard.R;

/**
 * The keyboard's search screen: a field whose editor action is Go. While it is open, enter on the
 * keyboard opens a web search for the field's text.
 */
public class SearchActivity extends Activity {

    public static SearchActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        instance = this;
        AppConfig.searchRunning = true;
        AppConfig.webSearchEnabled = true;
        AppConfig.searchBackEnabled = true;
    }

    @Override
    public void onDestroy() {
        // The flags are cleared before super.onDestroy, in the reverse order of onCreate's setup.
        instance = null;
        AppConfig.searchRunning = false;
        AppConfig.webSearchEnabled = false;
        AppConfig.searchBackEnabled = false;
        super.onDestroy();
    }
}
