/*
 * Persists snapshots of sensor and location readings, taken from a satellite object, as rows of
 * the SQLite table comveri in zencompass.db, and reads them back. The constructor opens a writable
 * database through the nested DBHelper and makes sure the table exists; that handle serves every
 * later call until close. AddRecord writes one row stamped with the current time, while getRecord,
 * getRecords and getMaxMin read single rows, date ranges (optionally grouped by a time unit) and
 * column ranges. Reads and writes share the column order defined in TABLE1.
 */
package com.velsavan.compass;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

public class Veri {
	private static final int DATABASE_VERSION = 2;
	private static final String TABLE_NAME1="comveri";
	private static final String DATABASE_NAME = "zencompass.db";  
	private static final String DB_PATH = "/data/data/com.velsavan.compass/databases/";
	/**
	 * This column order fixes the cursor indices 0 to 16 that getRecord and getRecords read by
	 * position, so a new column has to go at the end or those indices must move with it.
	 */
	private static final String TABLE1 = "CREATE TABLE comveri (  \"id\" INTEGER primary key AUTOINCREMENT , \"tarih\" datetime , \"isi\" REAL , \"nem\" REAL , \"isik\" REAL , \"ivme\" REAL , \"basinc\" REAL , \"b_yukseklik\" REAL , \"g_yukseklik\" REAL , \"mesafe\" REAL , \"sure\" REAL , \"hiz\" REAL , \"uydu\" INTEGER , \"lat\" REAL , \"lon\" REAL , \"acu\" REAL , \"desc\" TEXT)";
	

	private SQLiteStatement insertSQLiteStatement;
	private SQLiteDatabase database;
	private Context context;
    String IsNull(String s)
    {
	  return s==null ? "" : s;
    }
    
	/**
	 * Inserts one row from g and returns true whenever executeInsert does not throw. tarih is the
	 * time of the call, not a time carried by g; uydu is the number of entries in g.sats, and only
	 * the x axis of acceleration is kept. g.desc must not be null, since its length is read.
	 */
	public boolean AddRecord(satellite g) {
	  
		String sql = "INSERT INTO comveri (tarih,isi,nem,isik,ivme,basinc,b_yukseklik,g_yukseklik,mesafe,sure,hiz,uydu,lat,lon,acu,desc)" + 
		   
		" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		SQLiteStatement insertStmt = this.database.compileStatement(sql);
		// An empty g.desc falls back to the current time formatted as yyyyMMdd_HHmmss.
		String desc=genel.getToday("yyyyMMdd_HHmmss");
	    if(g.desc.length()>0) desc=g.desc; 
        
		insertStmt.clearBindings(); 
	 
	    insertStmt.bindString(1,genel.getDate(new Date(),true));
	    insertStmt.bindDouble(2,g.isi1);
	    insertStmt.bindDouble(3,g.nem1);
	    insertStmt.bindDouble(4,g.isik1);
	    insertStmt.bindDouble(5,g.ivme_x);
	    insertStmt.bindDouble(6,g.basinc);
	    insertStmt.bindDouble(7,g.bar_altitude);
	    insertStmt.bindDouble(8,g.altitude);
	    insertStmt.bindDouble(9,g.distance);
	    insertStmt.bindDouble(10,g.time);
	    insertStmt.bindDouble(11,g.speed);
	    insertStmt.bindLong(12,g.sats.size());
	    insertStmt.bindDouble(13,g.lat);
	    insertStmt.bindDouble(14,g.lon);
	    insertStmt.bindDouble(15,g.accuracy);
	    insertStmt.bindString(16,desc);
	    
		insertStmt.executeInsert();
		insertStmt.close();
	   
		return true;
	}
	public void deleteDb()
	{    
	  context.deleteDatabase(DB_PATH+DATABASE_NAME);  	 
	}
	public void ExecSql(String sql)
	{
	 try{
		database.execSQL(sql);
	 }catch(Exception e){}
	}

