/*
 * A clickable dashboard tile that inflates a layout holding an icon, title, status text and
 * divider, and keeps a DashboardTile and a column span. DashboardContainerView reads the span to
 * size and place the tile and hides its divider on the last row. A click branches on the tile id:
 * it opens the app wall, ends the app's own process, shows an upgrade dialog, or opens a store
 * page for the notifier. Any other tile opens a settings panel or starts the tile's intent.
 * setTile must be called before the first click, because onClick reads the tile's fields.
 */
package com.android.settings.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherUtils;
import com.zensatia.launcher.AppWallActivity;
import com.zensatia.launcher.R;
import com.zensatia.launcher.settings.SettingsHelper;

public class DashboardTileView extends FrameLayout implements View.OnClickListener {
    private Handler handler;
    private TextView status;
    private ImageView icon;
    private TextView title;
    private ViewGroup container;
    /**
     * Defaults to one cell; the container uses it for width and wrapping.
     */
    private int columnSpan;
    private DashboardTile tile;
    private View divider;

    public DashboardTileView(Context context) {
        this(context, null);
    }

    public DashboardTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.columnSpan = 1;
        this.handler = new Handler();
        // With this view as root the layout is attached to it and the root is returned, so
        // container is this tile itself.
        this.container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.settings_dashboard_tile, this);
        this.icon = (ImageView) this.container.findViewById(R.id.icon);
        this.title = (TextView) this.container.findViewById(R.id.title);
        this.status = (TextView) this.container.findViewById(R.id.status);
        this.divider = this.container.findViewById(R.id.tile_divider);
        setOnClickListener(this);
        // The tile background is set only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundResource(R.drawable.settings_tile_background);
        }
        setFocusable(true);
    }

    public TextView getTitleTextView() {
        return this.title;
    }

    public TextView getStatusTextView() {
        return this.status;
    }

    public ImageView getImageView() {
        return this.icon;
    }

    public void setTile(DashboardTile tile) {
        this.tile = tile;
        // The update hook runs only for the upgrade tile while promotions are off.
        if (this.tile.id == R.id.dashboard_upgrade && !LauncherAppState.getInstance().promotionsEnabled) {
            onTileUpdated();
        }
    }

    public void setDividerVisibility(boolean visible) {
        this.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setColumnSpan(int span) {
        this.columnSpan = span;
    }

    int getColumnSpan() {
        return this.columnSpan;
    }

    public void onClick(View v) {
        // Tile ids are the resource ids of the dashboard entries
        if (this.tile.id == R.id.dashboard_app_wall) {
            launchAppWall();
        } else if (this.tile.id == R.id.dashboard_exit) {
            // Ends the app's own process at once; nothing after this call runs.
            Process.killProcess(Process.myPid());
        } else if (this.tile.id == R.id.dashboard_upgrade) {
            // Needs the tile's context to be an Activity, otherwise the cast throws.
            showUpgradeDialog((Activity) getContext());
        } else {
            // With promotions on and the notifier app missing, the tile opens its store page and
            // returns; if starting that fails, a toast is shown and the normal launch below still
            // runs.
            if (this.tile.id == R.id.dashboard_notifier && LauncherAppState.getInstance().promotionsEnabled && !LauncherUtils.isNotifierInstalled(getContext())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.mobint.notifier"));
                    // Lets the activity start from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    return;
                } catch (Exception ex) {
                    Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                }
            }
            // launchTarget takes priority over intent; with neither set, the click does nothing.
            if (this.tile.launchTarget != null) {
                SettingsHelper.startPanel(getContext(), this.tile.launchTarget, this.tile.launchExtras, null, 0, this.tile.titleRes, this.tile.getTitle(getResources()));
            } else if (this.tile.intent != null) {
                getContext().startActivity(this.tile.intent);
            }
        }
    }

    private void launchAppWall() {
        // Opens the app wall only when the setting is on; any failure to start it is swallowed
        // with no message.
        if (LauncherAppState.getInstance().getSettingsStore().isAppWallEnabled()) {
            try {
                Intent intent = new Intent();
                intent.setClass(getContext(), AppWallActivity.class);
                getContext().startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Empty here; it is called from setTile for the upgrade tile.
     */
    public void onTileUpdated() {
    }

    /**
     * The title is the upgrade string with " (AD)" appended; cancel closes the dialog, and upgrade
     * is handled by UpgradeClickListener with this tile and the activity.
     */
    public void showUpgradeDialog(Activity currentActivity) {
        String tips = LauncherUtils.getUpgradeMessage(currentActivity);
        new AlertDialog.Builder(currentActivity).setTitle(new StringBuilder(String.valueOf(currentActivity.getString(R.string.upgrade_to_plus_version))).append(" (AD)").toString()).setMessage(tips).setCancelable(true).setNegativeButton(R.string.btn_cancel, new DialogCancelListener(this)).setPositiveButton(R.string.btn_upgrade, new UpgradeClickListener(this, currentActivity)).show();
    }
}
