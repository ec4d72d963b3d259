/*
 * Turns a uuid into the icon file name h_<uuid>.png and logs the result before returning it.
 */
package com.lorrilor.applibrary.util;

import org.xutils.common.util.LogUtil;

public class UtilsName {

	public static String getName(String uuid) {
		String iconName = "h_" + uuid +".png";
		LogUtil.i("iconName====>>>" + iconName);
		return iconName;
	}

}
