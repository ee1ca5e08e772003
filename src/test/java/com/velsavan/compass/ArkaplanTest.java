/*
 * Drives the arkaplan service under Robolectric. Setup adds pressure, temperature and humidity
 * sensors, writes runtime 1 to the eometer preferences, then creates and starts the service. The
 * service's timer posts to the main looper, so calis pumps that looper in real time until a
 * condition holds. dongu waits for the sensors to be registered, sends one reading of each kind
 * and optionally a GPS fix, then gives the save time to happen. A row is only expected when a fix
 * arrived.
 */
package com.velsavan.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Date;
import java.util.function.BooleanSupplier;

/** The logging service. */
@RunWith(RobolectricTestRunner.class)
public class ArkaplanTest {
	ServiceController<arkaplan> servis;

	@Before
	public void baslat() {
		SABIT.GPSsats = new satellite();
		Cihaz.sensorEkle(Sensor.TYPE_PRESSURE, Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY);
		Cihaz.context().getSharedPreferences("eometer", 0).edit().putInt("runtime", 1).commit();
		// The sensors and the runtime preference are in place before create and startCommand, so
		// the service finds them when it starts.
		servis = Robolectric.buildService(arkaplan.class).create().startCommand(0, 1);
	}

	@After
	public void durdur() {
		// Destroying after each case ends the service's work, so nothing it posted runs into the
		// next test.
		servis.destroy();
	}

	/** Runs the main looper, where the service's timer posts, until bitti or the time is up. */
	private static void calis(long ms, BooleanSupplier bitti) throws InterruptedException {
		// The deadline uses the wall clock. The loop sleeps 20 ms between idles so the timer has
		// real time in which to post.
		long son = System.currentTimeMillis() + ms;
		while (!bitti.getAsBoolean() && System.currentTimeMillis() < son) {
			Thread.sleep(20);
			Cihaz.bekle();
		}
	}

	/** One cycle of the timer: the sensors registered, their readings, and a second on the save. */
	private void dongu(boolean konumVar) throws InterruptedException {
		// The listener list only fills once a timer run has registered the sensors, so events sent
		// earlier would reach no listener.
		calis(5000, () -> !shadowOf(Cihaz.sensorManager()).getListeners().isEmpty());
		Cihaz.olay(Sensor.TYPE_PRESSURE, 950f);
		Cihaz.olay(Sensor.TYPE_AMBIENT_TEMPERATURE, 15f);
		Cihaz.olay(Sensor.TYPE_RELATIVE_HUMIDITY, 60f);
		// The reading lands in the shared SABIT.GPSsats as soon as the event arrives, before any
		// save.
		assertEquals(950f, SABIT.GPSsats.basinc, 0);
		if (konumVar) Cihaz.konum(servis.get(), 39.9, 32.8, 900, 0, 1000);
		// With a fix, the wait ends when lat falls back to 0, which here follows the saving run.
		// Without a fix the condition can never be true, so the wait always lasts the full 1.5 s.
		calis(konumVar ? 5000 : 1500, () -> konumVar && SABIT.GPSsats.lat == 0);
	}

	private static ArrayList<satellite> kayitlar() {
		Veri v = new Veri(Cihaz.context());
		// Looks back one day with the empty grouping code, which returns raw rows. getRecords
		// gives null rather than an empty list when nothing matches, which
		// servis_konumYokkenKaydetmez relies on.
		ArrayList<satellite> k = v.getRecords(genel.addDays(new Date(), -1), new Date(), "");
		v.close();
		return k;
	}

	@Test
	public void servis_konumVarkenOkumalariKaydeder() throws Exception {
		dongu(true);
		ArrayList<satellite> k = kayitlar();
		assertEquals(1, k.size());
		assertEquals(950f, k.get(0).basinc, 0);
		assertEquals(15f, k.get(0).isi1, 0);
		assertEquals(60f, k.get(0).nem1, 0);
		assertEquals(39.9, k.get(0).lat, 0);
	}

	@Test
	public void servis_konumYokkenKaydetmez() throws Exception {
		dongu(false);
		assertNull(kayitlar());
	}

	/** A second start, as the system gives a running service, replaces the timer's task. */
	@Test
	public void servis_yenidenBaslayincaGorevEklenmez() throws Exception {
		// a device that keeps giving fixes, so each run of the timer saves one row
		BooleanSupplier konum = () -> { SABIT.GPSsats.lat = 39.9; SABIT.GPSsats.lon = 32.8; return false; };
		// The supplier sets a fix every time it is polled and never reports done, so each calis
		// call runs for its whole span.
		calis(3000, konum);
		servis.startCommand(0, 2);
		calis(9000, konum);
		// Exactly two rows across 3 s before and 9 s after the restart show that the restart left
		// a single task running.
		assertEquals(2, kayitlar().size());
	}

	/** A run that the timer posted just before the service stops goes with it. */
	@Test
	public void servis_durunca_bekleyenCalismaDuser() throws Exception {
		// Calling onStartCommand directly schedules a run outside the controller. The loop that
		// follows only waits until the main looper holds a posted message.
		servis.get().onStartCommand(null, 0, 2);
		long son = System.currentTimeMillis() + 2000;
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < son) Thread.sleep(10);
		servis.destroy();
		Cihaz.bekle();
		// No listener remains after destroy and an idle, so the queued run was dropped rather than
		// registering sensors after the stop.
		assertTrue(shadowOf(Cihaz.sensorManager()).getListeners().isEmpty());
	}
}
