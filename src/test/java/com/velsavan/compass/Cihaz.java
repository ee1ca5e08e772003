/*
 * Static helpers through which tests give the app the device's input under Robolectric. Sensors
 * are added to the shadow SensorManager before Ana starts. Events and GPS fixes go to whatever
 * listeners the app has registered. Every step that posts to the main looper is followed by bekle,
 * so its work is done before a test asserts. ciz runs a draw pass, and yazilar runs one while
 * collecting the strings drawn.
 */
package com.velsavan.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's part in the tests: sensors, GPS fixes, touches, the drawer and the draw pass that
 * the host does not run by itself.
 */
final class Cihaz {

	static Context context() {
		// Every helper resolves its managers through the application context. These are the same
		// shadows the activities and the service reach.
		return RuntimeEnvironment.getApplication();
	}

	static SensorManager sensorManager() {
		return (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
	}

	static void sensorEkle(int... sensorler) {
		// anaBaslat calls this before building Ana, so the activity finds the sensors as it
		// starts.
		for (int tip : sensorler) shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(tip));
	}

	/** Adds the sensors to the device, then starts Ana as the launcher does and draws it once. */
	static Ana anaBaslat(int... sensorler) {
		sensorEkle(sensorler);
		Ana a = Robolectric.buildActivity(Ana.class).setup().get();
		ciz(a);
		return a;
	}

	/** One draw pass of the window, as a device does before the first tap. */
	static Bitmap ciz(Activity a) {
		View v = a.getWindow().getDecorView();
		// Uses the decor view's laid-out size, so setup must have run first. A zero width or
		// height would make createBitmap throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/** Draws the view and gives back the texts it drew. */
	static List<String> yazilar(View v) {
		Canvas c = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
		v.draw(c);
		// The cast to the legacy canvas shadow ties yazilar to the legacy graphics mode. Baslat,
		// which asks for NATIVE, does not call it.
		ShadowLegacyCanvas g = (ShadowLegacyCanvas) Shadow.extract(c);
		List<String> l = new ArrayList<String>();
		// Texts are kept in draw order, but tests search the list with contains rather than by
		// position.
		for (int i = 0; i < g.getTextHistoryCount(); i++) l.add(g.getDrawnTextEvent(i).text);
		return l;
	}

	static void olay(int tip, float... degerler) {
		// getDefaultSensor gives null when no sensor of that type was added, so a test adds the
		// sensor through sensorEkle or anaBaslat first.
		Sensor s = sensorManager().getDefaultSensor(tip);
		// The event is delivered straight to every registered listener, with no looper step.
		shadowOf(sensorManager()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(s).setValues(degerler).build());
	}

	static void sec(Ana a, int konum) {
		ListView l = (ListView) a.findViewById(R.id.left_drawer);
		// A null view is enough to reach the drawer's item listener, with the position used as the
		// id too. bekle then runs whatever the click posted.
		l.performItemClick(null, konum, konum);
		bekle();
	}

	/** A finger down and up in the middle of one of ekrana's buttons. */
	static void dokun(ekrana e, int dugme) {
		button b = e.buttons.get(dugme);
		// Aims at the button's centre: for x 100 and w 50, the touch lands at 125.
		float x = b.x + b.w / 2, y = b.y + b.h / 2;
		long t = SystemClock.uptimeMillis();
		e.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 50 ms after the down event and at the same point, so it reads as a
		// tap rather than a long press or a drag.
		e.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A GPS fix, delivered through the location manager of the app's context. */
	static void konum(Context c, double lat, double lon, double alt, float hiz, long zaman) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setAltitude(alt);
		l.setSpeed(hiz);
		l.setAccuracy(5);
		// The fix time is zaman rather than the clock, so a test chooses the gap between fixes;
		// GostergeTest uses 60 s steps.
		l.setTime(zaman);
		// simulateLocation hands the fix to the listeners registered on this manager. bekle then
		// runs anything they posted.
		shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		bekle();
	}

	static void bekle() {
		// Runs every message now due on the main looper. Messages delayed to a later time stay
		// queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves one record through Veri, as the summary and the service do. */
	static void kaydet(String ad, float isi, double lat, double lon) {
		satellite s = new satellite();
		s.desc = ad;
		s.isi1 = isi;
		s.lat = lat;
		s.lon = lon;
		Veri v = new Veri(context());
		// Each call opens and closes its own Veri, so the row is in the database before the
		// activity under test reads it.
		v.AddRecord(s);
		v.close();
	}
}
