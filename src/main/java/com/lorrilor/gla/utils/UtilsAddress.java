/*
 * Stores and reads the default address id as a preference string under the key
 * "default_addressid".
 */
package com.lorrilor.gla.utils;

import com.lorrilor.applibrary.util.UtilSPF;

import org.xutils.x;

public class UtilsAddress {

    public static String getDefaultAddress(){
        return UtilSPF.getString(x.app(),"default_addressid");
    }

    public static void setDefaultAddress(String address){
        UtilSPF.put(x.app(),"default_addressid",address);
    }

}
