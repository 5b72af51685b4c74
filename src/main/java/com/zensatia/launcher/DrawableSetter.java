/*
 * Runnable that puts a drawable into an ImageView and leaves the view's image unchanged when the
 * drawable is null. Because it changes a view, it must run on the UI thread.
 */
package com.zensatia.launcher;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class DrawableSetter implements Runnable {
    public DrawableSetter(ImageLoader imageLoader, Drawable drawable, ImageView imageView) {
        this.owner = imageLoader;
        this.drawable = drawable;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (this.drawable != null) {
            this.imageView.setImageDrawable(this.drawable);
        }
    }

    Drawable drawable;
    ImageView imageView;
    final ImageLoader owner;
}