	/**
	 * Opening through DBHelper creates the file and the table on first run; the Tbexist check then
	 * covers a file that exists without the comveri table.
	 */
	public Veri(Context context){
		this.context = context;
		DBHelper openHelper = new DBHelper(this.context, DATABASE_NAME, null,
				DATABASE_VERSION);
		this.database = openHelper.getWritableDatabase();
		if(!Tbexist(TABLE_NAME1))
		database.execSQL(TABLE1);
		 
	}
	 
    
	 /**
	  * Returns the row with this id copied into a new satellite, or null when no row has that id.
	  * Most REAL columns are narrowed to float, while lat and lon stay double.
	  */
	 public satellite getRecord(long id)
	   {
		 Cursor cursor = this.database.rawQuery("select * from  "  +TABLE_NAME1+"  where id ="+id  , null);
		 satellite g =new satellite();
	    if (cursor.moveToFirst())
	      { 
	    	g.id=cursor.getInt(0);
		    g.tarih=genel.getDate(cursor.getString(1));
		    g.isi1=(float)cursor.getDouble(2);
		    g.nem1=(float)cursor.getDouble(3);
		    g.isik1=(float)cursor.getDouble(4);
		    g.ivme_x=(float)cursor.getDouble(5);
		    g.basinc=(float)cursor.getDouble(6);
		    g.bar_altitude=(float)cursor.getDouble(7);
		    g.altitude=(float)cursor.getDouble(8);
		    g.distance=(float)cursor.getDouble(9);
		    g.time=(float)cursor.getDouble(10);
		    g.speed=(float)cursor.getDouble(11);
		    g.uydu=cursor.getLong(12);
		    g.lat=cursor.getDouble(13);
		    g.lon=cursor.getDouble(14);
		    g.accuracy=(float)cursor.getDouble(15);
		    g.desc=cursor.getString(16);
	   	   
	     }
	    else
	      {
	       g=null;
	      }
	    if ((cursor != null) && (!cursor.isClosed())) {
		      cursor.close();
		    }
		    return g;
	    
	 }
   
	/**
	 * Returns {min, max} over all rows for the column picked by tip; tip 5 and any value not in
	 * the switch fall back to mesafe, so getMaxMin(5) and getMaxMin(9) both give the range of
	 * mesafe. The aggregate query yields one row even on an empty table.
	 */
	public float[] getMaxMin(int tip)
	{
		float[] v=new float[] {0,0};
		String sx="mesafe";
		switch(tip)
		{
		case 0:sx="b_yukseklik";break;
		case 1:sx="isi";break;
		case 2:sx="nem";break;
		case 3:sx="basinc";break;
		case 4:sx="isik";break;
		case 6:sx="hiz";break;
		case 7:sx="ivme";break;
		}
		 
		Cursor cursor = this.database.rawQuery("select min("+sx+") , max("+sx+") from  "  +TABLE_NAME1 , null);
	    if (cursor.moveToFirst())
	       {
	    	v[0]=(float)cursor.getDouble(0);
	    	v[1]=(float)cursor.getDouble(1);
		   }
	    if ((cursor != null) && (!cursor.isClosed())) {
		      cursor.close();
		    }
		return v;
	}
	/**
	 * Returns rows whose tarih lies between the two dates inclusive, or null rather than an empty
	 * list when none match. The bounds are compared as text, so they go through the same
	 * genel.getDate format that AddRecord stores.
	 */
	public ArrayList<satellite> getRecords(java.util.Date fromdate,java.util.Date todate,String dtip)
     {
	  ArrayList<satellite> m= new ArrayList<satellite>();
	  String fdate=genel.getDate(fromdate,true);
	  String tdate=genel.getDate(todate,true);
	  
	  String sql="select ";
	      // A non-empty dtip is a strftime format letter: rows are grouped by that part of tarih
	      // and the numeric columns are averaged, so with dtip "H" every reading taken during hour
	      // 14 on any day becomes one row. Column 1 then holds that part, such as "14", and the
	      // select list keeps the TABLE1 order so the index reads below fit both queries.
	      if(dtip.length()>0)
	      {
	       sql+="max(id),max(strftime('%"+dtip+"', tarih)),avg(isi),avg(nem),avg(isik),avg(ivme),avg(basinc),avg(b_yukseklik),avg(g_yukseklik),avg(mesafe),avg(sure),avg(hiz),avg(uydu),max(lat),max(lon),max(acu),min(desc) ";
	       sql+=" from  "  +TABLE_NAME1+"  where tarih  >='"+fdate+"' and tarih<= '"+tdate+"' ";
	       sql+=" group by strftime('%"+dtip+"', tarih)  ";
	      }
	      else
	      sql+=" * from  "  +TABLE_NAME1+"  where tarih  >='"+fdate+"' and tarih<= '"+tdate+"' ";
	    
		 Cursor cursor = this.database.rawQuery(sql  , null);
		 satellite g =null;
	    if (cursor.moveToFirst())
	      { 
	     do
		  {
	    	g =new satellite();
	    	g.id=cursor.getInt(0);
		    g.tarih=genel.getDate(cursor.getString(1));
		    g.isi1=(float)cursor.getDouble(2);
		    g.nem1=(float)cursor.getDouble(3);
		    g.isik1=(float)cursor.getDouble(4);
		    g.ivme_x=(float)cursor.getDouble(5);
		    g.basinc=(float)cursor.getDouble(6);
		    g.bar_altitude=(float)cursor.getDouble(7);
		    g.altitude=(float)cursor.getDouble(8);
		    g.distance=(float)cursor.getDouble(9);
		    g.time=(float)cursor.getDouble(10);
		    g.speed=(float)cursor.getDouble(11);
		    g.uydu=cursor.getLong(12);
		    g.lat=cursor.getDouble(13);
		    g.lon=cursor.getDouble(14);
		    g.accuracy=(float)cursor.getDouble(15);
		    // An empty description is replaced by the tarih text of the same row.
		    if(cursor.getString(16).length()>0)
		    g.desc=cursor.getString(16);
		    else
		    g.desc=cursor.getString(1);	
	    	m.add(g);
		  } 	    
	    while (cursor.moveToNext()); 
	    
	        }
	    else
	      {
	    	m=null; 
	      }
	    if ((cursor != null) && (!cursor.isClosed())) {
		      cursor.close();
		    }
		    return m;
	 }
	
