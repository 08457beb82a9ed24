/*
 * Reads the url list and index extras from the opening intent. It hands the chosen url to a new
 * ImageLoader, which clears the image view and fills it later on the main thread if a bitmap is
 * found.
 */
package com.beldatra.filter;

import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows one screenshot: the url at "ScreenIndex" of the "ScreenArray" extra.
 */
public class ActivityScreenShot extends BaseClass
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screenshot);
		
		Bundle bundle = getIntent().getExtras();
		ArrayList<String> ScreenArray = bundle.getStringArrayList("ScreenArray");
		int ScreenIndex = bundle.getInt("ScreenIndex");
		new ImageLoader(this).DisplayImage(ScreenArray.get(ScreenIndex), (ImageView)findViewById(R.id.imageViewScreenShot));
	}
}
