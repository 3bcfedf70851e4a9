package com.zalrolix.englishgk;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// The host's part, not the app's: on SDK 35 Robolectric has no package monitor service, so
// ShareActionProvider.setShareIntent would throw; registering the monitor does nothing here.
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {

	/**
	 * The empty body leaves the monitor unregistered. The parameters must match the real register
	 * for Robolectric to bind it.
	 */
	@Implementation
	protected void register(Context context, UserHandle user, Handler handler) {
	}
}