	/**
	 * Removes every row from comveri; the table itself stays.
	 */
	public void delRecords()
	{
	 String ti="DELETE FROM  "  +TABLE_NAME1; 
	 insertSQLiteStatement = database.compileStatement(ti);
	 insertSQLiteStatement.executeInsert();	
	 insertSQLiteStatement.close();
	}
	 
	
	/**
	 * Removes the row with this id; an id with no row changes nothing, and any exception is
	 * dropped.
	 */
	public void delRecord(long id)
	{
	 try{
		 String ti="DELETE FROM  "  +TABLE_NAME1+"  Where id = "+id;
		 insertSQLiteStatement = database.compileStatement(ti);
		 insertSQLiteStatement.executeInsert();
		 insertSQLiteStatement.close();
		 }catch(Exception e)
		 {
		   	         
		 }	
	}
	 
	public void close()
	  {
	    this.database.close();
	  }
	
	/**
	 * Returns true when sqlite_master lists the table. A "table.column" argument also requires the
	 * column name followed by a space in that table's CREATE text, quoted or not: "comveri.lat"
	 * matches the "lat" REAL of TABLE1. Any exception yields false.
	 */
	boolean Tbexist(String tablen)
	{
	boolean res=false;
	try{
		 
		 int c=0;
		String sql="";
		if(tablen.contains(".")==true)
		 {
		 String[] mx=tablen.split("\\.");
		 sql="SELECT count(*) FROM sqlite_master WHERE type='table' AND name='"+mx[0]+"' and  ( sql like '%\""+mx[1]+"\" %'  or sql like '%"+mx[1]+" %' ) ";
		 }
		 else
		 {
	     sql="SELECT count(*) FROM sqlite_master WHERE type='table' AND name='"+tablen+"'";
		 }
	     Cursor cursor =database.rawQuery(sql, null);
	     if (cursor.moveToFirst())    {c=cursor.getInt(0); }
	 	if ((cursor != null) && (!cursor.isClosed())) {
	 	      cursor.close();
	 	    }
	    res= (c!=0);
	}catch(Exception e)
	 {
	  
	 }	
	 return res;
	}
	 
	  
	
	  
	/**
	 * onCreate and onUpgrade do nothing, so the table is created in the overridden open methods,
	 * and a version change leaves the schema as it is.
	 */
	public class DBHelper extends SQLiteOpenHelper{
		Context context;
		String dbName;
		File dbFile;
		public DBHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
			this.context = context;
			dbName = name;
			dbFile = context.getDatabasePath(this.dbName);
		}

		@Override
		public synchronized SQLiteDatabase getWritableDatabase() {
			// When the file is missing, the first super call creates it, TABLE1 runs on that fresh
			// database, and it is closed before being opened again for the caller.
			if(!dbFile.exists()){
				SQLiteDatabase db = super.getWritableDatabase();
				db.execSQL(TABLE1);
				db.close();
			}
			return super.getWritableDatabase();
		}

		@Override
		public synchronized SQLiteDatabase getReadableDatabase() {
			// When the file is missing, super creates it empty, then the file at db.getPath() is
			// overwritten with assets/databases/<name> before the database is returned.
			if(!dbFile.exists()){
				SQLiteDatabase db = super.getReadableDatabase();
				String dbPath = db.getPath();
				copyDataBase(dbPath);
			}
			return super.getReadableDatabase();
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		      
			
		}
		
		/**
		 * Copies the asset in 1024-byte chunks, truncating any existing file at dbPath; an
		 * IOException is only printed, leaving whatever was written so far.
		 */
		private void copyDataBase(String dbPath) {  

			try {
				InputStream assetDB = context.getAssets().open(
						"databases/" + this.dbName);
				OutputStream appDB = new FileOutputStream(dbPath, false);
				
				byte[] buffer = new byte[1024];
				int length;
				while ((length = assetDB.read(buffer)) > 0) {
					appDB.write(buffer, 0, length);
				}
				
				appDB.flush();
				appDB.close();
				assetDB.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
