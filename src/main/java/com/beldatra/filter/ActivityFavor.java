/*
 * Builds the favourites list by checking each loaded island against its own preferences file, and
 * keeps the matches in the order of the data file. A tapped row opens that island's detail for a
 * result. Any RESULT_OK coming back rebuilds the list. The adapter and the click handler read the
 * same appListFavor, so a tap position indexes it directly.
 */
package com.beldatra.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The favourites: the islands whose preferences file "fav_" plus id holds "action" 1.
 */
public class ActivityFavor extends BaseClass
{
	private ListView           listFavor;
	/**
	 * Replaced on each InitFavorData rather than changed, so a click always reads the list that
	 * the current adapter shows.
	 */
	private ArrayList<HashMap<String, String>> appListFavor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favor);
		
		listFavor = (ListView)findViewById(R.id.listViewFavor);
		InitFavorData();
		
		listFavor.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int Position, long arg3)
			{
				// onActivityResult does not check request code 1000; only the result code decides.
				startActivityForResult(DetailIntent(appListFavor.get(Position)), 1000);
			}
		});
	}
	
	private void InitFavorData()
	{
		appListFavor = new ArrayList<HashMap<String, String>>();
		for (HashMap<String, String> island : LoadIslands())
		{
			// A missing key reads as 0, so an island that was never favoured stays out of the
			// list.
			if (getSharedPreferences("fav_"+island.get("id"), MODE_PRIVATE).getInt("action", 0) == 1)
			{
				appListFavor.add(island);
			}
		}
		listFavor.setAdapter(new LazyAdapter(this, appListFavor));
	}
	
	/**
	 * ActivityDetail sets RESULT_OK only when a favourite was cancelled, so the list is built
	 * again then.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			InitFavorData();
		}
	}
}
