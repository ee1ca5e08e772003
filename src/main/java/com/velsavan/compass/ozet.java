/*
 * Draws a summary panel of twelve labelled value boxes, three per row over four rows, from the
 * fields of SABIT.GPSsats using genel.kutuText. The panel is sized to the width and height given
 * to the constructor, and every box is drawn with one shared Paint.
 */
package com.velsavan.compass;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ozet
{
	public  ozet(Context context,Resources mresources,float w_in,float h_in,float m_Scale)
	{

		width=w_in;
		height=h_in;
		this.context=context;

	}
	Paint prop=new Paint();
	Context context;
	
	float width;
	float height;

	/**
	 * Each box's column c and row r place it at x = 20 + c·(w+20) and y = height/7 + r·height/5,
	 * with box height height/10.
	 */
	public void draw(Canvas canvas) 
	{ 

	float dify=height/5;
	float topy=height/7;
	float h=height/10;
	float leftx=20;
	float x,y,w;
	prop.setTextSkewX(0);
	prop.setColor(Color.parseColor("#f1f2f3"));

	// Three boxes plus four 20-pixel gaps fill the width exactly: 3w + 80 = width. For width 380,
	// w is 100, and the columns start at 20, 140 and 260.
	w=(width-80)/3;
		
	x=leftx+0*(w+leftx);y=topy+0*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "nem"),genel.format(SABIT.GPSsats.nem1,"#0.0"),"%",x,y,w,h,"#FF5253");

	x=leftx+1*(w+leftx);y=topy+0*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "isi"),genel.format(SABIT.GPSsats.isi1,"#0.0"),"C",x,y,w,h,"#FF5253");

	x=leftx+2*(w+leftx);y=topy+0*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "basinc"),genel.format(SABIT.GPSsats.basinc,"#0.0"),"hPa",x,y,w,h,"#FF5253");

	x=leftx+0*(w+leftx);y=topy+1*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "isik"),genel.format(SABIT.GPSsats.isik1,"#0.0"),"Lx",x,y,w,h,"#FF5253");

	x=leftx+1*(w+leftx);y=topy+1*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "alti"),genel.format(SABIT.GPSsats.bar_altitude,"#0.0"),"m",x,y,w,h,"#FF5253");

	x=leftx+2*(w+leftx);y=topy+1*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "altiGps"),genel.format((float)SABIT.GPSsats.altitude,"#0.0"),"m",x,y,w,h,"#FF5253");

	x=leftx+0*(w+leftx);y=topy+2*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "speed"),genel.format(SABIT.GPSsats.speed,"#0.0"),"km/h",x,y,w,h,"#FF5253");

	x=leftx+1*(w+leftx);y=topy+2*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "distance"),genel.format(SABIT.GPSsats.mesafe,"#0.0"),"km",x,y,w,h,"#FF5253");

	x=leftx+2*(w+leftx);y=topy+2*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "duration"),genel.format(SABIT.GPSsats.sure,"#0.0"),"Sn.",x,y,w,h,"#FF5253");

	x=leftx+0*(w+leftx);y=topy+3*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "accu"),genel.format(SABIT.GPSsats.accuracy,"#0"),"m",x,y,w,h,"#FF5253");

	x=leftx+1*(w+leftx);y=topy+3*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "loc")+" N",genel.format((float)SABIT.GPSsats.lat,"#0.0000"),"N",x,y,w,h,"#FF5253");

	x=leftx+2*(w+leftx);y=topy+3*dify;
	genel.kutuText(canvas, prop,genel.GetString(context, "loc")+" E",genel.format((float)SABIT.GPSsats.lon,"#0.0000"),"E",x,y,w,h,"#FF5253");

	} 

}
