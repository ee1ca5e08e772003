/*
 * Covers the gauge views. gosterge opens a drawer entry, sends one sensor value, draws, and
 * returns the first gauge's value. Min and max survive in the eometer preferences and are cleared
 * by button 0. The speed view builds speed, distance and time from GPS fixes and the acceleration
 * gauge from linear acceleration.
 */
package com.velsavan.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.hardware.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The gauge views, the speedometer and the kept min/max. */
@RunWith(RobolectricTestRunner.class)
public class GostergeTest {
	Ana a;

	@Before
	public void baslat() {
		SABIT.GPSsats = new satellite();
		a = Cihaz.anaBaslat(Sensor.TYPE_PRESSURE, Sensor.TYPE_AMBIENT_TEMPERATURE,
				Sensor.TYPE_RELATIVE_HUMIDITY, Sensor.TYPE_LIGHT, Sensor.TYPE_LINEAR_ACCELERATION);
	}

	private float gosterge(int drawer, int sensor, float deger) {
		Cihaz.sec(a, drawer);
		Cihaz.olay(sensor, deger);
		Cihaz.ciz(a);
		// Reads gauge 0 of the view just opened, after a draw pass like the one a device runs.
		return a.ekran.gauges.get(0).getVal();
	}

	@Test
	public void gostergeler_olayinDegeriniGosterir() {
		// Drawer 2's first gauge reads 0 for 1013.25 hPa, the standard sea-level pressure. The raw
		// pressure stays in GPSsats.
		assertEquals(0f, gosterge(2, Sensor.TYPE_PRESSURE, 1013.25f), 0.01f);
		assertEquals(1013.25f, SABIT.GPSsats.basinc, 0);
		Cihaz.konum(a, 41, 29, 250, 0, 1000);
		// The second gauge of the same view takes the fix's altitude of 250 m.
		assertEquals(250f, a.ekran.gauges.get(1).getVal(), 0);

		assertEquals(1000f, gosterge(3, Sensor.TYPE_PRESSURE, 1000f), 0);
		assertEquals(21.5f, gosterge(4, Sensor.TYPE_AMBIENT_TEMPERATURE, 21.5f), 0);
		assertEquals(45f, gosterge(5, Sensor.TYPE_RELATIVE_HUMIDITY, 45f), 0);
		assertEquals(300f, gosterge(6, Sensor.TYPE_LIGHT, 300f), 0);
		// The light value is drawn as 300, with no decimals.
		assertTrue(Cihaz.yazilar(a.ekran).contains("300"));
	}

	@Test
	public void minMax_tercihlerdeKalirSifirlaTemizler() {
		// The temperatures 10, 30 and 20 leave a min of 10 and a max of 30. They are stored under
		// keys ending in 1, the temperature code of SABIT.SensorAdi.
		for (float d : new float[] { 10, 30, 20 }) gosterge(4, Sensor.TYPE_AMBIENT_TEMPERATURE, d);
		SharedPreferences p = a.getSharedPreferences("eometer", 0);
		assertEquals(10f, p.getFloat("mins_1", -1), 0);
		assertEquals(30f, p.getFloat("maxs_1", -1), 0);

		// Leaving for drawer 5 and returning to 4 builds the view again, which then shows min and
		// max read back from the preferences.
		Cihaz.sec(a, 5);
		Cihaz.sec(a, 4);
		List<String> y = Cihaz.yazilar(a.ekran);
		assertTrue(y.contains("10.0") && y.contains("30.0"));

		Cihaz.dokun(a.ekran, 0);
		// Button 0 is the reset label of SABIT.getBtnAdi. It writes 0 to the stored max rather
		// than removing the key, since the default -1 is not returned.
		assertEquals(0f, p.getFloat("maxs_1", -1), 0);
		y = Cihaz.yazilar(a.ekran);
		assertTrue(!y.contains("10.0") && !y.contains("30.0"));
	}

	@Test
	public void hiz_gpsIvmeMesafeSureOrtalama() {
		// Drawer 7 opens the speed view, which counts distance and time from the fixes below.
		Cihaz.sec(a, 7);
		// three fixes, each 1 km (0.0090046 degrees of latitude at 41 N) and 60 s after the one before
		for (int i = 0; i < 3; i++) Cihaz.konum(a, 41 + i * 0.0090046, 29, 0, 10, 1000 + i * 60000L);
		Cihaz.olay(Sensor.TYPE_LINEAR_ACCELERATION, 2.5f, 0, 0);
		Cihaz.ciz(a);
		// The gauge shows 36 km/h, which is the fix speed of 10 m/s times 3.6.
		assertEquals(36f, a.ekran.gauges.get(0).getVal(), 0.001f);
		assertEquals(2.5f, a.ekran.gauges.get(1).getVal(), 0);
		// Two 1 km legs give mesafe 2, and two 60 s gaps give sure 120. The average of 2 km over
		// 120 s is 60 km/h, drawn as 60.0, and 120 s is drawn as 00:02:00.
		assertEquals(2f, SABIT.GPSsats.mesafe, 0.01f);
		assertEquals(120f, SABIT.GPSsats.sure, 0);
		List<String> y = Cihaz.yazilar(a.ekran);
		assertTrue(y.toString(), y.contains("60.0") && y.contains("2.0") && y.contains("00:02:00"));

		Cihaz.dokun(a.ekran, 0);
		// The reset clears the trip distance and time in the shared reading itself.
		assertEquals(0f, SABIT.GPSsats.mesafe, 0);
		assertEquals(0f, SABIT.GPSsats.sure, 0);
	}
}
