/*
 * A custom View that draws one of several sensor screens, chosen by the integer type: compass (8),
 * GPS (6), a summary (30 and 31), or a list of gauges for the other readings. The button row, the
 * Scale factor and the compass, GPS and summary painters are built by start() on the first onDraw,
 * because the view has no size before layout. Sensor callbacks push readings into the gauges or
 * painters according to type and then call invalidate(). The Set… screen methods replace the gauge
 * list. Touches on the bottom buttons reset the gauges, save a GPS record or toggle between the
 * two summary modes.
 */
package com.velsavan.compass;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class ekrana extends View {
	public ArrayList<gauge> gauges = new ArrayList<gauge>();
	public ArrayList<button> buttons = new ArrayList<button>();
	/**
	 * Screen selector: 0 SetAlti, 1 SetIsı, 2 SetNem, 3 SetPresure, 4 SetIsık, 5 SetOdo, 6 SetGps,
	 * 7 SetIvme, 8 SetCompass, and 30 or 31 for the summary; 100 draws nothing. The reading
	 * callbacks skip gauge updates on 31, on 30 they only redraw, and most of them also skip 15.
	 */
	int type = 1;
	int oldtype = 1;
	/**
	 * Lets onDraw run start() exactly once; the constructor cannot do it because getWidth() and
	 * getHeight() are still 0 there.
	 */
	boolean firstload = true;
	float Scale = 1;
	Resources r;
	Runnable run;
	Canvas cCanvas;
	Paint prop = new Paint();
	Random color = new Random();
	Handler h2 = new Handler();
	float width;
	float height;
	pusula Pusula;
	gps Gps;
	ozet Ozet;
	/**
	 * Height divisors for the centres of the main and secondary gauges; with 2.2 the main gauge's
	 * Min/Max boxes (see gauge.draw) land on the same row as the buttons.
	 */
	float ypos = 2.2f;
	float ypos2 = 2.6f;
	String gtype="";

	public ekrana(Context context) {
		super(context);
		firstload = true;
	}

	void start() {
		width = getWidth();
		height = getHeight();

		// Scale grows with the width and is capped at 3: a width of 1080 gives 2.109, and a width
		// of 1600 gives 3.125, cut to 3.
		Scale = width / 512;
		if (Scale > 3)
			Scale = 3;

		r = getResources();
		// When run, it redraws and reschedules itself 200 ms later for as long as the GPS screen
		// (type 6) is showing.
		run = new Runnable() {
			public void run() {
				invalidate();
				if (type == 6)
					h2.postDelayed(this, 200);

			}
		};
		// Three equal columns with 30 px margins and gaps: a width of 1080 gives iw = 340, so
		// buttons are 136 high with their top at height - 147.8.
		float iw = (width - 60) / 3;

		// Index order matters: 0 is reset (middle) and 1 is save (right). Buttons 2 and 3 share
		// the left slot and are drawn one at a time on the summary screen, 3 on type 30 and 2 on
		// type 31, and pressing either switches to the other mode.
		buttons.add(new button(0, "#FF715253", 30 + iw, height - iw / 2.3f, iw,
				iw / 2.5f));
		buttons.add(new button(1, "#FF715253", 30 + iw * 2, height - iw / 2.3f,
				iw, iw / 2.5f));
		buttons.add(new button(2, "#FF715253", 30, height - iw / 2.3f, iw,
				iw / 2.5f));
		buttons.add(new button(3, "#FF715253", 30, height - iw / 2.3f, iw,
				iw / 2.5f));
		
		Pusula = new pusula(getContext(), r, width, height, Scale);
		Gps = new gps(getContext(), r, width, height, Scale);
		Ozet = new ozet(getContext(), r, width, height, Scale);
	}

	/**
	 * Routes one reading by gauge index; an index past the end is ignored, but the view is still
	 * redrawn.
	 */
	public void SetDeger(int index, float deger) {
		if (type == 30)
			invalidate();
		else if (type != 31) {
			if (gauges.size() > index) {
				gauges.get(index).update(deger);
			}
			invalidate();
		}
	}

	/**
	 * The compass takes the negated first value as its angle, type 5 sends the first value to
	 * gauge 1 (the acceleration dial), type 0 sends the second value to gauge 0, and any other
	 * screen fills gauges 0, 1 and 2 in order, skipping any that do not exist.
	 */
	public void SetDeger(float deger, float deger2, float deger3) {
		if (type == 30)
			invalidate();
		else if (type != 31 && type != 15) {
			if (type == 8) {
				if (Pusula != null) {
					Pusula.aci = -1 * deger;
					invalidate();
				}
			} else if (type == 5) {
				if (gauges.size() > 1)
					gauges.get(1).update(deger);
				invalidate();
			} else if (type == 0) {
				if (gauges.size() > 0)
					gauges.get(0).update(deger2);
				invalidate();
			} else {
				if (gauges.size() > 0)
					gauges.get(0).update(deger);
				if (gauges.size() > 1)
					gauges.get(1).update(deger2);
				if (gauges.size() > 2)
					gauges.get(2).update(deger3);
				invalidate();
			}
		}
	}

	public void setacu(float deger) {
		if (type == 30)
			invalidate();
		else if (type != 31 && type != 15) {
			if (gauges.size() > 0)
				gauges.get(0).setacu(deger);
			if (gauges.size() > 1)
				gauges.get(1).setacu(deger);
			if (gauges.size() > 2)
				gauges.get(2).setacu(deger);
			invalidate();
		}
	}

	public void SetGps() {
		if (type == 6) {
			invalidate();
		} else if (!setType(6)) {
			invalidate();
		}
	}

	public void SetGravity(float x, float y, float z) {

		if (type == 30)
			invalidate();
		else if (type != 31 && type != 15 && Pusula != null) {
			Pusula.SetGravity(x, y, z);
			invalidate();
		}
	}

	public void SetCompass() {
		if (!setType(8)) {

			invalidate();
		}
	}

	/**
	 * Same effect as pressing summary button 2 (true) or 3 (false).
	 */
	public void setSum(boolean sum) {
		if (sum) {
			type = 30;
			Ana.basla(true);
		} else {
			type = 31;
			Ana.basla(false);
		}
		invalidate();
	}

	/**
	 * setType runs first, so SensorAdi already sees the new type. The positions rely on width,
	 * height and Scale set by start(). The second dial has type and sensorType -1, so it gets the
	 * plain style and no stored min/max; GPSChanged fills it with the GPS altitude.
	 */
	public void SetAlti() {
		if (!setType(0)) {
			gauges.add(new gauge(getContext(), r, width / 2, height / ypos, 0f,
					4000f, 500f, Scale / 1.3f, "m",
					SABIT.SensorAdi(type, false), "", type, "#0", 0));
			gauges.add(new gauge(getContext(), r, width / 1.5f, height
					/ ypos2, 0, 4000, 500, Scale / 4, "m", SABIT.SensorAdi(
					type, false) + " (GPS)", "", -1, "#0", -1));
			invalidate();
		}
	}
	

	/**
	 * Speed dial at index 0, filled by GPSChanged, and an acceleration dial at index 1, filled by
	 * the three-value SetDeger.
	 */
	public void SetOdo() {
		if (!setType(5)) {
			gauges.add(new gauge(getContext(), r, width / 2, height / ypos, 0f,
					220f, 10f, Scale / 1.3f, "Km/h",
					SABIT.SensorAdi(type, false), "", 5, "#0.0", 5));
			gauges.add(new gauge(getContext(), r, width / 1.5f, height / ypos2,
					-40, 55, 5, Scale / 4, "m/s", "İvme", "", -1, "#0.00", -1));
			invalidate();
		}
	}

	public void SetIsı() {
		if (!setType(1)) {
			gauges.add(new gauge(getContext(), r, width / 2, height / ypos, 0,
					80, 5, Scale / 1.3f, "(C)", SABIT.SensorAdi(type, false),
					"", 1, "#0.0", 1));
			gauges.add(new gauge(getContext(), r, width / 1.5f, height / ypos2,
					0, 80, 5, Scale / 4, "(C)",
					SABIT.SensorAdi(type, false), "", -1, "#0.00", -1));
			invalidate();
		}
	}

	public void SetNem() {
		if (!setType(2)) {
			gauges.add(new gauge(getContext(), r, width / 2, height / ypos, 0,
					110, 5, Scale / 1.3f, "%", SABIT.SensorAdi(type, false), "",
					2, "#0", 2));
			gauges.add(new gauge(getContext(), r, width / 1.5f, height / ypos2,
					0, 110, 5, Scale / 4, "%", SABIT.SensorAdi(type, false),
					"", -1, "#0.00", -1));
			invalidate();
		}
	}

	public void SetIsık() {
		if (!setType(4)) {
			gauges.add(new gauge(getContext(), r, width / 2, height / ypos, 0,
					7000, 500, Scale / 1.3f, "Lux", SABIT.SensorAdi(type, false), "", 4, "#0", 4));
			gauges.add(new gauge(getContext(), r, width / 1.5f, height / ypos2,
					0, 7000, 1000, Scale / 4, "Lux",
					SABIT.SensorAdi(type, false), "", -1, "#0", -1));
			invalidate();
		}
	}

	/**
	 * The three-value SetDeger fills these in list order: main, "Z Eksen", then "Y Eksen".
	 */
	public void SetIvme() {
		if (!setType(7)) {
			gauges.add(new gauge(getContext(), r, width / 2, height / ypos, -40,
					55, 5, Scale / 1.3f, "m/s", "İvme", "", 7, "#0.00", 7));
			gauges.add(new gauge(getContext(), r, width / 1.5f, height / ypos2,
					-40, 55, 5, Scale / 4, "m/s", "Z Eksen", "", -1, "#0.00", -1));
			gauges.add(new gauge(getContext(), r, width / 3f, height / ypos2,
					-40, 55, 5, Scale / 4, "m/s", "Y Eksen", "", -1, "#0.00", -1));
			invalidate();
		}
	}

	/**
	 * The second dial reuses sensor 0's name in metres from 0 to 10000 and gets the second value
	 * of the three-value SetDeger.
	 */
	public void SetPresure() {
		if (!setType(3)) {
			gauges.add(new gauge(getContext(), r, width / 2, height / ypos,
					700f, 1070f, 50f, Scale / 1.3f, "hPa",
					SABIT.SensorAdi(type, false), "", 3, "#0.0", 3));
			gauges.add(new gauge(getContext(), r, width / 1.5f, height / ypos2,
					0f, 10000f, 1000f, Scale / 4, "Metre", SABIT.SensorAdi(0,
							false), "", -1, "#0", -1));
			invalidate();
		}
	}

	public void GPSChanged() {
		if (type == 30)
			invalidate();
		else if (type != 31) {

			if (type == 0) {
				if (gauges.size() > 1)
					gauges.get(1).update((float) SABIT.GPSsats.altitude);
			}
			if (type == 5) {
				if (gauges.size() > 0)
					gauges.get(0).update(SABIT.GPSsats.speed);
			}
			invalidate();
		}
	}

	/**
	 * Always returns false, so every caller's !setType(...) branch runs and rebuilds its gauges;
	 * clearing the list drops the previous screen's dials.
	 */
	boolean setType(int tip) {
		type = tip;
		gauges.clear();
		return false;
	}

	/**
	 * DOWN and UP each hit-test on their own: DOWN only highlights, and the action fires only if
	 * UP lands on a button.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			int x = (int) event.getX();
			int y = (int) event.getY();
			button b = getButton(x, y);
			if (b != null) {
				b.color = "#ffFF4545";
				invalidate();
			}

			break;
		}
		case MotionEvent.ACTION_UP: {
			float x = event.getX();
			float y = event.getY();
			button b = getButton(x, y);
			if (b != null) {
				b.color = b.dcolor;
				if (b.type == 0) {
					// Resets every gauge's stored min/max; on the speed screen the GPS trip totals
					// are cleared too.
					for (int i = gauges.size() - 1; i > -1; i--) {
						gauges.get(i).reset();
					}
					if (type == 5)
						SABIT.GPSsats.reset();
				} else if (b.type == 1) {
					Veri v = new Veri(getContext());
					// The description comes from Ana.konumadi, and the record is written whether
					// or not that text is empty; the store is closed after either result.
					SABIT.GPSsats.desc = Ana.konumadi.getText().toString();
					if (v.AddRecord(SABIT.GPSsats))
						Toast.makeText(getContext(),
								genel.GetString(getContext(), "saveOk"),
								Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(getContext(),
								genel.GetString(getContext(), "saveFalse"),
								Toast.LENGTH_SHORT).show();
					v.close();
				} else if (b.type == 2) {
					type = 30;
					Ana.basla(true);
				} else if (b.type == 3) {
					type = 31;
					Ana.basla(false);
				}
				invalidate();
			}
			break;
		}
		}
		return true;
	}

	/**
	 * Edges are excluded by strict comparisons, and only buttons flagged visible count. The first
	 * match in list order wins, which matters because buttons 2 and 3 overlap.
	 */
	button getButton(float x, float y) {

		button b = null;
		if (buttons != null) {
			for (button i : buttons) {
				if (i.visible) {
					if (i.x < x && i.x + i.w > x) {
						if (i.y < y && i.y + i.h > y) {
							b = i;
							break;
						}
					}
				}
			}
		}
		return b;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (firstload) {
			firstload = false;
			start();
		}
		if (type == 100) {
		} else {
			cCanvas = canvas;
			prop.reset();
			// Every flag is cleared before the screen's own buttons are drawn, so buttons from the
			// last screen stop taking touches.
			for (button c : buttons)
				c.visible = false;
			Typeface tf = Typeface.create("Droid Serif", Typeface.NORMAL);
			prop.setTypeface(tf);
			switch (type) {
			case 8:
				Pusula.draw(canvas);
				break;
			case 6:
				Gps.draw(canvas);
				break;
			case 30:
			case 31:
				buttons.get(1).draw(canvas, prop);
				if (type == 30)
					buttons.get(3).draw(canvas, prop);
				else
					buttons.get(2).draw(canvas, prop);
				Ozet.draw(canvas);
				break;
			default:
				if (gauges == null || gauges.size() <= 0)
					break;
				if (type == 5) {
					float h = height / 16;
					float w;
					float x;
					float y;

					w = (width - 60) / 3;
					y = height / 1.14f - h;

					// Three boxes in the same columns as the buttons but 15 px further left. The
					// average is mesafe / (sure / 3600): mesafe 5 and sure 1800 give 5 / 0.5 =
					// 10.0.
					x = 0 * w + 15;
					// While no time has passed the average is 0, not a division by zero.
					genel.kutuText(canvas, prop, genel.GetString(getContext(),
							"avgSpeed"), genel.format(SABIT.GPSsats.sure > 0 ? SABIT.GPSsats.mesafe
							/ (SABIT.GPSsats.sure / 3600) : 0, "#0.0"), "Km/h", x, y, w, h,
							"#FF715253");

					x = 1 * w + 30;
					genel.kutuText(canvas, prop, genel.GetString(getContext(),
							"distance"),
							genel.format(SABIT.GPSsats.mesafe, "#0.0"), "Km",
							x, y, w, h, "#FF715253");

					x = 2 * w + 45;
					genel.kutuText(
							canvas,
							prop,
							genel.GetString(getContext(), "duration"),
							genel.saatFormat((long) SABIT.GPSsats.sure), "", x,
							y, w, h, "#FF715253");

				}
				// Drawn from the last gauge back to the first, so the main gauge 0 is painted on
				// top of the smaller dials.
				for (int x = gauges.size() - 1; x > -1; x--) {
					gauges.get(x).draw(canvas);
				}
				buttons.get(0).draw(canvas, prop);
				break;
			}
		}
	}
}
