package com.beldatra.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every screen extends this class. It holds the status bar tint, the score texts of the detail
 * screen, the islands of the data file and the intent that opens one island's detail.
 */
public class BaseClass extends Activity
{
	protected SystemBarTintManager mTintManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mTintManager = new SystemBarTintManager();
	}
	
	/**
	 * The index's hotel class, as SortAdapter gives it.
	 */
	public String GetHotelScore(String intvalue)
	{
		return SortAdapter.GetHotelScore(intvalue);
	}
	
	/**
	 * The index's snorkelling grade, as SortAdapter gives it.
	 */
	public String GetDivingScore(String intvalue)
	{
		return SortAdapter.GetDivingScore(intvalue);
	}
	
	/**
	 * The islands of the asset islands.json, {"item":[{...}]}, in the file's order. Each map
	 * holds every key of its item as a string.
	 */
	protected ArrayList<HashMap<String, String>> LoadIslands()
	{
		ArrayList<HashMap<String, String>> islands = new ArrayList<HashMap<String, String>>();
		try
		{
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			Utils.CopyStream(getAssets().open("islands.json"), os);
			JSONArray jsonItem = new JSONObject(os.toString("UTF-8")).getJSONArray("item");
			for (int i = 0; i < jsonItem.length(); i++)
			{
				JSONObject jsonVal = jsonItem.getJSONObject(i);
				HashMap<String, String> island = new HashMap<String, String>();
				Iterator<String> keys = jsonVal.keys();
				while (keys.hasNext())
				{
					String key = keys.next();
					island.put(key, jsonVal.getString(key));
				}
				islands.add(island);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return islands;
	}
	
	/**
	 * Opens ActivityDetail with every value of the island as a string extra.
	 */
	protected Intent DetailIntent(HashMap<String, String> island)
	{
		Intent intent = new Intent(this, ActivityDetail.class);
		for (String key : island.keySet())
		{
			intent.putExtra(key, island.get(key));
		}
		return intent;
	}
}
