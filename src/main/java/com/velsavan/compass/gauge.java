/*
 * A circular dial that turns a reading into a needle angle across min..max and draws a tick scale,
 * the value, a title and a caption around it. Every update() passes through saveSets, which keeps
 * a running minimum and maximum per sensorType in the "eometer" SharedPreferences; the constructor
 * loads these and reset() clears them. A type above -1 gives a main dial drawn on its bitmap face
 * with Min and Max boxes. Type -1 gives a plain circle outline without boxes.
 */
package com.velsavan.compass;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class gauge {
	Context context;
	public int color;
	float deger;
	float rad;
	/**
	 * aci is the needle angle in degrees, set by update and measured from the scale's zero.
	 */
	float aci = 0, acu;
	private float x, y, min, max, step, scale, maxs, mins;
	String text, dipnot, birim, sformat = "#0.0";
	Bitmap bmp;
	Paint mPaint;
	public static final int STATE_ALIVE = 0;
	public static final int STATE_DEAD = 1;
	private int state;
	/**
	 * type picks the drawing style; a sensorType below 0 turns off min/max persistence.
	 */
	int type = -1;
	int sensorType;

	public gauge(Context context, Resources r, float x, float y, float min,
			float max, float step, float scale, String text, String dipnot,
			String birim, int type, String sformat, int sensorType) {
		this.sensorType = sensorType;
		this.type = type;
		this.sformat = sformat;
		this.step = step;
		this.scale = scale;
		this.text = text;
		this.dipnot = dipnot;
		this.birim = birim;
		this.x = x;
		this.y = y;
		this.min = min;
		this.max = max;
		mPaint = new Paint();
		mPaint.setStrokeWidth(2);
		mPaint.setColor(genel.renk("#a1a278"));
		this.state = STATE_ALIVE;
		bmp = genel.LoadBitmap(r, R.raw.c);
		bmp = genel.skaley(bmp, scale);
		// rad sets the radius of every ring drawn: ticks at about rad/2, the caption at (rad +
		// 50*scale)/2.
		rad = bmp.getWidth() - 200 * scale;
		this.context=context;

		// A key that was never stored comes back as 0, which saveSets treats as "nothing
		// recorded".
		if (this.sensorType >= 0) {
			SharedPreferences currentinfo = context.getSharedPreferences("eometer", Context.MODE_PRIVATE);
			maxs = currentinfo.getFloat("maxs_" + sensorType, 0);
			mins = currentinfo.getFloat("mins_" + sensorType, 0);
		}
	}
	public void reset() {
		if (sensorType >= 0) {
			maxs = 0;
			mins = 0;
			SharedPreferences currentinfo = context.getSharedPreferences("eometer", Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = currentinfo.edit();
			editor.putFloat("maxs_" + sensorType, maxs);
			editor.putFloat("mins_" + sensorType, mins);
			editor.commit();
		}
	}

	/**
	 * When both stored values are exactly 0 the pair counts as unset, and the first value replaces
	 * both: 0/0 then -3 gives -3/-3, and a later 5 gives max 5, min -3. Any real pair of 0 and 0
	 * is therefore also overwritten by the next reading.
	 */
	void saveSets(float val) {
		if (sensorType >= 0) {
			float maxc=0,minc=0;

			// both zero means no value has been stored yet
			if(maxs==0&&mins==0)
			{
				maxc=val;
				minc=val;
			}
			else
			{
			if (val > maxs)
				maxc = val;
			else
				maxc = maxs;

			if (val < mins)
				minc = val;
			else
				minc = mins;
			}

			// Writes only when an extreme changes; commit() is synchronous, so unchanged readings
			// do no storage work.
			if (maxc != maxs || minc != mins) {
				maxs = maxc;
				mins = minc;
				SharedPreferences currentinfo = context.getSharedPreferences("eometer", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = currentinfo.edit();
				editor.putFloat("maxs_" + sensorType, maxs);
				editor.putFloat("mins_" + sensorType, mins);
				editor.commit();
			}
		}
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isAlive() {
		return this.state == STATE_ALIVE;
	}

	public boolean isDead() {
		return this.state == STATE_DEAD;
	}

	/**
	 * Maps the span linearly onto 360 degrees: min 0, max 80 and a reading of 20 give aci = 20 *
	 * 360 / 80 = 90.
	 */
	public void update(float deger) {
		saveSets( deger);
		this.deger = deger;
		aci = ((deger - min) * 360) / (max - min);
	}

	public void setacu(float deger) {
		this.acu = deger;
	}

	public float getVal() {
		return deger;
	}

	public void draw(Canvas c) {
		if (type > -1)
			c.drawBitmap(bmp, x - bmp.getWidth() / 2, y - bmp.getHeight() / 2,
					mPaint);
		else {
			mPaint.setStrokeWidth(2f);
			mPaint.setStyle(Paint.Style.STROKE);
			c.drawCircle(x, y, rad/1.75f, mPaint);
			mPaint.setStyle(Paint.Style.FILL);
		}
		// The scale's zero sits 120 degrees round from the canvas's zero angle; the canvas is
		// rotated by that amount for the ticks, and the needle adds the same offset later.
		float diffaci = 120;
		mPaint.setFilterBitmap(true);
		c.save();
		c.rotate(diffaci, x, y);

		mPaint.setColor(Color.parseColor("#FF919293"));
		mPaint.setTextSkewX(0);
		Path titlePath = new Path();
		titlePath.addCircle(x, y, rad / 2, Path.Direction.CW);
		float cevre = rad * (float) Math.PI;
		float stepx = cevre / (max - min);
		float steparc = 360 / (max - min);
		mPaint.setStrokeWidth(4);
		float tsize = rad / 14;
		if (tsize > 50)
			tsize = 50;

		mPaint.setTextSize(tsize);

		// Ticks stop once (1 + i - min) * steparc passes 300: with 0..80 step 5, steparc is 4.5,
		// so 65 (297) is the last tick and 70 (319.5) breaks. Values are cast to int, and the min
		// value gets a dot instead of a label.
		for (float i = min; i < max; i = i + step) {
			if ((1 + i - min) * steparc  > 300)
				break;
			float posx = ((i - min) * stepx) % cevre;
			int size = genel.getTextWidth("" + (int) i, mPaint);
			if (i > min)
				c.drawTextOnPath("" + (int) i, titlePath, posx - size, 0, mPaint);
			float rangle = ((i - min) * steparc * (float) Math.PI) / 180;
			float startX = ((rad - 30) / 2) * (float) Math.cos(rangle);
			float startY = ((rad - 30) / 2) * (float) Math.sin(rangle);
			float stopX = ((rad - 15) / 2) * (float) Math.cos(rangle);
			float stopY = ((rad - 15) / 2) * (float) Math.sin(rangle);
			c.drawLine(x + startX, y + startY, x + stopX, y + stopY, mPaint);
			if(i==min)
			{
				rangle = ((i - min) * steparc * (float) Math.PI) / 180;
				stopX = (rad / 1.9f) * (float) Math.cos(rangle);
				stopY = (rad / 1.9f) * (float) Math.sin(rangle);
				c.drawCircle(x+ stopX, y + stopY,rad / 50, mPaint);
			}

		}
		mPaint.setColor(Color.parseColor("#FF000000"));
		// Restores the unrotated canvas so the text and the needle are placed in plain screen
		// coordinates.
		c.restore();

		tsize = rad / 12;
		mPaint.setTextSkewX(-0.25f);
		mPaint.setColor(Color.parseColor("#FFdd9999"));
		mPaint.setTextSize(tsize - 10);
		int size = genel.getTextWidth(text, mPaint);
		c.drawText(text, x - size, y + rad / 3, mPaint);
		mPaint.setTextSkewX(0);

		mPaint.setColor(Color.parseColor("#FFffffff"));
		if (tsize < 26)
			tsize = 26;
		mPaint.setTextSize(tsize - 5);
		int sized = genel.getTextWidth(dipnot, mPaint);
		Path titlePath1 = new Path();
		float xrad = rad + (50 * scale);
		cevre = xrad * (float) Math.PI;
		titlePath1.addCircle(x, y, xrad / 2, Path.Direction.CCW);
		c.drawTextOnPath("" + dipnot, titlePath1, cevre / 1.333f - sized, 0,
				mPaint);
		mPaint.setTextSkewX(0);
		mPaint.setTextSize(tsize + 10 * scale);
		int sizex = genel.getTextWidth(""
				+ genel.format(deger, sformat), mPaint);
		mPaint.setColor(Color.parseColor("#FFFF9999"));
		c.drawText("" + genel.format(deger, sformat), x - sizex, y + rad / 4,
				mPaint);
		mPaint.setTextSkewX(-0.25f);
		mPaint.setColor(Color.parseColor("#FFf1f2f3"));
		mPaint.setTextSize(tsize - 10);
		mPaint.setStrokeWidth(8f);
		aci = Math.abs(aci);
		if (type > -1)
			mPaint.setColor(Color.parseColor("#FFff6666"));
		else
			mPaint.setColor(Color.parseColor("#66ff6666"));
		// Adds the same 120-degree offset as the ticks so that the needle lines up with the scale.
		float rangle = ((aci + diffaci) * (float) Math.PI) / 180;

		// The needle is three overlapping segments (rad/4 at width 8, rad/3 at width 6, (rad-15)/2
		// at width 4) around a hub of radius 10*scale; on secondary dials the colour is
		// semi-transparent.
		float stopX = (rad / 4) * (float) Math.cos(rangle);
		float stopY = (rad / 4) * (float) Math.sin(rangle);
		c.drawLine(x, y, x + stopX, y + stopY, mPaint);
		c.drawCircle(x, y, 10 * scale, mPaint);

		mPaint.setStrokeWidth(6f);
		stopX = (rad / 3) * (float) Math.cos(rangle);
		stopY = (rad / 3) * (float) Math.sin(rangle);
		c.drawLine(x, y, x + stopX, y + stopY, mPaint);
		mPaint.setStrokeWidth(4f);
		stopX = ((rad - 15) / 2) * (float) Math.cos(rangle);
		stopY = ((rad - 15) / 2) * (float) Math.sin(rangle);
		c.drawLine(x, y, x + stopX, y + stopY, mPaint);
		
		if (type > -1)
		{
			// The width arithmetic is done in int before widening, to match ekrana's button column
			// width. Since a main dial's y is height/2.2, y*2.2 equals the view height, so these
			// boxes sit in the left and right slots of the button row.
			float w = (c.getWidth() - 60) / 3;
			float h = w / 2.5f;
			float y1 = y * 2.2f - w / 2.3f;
			genel.kutuText(c, mPaint, "Min", genel.format(mins,sformat), text, 15,
					y1, w, h, "#FF715253");

			genel.kutuText(c, mPaint, "Max", genel.format(maxs,sformat), text,
					w * 2 + 45, y1, w, h, "#FF715253");
		}
		
	}
}
