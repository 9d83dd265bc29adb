package com.fenrania.rootedpile.ui.activity;

import android.app.Activity;

/**
 * Base of the app's screens.
 */
public class MyBaseActivity extends Activity {
}
