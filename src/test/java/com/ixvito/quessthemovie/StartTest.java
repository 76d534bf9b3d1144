/*
 * Checks the first deal after Play: one visible slot per letter of the spaceless title, 19 tiles
 * holding every letter with repeats, an unanswered movie numbered 1, no points, the cued clip and
 * the shared banner.
 */
package com.ixvito.quessthemovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import org.junit.Test;

public class StartTest extends GameTest {
	
	@Test
	public void PlayDealsAMovieNotYetAnswered(){
		Play();
		Movie movie = Current();
		String letters = movie.getTitle().replace(" ", "");
		
		int visible = 0;
		for(Button[] row : game.AnswerButton){
			for(Button slot : row){
				if(slot.getVisibility()==View.VISIBLE){
					visible++;
				}
			}
		}
		assertEquals(letters.length(), visible);
		String tiles = Tiles();
		assertEquals(19, tiles.length());
		for(char letter : letters.toCharArray()){
			assertTrue(tiles.indexOf(letter) >= 0);
			// replaceFirst uses up one tile per letter, so a title with two T's needs two T tiles.
			tiles = tiles.replaceFirst(String.valueOf(letter), "");
		}
		assertEquals("NO", movie.getAnswred());
		assertEquals("1", game.numoffilm.getText().toString());
		assertEquals("0", Points());
		assertEquals(movie.getClip(), game.youTubeView.getText().toString());
		assertSame(MainActivity.adView, game.banner.getChildAt(0));
	}
}
