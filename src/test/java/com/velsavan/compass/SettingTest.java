/*
 * Tests the settings screen reached from drawer 11. b_reset deletes every record and confirms with
 * the delOk dialog. b_servis stores the two spinner choices as runtime and runmeter in the eometer
 * preferences, starts arkaplan and shows servisOn.
 */
package com.velsavan.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Test
	public void ayarlar_kayitlariSilerServisiSecimlerleBaslatir() {
		Cihaz.kaydet("a", 20, 41, 29);
		Ana a = Cihaz.anaBaslat();
		Cihaz.sec(a, 11);
		setting s = Robolectric.buildActivity(setting.class, shadowOf(a).getNextStartedActivity()).setup().get();

		s.findViewById(R.id.b_reset).performClick();
		Veri v = new Veri(s);
		// getRecords gives null, not an empty list, when the range holds nothing.
		assertNull(v.getRecords(genel.addDays(new Date(), -30), new Date(), ""));
		v.close();
		assertEquals(genel.GetString(s, "delOk"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		((Spinner) s.findViewById(R.id.run_time)).setSelection(1);
		((Spinner) s.findViewById(R.id.run_meter)).setSelection(2);
		s.findViewById(R.id.b_servis).performClick();
		Intent servis = shadowOf(s.getApplication()).getNextStartedService();
		assertEquals(arkaplan.class.getName(), servis.getComponent().getClassName());
		SharedPreferences p = s.getSharedPreferences("eometer", 0);
		// The stored values equal the spinner positions: 1 and 2.
		assertEquals(1, p.getInt("runtime", -1));
		assertEquals(2, p.getInt("runmeter", -1));
		assertEquals(genel.GetString(s, "servisOn"), ((TextView) s.findViewById(R.id.durum)).getText().toString());
	}
}
