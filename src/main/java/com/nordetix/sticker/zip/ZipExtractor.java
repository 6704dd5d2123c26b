/*
 * Unpacks each zip entry under a target directory, creating it if absent. Entries whose canonical
 * path is outside the target are skipped, directory entries become folders, and files are copied
 * in 1024-byte chunks. The ZipFile is closed in the finally block even when a copy fails.
 */
package com.nordetix.sticker.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractor {

	public static void extract(File zipFile, String savePath)
			throws IOException {
		File dir = new File(savePath);
		if (!dir.exists() || !dir.isDirectory())
			dir.mkdirs();
		ZipFile zf = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String name = entry.getName();
				File curFile = new File(dir, name);
				// skip entries that would be written outside the target directory
				if (!curFile.getCanonicalPath().startsWith(
						dir.getCanonicalPath() + File.separator)) {
					continue;
				}
				if (entry.isDirectory()) {
					curFile.mkdirs();
					continue;
				}
				// Creates parent folders for files whose directory entries are missing or come
				// later in the archive.
				curFile.getParentFile().mkdirs();
				String destPath = curFile.getPath();
				System.out.println(destPath);
				try (InputStream in = zf.getInputStream(entry);
						OutputStream out = new FileOutputStream(destPath)) {
					byte[] buffer = new byte[1024];
					int len;
					while ((len = in.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
				}
			}
		} finally {
			if (zf != null) {
				zf.close();
			}
		}
		System.out.println("******************解压完毕********************");
	}
}
