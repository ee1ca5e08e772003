/*
 * Exercises the summary view opened from drawer 0. It shows Ana's static input row, draws the live
 * readings and the fix, and button 1 saves the current reading to Veri. The record is named by the
 * typed text, or by a timestamp when the text is empty.
 */
package com.velsavan.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The summary, its live readings and its save button. */
@RunWith(RobolectricTestRunner.class)
public class OzetTest {

	@Test
	public void ozet_canliOkurVeAdlaYaDaZamanlaKaydeder() {
		SABIT.GPSsats = new satellite();
		Ana a = Cihaz.anaBaslat(Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY,
				Sensor.TYPE_PRESSURE, Sensor.TYPE_LIGHT);
		Cihaz.sec(a, 0);
		// input and konumadi are static fields on Ana, reached without the activity instance.
		assertEquals(View.VISIBLE, Ana.input.getVisibility());
		Ana.konumadi.setText("Zirve");
		Cihaz.olay(Sensor.TYPE_AMBIENT_TEMPERATURE, 18.5f);
		Cihaz.olay(Sensor.TYPE_RELATIVE_HUMIDITY, 40f);
		Cihaz.olay(Sensor.TYPE_PRESSURE, 900f);
		Cihaz.olay(Sensor.TYPE_LIGHT, 250f);
		Cihaz.konum(a, 40.5, 30.25, 1200, 0, 1000);
		List<String> y = Cihaz.yazilar(a.ekran);
		// The latitude is drawn with four decimals, and label 3 of SABIT.getBtnAdi is on screen.
		assertTrue(y.toString(), y.contains("18.5") && y.contains("40.5000") && y.contains("Durdur"));

		Cihaz.dokun(a.ekran, 1);
		assertEquals(genel.GetString(a, "saveOk"), ShadowToast.getTextOfLatestToast());
		Ana.konumadi.setText("");
		// An empty name still saves a record, with a generated name.
		Cihaz.dokun(a.ekran, 1);

		Veri v = new Veri(a);
		ArrayList<satellite> k = v.getRecords(genel.addDays(new Date(), -1), new Date(), "");
		v.close();
		assertEquals(2, k.size());
		// Records come back oldest first, so index 0 is the one saved as Zirve.
		assertEquals("Zirve", k.get(0).desc);
		assertEquals(18.5f, k.get(0).isi1, 0);
		assertEquals(40f, k.get(0).nem1, 0);
		assertEquals(900f, k.get(0).basinc, 0);
		assertEquals(1200, k.get(0).altitude, 0);
		assertEquals(40.5, k.get(0).lat, 0);
		// The second record's name is eight digits, an underscore and six digits, a date and time
		// stamp.
		assertTrue(k.get(1).desc, k.get(1).desc.matches("\\d{8}_\\d{6}"));
	}
}
