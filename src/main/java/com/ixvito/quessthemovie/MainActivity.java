/*
 * Builds the movie list from two resource arrays paired by index, records the display's pixel
 * size, and creates and loads one banner, keeping all three in static fields that outlive this
 * activity and can be read from other classes; Play then starts TheGame. Each onCreate replaces
 * all three.
 */
package com.ixvito.quessthemovie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

/**
 * The launcher: holds every movie of the game, the screen's size and the banner for TheGame,
 * and starts TheGame from its Play button.
 */
public class MainActivity extends Activity {
	
	static ArrayList<Movie> Moviez;
	static int width,height;
	static AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		String[] titles = getResources().getStringArray(R.array.titles);
		String[] clips = getResources().getStringArray(R.array.clips);
		Moviez = new ArrayList<Movie>();
		for(int i=0;i<titles.length;i++){
			// clips must be at least as long as titles or this throws; every movie starts
			// unanswered as "NO".
			Moviez.add(new Movie(titles[i], clips[i], "NO"));
		}
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.loadAd(new AdRequest());
	}
	
	public void Play(View v){
		startActivity(new Intent(MainActivity.this, TheGame.class));
	}
}
