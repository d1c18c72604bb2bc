package com.melvotro.volumecontrol.speakerboost.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens MainActivity with the screen it was asked for.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("EXTRA_NAVIGATE_TO", getIntent().getStringExtra("EXTRA_NAVIGATE_TO"));
        startActivity(intent);
        finish();
    }
}
