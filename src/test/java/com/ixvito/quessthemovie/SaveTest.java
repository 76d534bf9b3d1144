/*
 * Checks that the board survives leaving: a new Play restores the same movie, number, tiles, slots
 * and points, and undo returns each letter to the tile it came from; also after a landscape
 * change, and that an answered current movie makes way for a new one.
 */
package com.ixvito.quessthemovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.res.Configuration;

import org.junit.Test;

public class SaveTest extends GameTest {
	
	@Test
	public void LeavingKeepsTheBoardAndComingBackRestoresIt(){
		Prefs().edit().putInt("score", 30).commit();
		Play();
		Movie movie = Current();
		// three tiles tapped against tile order
		game.BluButtons[12].performClick();
		game.BluButtons[3].performClick();
		game.BluButtons[8].performClick();
		String tiles = Tiles(), answer = Answer();
		Leave();
		
		Play();
		assertEquals(movie.getTitle(), Current().getTitle());
		assertEquals("1", game.numoffilm.getText().toString());
		assertEquals(tiles, Tiles());
		assertEquals(answer, Answer());
		assertEquals("30", Points());
		game.findViewById(R.id.imgremoveletter).performClick();
		// Tiles 12, 3 and 8 were tapped in that order, so undo sends the third letter to tile 8
		// and clear sends the others to 12 and 3, proving each letter's tile was saved.
		assertEquals(answer.substring(0, 2), Answer());
		assertEquals(answer.substring(2), game.BluButtons[8].getText().toString());
		game.findViewById(R.id.omgremoveallletters).performClick();
		assertEquals("", Answer());
		assertEquals(answer.substring(0, 1), game.BluButtons[12].getText().toString());
		assertEquals(answer.substring(1, 2), game.BluButtons[3].getText().toString());
	}
	
	@Test
	public void LeavingInLandscapeKeepsTheBoard(){
		Play();
		game.BluButtons[1].performClick();
		String tiles = Tiles(), answer = Answer();
		TheGame kept = game;
		Configuration landscape = new Configuration(game.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		// The same instance after the change shows the activity takes the configuration change
		// itself instead of being recreated.
		assertSame(kept, controller.get());
		Leave();
		
		Play();
		assertEquals(tiles, Tiles());
		assertEquals(answer, Answer());
	}
	
	@Test
	public void AnsweredLastMovieDealsAndPlaysANewOne() throws Exception {
		Store("JAWS", "YES");
		Play();
		Movie movie = Current();
		assertNotEquals("JAWS", movie.getTitle());
		assertEquals(movie.getClip(), game.youTubeView.getText().toString());
		Spell(movie.getTitle().replace(" ", ""));
		Wait(500);
		assertEquals(movie.getTitle(), Current().getTitle());
		assertEquals("YES", Current().getAnswred());
	}
}
