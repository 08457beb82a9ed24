package com.beldatra.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads image urls into ImageViews off the main thread. Each image is downloaded once into the
 * FileCache and decoded from that file afterwards.
 */
public class ImageLoader {
    
    private FileCache fileCache;
    /** The newest url asked for each view, so a recycled row never shows an older image. */
    private Map<ImageView, String> imageViews=Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private ExecutorService executorService;
    private Handler handler=new Handler(Looper.getMainLooper());
    
    public ImageLoader(Context context){
        fileCache=new FileCache(context);
        executorService=Executors.newFixedThreadPool(3);
    }
    
    public void DisplayImage(final String url, final ImageView imageView)
    {
        imageViews.put(imageView, url);
        imageView.setImageDrawable(null);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap=getBitmap(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(bitmap!=null && url.equals(imageViews.get(imageView)))
                            imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
    
    /**
     * The cached file when there is one, else a download into it; null when neither gives an
     * image.
     */
    private Bitmap getBitmap(String url) 
    {
        File f=fileCache.getFile(url);
        if(!f.exists()){
            try {
                HttpURLConnection conn=(HttpURLConnection)new URL(url).openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                // Written aside and then renamed, so that no other thread decodes half a file.
                InputStream is=conn.getInputStream();
                File part=File.createTempFile("part", null, f.getParentFile());
                Utils.CopyStream(is, new FileOutputStream(part));
                conn.disconnect();
                part.renameTo(f);
            } catch (Exception ex){
               return null;
            }
        }
        return BitmapFactory.decodeFile(f.getPath());
    }
}
