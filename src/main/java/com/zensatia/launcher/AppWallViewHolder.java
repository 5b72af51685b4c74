/*
 * Caches one app wall row's title, subtitle and icon views, kept in the row's tag for reuse.
 */
package com.zensatia.launcher;

import android.widget.ImageView;
import android.widget.TextView;

class AppWallViewHolder {
	
	TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    
    final AppWallAdapter adapter;
    
    AppWallViewHolder(final AppWallAdapter adapter) {
    	this.adapter = adapter;
    }
}
