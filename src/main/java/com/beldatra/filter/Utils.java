package com.beldatra.filter;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	/**
	 * Copies in 1024-byte chunks, then closes both streams; any exception is swallowed.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
			is.close();
			os.close();

		} catch (Exception ex) {
		}
	}
	/**
	 * Flushes after each chunk, closes output before input, and passes exceptions on.
	 */
	public static void readStream(InputStream input, OutputStream output) throws Exception
	{
		byte[] buffer = new byte[1024];
		int length = 0;
		while ((length = input.read(buffer)) != -1)
		{
			output.write(buffer, 0, length);
			output.flush();
		}
		output.close();
		input.close();
	}
}
