package com.ixvito.quessthemovie;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

/**
 * Plays the game as a user does: MainActivity, a tap on Play, TheGame from the intent that
 * MainActivity sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	
	ActivityController<TheGame> controller;
	TheGame game;
	
	@Before
	public void RegisterSounds(){
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}
	
	TheGame Play(){
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.play).performClick();
		return Open(shadowOf(main).getNextStartedActivity());
	}
	
	TheGame Open(Intent intent){
		controller = Robolectric.buildActivity(TheGame.class, intent).setup();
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
	
	/** The right answer: TheGame checks it 200 ms later and deals the next movie 500 ms after. */
	TheGame Solve() throws InterruptedException {
		Spell(Current().getTitle().replace(" ", ""));
		Wait(300);
		Wait(600);
		TheGame last = game;
		Open(shadowOf(last).getNextStartedActivity());
		last.onBackPressed();
		return game;
	}
	
	/** Taps, for each letter, the first tile that shows it. */
	void Spell(String letters){
		for(char letter : letters.toCharArray()){
			Tile(String.valueOf(letter)).performClick();
		}
	}
	
	Button Tile(String letter){
		for(Button tile : game.BluButtons){
			if(tile.getText().toString().equals(letter)){
				return tile;
			}
		}
		fail("no tile shows " + letter);
		return null;
	}
	
	/** The letters of the answer slots, in reading order. */
	String Answer(){
		String answer = "";
		for(Button slot : game.Buttons_In_Answer){
			answer += slot.getText();
		}
		return answer;
	}
	
	String Tiles(){
		String tiles = "";
		for(Button tile : game.BluButtons){
			tiles += tile.getText();
		}
		return tiles;
	}
	
	String Points(){
		return game.txtcoins.getText().toString();
	}
	
	/** The current movie: the last that the database stored. */
	Movie Current(){
		ArrayList<Movie> moviez = new MoviezDataBase(RuntimeEnvironment.getApplication()).getAllBooks();
		return moviez.get(moviez.size()-1);
	}
	
	/** Stores the movie of that title as the game does, before the game is played. */
	Movie Store(String title, String answred){
		String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.titles);
		String[] clips = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.clips);
		for(int i=0;i<titles.length;i++){
			if(titles[i].equals(title)){
				Movie movie = new Movie(title, clips[i], answred);
				new MoviezDataBase(RuntimeEnvironment.getApplication()).addQuestion(movie);
				return movie;
			}
		}
		throw new IllegalArgumentException(title);
	}
}
