/*
 * Renders Ana's first screen to a PNG so it can be looked at. NATIVE graphics mode makes Cihaz.ciz
 * produce real pixels rather than a recorded canvas.
 */
package com.velsavan.compass;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric hosts the app. Ana goes through its whole start as the launcher starts it
 * (create, start, resume, visible), its window is drawn once and written to target/Ana.png.
 * Run with: mvn -q test -Dtest=Baslat
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Baslat {

	@Test
	public void baslat() throws Exception {
		Bitmap ekran = Cihaz.ciz(Robolectric.buildActivity(Ana.class).setup().get());
		try (FileOutputStream out = new FileOutputStream("target/Ana.png")) {
			// The quality argument is ignored for PNG, which is lossless. The target directory
			// must already exist, or the stream constructor throws.
			ekran.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
