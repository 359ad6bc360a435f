/*
 * Extracts each file entry of a zip archive into a target folder, reusing one 1024-byte buffer.
 * getRealFileName builds the destination path, creates its parent folders, and throws
 * IllegalArgumentException when the entry would resolve outside the folder, which stops the
 * extraction. Directory entries are skipped because their folders come from these file paths.
 * upZipFile returns 0 whenever it completes.
 */
package com.talvonix.product.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Descompress {
	public static int upZipFile(File zipFile, String folderPath)
			throws IOException {
		ZipFile zfile = new ZipFile(zipFile);
		Enumeration zList = zfile.entries();
		ZipEntry ze = null;
		byte[] buf = new byte[1024];
		while (zList.hasMoreElements()) {
			ze = (ZipEntry) zList.nextElement();
			if (ze.isDirectory()) {
				// 目录由 getRealFileName 按需创建
				continue;
			}
			OutputStream os = new BufferedOutputStream(new FileOutputStream(
					getRealFileName(folderPath, ze.getName())));
			InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
			int readLen = 0;
			// read returns -1 at the end of the entry, and only the readLen bytes actually filled
			// are written.
			while ((readLen = is.read(buf, 0, 1024)) != -1) {
				os.write(buf, 0, readLen);
			}
			is.close();
			os.close();
		}
		zfile.close();
		return 0;
	}

	public static File getRealFileName(String baseDir, String absFileName) {
		// Zip entry names use "/". Each segment that fits in ISO-8859-1 is re-read from those bytes
		// as GB2312; otherwise, or if that fails, the raw segment is kept.
		String[] dirs = absFileName.split("/");
		File base = new File(baseDir);
		File ret = base;
		String substr = null;
		if (dirs.length >= 1) {
			for (int i = 0; i < dirs.length - 1; i++) {
				substr = dirs[i];
				try {
					if (Charset.forName("ISO-8859-1").newEncoder().canEncode(substr))
						substr = new String(substr.getBytes("8859_1"), "GB2312");
				} catch (Exception e) {
					e.printStackTrace();
				}
				ret = new File(ret, substr);

			}
			File parent = ret;
			substr = dirs[dirs.length - 1];
			try {
				if (Charset.forName("ISO-8859-1").newEncoder().canEncode(substr))
					substr = new String(substr.getBytes("8859_1"), "GB2312");
			} catch (Exception e) {
				e.printStackTrace();
			}
			ret = new File(ret, substr);
			// Checked before mkdirs, so an entry such as ../x creates no folder outside baseDir
			// before it is rejected.
			if (!isInsideDir(base, ret)) {
				throw new IllegalArgumentException("Zip entry outside target folder: " + absFileName);
			}
			if (!parent.exists())
				parent.mkdirs();

			return ret;
		}
		return ret;
	}

	/**
	 * Compares canonical paths, which resolve .. and symbolic links; the separator appended to the
	 * base keeps /data/out2 from counting as inside /data/out. Any IOException counts as outside.
	 */
	private static boolean isInsideDir(File base, File target) {
		try {
			String basePath = new File(base, ".").getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath += File.separator;
			}
			return target.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
}
