/*
 * Builds the dashboard in code: a scroll view holding a vertical list, where each category from
 * the hosting SettingsHostActivity adds an accent-coloured title followed by a container of its
 * tile views. Nothing is filled in at creation; onResume clears the list and fills it again every
 * time.
 */
package com.android.settings.dashboard;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zensatia.launcher.R;
import com.zensatia.launcher.settings.SettingsHostActivity;

/**
 * The dashboard: the host's categories, each a title over its tiles. Built again on every resume,
 * so the tiles follow the launcher state.
 */
public class DashboardSummary extends Fragment {
    private LinearLayout dashboard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        dashboard = new LinearLayout(getActivity());
        dashboard.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(dashboard);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getActivity();
        Resources res = getResources();
        int padding = res.getDimensionPixelSize(R.dimen.dashboard_padding);
        // Clearing first keeps repeated resumes from stacking duplicate categories.
        dashboard.removeAllViews();
        // The cast throws ClassCastException unless the fragment is hosted by a
        // SettingsHostActivity.
        for (Object item : ((SettingsHostActivity) context).getCategories(true)) {
            DashboardCategory category = (DashboardCategory) item;
            TextView title = new TextView(context);
            title.setText(category.getTitle(res));
            title.setTextColor(res.getColor(R.color.color_accent));
            // There is no bottom padding, so the title sits right above its tiles.
            title.setPadding(padding, padding, padding, 0);
            dashboard.addView(title);
            DashboardContainerView tiles = new DashboardContainerView(context, null);
            for (DashboardTile tile : category.tiles) {
                DashboardTileView view = new DashboardTileView(context);
                view.getTitleTextView().setText(tile.getTitle(res));
                CharSequence summary = tile.getSummary(res);
                view.getStatusTextView().setText(summary);
                // Tiles without a summary hide the status line rather than keep an empty row.
                view.getStatusTextView().setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
                // A tile whose iconRes is 0 leaves the image view untouched.
                if (tile.iconRes != 0) {
                    view.getImageView().setImageResource(tile.iconRes);
                }
                view.setTile(tile);
                tiles.addView(view);
            }
            // Full width, so the tile container spans the dashboard; its height follows its tiles.
            dashboard.addView(tiles, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
