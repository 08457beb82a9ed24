/*
 * Caches text responses as files in the external cache directory, named by the MD5 hex digest of
 * the URL. setUrlCache writes the text through writeFile, and getUrlCache reads it back under the
 * same name if the file exists and is younger than the given timeout. Errors are printed, not
 * thrown, so callers see null on a miss.
 */
package com.beldatra.filter;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;

public class UrlCache {

	@SuppressLint("NewApi")
	public static String getUrlCache(Context context,String url,int timeout) {
		if (url == null) {
			return null;
		}
		String savedFileName = MD5(url);
		String returnedLine = null;
		File f = new File(context.getExternalCacheDir(), savedFileName);
		if (!f.exists() || !f.isFile()) {
			return returnedLine;
		}
		// Age in milliseconds since the file was last written. With timeout 60000 and a file
		// written 90 seconds ago, 90000 > 60000, so null is returned.
		long setDateTime = System.currentTimeMillis() - f.lastModified();
		if (setDateTime > timeout) {
			return returnedLine;
		}
		StringBuffer content = new StringBuffer();
		try {
			BufferedReader br = new BufferedReader(new FileReader(f));
			// readLine strips line breaks, so multi-line content comes back joined into one line.
			while ((returnedLine = br.readLine()) != null) {
				content.append(returnedLine);
			}
			br.close();
			return content.toString();
		} catch (IOException ie) {
			ie.printStackTrace();
		}
		return null;
	}

	public static void writeFile(Context context, String fileName, String writestr) throws IOException {
		FileOutputStream fout = null;
		try {
			// Overwrites any existing file of that name; errors are printed, and only a failing
			// close reaches the caller.
			fout = new FileOutputStream(context.getExternalCacheDir().getPath()+File.separator+fileName);
			byte[] bytes = writestr.getBytes();
			fout.write(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fout != null)
				fout.close();
		}
	}
	public static void setUrlCache(Context context, String retValue, String url) {
		String fileName = MD5(url);
		try {
			writeFile(context, fileName, retValue);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 生成缓存文件名用的 MD5 十六进制摘要
	 */
	public static String MD5(String s) {
		MessageDigest m;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		// Each char is cast to its low byte, so chars above 255 lose their high bits before
		// hashing.
		char[] cCh = s.toCharArray();
		byte[] bytes = new byte[cCh.length];
		for (int i = 0; i < cCh.length; i++) {
			bytes[i] = (byte) cCh[i];
		}

		byte[] bRet = m.digest(bytes);
		StringBuffer csb = new StringBuffer();

		for (int i = 0; i < bRet.length; i++) {
			int endcrp = bRet[i] & 0xff;
			// Pads bytes below 16 with a zero, so 0x0a becomes "0a" and the result is always 32
			// hex digits.
			if (endcrp < 16) {
				csb.append("0");
			}
			csb.append(Integer.toHexString(endcrp));
		}
		return csb.toString();
	}
}
