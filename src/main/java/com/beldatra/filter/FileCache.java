/*
 * Gives URL-keyed file handles inside a per-month cache folder. The constructor picks the base
 * directory once, appends a year/month subfolder built from the current date, and creates it if
 * needed. getFile and clear both work only inside that folder, so files from earlier months are
 * neither returned nor deleted.
 */
package com.beldatra.filter;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileCache {
    
    private File cacheDir;
    
    public FileCache(Context context){
    	String savePath="";
    	SimpleDateFormat sdf = new SimpleDateFormat("/yyyy/MM");
    	// External cache is preferred when storage is mounted or built in; otherwise the internal
    	// cache path is used.
    	if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
			if (context.getExternalCacheDir() != null) {
				savePath = context.getExternalCacheDir().getPath();
			} else {
				savePath = context.getCacheDir().getPath();
			}
		} else {
			if (context.getCacheDir() != null) {
				savePath = context.getCacheDir().getPath();
			}
		}
		// The "/yyyy/MM" pattern supplies its own leading slash, giving base/yyyy/MM.
		cacheDir = new File(savePath + sdf.format(new Date()));
		if (!cacheDir.exists())
			cacheDir.mkdirs();
    }
    
    public File getFile(String url){
    	// Names the file after the URL's decimal hashCode, which can be negative; URLs with equal
    	// hash codes share one file.
    	String filename=String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);
        return f;
        
    }
    
    public void clear(){
        // listFiles returns null when the folder is missing or unreadable, hence the early return.
        File[] files=cacheDir.listFiles();
        if(files==null)
            return;
        for(File f:files)
            f.delete();
    }

}
