package com.zensatia.launcher;

import android.widget.ImageView;

/**
 * One pending icon load. The loader matches imageView by identity and compares its tag with app.iconUrl.
 */
class ImageLoadRequest {

	final ImageLoader loader;
	public com.android.evlara.Ad app;
	public ImageView imageView;
	
	public ImageLoadRequest(final ImageLoader imageLoader, final com.android.evlara.Ad adApp, final ImageView view) {
		loader = imageLoader;
		app = adApp;
		imageView = view;
	}
}
