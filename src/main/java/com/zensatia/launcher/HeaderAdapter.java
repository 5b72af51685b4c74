package com.zensatia.launcher;

import android.preference.PreferenceActivity.Header;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * SettingsActivity's header list: each header's icon, title and summary (PreferenceActivity's own
 * adapter is private).
 */
class HeaderAdapter extends ArrayAdapter<Header> {
    private final LayoutInflater inflater;
    final boolean pro;

    HeaderAdapter(SettingsActivity activity, List headers, boolean pro) {
        super(activity, 0, headers);
        inflater = LayoutInflater.from(activity);
        this.pro = pro;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.settings_header_item, parent, false);
        Header header = getItem(position);
        ((ImageView) view.findViewById(android.R.id.icon)).setImageResource(header.iconRes);
        ((TextView) view.findViewById(android.R.id.title))
                .setText(header.getTitle(getContext().getResources()));
        CharSequence summary = header.getSummary(getContext().getResources());
        TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
        summaryView.setText(summary);
        summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        return view;
    }
}
