package com.ixvito.quessthemovie;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/**
 * Plays the game as a user does: MainActivity, a tap on Play, TheGame from the intent that
 * MainActivity sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	
	/**
	 * Hold the TheGame opened last, for Leave and for the tests' checks.
	 */
	ActivityController<TheGame> controller;
	TheGame game;
	
	@Before
	public void RegisterSounds(){
		// Robolectric's MediaPlayer rejects a source it has no media info for; this gives every
		// sound an empty one.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
	}
	
	TheGame Play(){
		// setup() takes it through create, start and resume, so the Play button is laid out and
		// clickable.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.play).performClick();
		return Open(shadowOf(main).getNextStartedActivity());
	}
	
	TheGame Open(Intent intent){
		controller = Robolectric.buildActivity(TheGame.class, intent).setup();
		// Runs what the stubs post to the main thread, such as the player's initialize callback
		// and the interstitial's load.
		shadowOf(Looper.getMainLooper()).idle();
		return game = controller.get();
	}
	
	/** Back, and the activity destroyed as Android does when it finishes. */
	void Leave(){
		game.onBackPressed();
		controller.pause().stop().destroy();
	}
	
	/** Waits past the game's timers, then runs what they handed to the main thread. */
	void Wait(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/**
	 * Taps, for each letter, the first tile that shows it; the last tap comes after the answer
	 * checks of the others, as a player's does.
	 */
	void Spell(String letters) throws InterruptedException {
		for(int i=0;i<letters.length();i++){
			if(i==letters.length()-1){
				Wait(400);
			}
			Tile(String.valueOf(letters.charAt(i))).performClick();
		}
	}
	
	/** Taps row i of the hints panel: 0 Ask A Friend, 1 Remove Letters, 2 Reveal Word, 3 Reveal Answer, 4 Share & Get, 5 Buy Coins. */
	void Hint(int i){
		// Child 0 of the panel is not a hint row, so hint i sits at child i+1.
		game.solution.getChildAt(i+1).performClick();
	}
	
	Button Tile(String letter){
		for(Button tile : game.BluButtons){
			if(tile.getText().toString().equals(letter)){
				return tile;
			}
		}
		// fail throws, so the null below is never returned.
		fail("no tile shows " + letter);
		return null;
	}
	
	/** The letters of the answer slots, in reading order. */
	String Answer(){
		String answer = "";
		// An empty slot adds nothing, so a gap in the slots does not show in the string.
		for(Button slot : game.Buttons_In_Answer){
			answer += slot.getText();
		}
		return answer;
	}
	
	String Tiles(){
		String tiles = "";
		for(Button tile : game.BluButtons){
			// Emptied tiles add nothing, so the length counts only tiles still showing a letter.
			tiles += tile.getText();
		}
		return tiles;
	}
	
	String Points(){
		return game.txtcoins.getText().toString();
	}
	
	/** The message of the dialog shown last. */
	String Dialog(){
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
	
	/** The game's preferences: the score, the saved board, the day of the last Share & Get. */
	SharedPreferences Prefs(){
		return RuntimeEnvironment.getApplication().getSharedPreferences("net.Nadsoft.quessthemovie", Context.MODE_PRIVATE);
	}
	
	/** The current movie: the last that the database stored. */
	Movie Current(){
		ArrayList<Movie> moviez = new MoviezDataBase(RuntimeEnvironment.getApplication()).getAllMovies();
		// Throws on an empty database, that is, before anything was stored.
		return moviez.get(moviez.size()-1);
	}
	
	/** Stores the movie of that title as the game does, before the game is played. */
	void Store(String title, String answred){
		String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.titles);
		String[] clips = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.clips);
		// An unknown title falls through to the IllegalArgumentException; a known one is appended
		// as the last row.
		for(int i=0;i<titles.length;i++){
			if(titles[i].equals(title)){
				new MoviezDataBase(RuntimeEnvironment.getApplication()).addMovie(new Movie(title, clips[i], answred));
				return;
			}
		}
		throw new IllegalArgumentException(title);
	}
}
