package com.zensatia.launcher;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

/**
 * Worker that drains the loader's pending stack until it is interrupted or runs out of memory.
 */
class ImageLoaderThread extends Thread {

	final ImageLoader loader;
	
	ImageLoaderThread(final ImageLoader imageLoader) {
		loader = imageLoader;
		
	}
	
	@Override
	public void run() {
		try {
			while (true) {
				
				// The size is checked under the lock, so a push cannot slip in before wait(). wait()
				// can return with nothing new queued, so the size is checked again before popping.
				synchronized (loader.taskQueue.pending) {
					if (loader.taskQueue.pending.size() == 0) {
						loader.taskQueue.pending.wait();
					}
				}
				
				if (loader.taskQueue.pending.size() != 0) {
					ImageLoadRequest request;
					synchronized (loader.taskQueue.pending) {
						// pop() takes the newest request first, so the most recently shown rows
						// load first.
						request = (ImageLoadRequest) loader.taskQueue.pending.pop();
					}
					
					Drawable drawable = loader.loadBitmap(request.app);
					if (drawable != null) {
						SoftReference cachedBitmap = new SoftReference(drawable);
						// Cached under app.iconUrl even if the view has since been bound to another app.
						loader.cache.put(request.app.iconUrl, cachedBitmap);
						
						// The row may have been recycled for another app. The drawable is applied
						// only while the tag still equals app.iconUrl.
						String tag = (String) request.imageView.getTag();
						if (tag != null && tag.equals(request.app.iconUrl)) {
							final DrawableSetter drawableSetter = new DrawableSetter(loader, drawable, request.imageView);
							// The view's context must be an Activity, or this cast throws.
							Activity activity = (Activity) request.imageView.getContext();
							activity.runOnUiThread(drawableSetter);
						}
					}
				}
		        // An interrupt during wait() ends the loop through InterruptedException. This
		        // check covers an interrupt that arrives between waits.
		        if (Thread.interrupted()) {
		            break;
		        }
			}
		} catch (OutOfMemoryError e) {
		} catch (InterruptedException e) {
			// expected
		}
	}
}
