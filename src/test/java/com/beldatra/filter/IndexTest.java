/*
 * Covers the island index and the favourites list, and provides openDetail, which DetailTest and
 * ShotsTest use to reach a detail screen the way a user does. Each test builds a new ActivityMain
 * from the bundled islands.json, which yields six islands. Counts, positions, headers and ids
 * below therefore depend on that file. Preferences written during a test persist across the
 * activities built in it, and the favourites test relies on that.
 */
package com.beldatra.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexTest
{
	/** Starts the app and taps the index row at position; returns the detail screen it opens. */
	static ActivityDetail openDetail(int position)
	{
		// A fresh main on each call, so the position taps the full, unfiltered list.
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		((ListView) main.findViewById(R.id.listViewIndex)).performItemClick(null, position, position);
		// The tap only records the started intent; replaying it with setup() runs the detail's
		// create, start and resume.
		return Robolectric.buildActivity(ActivityDetail.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}
	
	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}
	
	@Test
	public void indexShowsHeadersFiltersAndOpensDetail()
	{
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.listViewIndex);
		assertEquals(6, list.getAdapter().getCount());
		String headers = "";
		for (int i = 0; i < 6; i++)
		{
			View row = list.getAdapter().getView(i, null, list);
			// Appends the header letter when a row starts a letter group, else "-". "B-FK-S" means
			// B heads row 0, row 1 shares it, F and K head rows 2 and 3, row 4 shares K, and S
			// heads row 5.
			headers += row.findViewById(R.id.catalog).getVisibility() == View.VISIBLE ? text(row, R.id.catalog) : "-";
		}
		assertEquals("B-FK-S", headers);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("班度斯岛", text(first, R.id.textViewListNameCn));
		assertEquals("豪华型", text(first, R.id.textViewListHotel));
		assertEquals("浮潜 A", text(first, R.id.textViewListDiving));
		
		EditText filter = (EditText) main.findViewById(R.id.editTextFilter);
		// setText fires the TextWatcher's afterTextChanged, so filtering runs synchronously and
		// the count has changed by the next line.
		filter.setText("太阳");
		assertEquals(1, list.getAdapter().getCount());
		// FilterIslands lower-cases both sides for the English name, so "KU" matches two islands.
		filter.setText("KU");
		assertEquals(2, list.getAdapter().getCount());
		// Kurumba is the second row now; its header follows the filtered rows.
		View kurumba = list.getAdapter().getView(1, null, list);
		assertEquals("Kurumba", text(kurumba, R.id.textViewListNameEn));
		assertEquals(View.GONE, kurumba.findViewById(R.id.catalog).getVisibility());
		
		// The position indexes the filtered appListShown, so it opens Kurumba with id 5, not
		// position 1 of the full list, which is id 2.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityDetail.class.getName(), intent.getComponent().getClassName());
		// DetailIntent copies the whole island map, so every key arrives as a string extra.
		assertEquals("5", intent.getStringExtra("id"));
		assertEquals("古兰巴岛", intent.getStringExtra("cn"));
		assertEquals("浮潜区域有限", intent.getStringExtra("caution"));
		
		// An empty text matches every island, because contains("") is always true.
		filter.setText("");
		assertEquals(6, list.getAdapter().getCount());
	}
	
	@Test
	public void favouritesListAndDropCancelledOnReturn()
	{
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		// Written before the favourites screen is built, because ActivityFavor reads preferences
		// only in onCreate and on a returned RESULT_OK.
		main.getSharedPreferences("fav_2", Context.MODE_PRIVATE).edit().putInt("action", 1).commit();
		main.findViewById(R.id.buttonFavorList).performClick();
		ActivityFavor favor = Robolectric.buildActivity(ActivityFavor.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) favor.findViewById(R.id.listViewFavor);
		assertEquals(1, list.getAdapter().getCount());
		// Only id 2 is favoured, so the single row is that island.
		assertEquals("巴洛斯岛", text(list.getAdapter().getView(0, null, list), R.id.textViewListNameCn));
		
		list.performItemClick(null, 0, 0);
		// ActivityFavor starts the detail for a result, so it is recorded as a for-result start.
		Intent intent = shadowOf(favor).getNextStartedActivityForResult().intent;
		assertEquals("2", intent.getStringExtra("id"));
		ActivityDetail detail = Robolectric.buildActivity(ActivityDetail.class, intent).setup().get();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.buttonFavorCancel).getVisibility());
		detail.findViewById(R.id.buttonFavorCancel).performClick();
		// Cancelling sets RESULT_OK, which the favourites screen takes as the signal to rebuild.
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		
		// receiveResult calls onActivityResult, so InitFavorData runs again and gives the same
		// list view a new, now empty adapter.
		shadowOf(favor).receiveResult(intent, shadowOf(detail).getResultCode(), null);
		assertEquals(0, list.getAdapter().getCount());
		// Cancel stores 0 rather than removing the key, since otherwise the default -1 would be
		// read.
		assertTrue(favor.getSharedPreferences("fav_2", Context.MODE_PRIVATE).getInt("action", -1) == 0);
	}
}
