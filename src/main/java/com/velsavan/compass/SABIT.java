/*
 * Holds the state and lookup tables the whole app shares. The static fields are read and replaced
 * by screens, the service and the tests. The methods are pure switches that turn ekrana's integer
 * view codes and strftime grouping letters into labels and asset page names.
 */
package com.velsavan.compass;

/**
 * Shared constants and readings: the one satellite that holds the current values, and the names
 * that the views, the buttons, the graph and the help pages use.
 */
public class SABIT {

	public static Ana AnaPro;
	public static String lang = "";
	/**
	 * This is the single live reading object, and a static field outlives every activity. That is
	 * why each test assigns a fresh satellite in its setup, so one case's values do not leak into
	 * the next.
	 */
	public static satellite GPSsats = new satellite();

	/**
	 * Label of ekrana's button of that type: 0 reset, 1 save, 2 start, 3 stop.
	 */
	public static String getBtnAdi(int tip) {
		switch (tip) {
		case 0: return "Sıfırla";
		case 1: return "Kaydet";
		case 2: return "Başlat";
		case 3: return "Durdur";
		}
		// Any other tip, including a negative one, gives the empty label.
		return "";
	}

	/**
	 * Reading name by the codes of ekrana's views and satellite.getData. birimli adds the unit, for
	 * example "Sıcaklık (C)".
	 */
	public static String SensorAdi(int tip, boolean birimli) {
		String ad = "", birim = "";
		switch (tip) {
		case 0: ad = "Yükseklik"; birim = "(m)"; break;
		case 1: ad = "Sıcaklık"; birim = "(C)"; break;
		case 2: ad = "Nem"; birim = "(%)"; break;
		case 3: ad = "Basınç"; birim = "(hPa)"; break;
		case 4: ad = "Işık"; birim = "(Lux)"; break;
		case 5: ad = "Hız"; birim = "(Km/h)"; break;
		case 7: ad = "İvme"; birim = "(m/s)"; break;
		}
		// Codes with no case, such as 6 or anything above 7, leave both parts empty, so birimli
		// then returns a lone space.
		return birimli ? ad + " " + birim : ad;
	}

	/**
	 * The graph title's word for grafik's grouping codes, as strftime takes them.
	 */
	public static String getAck(String dtip) {
		if (dtip.equals("H")) return "Saatlik";
		if (dtip.equals("d")) return "Günlük";
		if (dtip.equals("m")) return "Aylık";
		if (dtip.equals("Y")) return "Yıllık";
		// Every other code falls through to Anlık, including the empty string that getRecords
		// takes for raw rows. dtip must not be null, because equals is called on it.
		return "Anlık";
	}

	/**
	 * Name of the help page in assets, without ".html", for ekrana's view type.
	 */
	public static String getHelp(int tip) {
		switch (tip) {
		case 8: return "pusula";
		case 0: return "altimetre";
		case 3: return "barometre";
		case 1: return "termometre";
		case 2: return "higrometre";
		case 4: return "isik";
		case 5: return "hiz";
		case 6: return "gps";
		case 30:
		case 31: return "ozet";
		}
		// Codes with no page, such as 7 and 9, fall back to bos, the same page Ana loads when help
		// is closed.
		return "bos";
	}
}
