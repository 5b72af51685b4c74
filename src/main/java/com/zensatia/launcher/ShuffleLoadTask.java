/*
 * Loads six ads into ShuffleActivity.ads on a background thread, then calls showRandomAd on the
 * main thread. doInBackground and onPostExecute only delegate to doShuffle and finishShuffle, so
 * the display always follows the load.
 */
package com.zensatia.launcher;

import android.os.AsyncTask;

final class ShuffleLoadTask extends AsyncTask {
    ShuffleLoadTask(ShuffleActivity shuffleActivity) {
        this.activity = shuffleActivity;
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
    }

    public Void doShuffle(Void... params) {
        this.activity.ads = this.activity.adClient.loadAds(6, false);
        return null;
    }

    public void finishShuffle(Void result) {
        this.activity.showRandomAd();
    }

    @Override // android.os.AsyncTask
    public Object doInBackground(Object... params) {
        return doShuffle();
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Object result) {
        finishShuffle((Void) result);
    }

    final ShuffleActivity activity;
}
