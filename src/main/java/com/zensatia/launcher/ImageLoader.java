/*
 * Loads ad icons into image views through an in-memory map of soft references, a background loader
 * thread fed by a shared request queue, and a file cache on internal storage named by ad id. show
 * uses a live cached drawable at once; otherwise queueLoad puts a request on the queue's pending
 * stack and wakes the thread. loadBitmap is the blocking step: it downloads the icon over HTTP
 * only when no file exists, then decodes it from disk. show swallows any exception and leaves the
 * view unchanged.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

class ImageLoader {
	
	ImageLoadQueue taskQueue;
	/**
	 * Maps an icon URL to a SoftReference of its Drawable, so the system may clear entries under
	 * memory pressure.
	 */
	HashMap cache;
	ImageLoaderThread loaderThread;
	final AppWallActivity activity;
	
	public ImageLoader(AppWallActivity activity, Context context) {
		this.activity = activity;
		
		taskQueue = new ImageLoadQueue(this);
		cache = new HashMap();
		
		loaderThread = new ImageLoaderThread(this);
		// One below normal priority, 4 against the normal 5, so downloads and decoding yield to
		// the UI thread.
		loaderThread.setPriority(Thread.NORM_PRIORITY - 1);
	}

	public void show(com.android.evlara.Ad ad, ImageView imageView) {

		try {
			if (cache.containsKey(ad.iconUrl)){
				SoftReference<Drawable> softReference = (SoftReference<Drawable>) cache.get(ad.iconUrl);
				Drawable resource = softReference.get();

				if (resource != null) {
					imageView.setImageDrawable(resource);
					return;
				} else {
					// A cleared reference is dropped so the URL is treated as uncached and loaded
					// again below.
					cache.remove(ad.iconUrl);
		      	}
			}
			
			queueLoad(ad, imageView);
		} catch(Exception e) {}
	}

	private void queueLoad(com.android.evlara.Ad ad, ImageView imageView) {
		
		// Earlier requests for the same view are cancelled first, so only this newest request
		// targets it.
		taskQueue.cancelRequests(imageView);
		
		ImageLoadRequest request = new ImageLoadRequest(this, ad, imageView);
		
		// The push and notifyAll run under the pending stack's lock, which notifyAll requires, and
		// wake any thread waiting on that object.
		synchronized (taskQueue.pending) {
			taskQueue.pending.push(request);
			taskQueue.pending.notifyAll();
		}
				
		// Start thread if it's not started yet
		if (loaderThread.getState() == Thread.State.NEW) {
			// A Thread can be started only once, so the state check starts it on the first request
			// and skips it on later ones.
			loaderThread.start();
		}
  	}

	final Drawable loadBitmap(com.android.evlara.Ad ad) {
		File cacheDirectory = new File(activity.getFilesDir(), "imagecache/");
		if (!cacheDirectory.exists()) {
			cacheDirectory.mkdirs();
		}
		
		// An existing file for this ad id is used without any network request. Only a download
		// that completes leaves one.
		File file = new File(cacheDirectory, ad.id + ".png");
		if (!file.exists()) {
			
			HttpURLConnection conn = null;
			
			BufferedInputStream in = null;
			BufferedOutputStream out = null;
			
			try {
				conn = (HttpURLConnection) new URL(ad.iconUrl).openConnection();
				// Connecting gives up after 10 seconds and each read after 30; either timeout
				// throws into the catch below.
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(30000);
				conn.connect();
				
				in = new BufferedInputStream(conn.getInputStream(), 8192);
				out = new BufferedOutputStream(new FileOutputStream(file), 8192);
				
				byte[] bytes = new byte[1024];
				int count;
				// read returns -1 at end of stream, which ends the loop; data is copied in 1 KB
				// chunks through 8 KB buffers.
				while ((count = in.read(bytes)) > 0) {
					out.write(bytes, 0, count);
				}
				
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
				// A broken download leaves no file, so a later load fetches it again.
				file.delete();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
				try {
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}
				} catch (Exception e) {
				}
			}
		}
		
		Drawable drawable = null;
		try {
			// Returns null if the file is missing or does not decode; out-of-memory errors are
			// caught too, so callers must handle a null drawable.
			drawable = BitmapDrawable.createFromPath(file.getAbsolutePath());
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
		}
		
		return drawable;
	}
}
