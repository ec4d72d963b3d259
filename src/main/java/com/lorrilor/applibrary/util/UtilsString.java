/*
 * Counts how often flag occurs in str, overlapping hits included ("aaa" with "aa" gives 2), and
 * returns 0 when str is null or empty.
 */
package com.lorrilor.applibrary.util;

import android.text.TextUtils;

public class UtilsString {

	public static int numberforChar(String str,String flag) {
		int number=0;
		int off=-1;
		if(!TextUtils.isEmpty(str)){
			do{
				off=str.indexOf(flag, off+1);
				if (off >= 0) {
					number++;
				}
			}while (off>=0);
			return number;
		}
		return number;
	}
}
