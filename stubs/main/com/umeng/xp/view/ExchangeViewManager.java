// Plain stand-in for the Umeng ad exchange, written from its callers in this app.
package com.umeng.xp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.umeng.xp.controller.ExchangeDataService;

import java.util.ArrayList;
import java.util.List;

public class ExchangeViewManager
{
	/** The ad view types asked for, oldest first. */
	public static final List<Integer> requested = new ArrayList<>();

	public ExchangeViewManager( Context context, ExchangeDataService dataService )
	{
	}

	/**
	 * Records only the type; Umeng's fills the view with ads.
	 */
	public void addView( int type, View view, Drawable... drawables )
	{
		requested.add( type );
	}
}
