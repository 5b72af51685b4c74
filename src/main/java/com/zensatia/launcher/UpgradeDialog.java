/*
 * Shows an upgrade message with OK and Cancel buttons; OK opens the upgrade's store page and
 * Cancel just closes, and both finish the activity.
 */
package com.zensatia.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.launcher3.LauncherUtils;

public class UpgradeDialog extends android.support.v7.app.AppCompatActivity implements View.OnClickListener  {
	
	private Button okButton;
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.upgrade_dialog);

        setTitle(getString(R.string.upgrade_to_plus_version) + " (AD)");
        
        okButton = (Button) findViewById(R.id.ok);
        okButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        TextView textView = (TextView) findViewById(R.id.msg);
        textView.setText(LauncherUtils.getUpgradeMessage(this));
    }

	@Override
	public void onClick(View view) {

		// Views are compared by identity, so a click from any other view does nothing.
		if (view.equals(cancelButton)) {
			finish();
		} else if (view.equals(okButton)) {

			try {
				// Any failure to start the viewer, such as no app handling the link, is ignored,
				// and the dialog still closes.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.zensatia.launcher.plus")));
			} catch(Exception e) {}

			finish();
		}
	}
}
