/*
 * Lets the user edit the folder pictures are saved in, prefilled with the stored value. Saving a
 * trimmed, non-empty path stores it and closes the screen.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;

public class Setting extends Activity {

	EditText locationField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		locationField = (EditText) findViewById(R.id.etLocation);
		locationField.setText(Preferencemanager.getDefaultLocation());
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String location = locationField.getText().toString().trim();
				if (location.isEmpty()) {
					Toast.makeText(Setting.this, "Enter a folder to save pictures in", Toast.LENGTH_SHORT).show();
					return;
				}
				// Writes both the preference and the static copy in AppState. The crop and viewer
				// screens read that copy, so the change applies without a restart.
				Preferencemanager.setDefaultLocation(location);
				AppState.defaultLocation = location;
				Toast.makeText(Setting.this, "Pictures will be saved in " + location, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
