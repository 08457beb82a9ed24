/*
 * Shows one island's detail screen across three tabs: two tabs of facts taken from the launching
 * intent's extras, and a screenshot list loaded from a URL cache or from the API on a background
 * task. onCreate must fill views and fields in InitVar before InitTabHost and InitAction run,
 * because selecting the first tab animates the header layouts and the favourite state is keyed by
 * the island Id. Tab changes drive the header: the fact tabs slide it down, and the screenshot tab
 * slides it up and reloads the list. The cache path and GetJsonDataShot share appListShot and
 * ScreenUrl, which back the list adapter and the screenshot viewer intent. Favourites persist in a
 * per-island preferences file, and three banner ads load into their own containers.
 */
package com.beldatra.filter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDetail extends BaseClass
{
	private SharedPreferences  sp;
    private Context            ctx;
    /**
     * Used as the tab tags in InitTabHost; the array order matches the tab indices 0, 1 and 2 that
     * updateTabBackground switches on.
     */
    private String[]           tabTitle     = {"基本信息","联络及其他","岛屿图片"};
	
	/**
	 * Indicator views of the three tabs; updateTabBackground recolors them to mark the active one.
	 */
	private View               Tab1,Tab2,Tab3;
	private TabHost            tabHost;
	private ListView           listShot;
	/**
	 * True while the header layouts are hidden, so the next slideDownLayout animates them in. It
	 * starts true so the first showing animates; slideDownLayout clears it and slideUpLayout sets
	 * it again.
	 */
	private Boolean            IS_NEED_ANIM = true;
	
    private Intent             intent       = null;
    
    private AdView             adView1;
	private AdView             adView2;
	private AdView             adView3;
	
	private ShotAdapter        adapterShot;
	
	private LinearLayout       layout1,layout2;
	private RelativeLayout     layout3,LoadingShot;
	
	/**
	 * Island id parsed from the id extra; it keys the favourite preferences file and the
	 * screenshot query.
	 */
	private int                Id       = 0;
	/**
	 * 1 means the screenshot list still has to be fetched from the network; InitShotData sets it
	 * to 0 after a cached result is parsed and back to 1 on a parse failure.
	 */
	private int                iReload  = 1;
	
	private TextView           textViewCn,textViewEn,textViewPos,textViewWay,textViewTiming,textViewSize,textViewBuild,textViewCount;
	private TextView           textViewHotel,textViewDiving,textViewWaterVilla,textViewSwimmingPool,textViewAllInOne,textViewCnService;
	private TextView           textViewChild,textViewBed,textViewWeb,textViewMail,textViewInfo,textViewCaution,textViewCautionCaption;
	
	private Button             btnFav,btnFavCancel,btnShare,btnQQ;
	
	private String             Cn,En,Pos,Way,Timing,Size,Build,Count,Hotel,Diving,WaterVilla,SwimmingPool,AllInOne,CnService,Child;
	private String             Bed,Web,Mail,Info,Caution;
	
	/**
	 * Shot URLs in list order, one per row of appListShot, handed to ActivityScreenShot so a
	 * tapped position indexes the same image.
	 */
	private ArrayList<String>  ScreenUrl;
	/**
	 * Backing rows of the screenshot adapter, each with a title and a shot key; the cache path and
	 * GetJsonDataShot both clear and refill this same list.
	 */
	private ArrayList<HashMap<String, String>> appListShot  = new ArrayList<HashMap<String, String>>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_detail);
		
		mTintManager.setStatusBarDarkMode(true, this);
		
		// Order matters: InitVar finds the layouts, buttons and Id that InitTabHost (through
		// slideDownLayout) and InitAction then use.
		InitVar();
		InitTabHost();
		InitAction();
		showBanner1();
		showBanner2();
		showBanner3();
	}
	
    /**
     * Fills the screenshot list from the cache. When nothing came from it (no fresh cache, or a
     * parse failure, which leaves iReload at 1 and may partly fill the list without setting an
     * adapter), GetJsonDataShot fetches the list from the API instead.
     */
    private void InitShotData() 
    {
    	String ShotUrl = "http://api.island-guide.example/maldives/api_shot.php?id="+Id;
    	String cacheResult = UrlCache.getUrlCache(this, ShotUrl, 2110000000);
    	
    	if (cacheResult != null) 
    	{
    		// Cleared before parsing so a repeat visit to the tab does not append to earlier rows.
    		appListShot.clear();
    		try 
    		{
    			JSONObject jsonObj = new JSONObject(cacheResult);
    			JSONArray jsonItem = jsonObj.getJSONArray("item");
    			ScreenUrl = new ArrayList<String>();
    			for (int i = 0; i < jsonItem.length(); i++) 
    			{
    				JSONObject jsonVal = (JSONObject) jsonItem.opt(i);
    				HashMap<String, String> menuItem = new HashMap<String, String>();
    				menuItem.put("title", jsonVal.getString("t"));
    				menuItem.put("shot", jsonVal.getString("s"));
    				// Added in step with appListShot so list positions line up with ScreenUrl
    				// indices.
    				ScreenUrl.add(jsonVal.getString("s"));
    				appListShot.add(menuItem);
    			}
    			// Set before the UI work so the network fetch at the end of this method is skipped
    			// for this cached result.
    			iReload = 0;
                // The screenshot tab hides the header layouts to give the list room.
                slideUpLayout();
    			adapterShot = new ShotAdapter(ActivityDetail.this, appListShot);
        		listShot.setAdapter(adapterShot);
        		
        		// An item array of length 0 leaves the adapter empty, so the user gets the
        		// no-screenshots toast instead of a blank list.
        		if(listShot.getCount() == 0)
    			{
    				Toast.makeText(ActivityDetail.this, "竟然暂时没有"+Cn+"的截图...", Toast.LENGTH_SHORT).show();
    			}
        		
        		listShot.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        		{
        			@Override
        			public void onItemClick(AdapterView<?> arg0, View arg1,
        					int Position, long arg3) 
        					{
                                Intent intent = new Intent();
                                intent.setClass(ActivityDetail.this, ActivityScreenShot.class);
                                Bundle bundle=new Bundle();
                                // ScreenUrl is read at click time, so the viewer gets whichever
                                // list the latest load built.
                                bundle.putStringArrayList("ScreenArray", ScreenUrl);
                                bundle.putInt("ScreenIndex", Position);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 3000);
        					}
        		});
    		} catch (Exception e) 
    		{
    			iReload = 1;
    		}
    	}
    	
    	if (iReload == 1)
    	{
    		// The task shows the loading view, hides the header and clears the list before it
    		// fetches.
    		new GetJsonDataShot().execute(ShotUrl);
    	}
    }
    
    private void slideDownLayout()
	{
		/* 进场动画暂只需要进行一次即可 */
		if(IS_NEED_ANIM)
		{
	        // RELATIVE_TO_SELF with a Y offset going from -1 to 0 moves each layout from one of
	        // its own heights above its place down into it.
	        TranslateAnimation animation = new TranslateAnimation(
	        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
	        TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
			// 500 ms, the same duration slideUpLayout uses.
			animation.setDuration(500);
			layout1.startAnimation(animation);
			layout2.startAnimation(animation);
			layout3.startAnimation(animation);
			// Cleared so that switching between tabs 0 and 1 shows the layouts without replaying
			// the entrance.
			IS_NEED_ANIM = false;
		}

		// Visibility is set on every call, so the layouts show even when no animation ran.
		layout1.setVisibility(View.VISIBLE);
		layout2.setVisibility(View.VISIBLE);
		layout3.setVisibility(View.VISIBLE);
	}
    
    private void slideUpLayout()
	{
        // Reverse of slideDownLayout: Y goes from 0 to -1 of each layout's height, moving it up
        // out of place.
        TranslateAnimation animation = new TranslateAnimation(
        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f);
		animation.setDuration(500);
		layout1.startAnimation(animation);
		layout2.startAnimation(animation);
		layout3.startAnimation(animation);
		
		// GONE is set right after the animation starts so the layouts give up their space to the
		// list.
		layout1.setVisibility(View.GONE);
		layout2.setVisibility(View.GONE);
		layout3.setVisibility(View.GONE);
		
		// Re-arms the entrance so the next return to tab 0 or 1 animates the header back in.
		IS_NEED_ANIM = true;
	}
    
    private void FavorIsland(int Id)
    {
    	ctx = ActivityDetail.this;
    	// Each island has its own preferences file named fav_ plus its id; the key action holds 1
    	// when favoured and 0 when not.
    	sp = ctx.getSharedPreferences("fav_"+Id, Context.MODE_PRIVATE);
    	
    	SharedPreferences.Editor editor = sp.edit();
    	editor.putInt("action", 1);
    	// commit writes synchronously, so InitAction reads the new value the next time this island
    	// is opened.
    	editor.commit(); 

    	Toast.makeText(ActivityDetail.this, "您收藏了 "+Cn, Toast.LENGTH_SHORT).show();
		// The two buttons swap so that only the action undoing the current state is offered.
		btnFav.setVisibility(View.GONE);
		btnFavCancel.setVisibility(View.VISIBLE);
    }
    
    private void CancelFavorIsland(int Id)
    {
    	ctx = ActivityDetail.this;
    	sp = ctx.getSharedPreferences("fav_"+Id, Context.MODE_PRIVATE);
    	
    	SharedPreferences.Editor editor = sp.edit();
    	// Writes 0 rather than removing the key; InitAction treats 0 and a missing key alike.
    	editor.putInt("action", 0);
    	editor.commit(); 

    	// Only cancelling sets a result, so the caller learns of removals but not of additions.
    	setResult(RESULT_OK);
    	Toast.makeText(ActivityDetail.this, "取消收藏成功!", Toast.LENGTH_SHORT).show();
		btnFav.setVisibility(View.VISIBLE);
		btnFavCancel.setVisibility(View.GONE);
    }

	private void InitAction()
	{
    	ctx = ActivityDetail.this;
    	sp = ctx.getSharedPreferences("fav_"+Id, Context.MODE_PRIVATE);
    	// A missing key defaults to 0, so an island that was never favoured shows the favour
    	// button.
    	if(sp.getInt("action", 0) == 0)
    	{
    		btnFav.setVisibility(View.VISIBLE);
    		btnFavCancel.setVisibility(View.GONE);
    	}
    	else
    	{
    		btnFav.setVisibility(View.GONE);
    		btnFavCancel.setVisibility(View.VISIBLE);
    	}

		btnFav.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				FavorIsland(Id);
				MobclickAgent.onEvent(ActivityDetail.this, "DetailInfoFavor");
		    }
		});
		
		btnFavCancel.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				CancelFavorIsland(Id);
				MobclickAgent.onEvent(ActivityDetail.this, "DetailInfoCancelFavor");
		    }
		});
		
		btnShare.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
		    {
				MobclickAgent.onEvent(ActivityDetail.this, "DetailInfoShare");
				// A plain-text ACTION_SEND sent through a chooser titled with this activity's
				// title, so the user picks the receiving app.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "分享马尔代夫选岛器");
				intent.putExtra(Intent.EXTRA_TEXT, "通过【马尔代夫选岛器】我选择了 #"+Cn+" - "+En+"# 分享给你，你觉得怎么样？");					 
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(Intent.createChooser(intent, getTitle()));
		    }
		});
		
		btnQQ.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				// Logs a price event but opens ActivityAbout with no extras.
				MobclickAgent.onEvent(ActivityDetail.this, "DetailInfoPrice");
				Intent intent = new Intent();
				intent.setClass(ActivityDetail.this, ActivityAbout.class);
				startActivity(intent);
			}
		});
	}

	private void InitTabHost()
	{
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup is required before adding tabs to a TabHost that was found by id in the layout.
		tabHost.setup();
		
		Tab1 = LayoutInflater.from(ActivityDetail.this).inflate(R.layout.tab_detail1, null);
		Tab2 = LayoutInflater.from(ActivityDetail.this).inflate(R.layout.tab_detail2, null);
		Tab3 = LayoutInflater.from(ActivityDetail.this).inflate(R.layout.tab_detail3, null);
		
		// Each tab uses its inflated indicator view, and its content is a view already present in
		// the activity layout.
		tabHost.addTab(tabHost.newTabSpec(tabTitle[0]).setIndicator(Tab1).setContent(R.id.tab1));
		tabHost.addTab(tabHost.newTabSpec(tabTitle[1]).setIndicator(Tab2).setContent(R.id.tab2));
		tabHost.addTab(tabHost.newTabSpec(tabTitle[2]).setIndicator(Tab3).setContent(R.id.tab3));
		tabHost.setCurrentTab(0);
		
		// The listener is attached only after setCurrentTab(0), so this explicit call styles tab 0
		// and shows the header the first time.
		updateTabBackground(tabHost);
		
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
		{  
            @Override  
            public void onTabChanged(String tabId)  
            {  
            	// Every tab switch, including each return to the screenshot tab, restyles the
            	// indicators and reruns that tab's header or loading step.
            	updateTabBackground(tabHost);
            }  
         });		
	}

	public void updateTabBackground(TabHost host) 
    {  
         // The active indicator gets the active color and the other two get the inactive color.
         switch(tabHost.getCurrentTab())
         { 
              case 0:
            	  Tab1.setBackgroundDrawable(getResources().getDrawable(R.color.ActiveDetailTabColor));
                  Tab2.setBackgroundColor(getResources().getColor(R.color.DeActiveDetailTabColor));
                  Tab3.setBackgroundColor(getResources().getColor(R.color.DeActiveDetailTabColor));
            	  // Tabs 0 and 1 show facts that sit below the header, so the header slides back
            	  // down.
            	  slideDownLayout();
            	  break;
              case 1:  
                  Tab1.setBackgroundColor(getResources().getColor(R.color.DeActiveDetailTabColor));  
                  Tab2.setBackgroundDrawable(getResources().getDrawable(R.color.ActiveDetailTabColor));
                  Tab3.setBackgroundColor(getResources().getColor(R.color.DeActiveDetailTabColor));
                  slideDownLayout();
                  break;  
              case 2:  
                  Tab1.setBackgroundColor(getResources().getColor(R.color.DeActiveDetailTabColor));  
                  Tab2.setBackgroundColor(getResources().getColor(R.color.DeActiveDetailTabColor));  
                  Tab3.setBackgroundDrawable(getResources().getDrawable(R.color.ActiveDetailTabColor));
                  // Selecting tab 2 reloads the screenshots on every visit, from the cache when it
                  // has them.
                  InitShotData();
                  break;              
         }  
    }  
   
	public String GetCnService(String CnService)
	{
		// Integer.parseInt throws NumberFormatException on null or non-numeric input, and InitVar
		// does not catch it.
		int iCnservice = Integer.parseInt(CnService);
		
		// Only 1 means the service is offered; any other number, such as 0, gives the none text.
		if (iCnservice == 1)
		{
			return "提供中文服务";
		}
		else 
		{
			return "无";
		}
	}
	
	public String GetIslandSize(String IslandSize)
	{
		String LandSize;
		
		int iLandSize = Integer.parseInt(IslandSize);
		// Example: "2" gives the middle band, and "0" or "4" falls through to N/A; non-numeric
		// input throws in parseInt above.
		switch (iLandSize) 
		{
		case 1:
			LandSize = "小, 绕岛30分钟内";
			break;
		case 2:
			LandSize = "中, 绕岛30-60分钟";
			break;
		case 3:
			LandSize = "大 , 绕岛1小时以上";
			break;
		default:
			LandSize = "N/A";
			break;
		}

		return LandSize;
	}
	
	private void InitVar()
	{
		layout1 = (LinearLayout)findViewById(R.id.layoutDetailTop1);
		layout2 = (LinearLayout)findViewById(R.id.layoutDetailTop2);
		layout3 = (RelativeLayout)findViewById(R.id.layoutDetailTop3);
		
		btnFav       = (Button)findViewById(R.id.buttonFavor);
		btnFavCancel = (Button)findViewById(R.id.buttonFavorCancel);
		btnShare     = (Button)findViewById(R.id.buttonIslandShare);
		btnQQ        = (Button)findViewById(R.id.buttonQQ);
		
		LoadingShot  = (RelativeLayout)findViewById(R.id.LoadingShot);
		
		listShot = (ListView)findViewById(R.id.ListViewShot);
		textViewCn = (TextView)findViewById(R.id.textViewDetailCn);
		textViewEn = (TextView)findViewById(R.id.textViewDetailEn);
		textViewPos = (TextView)findViewById(R.id.textViewDetailPos);
		textViewWay = (TextView)findViewById(R.id.textViewDetailWay);
		textViewTiming = (TextView)findViewById(R.id.textViewDetailTiming);
		textViewSize = (TextView)findViewById(R.id.textViewDetailSize);
		textViewBuild = (TextView)findViewById(R.id.textViewDetailBuild);
		textViewCount = (TextView)findViewById(R.id.textViewDetailCount);
		textViewHotel = (TextView)findViewById(R.id.textViewDetailHotel);
		textViewDiving = (TextView)findViewById(R.id.textViewDetailDiving);
		textViewWaterVilla = (TextView)findViewById(R.id.textViewDetailWV);
		textViewSwimmingPool = (TextView)findViewById(R.id.textViewDetailSP);
		textViewAllInOne = (TextView)findViewById(R.id.textViewDetailOne);
		textViewCnService = (TextView)findViewById(R.id.textViewDetailCnServ);
		textViewChild = (TextView)findViewById(R.id.textViewDetailChild);
		textViewBed = (TextView)findViewById(R.id.textViewDetailBed);
		textViewWeb = (TextView)findViewById(R.id.textViewDetailWeb);
		textViewMail = (TextView)findViewById(R.id.textViewDetailMail);		
		textViewInfo = (TextView)findViewById(R.id.textViewDetailInfo);
		textViewCaution = (TextView)findViewById(R.id.textViewDetailCaution);
		textViewCautionCaption = (TextView)findViewById(R.id.textViewDetailCautionCaption);
		
		intent = getIntent();
		// The extras must hold every key read below; id, wv, sp, one, child and bed must parse as
		// integers, or parseInt throws during onCreate.
		Bundle bundle = intent.getExtras();
		
		Id = Integer.parseInt(bundle.getString("id"));
		Cn = bundle.getString("cn");
		En = bundle.getString("en");
		Pos = bundle.getString("pos");
		Way = bundle.getString("way");
		// Timing, Build and Count show the raw value with a unit suffix appended; a missing extra
		// would display as null followed by the suffix.
		Timing = bundle.getString("timing")+" 分钟";
		Size = GetIslandSize(bundle.getString("size"));
		Build = bundle.getString("build")+" 年";
		Count = bundle.getString("count")+" 间";
		Hotel = GetHotelScore(bundle.getString("hotel"));
		Diving = GetDivingScore(bundle.getString("diving"));
		WaterVilla = bundle.getString("wv");
		SwimmingPool = bundle.getString("sp");
		AllInOne = bundle.getString("one");
		CnService = GetCnService(bundle.getString("cnserv"));
		Child = bundle.getString("child");
		Bed = bundle.getString("bed");
		Web = bundle.getString("web");
		Mail = bundle.getString("mail");
		Info = bundle.getString("info");
		Caution = bundle.getString("caution");
		
		textViewCn.setText(Cn);
		textViewEn.setText(En);
		textViewPos.setText(Pos);
		textViewWay.setText(Way);
		textViewTiming.setText(Timing);
		textViewSize.setText(Size);
		textViewBuild.setText(Build);
		textViewCount.setText(Count);
		textViewHotel.setText(Hotel);
		textViewDiving.setText(Diving);
		
		// Each yes/no flag follows the same rule: 1 shows the positive text in green, and any
		// other number shows the negative text in red.
		if(Integer.parseInt(WaterVilla) == 1)
		{
			textViewWaterVilla.setText("有水上屋");
			textViewWaterVilla.setTextColor(getResources().getColor(R.color.GreenText));
		}
		else
		{
			textViewWaterVilla.setText("无");
			textViewWaterVilla.setTextColor(getResources().getColor(R.color.RedText));
		}
		
		if(Integer.parseInt(SwimmingPool) == 1)
		{
			textViewSwimmingPool.setText("有私人泳池");
			textViewSwimmingPool.setTextColor(getResources().getColor(R.color.GreenText));
		}
		else
		{
			textViewSwimmingPool.setText("无");
			textViewSwimmingPool.setTextColor(getResources().getColor(R.color.RedText));
		}
		
		if(Integer.parseInt(AllInOne) == 1)
		{
			textViewAllInOne.setText("全包");
			textViewAllInOne.setTextColor(getResources().getColor(R.color.GreenText));
		}
		else
		{
			textViewAllInOne.setText("不包含");
			textViewAllInOne.setTextColor(getResources().getColor(R.color.RedText));
		}
		
		textViewCnService.setText(CnService);
		
		if(Integer.parseInt(Child) == 1)
		{
			textViewChild.setText("允许儿童入住");
			textViewChild.setTextColor(getResources().getColor(R.color.GreenText));
		}
		else
		{
			textViewChild.setText("不允许");
			textViewChild.setTextColor(getResources().getColor(R.color.RedText));
		}
		
		if(Integer.parseInt(Bed) == 1)
		{
			textViewBed.setText("可以加床");
			textViewBed.setTextColor(getResources().getColor(R.color.GreenText));
		}
		else
		{
			textViewBed.setText("不可以");
			textViewBed.setTextColor(getResources().getColor(R.color.RedText));
		}
		
		textViewWeb.setText(Web);
		textViewMail.setText(Mail);
		textViewInfo.setText(Info);
		textViewCaution.setText(Caution);
		
		// isEmpty needs a non-null caution extra; an empty caution hides its caption so no heading
		// sits over blank text.
		if(Caution.isEmpty())
		{
			textViewCautionCaption.setVisibility(View.GONE);
		}
	}

	//广告设置
    private void showBanner1() 
    {
    	// Each banner is a new AdView added to its own container, and the listener shows that
    	// container once an ad loads.
    	adView1 = new AdView(this);
    	adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    	adView1.setAdSize(AdSize.SMART_BANNER);
	    final LinearLayout adbanner=(LinearLayout) findViewById(R.id.mobView1);
	    adbanner.addView(adView1);
	    // A default request built with no options set.
	    AdRequest request = new AdRequest.Builder().build();
	    adView1.loadAd(request);
	    
	    adView1.setAdListener(new AdListener() {
			@Override
		    public void onAdLoaded() {
		        // 到这里时就说明广告已经加载显示出来了
				super.onAdLoaded();
				adbanner.setVisibility(View.VISIBLE);
		    }

		    public void onAdOpened() {
		        // 当用户点此广告后，回到你App之前会执行到这里
		    	super.onAdOpened();
		    	adbanner.setVisibility(View.GONE);
				
		    }
		});
    }
    
    private void showBanner2() 
    {
    	// Same setup as showBanner1, placed in the mobView2 container.
    	adView2 = new AdView(this);
    	adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    	adView2.setAdSize(AdSize.SMART_BANNER);
	    final LinearLayout adbanner=(LinearLayout) findViewById(R.id.mobView2);
	    adbanner.addView(adView2);
	    AdRequest request = new AdRequest.Builder().build();
	    adView2.loadAd(request);
	    
	    adView2.setAdListener(new AdListener() {
			@Override
		    public void onAdLoaded() {
		        // 到这里时就说明广告已经加载显示出来了
				super.onAdLoaded();
				adbanner.setVisibility(View.VISIBLE);
		    }

		    public void onAdOpened() {
		        // 当用户点此广告后，回到你App之前会执行到这里
		    	super.onAdOpened();
		    	adbanner.setVisibility(View.GONE);
				
		    }
		});
    }
    
    private void showBanner3() 
    {
    	// Same setup again, for the mobView3 container.
    	adView3 = new AdView(this);
    	adView3.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    	adView3.setAdSize(AdSize.SMART_BANNER);
	    final LinearLayout adbanner=(LinearLayout) findViewById(R.id.mobView3);
	    adbanner.addView(adView3);
	    AdRequest request = new AdRequest.Builder().build();
	    adView3.loadAd(request);
	    
	    adView3.setAdListener(new AdListener() {
			@Override
		    public void onAdLoaded() {
		        // 到这里时就说明广告已经加载显示出来了
				super.onAdLoaded();
				adbanner.setVisibility(View.VISIBLE);
		    }

		    public void onAdOpened() {
		        // 当用户点此广告后，回到你App之前会执行到这里
		    	super.onAdOpened();
		    	adbanner.setVisibility(View.GONE);
				
		    }
		});
    }
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
	
	@Override
    protected void onPause() 
    {
        super.onPause();
        // Paired with MobclickAgent.onResume so that analytics sees each pause and resume of this
        // screen.
        MobclickAgent.onPause(this);
    }
	
	@Override
    protected void onResume() 
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }
	
	private class GetJsonDataShot extends AsyncTask<String,Integer,String>
	{
		/**
		 * Per-task flag, set to 1 after an exception from the request, read or parse;
		 * onPostExecute reads it on the UI thread.
		 */
		int iExcept = 0;
		
		@Override
		protected String doInBackground(String... params) 
		{
			
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(params[0]);
			
			try 
			{
				HttpResponse httpresponse = httpclient.execute(httpget);
				if (httpresponse.getStatusLine().getStatusCode() == 200) 
				{
					StringBuilder strBuilder = new StringBuilder();
					// Lines are joined without separators. This is enough for JSON, but it drops
					// any line breaks inside the body.
					BufferedReader reader = new BufferedReader(new InputStreamReader(httpresponse.getEntity().getContent()));
					String line = reader.readLine();
					while (line != null) 
					{
						strBuilder.append(line);
						line = reader.readLine();
					}
					reader.close();
					// Parsing comes before setUrlCache, so a body that is not valid JSON throws
					// and is never cached.
					JSONObject jsonObj = new JSONObject(strBuilder.toString());
					UrlCache.setUrlCache(ActivityDetail.this, strBuilder.toString(), params[0]);
					JSONArray jsonItem = jsonObj.getJSONArray("item");
	    			// Replaced rather than cleared, and built in step with appListShot so
	    			// positions match.
	    			ScreenUrl = new ArrayList<String>();
	    			for (int i = 0; i < jsonItem.length(); i++) 
	    			{
	    				JSONObject jsonVal = (JSONObject) jsonItem.opt(i);
	    				HashMap<String, String> menuItem = new HashMap<String, String>();
	    				menuItem.put("title", jsonVal.getString("t"));
	    				menuItem.put("shot", jsonVal.getString("s"));
	    				ScreenUrl.add(jsonVal.getString("s"));
	    				// Rows are appended on the background thread; onPreExecute has already
	    				// cleared the list, and the adapter is only attached in onPostExecute.
	    				appListShot.add(menuItem);
	    			}					
				} 
				else 
				{
					// A non-200 status, like a failed request or an unreadable body, sets iExcept to
					// 1. That shows the network toast and suppresses the empty-list toast in
					// onPostExecute.
					iExcept = 1;
				}
			} catch (Exception e) 
			{	
				// A parse failure partway through leaves the rows added so far in appListShot.
				iExcept = 1;
			} finally
			{
				// Runs on both success and failure so the client's connections are released.
				httpclient.getConnectionManager().shutdown();
			}

			// The result is always null; onPostExecute works from the shared fields and iExcept
			// instead.
			return null;
		}
		
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			if(iExcept == 1)Toast.makeText(getApplicationContext(),"网络异常...",Toast.LENGTH_LONG).show();
			// The adapter is set even after a failure, so any rows added before the error still
			// show.
			adapterShot = new ShotAdapter(ActivityDetail.this, appListShot);
    		listShot.setAdapter(adapterShot);
    		// The loading view is hidden in every outcome.
    		LoadingShot.setVisibility(View.GONE);
			
    		if(listShot.getCount() == 0 && iExcept == 0)
			{
				Toast.makeText(ActivityDetail.this, "竟然暂时没有"+Cn+"的截图...", Toast.LENGTH_SHORT).show();
			}
    		
    		// Same handler as on the cache path: the position indexes ScreenUrl.
    		listShot.setOnItemClickListener(new AdapterView.OnItemClickListener() 
    		{
    			@Override
    			public void onItemClick(AdapterView<?> arg0, View arg1,
    					int Position, long arg3) 
    					{
                            Intent intent = new Intent();
                            intent.setClass(ActivityDetail.this, ActivityScreenShot.class);
                            Bundle bundle=new Bundle();
                            bundle.putStringArrayList("ScreenArray", ScreenUrl);
                            bundle.putInt("ScreenIndex", Position);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 3000);
    					}
    		});			
		}
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the loading view and the hidden
			// header appear before the request starts.
			LoadingShot.setVisibility(View.VISIBLE);
            slideUpLayout();
			// Cleared here so the background loop appends to an empty list.
			appListShot.clear();
		}


	}
}
