package com.beldatra.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The island index: every island of the data file with a letter header per initial, a filter
 * box, and a button to the favourites.
 */
public class ActivityMain extends BaseClass
{
	private ListView           listIndex;
	private EditText           editFilter;
	private Button             btnFavorList;
	private SortAdapter        adapter;
	
	private ArrayList<HashMap<String, String>> appList;
	/** The rows shown now, which a tapped position indexes. */
	private ArrayList<HashMap<String, String>> appListShown;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		listIndex    = (ListView)findViewById(R.id.listViewIndex);
		editFilter   = (EditText)findViewById(R.id.editTextFilter);
		btnFavorList = (Button)findViewById(R.id.buttonFavorList);
		
		appList = LoadIslands();
		appListShown = appList;
		adapter = new SortAdapter(this, appListShown);
		listIndex.setAdapter(adapter);
		
		listIndex.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int Position, long arg3)
			{
				startActivity(DetailIntent(appListShown.get(Position)));
			}
		});
		
		editFilter.addTextChangedListener(new TextWatcher()
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			public void afterTextChanged(Editable s)
			{
				FilterIslands(s.toString());
			}
		});
		
		btnFavorList.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(ActivityMain.this, ActivityFavor.class));
			}
		});
	}
	
	/**
	 * Keeps the islands whose Chinese name, or English name in any case, holds the text; an
	 * empty text keeps them all.
	 */
	private void FilterIslands(String text)
	{
		appListShown = new ArrayList<HashMap<String, String>>();
		for (HashMap<String, String> island : appList)
		{
			if (island.get("cn").contains(text) || island.get("en").toLowerCase().contains(text.toLowerCase()))
			{
				appListShown.add(island);
			}
		}
		adapter.updateListView(appListShown);
	}
}
