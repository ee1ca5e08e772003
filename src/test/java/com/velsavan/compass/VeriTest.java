/*
 * Tests Veri against its SQLite file. kayit saves a record through AddRecord, then rewrites the
 * tarih of the newest row directly in zencompass.db, so records can sit at chosen times. The cases
 * cover range bounds and grouping in getRecords, the min and max that getMaxMin reads by code, and
 * Tbexist for both table names and table.column names.
 */
package com.velsavan.compass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;

/** The rules that the saved records rest on. */
@RunWith(RobolectricTestRunner.class)
public class VeriTest {
	Veri veri;

	@Before
	public void ac() {
		veri = new Veri(Cihaz.context());
	}

	@After
	public void kapat() {
		veri.close();
	}

	/** Saves a record through Veri, then dates it. */
	private void kayit(String tarih, float isi, float mesafe) {
		satellite s = new satellite();
		s.isi1 = isi;
		s.distance = mesafe;
		veri.AddRecord(s);
		SQLiteDatabase db = Cihaz.context().openOrCreateDatabase("zencompass.db", 0, null);
		// The newest row is the one with the largest id, so this dates the row just added. This
		// holds only while ids grow with each insert.
		db.execSQL("UPDATE comveri SET tarih = ? WHERE id = (SELECT max(id) FROM comveri)", new Object[] { tarih });
		db.close();
	}

	@Test
	public void getRecords_tarihSinirlariDahilGruplarOrtalanir() {
		kayit("2026-11-01 10:00:00", 5, 0);
		kayit("2026-12-01 10:15:00", 10, 0);
		kayit("2026-12-01 10:45:00", 20, 0);
		kayit("2026-12-02 11:00:00", 30, 0);
		Date bas = genel.getDate("2026-12-01 10:15:00"), son = genel.getDate("2026-12-02 11:00:00");

		ArrayList<satellite> ham = veri.getRecords(bas, son, "");
		// Both bounds are inclusive. The first record, before the start, is left out, and the
		// three from the start time to the end time are returned.
		assertEquals(3, ham.size());
		assertEquals(genel.getDate("2026-12-01 10:15:00"), ham.get(0).tarih);

		ArrayList<satellite> saatlik = veri.getRecords(bas, son, "H");
		assertEquals(2, saatlik.size());
		// Hourly grouping averages the two records that share an hour, 10 and 20, into 15. The
		// later record forms its own group at 30.
		assertEquals(15f, saatlik.get(0).isi1, 0);
		assertEquals(30f, saatlik.get(1).isi1, 0);
		// Monthly grouping from the start of the first record's month gives one row per month, two
		// in all.
		assertEquals(2, veri.getRecords(genel.getDate("2026-11-01 00:00:00"), son, "m").size());

		// A range with no rows gives null, not an empty list.
		assertNull(veri.getRecords(genel.getDate("2025-01-01 00:00:00"), genel.getDate("2025-12-31 00:00:00"), ""));
	}

	@Test
	public void getMaxMin_tipinSutunu() {
		// With no records, both min and max are 0.
		assertArrayEquals(new float[] { 0, 0 }, veri.getMaxMin(1), 0);
		kayit("2026-12-01 10:00:00", 10, 2);
		kayit("2026-12-01 11:00:00", 30, 7);
		assertArrayEquals(new float[] { 10, 30 }, veri.getMaxMin(1), 0);
		// Code 1 reads the temperature column and code 5 reads distance, so each code selects its
		// own column.
		assertArrayEquals(new float[] { 2, 7 }, veri.getMaxMin(5), 0);
	}

	@Test
	public void tbexist_tabloVeSutun() {
		assertTrue(veri.Tbexist("comveri"));
		assertFalse(veri.Tbexist("yok"));
		// A dotted name checks for a column within that table.
		assertTrue(veri.Tbexist("comveri.lat"));
		assertFalse(veri.Tbexist("comveri.yok"));
	}
}
