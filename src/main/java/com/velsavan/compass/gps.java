/*
 * Draws a polar sky plot of the satellites held in SABIT.GPSsats onto a Canvas, then four info
 * boxes along the bottom showing latitude, longitude, accuracy and satellite count. Each
 * satellite's azimuth and elevation place it on the plot, its signal value sets its size and
 * color, and a fix fills its circle. The shared Paint and the arc field carry state from one draw
 * call to the next.
 */
package com.velsavan.compass;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class gps {
	float height;
	float width;
	float gx;
	float gy;
	float aci;

	Paint prop = new Paint();
	
	float ypos = 2.2f;
	float ypos2 = 2.6f;
	
	Context context;
	int rad = 40;

	public gps(Context context, Resources r, float width, float height, float Scale) {
		this.context = context;
		this.width = width;
		this.height = height;
	}

	 
	public void setAci(float aci) { this.aci = aci;}
	
	public void SetGravity( float x, float y, float z) {
		this.gx=x;
		this.gy=y;
	}
	
	/**
	 * Start angle of the faint sweep wedge; it persists between draw calls, so the wedge moves
	 * each frame.
	 */
	int arc;
	public void draw(Canvas canvas) {
		prop.setStyle(Paint.Style.FILL);
		prop.setStrokeWidth(1f);
		prop.setColor(Color.parseColor("#FFa1a2a3"));
		prop.setTextSize(30);

		
		// The plot center sits at width/2 and height/2.2, and xrad keeps the ring 30 px inside the
		// half width.
		float y = height / ypos;
		float x = width / 2f;
		float xrad = (int) (x - 30);

		prop.setStyle(Paint.Style.STROKE);	
		canvas.drawCircle(x, y , xrad+10, prop);

		prop.setStyle(Paint.Style.FILL);
		canvas.drawText("KUZEY", x - 40, y - xrad, prop);
		int fixs=0;
		for ( int i=0;i<SABIT.GPSsats.sats.size();i++) {
			satellite.sat s = SABIT.GPSsats.sats.get(i);
			float uzn; float dx; float dy;
			// The color comes from the signal value; for example, 30 gives red 180, green 160 and
			// blue 100.
			prop.setColor(Color.rgb((int)s.sinyal%50+150, (int)s.sinyal*2%50+150, (int)s.sinyal*10%200));
			
			if (s.fix) { prop.setStyle(Paint.Style.FILL_AND_STROKE); fixs++;} else prop.setStyle(Paint.Style.STROKE);			
			
			
			// Subtracting 90° puts azimuth 0 straight up on screen and azimuth 90 to the right.
			// Distance from the center is 50 px at elevation 90 and 50 + xrad at elevation 0.
			float rangle = (s.aci - 90) * (float) Math.PI / 180f;
			dx = (50f + (90 - s.elevation) * xrad / 90f) * (float) Math.cos(rangle);
			dy = (50f + (90 - s.elevation) * xrad / 90f) * (float) Math.sin(rangle);
			uzn = s.sinyal/1.5f;
			canvas.drawCircle(x+dx, y+dy, uzn, prop);
			canvas.drawLine(x+dx-uzn*1.5f,y+dy+5,x+dx+uzn*1.5f,y+dy-5,prop);
			
			prop.setTextSize(25f);
			prop.setStyle(Paint.Style.FILL);
			canvas.drawText(s.id+"", x+dx+s.sinyal, y+dy+s.sinyal,prop);
			
			// Advances 60° per satellite and wraps by 359, so 330 becomes 31.
			arc+=60;
			if (arc>359) arc-=359;
			prop.setStrokeWidth(1f);
			prop.setColor(Color.parseColor("#11565665"));	
			canvas.drawArc(new RectF(x-xrad, y-xrad, x+xrad, y+xrad), arc, 25, true, prop);
		}

			// info boxes, drawn once after the satellites
			float h,dx2,w;
			float ix, iy;
			
			// Each box is a sixteenth of the height tall, and the four columns are a quarter of
			// the width apart, starting 15 px in and ending 2 px above the bottom.
			h=height/16;
			dx2=width/4;
			w=(width-75)/4;
			
			iy = height - h -2;
			
			ix=15 + dx2 * 0;
			String lat = genel.format((float)SABIT.GPSsats.lat, "#0.0000");
			String lon = genel.format((float)SABIT.GPSsats.lon, "#0.0000");
			genel.kutuText(canvas, prop, genel.GetString(context,"north"), lat, "", ix, iy, w, h, "#FF715253");
			ix=15 + dx2 * 1;
			genel.kutuText(canvas, prop, genel.GetString(context,"east"), lon, "", ix, iy, w, h, "#FF715253");
			ix=15 + dx2 * 2;
			genel.kutuText(canvas, prop, genel.GetString(context,"accu"), genel.format(SABIT.GPSsats.accuracy,"#0"), "m", ix, iy, w, h, "#FF715253");
			ix=15 + dx2 * 3;
			genel.kutuText(canvas, prop, genel.GetString(context,"satellite"), ""+SABIT.GPSsats.sats.size(), "adet", ix, iy, w, h, "#FF715253");
	}
}
