/*
 * Looks up a resource id by type and name in the app's own package; getIdentifier returns 0 when
 * nothing matches.
 */
package com.belsano.helper;

import android.content.Context;

/**
 * 按名字查找应用包内的资源 id
 */
public class NBResFinder {

	public static int getId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
