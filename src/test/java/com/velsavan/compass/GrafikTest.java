/*
 * Opens grafik by building the intent that drawer 10 made Ana start. It then checks the series
 * built from saved records: one point per raw record, one averaged point per hour, and no graph at
 * all when nothing is saved.
 */
package com.velsavan.compass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.Spinner;

import com.jjoe64.graphview.GraphView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One value over the last 30 days, raw or grouped. */
@RunWith(RobolectricTestRunner.class)
public class GrafikTest {

	private static grafik ac() {
		Ana a = Cihaz.anaBaslat();
		Cihaz.sec(a, 10);
		return Robolectric.buildActivity(grafik.class, shadowOf(a).getNextStartedActivity()).setup().get();
	}

	private static GraphView grafik(grafik g) {
		// The GraphView is added in code as the first child of graph1.
		return (GraphView) ((LinearLayout) g.findViewById(R.id.graph1)).getChildAt(0);
	}

	@Test
	public void grafik_hamKayitBasinaSaatlikSaatBasinaNokta() {
		Cihaz.kaydet("a", 20, 41, 29);
		Cihaz.kaydet("b", 24, 41, 29);
		grafik g = ac();
		assertEquals(2, grafik(g).getSeries().get(0).getValues().length);

		((Spinner) g.findViewById(R.id.types)).setSelection(1);
		Cihaz.bekle();
		// Spinner index 1 selects temperature and b_saat groups by hour. The records at 20 and 24
		// fall in the same hour and average to 22.
		g.findViewById(R.id.b_saat).performClick();
		GraphView s = grafik(g);
		assertEquals("Saatlik Sıcaklık (C) Grafiği", s.getTitle());
		assertEquals(1, s.getSeries().get(0).getValues().length);
		assertEquals(22, s.getSeries().get(0).getValues()[0].valueY, 0);
		// One draw of the grouped graph checks that rendering it does not throw.
		Cihaz.ciz(g);
	}

	@Test
	public void grafik_kayitYoksaBos() {
		grafik g = ac();
		// With no records, nothing is added to graph1.
		assertEquals(0, ((LinearLayout) g.findViewById(R.id.graph1)).getChildCount());
	}
}
