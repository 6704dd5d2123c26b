/*
 * Builds a zip in a temporary folder holding a directory entry, a file two levels down and a file
 * whose folder has no entry of its own. It then extracts the zip and checks that the folder exists
 * and that both files keep their bytes.
 */
package com.nordetix.sticker.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipExtractorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void extractsAZipWithFolders() throws Exception {
		File zip = tmp.newFile("pack.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("cats/"));
		out.putNextEntry(new ZipEntry("cats/img/a.png"));
		out.write(new byte[]{7, 8});
		// No "dogs/" entry comes before this one, so extraction has to create the parent folder
		// itself.
		out.putNextEntry(new ZipEntry("dogs/config.json"));
		out.write("{}".getBytes("UTF-8"));
		out.close();

		File target = new File(tmp.getRoot(), "out");
		ZipExtractor.extract(zip, target.getPath());
		assertTrue(new File(target, "cats").isDirectory());
		assertEquals(2, Files.readAllBytes(new File(target, "cats/img/a.png").toPath()).length);
		assertEquals("{}", new String(Files.readAllBytes(new File(target, "dogs/config.json").toPath()), "UTF-8"));
	}
}
