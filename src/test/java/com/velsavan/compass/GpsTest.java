/*
 * Checks the satellite view. Drawer 8 opens view type 6, the UyduGolgesi shadow passes GnssStatus
 * reports to the app's GpsStatus listener, and a fix fills the position boxes. Switching to
 * another view must unregister that listener.
 */
package com.velsavan.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.GnssStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

/** The GPS satellites view. */
@RunWith(RobolectricTestRunner.class)
public class GpsTest {

	private static GnssStatus uydular(int... idler) {
		GnssStatus.Builder b = new GnssStatus.Builder();
		for (int id : idler)
			b.addSatellite(GnssStatus.CONSTELLATION_GPS, id, 30, 45, 90, true, true, id == 5, false, 0, false, 0);
		return b.build();
	}

	@Test
	public void uydular_gokyuzuVeKonumKutulari() {
		SABIT.GPSsats = new satellite();
		Ana a = Cihaz.anaBaslat();
		Cihaz.sec(a, 8);
		assertEquals(6, a.ekran.type);
		assertTrue(Cihaz.yazilar(a.ekran).contains(genel.GetString(a, "north")));
		UyduGolgesi cihaz = Shadow.extract(a.getSystemService(Context.LOCATION_SERVICE));
		cihaz.uydular(uydular(5, 12));
		cihaz.uydular(uydular(5));
		// After a report listing only id 5, two entries still remain, with id 5 first and marked
		// as fixed.
		assertEquals(2, SABIT.GPSsats.sats.size());
		assertEquals(5, SABIT.GPSsats.sats.get(0).id);
		assertTrue(SABIT.GPSsats.sats.get(0).fix);

		Cihaz.konum(a, 41.0123, 29.0456, 0, 0, 1000);
		List<String> y = Cihaz.yazilar(a.ekran);
		// Latitude and longitude are drawn with four decimals.
		assertTrue(y.toString(), y.contains("41.0123") && y.contains("29.0456") && y.contains("2"));

		// another view stops GPS, and with it the satellite reports
		Cihaz.sec(a, 3);
		cihaz.uydular(uydular(7));
		// The count stays at 2 after switching to drawer 3, because the report of id 7 reached no
		// listener.
		assertEquals(2, SABIT.GPSsats.sats.size());
	}
}
