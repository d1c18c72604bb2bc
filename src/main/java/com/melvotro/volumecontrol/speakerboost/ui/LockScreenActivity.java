/*
 * A window flag lets the activity draw above the keyguard. A pager adapter builds a fresh fragment
 * for each position, and a page listener ends the activity when position 1 is reached.
 */
package com.melvotro.volumecontrol.speakerboost.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.melvotro.volumecontrol.speakerboost.R;
import com.melvotro.volumecontrol.speakerboost.ui.frag.BlankFragment;
import com.melvotro.volumecontrol.speakerboost.ui.frag.UnlockFragment;

/**
 * The lock-screen player: UnlockFragment over the lock screen, with a blank page beside it.
 * Swiping to the blank page closes the screen.
 */
public class LockScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this window appear over the keyguard without the device being unlocked first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_lock_screen);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gets the blank page; with a count of 2 that is only
                // position 1.
                return position == 0 ? new UnlockFragment() : new BlankFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 1 is the blank page, so landing on it, by swipe or otherwise, ends the
                // activity.
                if (position == 1) finish();
            }
        });
    }
}
