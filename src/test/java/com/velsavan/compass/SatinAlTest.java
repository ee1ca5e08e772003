/*
 * Checks that only a paid purchase sets premium. SatinAl is built from the intent that drawer 12
 * starts. Its button is clicked once unpaid and once after InAppBilling.setPaidForTest(true).
 */
package com.velsavan.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.vending.billing.InAppBilling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying premium. */
@RunWith(RobolectricTestRunner.class)
public class SatinAlTest {

	@After
	public void odenmemis() {
		// The paid flag is set through a static call, so it is reset after each test to keep later
		// tests unpaid.
		InAppBilling.setPaidForTest(false);
	}

	@Test
	public void satinAl_odenmezsePremiumYokOdenirsePremium() {
		Ana a = Cihaz.anaBaslat();
		Cihaz.sec(a, 12);
		SatinAl s = Robolectric.buildActivity(SatinAl.class, shadowOf(a).getNextStartedActivity()).setup().get();

		s.findViewById(R.id.b_satinal).performClick();
		assertEquals(genel.GetString(s, "odenmedi"), ShadowToast.getTextOfLatestToast());
		assertFalse(s.getSharedPreferences("eometer", 0).getBoolean("premium", false));
		// An unpaid click leaves the screen open for another try.
		assertFalse(s.isFinishing());

		InAppBilling.setPaidForTest(true);
		s.findViewById(R.id.b_satinal).performClick();
		assertTrue(s.getSharedPreferences("eometer", 0).getBoolean("premium", false));
		// A paid click stores premium in the same preferences and finishes the activity.
		assertTrue(s.isFinishing());
	}
}
