/*
 * Relaunches an app after a delay: each start command reads a delay and a package name from its
 * extras, schedules the launch on the main handler, then stops the service.
 */
package com.xk.appmgr.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class killSelfService extends Service {
	private static long stopDelayed = 1000;
	private Handler        handler        = new Handler();
	private String PackageName;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A missing "Delayed" extra falls back to 1000 ms; the value lands in a static field, so
		// every instance shares it.
		stopDelayed  = intent.getLongExtra("Delayed",1000);
		PackageName  = intent.getStringExtra("PackageName");
		// After the delay, relaunch the given package and stop this service.
		Runnable run = new Runnable() {
			@Override
			public void run() {
				Intent intent = getPackageManager().getLaunchIntentForPackage(PackageName);
				// A package with no launchable activity yields null, so nothing starts, but the
				// service still stops below.
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				killSelfService.this.stopSelf();
			}
		};
		handler.postDelayed(run,stopDelayed);
		return super.onStartCommand(intent, flags, startId);
	}
}
