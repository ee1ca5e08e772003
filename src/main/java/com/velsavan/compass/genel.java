/*
 * Static helpers shared by the app's views and activities. They parse colors; load, rotate and
 * scale bitmaps; draw rounded labeled boxes and buttons on a Canvas; format and parse times and
 * dates; compute great-circle distance; round numbers; and read raw or string resources. The
 * drawing helpers place text through getTextWidth, which returns half of a string's measured
 * width, so callers subtract it once to center text and double it to get the full width. The
 * helpers keep no state of their own; only the Paint passed in is changed.
 */
package com.velsavan.compass;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class genel {

	public static Bitmap resims[] = new Bitmap[16];

	public static void main(String args[]) {
		;
	}

	public static int renk(String renks) {
		return Color.parseColor(renks);
	}

	public static Bitmap FlipBitmap(Bitmap source, float angle) {
		return null;
		
	}

	/**
	 * Rotates about the origin, and createBitmap sizes the result to the rotated bounds, with
	 * filtering on for smoother edges.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle){
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source
				.getHeight(), matrix, true);
	}

	/**
	 * Draws a rounded outline box with a caption centered above it, and inside it a right-aligned
	 * value followed by a skewed unit. Text sizes follow the box width: w = 100 gives a caption of
	 * 12.5, a unit of about 11.1 and a value of about 22.2. The Paint is left in FILL style,
	 * white, at the value size, so callers sharing it must reset what they need.
	 */
	public static void kutuText(Canvas canvas, Paint prop, String aciklama,
			String deger, String birim, float x, float y, float w, float h,
			String trenk) {
		prop.setStyle(Paint.Style.STROKE);
		prop.setStrokeWidth(3f);
		prop.setColor(Color.parseColor(trenk));
		Rect rect = new Rect((int) x, (int) y, (int) x + (int) w, (int) y
				+ (int) h);
		RectF rectF = new RectF(rect);
		canvas.drawRoundRect(rectF, 30, 30, prop);

		prop.setStyle(Paint.Style.FILL);
		prop.setStrokeWidth(3f);
		prop.setTextSkewX(0);
		prop.setTextSize(w / 8);
		// The caption baseline sits 0.1·h above the box top, so it is drawn outside the rectangle.
		float dy = y - (0.1f) * h;
		float dx = x + w / 2 - genel.getTextWidth(aciklama, prop);
		canvas.drawText(aciklama, dx, dy, prop);

		dy = y + 0.67f * h;
		prop.setTextSkewX(-0.15f);
		prop.setColor(Color.parseColor("#FFFF7979"));
		prop.setTextSize(w/9);
		// Doubling the half width from getTextWidth gives the unit's full width, and the unit ends
		// 12 px in from the right edge.
		float bw = 2 * genel.getTextWidth(birim, prop);
		dx = x + w - bw - 12;
		canvas.drawText(birim, dx, dy, prop);

		prop.setTextSkewX(0);
		prop.setColor(Color.parseColor("#FFFFFFFF"));
		prop.setTextSize(w/4.5f);
		// The value ends 14 px left of where the unit starts, so with an empty unit it ends near
		// the right edge.
		dx = x + w - 2 * genel.getTextWidth(deger, prop) - bw - 14;
		canvas.drawText(deger, dx, dy, prop);

	}

	public static void button(Canvas canvas, Paint prop, String aciklama,
			float x, float y, float w, float h, String trenk) {
		prop.setStyle(Paint.Style.FILL_AND_STROKE);
		prop.setStrokeWidth(3f);
		prop.setColor(Color.parseColor(trenk));
		Rect rect = new Rect((int) x, (int) y, (int) x + (int) w, (int) y
				+ (int) h);
		RectF rectF = new RectF(rect);
		canvas.drawRoundRect(rectF, 30, 30, prop);

		prop.setStyle(Paint.Style.FILL);
		prop.setStrokeWidth(3f);
		prop.setTextSkewX(0);
		prop.setColor(Color.parseColor("#FFFFFFFF"));
		// Text height is 40 % of the button height, and its baseline at y + h/1.7 sits it roughly
		// in the vertical middle.
		prop.setTextSize(h*0.4f);
		x = x + w / 2 - genel.getTextWidth(aciklama, prop);
		canvas.drawText(aciklama, x, y + h / 1.7f, prop);

	}

	/**
	 * Splits a second count into zero-padded H:M:S. For example, 3725 gives 1 h with 125 s left,
	 * then 2 min and 5 s, so "01:02:05". Hours are not capped at 24, so 90000 gives "25:00:00".
	 */
	public static String saatFormat(long seconds){
		long hours = seconds / 3600;
		long remainder = seconds % 3600;
		long minutes = remainder / 60;
		long secs = ( remainder % 60 );
		return ( twoDigitString( hours ) + ":" + twoDigitString( minutes ) + ":" + twoDigitString( secs ) );
	}

	/**
	 * Pads a one-digit value with a leading zero, so 7 gives "07", while values of two or more
	 * digits pass through unchanged.
	 */
	private static String twoDigitString(long number) {
	    if (number == 0) {
	        return "00";
	    }
	    if (number / 10 == 0) {
	        return "0" + number;
	    }
	    return String.valueOf(number);
	}
	
	/**
	 * Truncates each part instead of rounding. For example, 41.5125 gives 41°, then 0.5125·60 =
	 * 30.75 gives 30', then 0.75·60 = 45. For a negative coordinate the % remainder keeps the
	 * sign, so every part comes out negative.
	 */
	public static String decimalToDMS(double coord) {
	    String output,
	           degrees,
	           minutes,
	           seconds;
	    
	    double mod = coord % 1;
	    int intPart = (int)coord;
	    degrees = String.valueOf(intPart);
	    coord = mod * 60;
	    mod = coord % 1;
	    intPart = (int)coord;
	    minutes = String.valueOf(intPart);
	    coord = mod * 60;
	    intPart = (int)coord;
	    seconds = String.valueOf(intPart);
	    output = degrees + "°" + minutes + "'" + seconds + "'";
	    return output;
	}
	
	/**
	 * Decodes as RGB_565 with density scaling off, so the bitmap keeps the file's pixel size and
	 * has no alpha channel.
	 */
	public static Bitmap LoadBitmap(Resources r, int id) { 
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inScaled = false;
		Bitmap bmp = BitmapFactory.decodeResource(r, id, opts);	
		return bmp;
	}

	/**
	 * Returns a value in [min, max), since Math.random returns values in [0, 1).
	 */
	public static double rndDbl(double min, double max) {
		double rand = (max - min) * Math.random() + min;
		return rand;
	}

	public static String format(Float val, String sformat) {
		DecimalFormat f = new DecimalFormat(sformat);
		String s = f.format(val);
		return s;
	}
	
	public static String format(Date tarih, String sformat) {
		SimpleDateFormat df=new SimpleDateFormat(sformat);
		String s="";
		try {
			s=df.format(tarih);
		} catch (Exception e) {
			
		}
		return s;
	}

	/**
	 * Returns half the extent from the origin to the right edge of the text bounds, using integer
	 * division, so 101 px gives 50.
	 */
	public static int getTextWidth(String text, Paint paint) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		int width = bounds.left + bounds.width();
		return width / 2;
	}

	public static float getTextHeight(String text, Paint paint) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		int height = bounds.height();
		return height / 2f;
	}

	/**
	 * Takes the target height before the width, and each axis scales on its own. For example,
	 * 200×100 scaled to width 100 and height 50 gives factors 0.5 and 0.5.
	 */
	public static Bitmap skale(Bitmap bm, float newHeight, float newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;
	}

	/**
	 * Scales both axes by one factor, so 0.5 halves both width and height.
	 */
	public static Bitmap skaley(Bitmap bm, float yuzde) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(yuzde, yuzde);

		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;
	}

	/**
	 * Expects "yyyy-MM-dd HH:mm:ss", and text that fails to parse yields null, so callers must
	 * check the result.
	 */
	public static Date getDate(String tarih) {
		SimpleDateFormat df;
		Date date=null;
		df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = df.parse(tarih);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * Includes the time when itime is true and gives the date only otherwise; any formatting
	 * exception yields an empty string.
	 */
	public static String getDate(Date tarih, boolean itime) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (itime == false) {
			df = new SimpleDateFormat("yyyy-MM-dd");
		}
		String s = "";
		try {
			s = df.format(tarih);
		} catch (Exception e) {

		}
		return s;
	}

	public static Date addDays(Date date, int days) {
	        Calendar cal = Calendar.getInstance();
	        cal.setTime(date);
	        cal.add(Calendar.DATE, days);
	        return cal.getTime();
	}
	    
	public static String getToday(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
	    String currentDateandTime = sdf.format(new Date());
	    return currentDateandTime;
	}
	
	/**
	 * Returns d2 minus d1 in whole seconds, truncated toward zero, so 1999 ms gives 1; the result
	 * is negative when d2 is earlier.
	 */
	public static long getDateDiff(Date d1, Date d2) {
		long diffInMs = d2.getTime() - d1.getTime();	
		long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs); 
		return diffInSec;
	}
	
	 /**
	  * Breaks seconds into days, hours, minutes and seconds and appends only the nonzero parts, so
	  * 90061 gives one of each. An input of 0 gives an empty string, and any non-empty result ends
	  * with a space.
	  */
	 public static String SaniyeToZaman(long t) {
		 String s="";
		 long gun = t / 86400;
		 long saat = (t - gun * 86400)/3600;
		 long dakika=(t - gun * 86400 - saat*3600)/60;
		 long saniye = t - gun * 86400 - saat*3600 - dakika * 60;
		 
		 if (gun>0) s+= gun+" Gün ";
		 if (saat>0) s+= saat+" Saat ";
		 if (dakika>0) s+=dakika+" Dak. ";
		 if (saniye>0) s+=saniye+" Sn. ";
		 return s;
	 }
	 
	 /**
	  * Haversine distance on a sphere of radius 6 371 000 m, so the result is in metres; one
	  * degree of latitude comes to about 111 195 m.
	  */
	 public static double getMeter(double elat, double elon, double clat, double clon) {
	  double  R = 6371000;
	  double dLat = Math.toRadians(clat-elat);
	  double dLon = Math.toRadians(clon-elon);
	  double lat1 = Math.toRadians(elat);
	  double lat2 = Math.toRadians(clat); 

	  double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
	        Math.cos(lat1) * Math.cos(lat2) * 
	        Math.sin(dLon/2) * Math.sin(dLon/2); 
	   
	  double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a)); 

	  double m = R * c;
	  return m;
	 }
	 
	 /**
	  * Scales up, rounds to the nearest long and scales back: 3.14159 with 2 gives 314.159, then
	  * 314, then 3.14.
	  */
	 public static double Round(double valx, int decimal) {
			double x=Math.pow(10.0, decimal);
			double d = Math.round(valx*x);
			return d/x;
		}
	 
	 /**
	  * Lines are joined without separators, so line breaks in the resource are dropped. Read
	  * errors are printed, and whatever was read so far is returned.
	  */
	 public static String readFile(Resources r, int file) {
		 String rt="";
		 InputStream is = r.openRawResource(file);
		 BufferedReader br = new BufferedReader(new InputStreamReader(is));
		 String readLine;
		 try {
		     while (((readLine = br.readLine()) != null)) {
		         rt+=readLine;
		     }
		 } catch (IOException e) {
		     e.printStackTrace();
		 }
		 try {
			is.close();
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		 return rt;
	 }
	 
	/**
	 * Looks up a string resource by its name and returns the name itself if none exists, so a
	 * missing resource shows its key.
	 */
	static String GetString(Context c,String aString)
	    {
	        String packageName = c.getPackageName();
	        int resId = c.getResources().getIdentifier(aString, "string", packageName); 
	        return resId!=0? c.getString(resId):aString;
	    }	

}
