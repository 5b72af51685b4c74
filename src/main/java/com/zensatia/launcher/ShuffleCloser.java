/*
 * Finishes the ShuffleActivity, first showing its unavailable toast when a current ad exists but
 * has not loaded.
 */
package com.zensatia.launcher;

class ShuffleCloser implements Runnable {
    final ShuffleActivity activity;

    ShuffleCloser(ShuffleActivity shuffleActivity) {
        this.activity = shuffleActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.currentAd != null && !this.activity.currentAd.loaded) {
            this.activity.showUnavailableToast();
        }
        this.activity.finish();
    }
}
