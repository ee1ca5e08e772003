/*
 * Draws a compass dial with a tilt ball and two bubble-level gauges onto a Canvas. The constructor
 * loads and sizes the bitmaps once. setAci and SetGravity store the latest rotation angle and
 * gravity components, and draw reads them on each call. Gravity values are divided by 9.81 to move
 * the ball and the two water images, and are printed as readings scaled to 90.
 */
package com.velsavan.compass;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class pusula {
    Paint prop = new Paint();
    float width, height ;
    /**
     * Height is divided by ypos to place the dial centre, so with height 1000 the centre sits at y
     * ≈ 454.5.
     */
    float ypos = 2.2f;
    float ypos2 = 2.6f;
    Bitmap bmp;
    Bitmap bmpa;
    Bitmap bubh;
    Bitmap wath;
    Bitmap bubv;
    Bitmap watv;
    float aci;
    float gx, gy;
    /**
     * Radius in pixels of the tilt ball drawn inside the dial.
     */
    int rad = 40;
    public pusula(Context cntx, Resources r, float w, float h, float scale) {
        width = w;
        height = h;
        bmp = genel.LoadBitmap(r,R.raw.compass);
        bmp = genel.skaley(bmp, (scale / 1.25f));

        bmpa = genel.LoadBitmap(r,R.raw.c);
        bmpa = genel.skaley(bmpa, (scale / 1.3f));

        bubh = genel.LoadBitmap(r,R.raw.b1);
        bubh = genel.skaley(bubh, (scale / 1.75f));
        wath = genel.LoadBitmap(r,R.raw.b2);
        wath = genel.skaley(wath, (scale / 1.75f));

        // Rotating by 270 degrees swaps width and height, so bubv's height equals bubh's width,
        // and the vertical gauge layout in draw relies on this.
        bubv = genel.RotateBitmap(bubh,270.f);
        watv = genel.RotateBitmap(wath,270.f);
    }
    public void setAci(float aci2){
        aci = aci2;
    }
    public void SetGravity(float xx, float yy, float zz){
        gx = xx;
        gy = yy;
    }
    public void draw(Canvas canvas){
        float fx;
        float fy;
        float cx;
        float cy;

        fx = width / 2f;
        fy = height / ypos;
        // The ball moves in proportion to gx/9.81; with a 440 px dial and gx 4.905 it sits 100 px
        // right of centre. cy is only an offset, added to fy when drawn, and it is negated so that
        // a positive gy lifts the ball.
        cx = fx + ((bmp.getWidth() / 2.2f) * (gx/9.81f));
        cy = ((bmp.getHeight() / 2.2f) * (gy/9.81f)) * -1;
        prop.setStrokeWidth(2f);

        prop.setColor(Color.parseColor("#FFf1f9f1")); // cerceve
        // The frame circle is 6 px wider than the dial's half width and is drawn first, so later
        // layers sit on top of it.
        canvas.drawCircle(fx,fy,bmp.getWidth() / 2 + 6,prop);

        prop.setColor(Color.parseColor("#99568525")); //top
        canvas.drawCircle(cx,fy+cy,rad,prop);

        canvas.drawBitmap(bmpa, fx-bmpa.getWidth()/2,fy-bmpa.getHeight()/2,prop);
        // save and restore limit the rotation to the dial bitmap; without restore, the centre dot
        // and gauges would also be rotated.
        canvas.save();
        canvas.rotate(aci, fx, fy);
        canvas.drawBitmap(bmp, fx-bmp.getWidth()/2,fy-bmp.getHeight()/2,prop);
        canvas.restore();

        prop.setColor(Color.parseColor("#FF000000")); // ortadaki nokta
        canvas.drawCircle(fx, fy, 7 ,prop);


        //MASTER SEVİYE
        Typeface tf = Typeface.create("Droid Serif", Typeface.BOLD_ITALIC);
        prop.setTextSize(wath.getHeight());
        prop.setTypeface(tf);
        canvas.drawBitmap(bubh, fx - bubh.getWidth()/2,height - bubh.getHeight(),prop);

         // The two minus signs cancel, so a positive gx moves the water right; with bubh 260 px
         // wide and gx 9.81 the shift is +100 px.
         fx = (width / 2f) - (bubh.getWidth() * -1) / 2.6f * (gx/9.81f) - wath.getWidth()/2;
        fy = height - bubh.getHeight() + 4f;
        canvas.drawBitmap(wath, fx, fy,prop);
        prop.setColor(Color.parseColor("#FF454545"));
        prop.setStrokeWidth(5f);
        // The marker lines stay at the centred water position whatever gx is.
        fx  = (width / 2f) - wath.getWidth()/2;
        canvas.drawLine(fx, fy,fx,height - 4f,prop);
        canvas.drawLine(fx+wath.getWidth(), fy,fx+wath.getWidth(),height - 4f,prop);
        prop.setColor(Color.parseColor("#FFFFFFFF"));
        // The reading is linear in gx, so gx 4.905 prints "45.0"; it is placed one text height
        // above the horizontal bubble.
        canvas.drawText(genel.format(gx * 90f / 9.81f, "#0.0"), (width / 2f) - bubh.getWidth()/2,height - bubh.getHeight() -genel.getTextHeight("A",prop),prop);

        fx = (width / 2f);
        fy = height - bubv.getHeight()/2;
        // width minus bubh's height, which is bubv's width, pins the vertical gauge to the right
        // edge.
        canvas.drawBitmap(bubv, fx * 2f - bubh.getHeight(),fy - bubv.getHeight()/2,prop);

        fx = (width / 2f);
        // A positive gy moves the vertical water down by up to bubv height/2.6.
        fy = (height - bubv.getHeight()/2) + (bubv.getHeight() / 2.6f) * (gy/9.81f) - watv.getHeight()/2;
        canvas.drawBitmap(watv, fx * 2f - bubh.getHeight() + 4f,fy,prop);
        prop.setColor(Color.parseColor("#FF454545"));
        prop.setStrokeWidth(5f);
        fx  = (width / 2f);
        // wath's width is used as the marker spacing because it equals watv's height after
        // rotation.
        fy = (height - bubv.getHeight()/2) - wath.getWidth()/2;
        canvas.drawLine(fx*2f - bubh.getHeight() + 4f,fy,fx*2f - bubh.getHeight() + 4f + bubh.getHeight(),fy,prop);
        canvas.drawLine(fx*2f - bubh.getHeight() + 4f,fy + wath.getWidth(),fx*2f - bubh.getHeight() + 4f + bubh.getHeight(),fy + wath.getWidth(),prop);
        prop.setColor(Color.parseColor("#FFFFFFFF"));
        canvas.drawText(genel.format(gy * 90f / 9.81f, "#0.0"), (width / 2f)*2f - bubh.getHeight(),(height - bubv.getHeight()/2) - bubv.getHeight()/2,prop);

    }
}
