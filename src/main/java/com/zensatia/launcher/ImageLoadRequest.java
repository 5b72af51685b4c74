package com.zensatia.launcher;

import android.widget.ImageView;

/**
 * One pending icon load. The loader matches imageView by identity and compares its tag with app.d.
 */
class ImageLoadRequest {

	final ImageLoader loader;
	public com.android.evlara.a app;
	public ImageView imageView;
	
	public ImageLoadRequest(final ImageLoader imageLoader, final com.android.evlara.a adApp, final ImageView view) {
		loader = imageLoader;
		app = adApp;
		imageView = view;
	}
}
