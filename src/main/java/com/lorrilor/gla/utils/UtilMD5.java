/*
 * Signs a parameter map: copies it, adds an ackey entry, sorts the keys, concatenates them as
 * key=value with no separator, and returns the MD5 of that text. Keys must be mutually comparable,
 * and a null value throws.
 */
package com.lorrilor.gla.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.MD5;

public class UtilMD5 {

    public static String GetMd5Value(Map map) {
        //规则：用ascii码的大小进行排序
        HashMap newMap = new HashMap<>();
        newMap.putAll(map);

        newMap.put("ackey", "YOUR_ACKEY");

        Object[] obj_key = newMap.keySet().toArray();  //获取所有的key
        Arrays.sort(obj_key);  // 按升序排序
        String text ="";
        for (Object key : obj_key) {
            //根据key找到对应的value值
            Object value_data = newMap.get(key);
            text = text + key.toString() + "=" + value_data.toString();
        }
        return MD5.md5(text);

    }
}
