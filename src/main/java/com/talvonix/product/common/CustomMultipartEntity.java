/*
 * Makes a multipart upload report progress: writeTo wraps the destination stream in a
 * CountingOutputStream, which passes each write through and then gives the listener the running
 * total of bytes written. Each writeTo call starts a new count at zero.
 */
package com.talvonix.product.common;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class CustomMultipartEntity extends MultipartEntity
{
	public interface ProgressListener
	{
		void transferred(long num);
	}

	public static class CountingOutputStream extends FilterOutputStream
	{
		/**
		 * Called after every write with no null check, so each constructor needs a non-null
		 * listener.
		 */
		private ProgressListener listener;
		private long transferred;

		public CountingOutputStream(OutputStream out,
				ProgressListener listener)
		{
			super(out);
			this.listener = listener;
			this.transferred = 0;
		}

		/**
		 * Writing the whole slice to the wrapped stream avoids FilterOutputStream's default
		 * byte-by-byte loop. write(byte[]) also arrives here, so each path is counted once.
		 */
		@Override
		public void write(byte[] buffer, int offset, int length) throws IOException
		{
			// 不要在这里使用buffer.length，因为数组可能没有被填充所有的内容。
			this.out.write(buffer, offset, length);
			this.transferred += length;

			this.listener.transferred(this.transferred);
		}

		@Override
		public void write(int oneByte) throws IOException
		{
			this.out.write(oneByte);
			this.transferred++;
			this.listener.transferred(this.transferred);
		}
	}

	private final ProgressListener listener;

	public CustomMultipartEntity(ProgressListener listener)
	{
		super();
		this.listener = listener;
	}

	public CustomMultipartEntity(HttpMultipartMode mode, ProgressListener listener)
	{
		super(mode);
		this.listener = listener;
	}

	public CustomMultipartEntity(HttpMultipartMode mode, final String boundary,
			final Charset charset, ProgressListener listener)
	{
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException
	{
		super.writeTo(new CountingOutputStream(outstream, this.listener));
	}
}
