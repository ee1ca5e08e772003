/*
 * Holds the position, size, label and colour of an on-screen button and draws it through
 * genel.button.
 */
package com.velsavan.compass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class button {
	
	float x = 0, y = 0, w, h ;
	Bitmap bmp;
	int type;
	String color, dcolor;
	boolean visible; 
	String text;
	
	public button(int tip, String icolor, float l, float t, float iw,
			float ih) {
			
		type = tip;
		
		// The label comes from SABIT.getBtnAdi for the type code.
		text = SABIT.getBtnAdi(tip);
		
		
		color = icolor;
		x = l;
		y = t;
		w = iw;
		h = ih; 
		dcolor = icolor;
		
		visible = false;
		
	}

	public void setVisible()
	{
		visible = true;
	}
	
	public void draw(Canvas canvas, Paint prop) {
		
		
		genel.button(canvas, prop, text, x, y, w, h, color);
		// Drawing marks the button visible, as setVisible does.
		visible=true;
		
	}
}
