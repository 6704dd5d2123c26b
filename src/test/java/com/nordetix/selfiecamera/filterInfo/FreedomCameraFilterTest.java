/*
 * Checks that a custom filter folder counts as corrupted, with the name "error", while its config
 * names a fragment shader file that does not exist or gives a colour without its '#', and that it
 * loads with its configured name "Broken" once both are right.
 */
package com.nordetix.selfiecamera.filterInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordetix.selfiecamera.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class FreedomCameraFilterTest {

	@Test
	public void packageNamingAMissingShaderIsCorrupted() throws Exception {
		File dir = new File(AppConstants.CUSTOM_FILTER_DIR, "broken");
		dir.mkdirs();
		new File(dir, "vertex.glsl").createNewFile();
		FileWriter out = new FileWriter(new File(dir, "config.cfg"));
		out.write("{\"name\":\"Broken\",\"color\":\"#FF0000\",\"effect\":[{\"filters\":[{\"vertex\":\"vertex.glsl\","
				+ "\"fragment\":\"missing.glsl\"}]}]}");
		out.close();

		// The filter reads the folder when it is built, so each change to the files below is
		// checked with a new instance over the same path.
		FreedomCameraFilter filter = new FreedomCameraFilter(0, dir.getAbsolutePath());
		assertTrue(filter.isCorrupted());
		assertEquals("error", filter.getName());

		new File(dir, "missing.glsl").createNewFile();
		filter = new FreedomCameraFilter(0, dir.getAbsolutePath());
		assertFalse(filter.isCorrupted());
		assertEquals("Broken", filter.getName());

		// a colour without its '#'
		out = new FileWriter(new File(dir, "config.cfg"));
		out.write("{\"name\":\"Broken\",\"color\":\"FF0000\",\"effect\":[{\"filters\":[{\"vertex\":\"vertex.glsl\","
				+ "\"fragment\":\"missing.glsl\"}]}]}");
		out.close();
		// The fragment file exists by now, so the colour without its '#' is the only thing left
		// that can make this one corrupted.
		filter = new FreedomCameraFilter(0, dir.getAbsolutePath());
		assertTrue(filter.isCorrupted());
		assertEquals("error", filter.getName());
	}
}
