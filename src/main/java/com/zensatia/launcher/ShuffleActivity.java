/*
 * Opens an ad from the launcher's ad holder: a preloaded ad is opened at once, otherwise an ad
 * client is built and a background task runs. showRandomAd picks one ad at random from the ads
 * list, or shows a toast and finishes when the list is empty. A delayed closer is posted whenever
 * Google Play is available, and pausing cancels it and ends the activity.
 */
package com.zensatia.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherUtils;

import java.util.List;
import java.util.Random;
import java.util.UUID;

public class ShuffleActivity extends android.support.v7.app.AppCompatActivity {

    com.android.evlara.AdClient adClient;
    List ads;
    com.android.evlara.Ad currentAd;
    /**
     * Delay before the closer runs: 20 seconds with a preloaded ad, raised to 30 when ads must be
     * loaded first.
     */
    private long timeoutMillis = 20000;
    private boolean adShown = false;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shuffle_activity);

        if (LauncherAppState.getInstance().adHolder.preloadedAd != null) {
            setTitle("Loading...");
        } else {
            setTitle(getString(R.string.shuffle));
        }

        if (!LauncherUtils.isGooglePlayAvailable(this)) {
            showPlayUnavailableToast();
        } else {
            if (LauncherAppState.getInstance().adHolder.preloadedAd != null) {
                this.currentAd = LauncherAppState.getInstance().adHolder.preloadedAd;
                this.currentAd.open(this);
            } else {
                timeoutMillis = 30000;
                // The session argument is a fresh random UUID with its hyphens removed, 32 hex
                // characters.
                adClient = new com.android.evlara.AdClient(this, LauncherAppState.getInstance().adAppId,
                        LauncherAppState.getInstance().adAppSecret,
                        UUID.randomUUID().toString().replace("-", ""),
                        LauncherAppState.getInstance().adHolder.adConfig);
                new ShuffleLoadTask(this).execute();
            }

            scheduleTimeout();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the pending closer so it cannot run after the pause, then finishes, so any move
        // away from this screen ends it.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    private void scheduleTimeout() {
        handler.postDelayed(new ShuffleCloser(this), timeoutMillis);
    }

    private void showPlayUnavailableToast() {
        Toast.makeText(ShuffleActivity.this, "Google Play is not available!", Toast.LENGTH_SHORT).show();
        finish();
    }

    final void showUnavailableToast() {
        Toast.makeText(ShuffleActivity.this, "Shuffle is not available, try again later!", Toast.LENGTH_SHORT).show();
        finish();
    }

    final void showRandomAd() {
        if (ads != null && ads.size() > 0) {
            Random random = new Random();
            // nextInt(size) picks an index from 0 to size minus 1, for example 0 to 2 for three
            // ads.
            currentAd = (com.android.evlara.Ad) ads.get(random.nextInt(ads.size()));
            currentAd.open(this);
        } else {
            showUnavailableToast();
        }
    }
}
