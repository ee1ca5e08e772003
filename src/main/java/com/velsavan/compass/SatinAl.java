/*
 * Shows the purchase layout and wires its only button to satinAl. satinAl asks InAppBilling for
 * "premium" and then either stores the flag and closes, or stays open with a toast.
 */
package com.velsavan.compass;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.vending.billing.InAppBilling;

/**
 * Purchase screen: the buy button asks the store for the premium item. Only a paid answer sets
 * "premium" in the "eometer" preferences, which Ana reads for the ads and harita for the export.
 */
public class SatinAl extends Activity {
	Button b_satinal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.satinal);

		b_satinal = (Button) findViewById(R.id.b_satinal);
		b_satinal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				satinAl();
			}
		});
	}

	/**
	 * A false answer changes nothing and keeps the screen open, so the user can press again;
	 * SatinAlTest clicks twice on one instance.
	 */
	void satinAl() {
		if (InAppBilling.buy("premium")) {
			SharedPreferences.Editor editor = getSharedPreferences("eometer", MODE_PRIVATE).edit();
			editor.putBoolean("premium", true);
			// commit writes synchronously, so the flag is stored before finish returns to Ana,
			// which checks it on later starts.
			editor.commit();
			finish();
		} else {
			Toast.makeText(this, genel.GetString(this, "odenmedi"), Toast.LENGTH_LONG).show();
		}
	}
}
