/*
 * Drives ActivityDetail through IndexTest.openDetail, so each detail starts from a real tap on the
 * index and receives the island's values as string extras. The tests check the mapped texts and
 * colours, the tab backgrounds, favouring and cancelling through the per-island preferences file,
 * and the share chooser. They also cover the path to ActivityAbout and its clipboard copy, the ad
 * banners, the status bar flag, and that the score mappings agree with both list adapters.
 * Position 0 is the island with id 1 and position 1 the one with id 2.
 */
package com.beldatra.filter;

import static com.beldatra.filter.IndexTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest
{
	private static TextView view(ActivityDetail detail, int id)
	{
		return (TextView) detail.findViewById(id);
	}
	
	/** The tab backgrounds as A (active) or D (deactive), in tab order. */
	static String tabColours(ActivityDetail detail)
	{
		TabHost tabHost = (TabHost) detail.findViewById(android.R.id.tabhost);
		int active = detail.getResources().getColor(R.color.ActiveDetailTabColor);
		String colours = "";
		for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++)
		{
			// Each tab view's background must be a ColorDrawable, and any colour other than the
			// active one counts as D; three tabs with the first one active give ADD.
			colours += ((ColorDrawable) tabHost.getTabWidget().getChildTabViewAt(i).getBackground()).getColor() == active ? "A" : "D";
		}
		return colours;
	}
	
	@Test
	public void detailShowsMappedValuesAndTabs()
	{
		// Position 1 is id 2; its codes arrive as extras and the detail maps them to the texts
		// checked below.
		ActivityDetail detail = openDetail(1);
		assertEquals("巴洛斯岛", view(detail, R.id.textViewDetailCn).getText().toString());
		assertEquals("25 分钟", view(detail, R.id.textViewDetailTiming).getText().toString());
		assertEquals("小, 绕岛30分钟内", view(detail, R.id.textViewDetailSize).getText().toString());
		assertEquals("1973 年", view(detail, R.id.textViewDetailBuild).getText().toString());
		assertEquals("顶级型", view(detail, R.id.textViewDetailHotel).getText().toString());
		assertEquals("A", view(detail, R.id.textViewDetailDiving).getText().toString());
		assertEquals("无", view(detail, R.id.textViewDetailCnServ).getText().toString());
		assertEquals("有私人泳池", view(detail, R.id.textViewDetailSP).getText().toString());
		// The colour is compared with the resource's own value rather than a literal, so only the
		// choice of resource is tested.
		assertEquals(detail.getResources().getColor(R.color.GreenText), view(detail, R.id.textViewDetailSP).getCurrentTextColor());
		assertEquals("不包含", view(detail, R.id.textViewDetailOne).getText().toString());
		assertEquals(detail.getResources().getColor(R.color.RedText), view(detail, R.id.textViewDetailOne).getCurrentTextColor());
		assertEquals("不允许", view(detail, R.id.textViewDetailChild).getText().toString());
		assertEquals(View.VISIBLE, view(detail, R.id.textViewDetailCautionCaption).getVisibility());
		// Each openDetail builds a fresh main and a fresh detail, so the two screens here share no
		// views.
		assertEquals(View.GONE, view(openDetail(0), R.id.textViewDetailCautionCaption).getVisibility());
		
		TabHost tabHost = (TabHost) detail.findViewById(android.R.id.tabhost);
		// The first tab is active on opening, and each tab switch recolours all three tabs, as the
		// switch to tab 1 and back shows.
		assertEquals("ADD", tabColours(detail));
		tabHost.setCurrentTab(1);
		assertEquals("DAD", tabColours(detail));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tab2).getVisibility());
		tabHost.setCurrentTab(0);
		assertEquals("ADD", tabColours(detail));
	}
	
	@Test
	public void favourAndCancelAreStoredAndShownOnReopening()
	{
		ActivityDetail detail = openDetail(0);
		View favor = detail.findViewById(R.id.buttonFavor);
		View cancel = detail.findViewById(R.id.buttonFavorCancel);
		// Only one of the two buttons is visible at a time; an island not yet favoured shows
		// favour and hides cancel.
		assertEquals(View.GONE, cancel.getVisibility());
		favor.performClick();
		// Position 0 is id 1, so the click writes to fav_1, and the value is visible at once to
		// another read of that file.
		assertEquals(1, detail.getSharedPreferences("fav_1", Context.MODE_PRIVATE).getInt("action", 0));
		assertEquals("您收藏了 班度斯岛", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, favor.getVisibility());
		assertEquals(View.VISIBLE, cancel.getVisibility());
		
		// A new detail built from the stored preference shows cancel, so the buttons are chosen
		// from the file on create and not kept in memory.
		ActivityDetail reopened = openDetail(0);
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.buttonFavorCancel).getVisibility());
		reopened.findViewById(R.id.buttonFavorCancel).performClick();
		// The read uses default 1, so cancel must write 0; removing the key would fail this check.
		assertEquals(0, detail.getSharedPreferences("fav_1", Context.MODE_PRIVATE).getInt("action", 1));
		assertEquals("取消收藏成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.buttonFavor).getVisibility());
		// A third opening confirms that the cancel persisted.
		assertEquals(View.VISIBLE, openDetail(0).findViewById(R.id.buttonFavor).getVisibility());
	}
	
	@Test
	public void shareSendsTheIslandThroughAChooser()
	{
		ActivityDetail detail = openDetail(0);
		detail.findViewById(R.id.buttonIslandShare).performClick();
		// Robolectric records started activities without launching them, so this returns the
		// chooser that wraps the send intent.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The text holds the island's Chinese and English names between # signs.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("#班度斯岛 - Bandos#"));
	}
	
	@Test
	public void priceConsultationOpensAboutWhichCopiesTheNumber()
	{
		ActivityDetail detail = openDetail(0);
		detail.findViewById(R.id.buttonQQ).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(ActivityAbout.class.getName(), intent.getComponent().getClassName());
		
		// The recorded intent is replayed into a new ActivityAbout, whose button copies the number
		// to the clipboard and toasts it.
		ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, intent).setup().get();
		assertEquals("版本号: v1.0", ((TextView) about.findViewById(R.id.textVer)).getText().toString());
		about.findViewById(R.id.buttonPriceQQ).performClick();
		ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("123456789", clipboard.getText().toString());
		assertEquals("咨询Q号码 123456789 已经复制到您的剪帖板", ShadowToast.getTextOfLatestToast());
		// The About screen's banner container gets an AdView as its first child.
		assertTrue(((ViewGroup) about.findViewById(R.id.mobView)).getChildAt(0) instanceof AdView);
	}
	
	@Test
	public void bannersAndStatusBar()
	{
		ActivityDetail detail = openDetail(0);
		// Each of the three banner containers holds an AdView but stays GONE on opening.
		for (int id : new int[] {R.id.mobView1, R.id.mobView2, R.id.mobView3})
		{
			ViewGroup banner = (ViewGroup) detail.findViewById(id);
			assertTrue(banner.getChildAt(0) instanceof AdView);
			assertEquals(View.GONE, banner.getVisibility());
		}
		int flags = detail.getWindow().getDecorView().getSystemUiVisibility();
		// The detail asks for dark status bar icons; SystemBarTintManager sets exactly this flag
		// when dark mode is on.
		assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
	
	@Test
	public void scoreSizeAndServiceMappings()
	{
		ActivityDetail detail = openDetail(0);
		assertEquals("中, 绕岛30-60分钟", detail.GetIslandSize("2"));
		assertEquals("大 , 绕岛1小时以上", detail.GetIslandSize("3"));
		// A code outside the mapped ones gives N/A, as 0 does here for size.
		assertEquals("N/A", detail.GetIslandSize("0"));
		assertEquals("提供中文服务", detail.GetCnService("1"));
		assertEquals("无", detail.GetCnService("2"));
		// The detail screen maps scores the same way as both list adapters, N/A included.
		SortAdapter sort = new SortAdapter(detail, new ArrayList<>());
		LazyAdapter lazy = new LazyAdapter(detail, new ArrayList<>());
		// Compares codes from -1 to 6, so values below, inside and above the mapped ones are all
		// covered; hotel 6 and diving 4 already fall outside, as the asserts below show.
		for (int i = -1; i <= 6; i++)
		{
			String value = String.valueOf(i);
			assertEquals(sort.GetHotelScore(value), detail.GetHotelScore(value));
			assertEquals(lazy.GetHotelScore(value), detail.GetHotelScore(value));
			assertEquals(sort.GetDivingScore(value), detail.GetDivingScore(value));
			assertEquals(lazy.GetDivingScore(value), detail.GetDivingScore(value));
		}
		assertEquals("N/A", detail.GetHotelScore("6"));
		assertEquals("N/A", detail.GetDivingScore("4"));
	}
}
