/*
 * Robolectric tests of Ana: its launch state, the compass view driven by orientation and gravity
 * events, the toast for a missing sensor, and the help toggle. Each case replaces SABIT.GPSsats
 * first, because the static reading object would otherwise carry values over from earlier cases.
 * Each case also starts Ana through Cihaz, so that one draw pass has already run.
 */
package com.velsavan.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.hardware.Sensor;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The start, the compass and level, and the help page. */
@RunWith(RobolectricTestRunner.class)
public class AnaTest {

	@Before
	public void sifirla() {
		SABIT.GPSsats = new satellite();
	}

	private static InterstitialAd reklam(Ana a) {
		// Reads Ana's private interstitial field by reflection. Null here means Ana created no ad
		// at all.
		return ReflectionHelpers.getField(a, "interstitial");
	}

	@Test
	public void acilis_pusulaCekmeceVeIkinciAcilistaReklam() {
		Ana a = Cihaz.anaBaslat();
		// View type 8 is the one SABIT.getHelp maps to the pusula page.
		assertEquals(8, a.ekran.type);
		assertEquals(13, ((ListView) a.findViewById(R.id.left_drawer)).getAdapter().getCount());
		assertTrue((a.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		assertFalse(reklam(a).isLoaded());
		// Each anaBaslat builds a new Ana, yet only the second start in this sequence has a loaded
		// ad. Whatever decides this must therefore persist across activity instances.
		assertTrue(reklam(Cihaz.anaBaslat()).isLoaded());
		assertFalse(reklam(Cihaz.anaBaslat()).isLoaded());

		a.getSharedPreferences("eometer", 0).edit().putBoolean("premium", true).commit();
		// Once premium is set in the eometer preferences, no later start creates an interstitial.
		assertNull(reklam(Cihaz.anaBaslat()));
		assertNull(reklam(Cihaz.anaBaslat()));
	}

	@Test
	public void pusula_yonYuzuDondururYercekimiKabarciklariKaydirir() {
		Ana a = Cihaz.anaBaslat(Sensor.TYPE_ORIENTATION, Sensor.TYPE_GRAVITY);
		Cihaz.sec(a, 1);
		Cihaz.olay(Sensor.TYPE_ORIENTATION, 123.6f, 0, 0);
		Cihaz.olay(Sensor.TYPE_GRAVITY, 4.905f, -2f, 9f);
		Cihaz.ciz(a);
		// The face angle is the heading negated and rounded to a whole degree: 123.6 becomes -124.
		// GPSsats keeps the unrounded 123.6.
		assertEquals(-124f, a.ekran.Pusula.aci, 0);
		assertEquals(123.6f, SABIT.GPSsats.compass, 0.001f);
		assertEquals(4.905f, a.ekran.Pusula.gx, 0);
		assertEquals(-2f, a.ekran.Pusula.gy, 0);
		assertTrue(Cihaz.yazilar(a.ekran).contains("45.0"));
	}

	@Test
	public void pusula_sensorYoksaAdiylaUyarir() {
		// Only gravity is registered, so opening drawer entry 1 finds no orientation sensor. It
		// toasts the view's name followed by the sersorNone string.
		Ana a = Cihaz.anaBaslat(Sensor.TYPE_GRAVITY);
		Cihaz.sec(a, 1);
		assertEquals("Pusula " + genel.GetString(a, "sersorNone"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void yardim_gorunumunSayfasiniAcarTekrarBasincaKapatir() throws Exception {
		Ana a = Cihaz.anaBaslat();
		WebView yardim = (WebView) a.findViewById(R.id.yardim);
		shadowOf(a).clickMenuItem(R.id.yardim);
		// The help item loads, from the asset folder, the page that SABIT.getHelp names for the
		// current view type.
		assertEquals("file:///android_asset/pusula.html", shadowOf(yardim).getLastLoadedUrl());
		assertEquals(View.VISIBLE, yardim.getVisibility());
		shadowOf(a).clickMenuItem(R.id.yardim);
		// A second press loads bos and hides the WebView rather than removing it, so the same view
		// is reused next time.
		assertEquals("file:///android_asset/bos.html", shadowOf(yardim).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, yardim.getVisibility());

		// every view type's page ships in the assets
		for (int tip : new int[] { 8, 0, 3, 1, 2, 4, 5, 6, 30, 31 })
			a.getAssets().open(SABIT.getHelp(tip) + ".html").close();
	}
}
