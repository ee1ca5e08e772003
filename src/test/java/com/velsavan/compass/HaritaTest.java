/*
 * Tests harita against three records saved at setup, oldest first. Opening the map shows a start
 * pin, a middle pin and a stop pin joined by one polyline, with the camera on the newest record.
 * b_saat switches to satellite tiles, and b_sil deletes the record whose info window is open.
 * Export through b_send needs premium: without it the user is sent to SatinAl, and with it a
 * chooser shares a KMZ and a CSV written under the external temp folder.
 */
package com.velsavan.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipFile;

/** The map of the records and their export. */
@RunWith(RobolectricTestRunner.class)
public class HaritaTest {
	Ana ana;

	@Before
	public void kayitlar() {
		SABIT.GPSsats = new satellite();
		Cihaz.kaydet("Bir", 20, 41.0, 29.0);
		Cihaz.kaydet("Iki", 21, 41.1, 29.1);
		Cihaz.kaydet("Uc", 22, 41.2, 29.2);
		ana = Cihaz.anaBaslat();
	}

	private harita haritaAc() {
		Cihaz.sec(ana, 9);
		Intent i = shadowOf(ana).getNextStartedActivity();
		return Robolectric.buildActivity(harita.class, i).setup().get();
	}

	private static int kayitSayisi() {
		Veri v = new Veri(Cihaz.context());
		// Counts raw records over the last 30 days and treats null from getRecords as zero.
		ArrayList<satellite> k = v.getRecords(genel.addDays(new Date(), -30), new Date(), "");
		v.close();
		return k == null ? 0 : k.size();
	}

	@Test
	public void harita_pinlerCizgiPencereVeSilme() {
		harita h = haritaAc();
		GoogleMap m = h.map;
		List<Marker> pinler = m.getMarkers();
		assertEquals(3, pinler.size());
		assertEquals(R.drawable.start, pinler.get(0).getIcon().getResourceId());
		assertEquals(R.drawable.yellowpin, pinler.get(1).getIcon().getResourceId());
		assertEquals(R.drawable.stop, pinler.get(2).getIcon().getResourceId());
		assertEquals(1, m.getPolylines().size());
		assertEquals(3, m.getPolylines().get(0).getPoints().size());
		// The camera is centred on the newest record, at latitude 41.2.
		assertEquals(41.2, m.getCameraTarget().latitude, 0);

		h.findViewById(R.id.b_saat).performClick();
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, m.getMapType());

		Marker iki = pinler.get(1);
		iki.showInfoWindow();
		assertEquals("Iki", ((TextView) iki.getInfoWindow().findViewById(R.id.title)).getText().toString());
		// The info body shows the temperature with one decimal and its unit, here 21.0 C.
		assertTrue(((TextView) iki.getInfoWindow().findViewById(R.id.info)).getText().toString().contains("21.0 C"));
		h.findViewById(R.id.b_sil).performClick();
		assertEquals(2, kayitSayisi());
		// pinler is the map's live marker list, so it shrinks to 2 along with the deleted row.
		assertEquals(2, pinler.size());

		// a pin whose window was closed by Yenile is not deleted
		pinler.get(0).showInfoWindow();
		h.findViewById(R.id.b_refresh).performClick();
		h.findViewById(R.id.b_sil).performClick();
		assertEquals(2, kayitSayisi());
		assertEquals(2, m.getMarkers().size());
		// After Iki is gone, the newest remaining record, Uc, carries the stop icon.
		assertEquals(R.drawable.stop, m.getMarkers().get(1).getIcon().getResourceId());

		// a name of only @ leaves an empty title
		Cihaz.kaydet("@", 23, 41.3, 29.3);
		h.findViewById(R.id.b_refresh).performClick();
		m.getMarkers().get(2).showInfoWindow();
		assertEquals("", ((TextView) m.getMarkers().get(2).getInfoWindow().findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void gonder_premiumDosyalariPaylasirDegilseSatinAl() throws Exception {
		harita h = haritaAc();
		h.findViewById(R.id.b_send).performClick();
		assertEquals(genel.GetString(h, "buynow"), ShadowToast.getTextOfLatestToast());
		// Without premium, b_send toasts buynow and opens SatinAl instead of exporting.
		assertEquals(SatinAl.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());

		h.getSharedPreferences("eometer", 0).edit().putBoolean("premium", true).commit();
		h.findViewById(R.id.b_send).performClick();
		Intent secici = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
		Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, gonder.getAction());
		ArrayList<Uri> ekler = gonder.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// There are two attachments, the KMZ first and then the CSV.
		assertEquals(2, ekler.size());

		File klasor = new File(Environment.getExternalStorageDirectory(), "temp");
		ZipFile zip = new ZipFile(new File(klasor, "ZenKmz.kmz"));
		String kmz = new String(zip.getInputStream(zip.getEntry("doc.kml")).readAllBytes(), "UTF-8");
		zip.close();
		String csv = new String(Files.readAllBytes(new File(klasor, "ZenKmz.csv").toPath()), "UTF-8");
		assertEquals(ekler.get(0).getPath(), new File(klasor, "ZenKmz.kmz").getPath());
		// KML coordinates are written longitude first, then latitude, then 1, separated by spaces
		// in record order.
		assertTrue(kmz, kmz.contains("<coordinates>29.0,41.0,1 29.1,41.1,1 29.2,41.2,1 </coordinates>"));
		// The CSV has one line more than the three records. Its fields are split by semicolons,
		// with the temperature written to one decimal.
		assertEquals(4, csv.split("\n").length);
		assertTrue(csv, csv.contains("\nIki;") && csv.contains(";21.0;"));
	}
}
