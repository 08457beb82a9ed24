package com.beldatra.filter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	/**
	 * Copies in 1024-byte chunks, then closes both streams; an exception is passed on after they
	 * are closed.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} finally {
			is.close();
			os.close();
		}
	}
	/**
	 * Flushes after each chunk, closes output before input, and passes exceptions on.
	 */
	public static void readStream(InputStream input, OutputStream output) throws Exception
	{
		byte[] buffer = new byte[1024];
		int length = 0;
		try
		{
			while ((length = input.read(buffer)) != -1)
			{
				output.write(buffer, 0, length);
				output.flush();
			}
		} finally
		{
			output.close();
			input.close();
		}
	}
}
