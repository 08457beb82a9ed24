/*
 * Holds no assertions, so it fails only if a step throws. setup() runs create, start and resume,
 * so the decor view is laid out before it is drawn. Native graphics mode makes drawing on a Canvas
 * produce real pixels for the PNG.
 */
package com.beldatra.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric: launches ActivityMain on a phone-sized screen, prints the
 * index rows and writes the screen to target/start.png. Run with mvn -B test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listViewIndex);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			// A null convertView inflates a fresh row each time, so every row is built, including
			// rows off screen.
			View row = list.getAdapter().getView(i, null, list);
			TextView catalog = (TextView) row.findViewById(R.id.catalog);
			// A visible catalog view marks the first row of a letter group and prints as, for
			// example, "[B] " before the names. Other rows print four spaces so the names line up.
			System.out.println((catalog.getVisibility() == View.VISIBLE ? "[" + catalog.getText() + "] " : "    ")
					+ ((TextView) row.findViewById(R.id.textViewListNameCn)).getText() + " "
					+ ((TextView) row.findViewById(R.id.textViewListNameEn)).getText());
		}
		View decor = activity.getWindow().getDecorView();
		// The size follows the configured 360x640dp xhdpi screen, at 2 pixels per dp.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The relative path resolves against the test's working directory, so target must already
		// exist there.
		try (FileOutputStream out = new FileOutputStream("target/start.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/start.png");
	}
}
