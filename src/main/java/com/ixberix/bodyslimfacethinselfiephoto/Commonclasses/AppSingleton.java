/*
 * Publishes the Application object in a static field once onCreate runs, for code that has no
 * Context.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Application;

public class AppSingleton extends Application {

	public static AppSingleton instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
