package com.beldatra.filter;

import static com.beldatra.filter.DetailTest.tabColours;
import static com.beldatra.filter.IndexTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import islandguide.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The third tab against the stand-in island-guide API of stubs/, which these tests start.
 */
@RunWith(RobolectricTestRunner.class)
public class ShotsTest
{
	private static final String API = "http://api.island-guide.example/maldives/api_shot.php?id=";
	private static ApiServer server;
	
	@BeforeClass
	public static void startServer() throws Exception
	{
		server = new ApiServer(new File("stubs/shots"));
		server.start();
	}
	
	@AfterClass
	public static void stopServer()
	{
		server.stop();
	}
	
	/** Runs the main looper until done holds, for ten seconds at most. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
	
	/** Opens the island at index position on its third tab and waits for the fetch to end. */
	private static ActivityDetail openShots(int position) throws InterruptedException
	{
		ActivityDetail detail = openDetail(position);
		((TabHost) detail.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		final View loading = detail.findViewById(R.id.LoadingShot);
		waitFor(() -> loading.getVisibility() == View.GONE);
		return detail;
	}
	
	/** The file that the image shown in the view was decoded from, once it is shown. */
	private static String shownFile(final ImageView image) throws InterruptedException
	{
		waitFor(() -> image.getDrawable() != null);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(160, bitmap.getWidth());
		return shadowOf(bitmap).getCreatedFromPath();
	}
	
	@Test
	public void shotsComeFromTheApiThenFromTheCache() throws Exception
	{
		ActivityDetail detail = openShots(0);
		ListView list = (ListView) detail.findViewById(R.id.ListViewShot);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("lagoon", ((TextView) row.findViewById(R.id.textViewShotTitle)).getText().toString());
		String lagoon = "http://api.island-guide.example/maldives/shots/1/lagoon.png";
		assertEquals(new FileCache(detail).getFile(lagoon).getPath(), shownFile((ImageView) row.findViewById(R.id.imageViewShot)));
		assertNotNull(UrlCache.getUrlCache(detail, API + 1, 60000));
		assertEquals("DDA", tabColours(detail));
		
		// A second visit fills the list at once from the cache, with no fetch and no loading view.
		TabHost tabHost = (TabHost) detail.findViewById(android.R.id.tabhost);
		tabHost.setCurrentTab(1);
		assertEquals("DAD", tabColours(detail));
		tabHost.setCurrentTab(2);
		assertEquals(View.GONE, detail.findViewById(R.id.LoadingShot).getVisibility());
		assertEquals(3, ((ListView) detail.findViewById(R.id.ListViewShot)).getAdapter().getCount());
	}
	
	@Test
	public void tappedShotOpensTheViewer() throws Exception
	{
		ActivityDetail detail = openShots(1);
		((ListView) detail.findViewById(R.id.ListViewShot)).performItemClick(null, 1, 1);
		Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(ActivityScreenShot.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("ScreenIndex", -1));
		assertEquals(2, intent.getStringArrayListExtra("ScreenArray").size());
		
		ActivityScreenShot shot = Robolectric.buildActivity(ActivityScreenShot.class, intent).setup().get();
		String sunset = intent.getStringArrayListExtra("ScreenArray").get(1);
		assertTrue(sunset.endsWith("/2/sunset.png"));
		assertEquals(new FileCache(shot).getFile(sunset).getPath(), shownFile((ImageView) shot.findViewById(R.id.imageViewScreenShot)));
	}
	
	@Test
	public void unknownIslandEmptyCacheAndStaleCache() throws Exception
	{
		// Island 3 has no folder on the server, which answers 404.
		openShots(2);
		assertEquals("网络异常...", ShadowToast.getTextOfLatestToast());
		
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		UrlCache.setUrlCache(main, "{\"item\":[]}", API + 4);
		openShots(3);
		assertEquals("竟然暂时没有库拉玛提岛的截图...", ShadowToast.getTextOfLatestToast());
		
		// A cache file older than the timeout is fetched again: island 2's two shots, not the one cached.
		UrlCache.setUrlCache(main, "{\"item\":[{\"t\":\"old\",\"s\":\"none\"}]}", API + 2);
		new File(main.getExternalCacheDir(), UrlCache.MD5(API + 2)).setLastModified(System.currentTimeMillis() - 2120000000L);
		ActivityDetail detail = openShots(1);
		assertEquals(2, ((ListView) detail.findViewById(R.id.ListViewShot)).getAdapter().getCount());
	}
}
