/*
 * Keeps the movies in one SQLite table whose autoincrement id gives insertion order: addMovie
 * appends a row, getAllMovies reads every row back oldest first, and deleteMovie removes rows by
 * title.
 */
package com.ixvito.quessthemovie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The movies stored so far, in the order they were stored; the last row is the current movie.
 */
public class MoviezDataBase extends SQLiteOpenHelper {
	
	public MoviezDataBase(Context context){
		// Schema version 1; onUpgrade is empty, so raising this number would leave the existing
		// table as it is.
		super(context, "moviez.db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db){
		db.execSQL("CREATE TABLE moviez (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, clip TEXT, answred TEXT)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
	}
	
	public void addMovie(Movie movie){
		ContentValues values = new ContentValues();
		values.put("title", movie.getTitle());
		values.put("clip", movie.getClip());
		values.put("answred", movie.getAnswred());
		getWritableDatabase().insert("moviez", null, values);
	}
	
	public ArrayList<Movie> getAllMovies(){
		ArrayList<Movie> moviez = new ArrayList<Movie>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT title, clip, answred FROM moviez ORDER BY id", null);
		while(cursor.moveToNext()){
			moviez.add(new Movie(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		return moviez;
	}
	
	public void deleteMovie(Movie movie){
		// Removes every row with that title, so duplicates stored by repeated addMovie calls all
		// go at once.
		getWritableDatabase().delete("moviez", "title = ?", new String[]{movie.getTitle()});
	}
}
