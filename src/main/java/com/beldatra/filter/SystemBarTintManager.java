package com.beldatra.filter;

import android.app.Activity;
import android.view.View;

/**
 * Status bar look of a screen.
 */
public class SystemBarTintManager
{
	/**
	 * Dark mode gives dark status bar icons on a light bar: it sets the light-status-bar flag of
	 * the activity's window, and clears it otherwise.
	 */
	public void setStatusBarDarkMode(boolean darkmode, Activity activity)
	{
		View decor = activity.getWindow().getDecorView();
		int flags = decor.getSystemUiVisibility();
		if (darkmode)
		{
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		else
		{
			flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		decor.setSystemUiVisibility(flags);
	}
}
