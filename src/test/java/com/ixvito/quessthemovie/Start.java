package com.ixvito.quessthemovie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the game on Robolectric, its host here: MainActivity as Android starts it, a tap on
 * Play, TheGame from the intent that MainActivity sent. Saves a screenshot of each screen.
 * Run it with: mvn -q test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends GameTest {
	
	@Test
	public void Run() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screenshot(main, "main");
		main.findViewById(R.id.play).performClick();
		Screenshot(Open(shadowOf(main).getNextStartedActivity()), "game");
	}
	
	void Screenshot(Activity activity, String name) throws Exception {
		// The NATIVE graphics mode on the class makes draw paint real pixels, so the picture is
		// not blank.
		View view = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Relative to the working directory; mkdirs creates target/screens when missing.
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + file.getAbsolutePath());
	}
}
