/*
 * Holds the stack of pending icon loads shared with the loader thread, which pops from it under
 * the same lock.
 */
package com.zensatia.launcher;

import android.widget.ImageView;

import java.util.Stack;

class ImageLoadQueue {

	Stack pending;
	final ImageLoader loader;
	
	ImageLoadQueue(final ImageLoader imageLoader) {
		loader = imageLoader;
		pending = new Stack();
	}
	
	public void cancelRequests(final ImageView view) {
		synchronized (pending) {
			for (int i=0; i<pending.size(); i++) {
				ImageLoadRequest request = (ImageLoadRequest) pending.get(i);
				if (request.imageView == view) {
					pending.remove(i);
					// Stepping back after a removal keeps the next request from being skipped.
					i--;
				}
			}
		}
	}
}
