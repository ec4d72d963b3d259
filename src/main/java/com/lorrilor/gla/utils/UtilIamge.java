package com.lorrilor.gla.utils;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsName;

import org.xutils.x;

import java.io.File;

/**
 * The signed-in user's avatar: one object name per user, so a new avatar replaces the old one.
 */
public class UtilIamge {

    /**
     * The avatar object name of the stored uuid, "h_<uuid>.png".
     */
    public static String getFileName() {
        return UtilsName.getName(UtilSPF.getString(x.app(), "uuid"));
    }

    /**
     * Where a downloaded third-party avatar is kept; its name is getFileName(), so it can be
     * uploaded under that name as it is.
     */
    public static File getFill() {
        return new File(UtilsFile.getHeadPhotoDir() + getFileName());
    }
}
