/*
 * Exercises the filter library after the app has initialised it, through static FilterManager
 * calls. It covers the shipped filter folders, custom packages written to CUSTOM_FILTER_DIR and
 * the saved order that a new init applies. It also covers stepping through the list with next and
 * previous, change listeners, a plugin config file and filter groups. Custom packages are renamed
 * copies of shipped folder 2 with a chosen folder time, and init is called again whenever the
 * folders change so the list is rebuilt from disk.
 */
package com.nordetix.selfiecamera.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nordetix.filter.opengl.CustomOpenGLFilterGroup;
import com.nordetix.filter.opengl.OpenGLFilter;
import com.nordetix.filter.opengl.filter.RenderFilterInf;
import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The filter library as the app starts it: SelfieApplication.onCreate has run FilterManager.init.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final FilterManager manager = FilterManager.getInstance();

	@After
	public void tearDown() {
		// Listeners are static; without clearing them, one test's listener would hear the changes
		// made by later tests.
		FilterManager.clearListeners();
	}

	/**
	 * Collects filter names in list order, which the index lookups below depend on.
	 */
	private static List<String> names() {
		List<String> names = new ArrayList<String>();
		for (FilterItem item : FilterManager.getFilters()) {
			names.add(item.getName());
		}
		return names;
	}

	/** A copy of the shipped "Mono" package under another name. */
	private static File addPackage(String dir, String name, long modified) throws Exception {
		// Copies the two shader files and the config of shipped folder 2, replacing the quoted
		// Mono name in the config with the given name.
		File target = new File(dir, name);
		target.mkdirs();
		for (String file : new String[] { "vertex.glsl", "fragment.glsl" }) {
			write(new File(target, file), FileUtils.readFile(AppConstants.FILTER_DIR + "/2/" + file));
		}
		write(new File(target, "config.cfg"), FileUtils.readFile(AppConstants.FILTER_DIR + "/2/config.cfg")
				.replace("\"Mono\"", "\"" + name + "\""));
		// The folder time gives the package its age, which the newest-first test relies on.
		target.setLastModified(modified);
		return target;
	}

	private static void write(File file, String text) throws Exception {
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
	}

	@Test
	public void initListsShippedFiltersAndCurrentBuildsItsTree() throws Exception {
		// The list holds exactly the three shipped filters, so Normal, returned by
		// getFreedomFilter, is not in it.
		assertEquals(3, FilterManager.getFilters().size());
		assertTrue(names().containsAll(List.of("Warm", "Mono", "Sepia Glow")));
		assertEquals("Normal", manager.getFreedomFilter().getName());

		// A folder with only a preview image is removed by init and not listed, so the count stays
		// at 3.
		File junk = new File(AppConstants.FILTER_DIR, "junk");
		junk.mkdirs();
		new File(junk, "preview.jpg").createNewFile();
		manager.init(context);
		assertFalse(junk.exists());
		assertEquals(3, FilterManager.getFilters().size());

		OpenGLFilter current = FilterManager.getCurrentFilter().getOpenGLFilter(context);
		assertTrue(current instanceof CustomOpenGLFilterGroup);
		// The current filter builds a CustomOpenGLFilterGroup whose render filter is a FilterGroup
		// tree.
		assertTrue(current.getRenderFilter(context) instanceof com.nordetix.filter.opengl.filter.FilterGroup);
		FilterItem sepia = FilterManager.getFilters().get(names().indexOf("Sepia Glow"));
		RenderFilterInf tree = sepia.getOpenGLFilter(context).getRenderFilter(context);
		// brightness, the package's own shader, the screen blend
		assertEquals(3, ((com.nordetix.filter.opengl.filter.FilterGroup) tree).getFilterCount());
	}

	@Test
	public void customFiltersNewestFirstAndSavedOrderAppliedAfterRestart() throws Exception {
		long now = System.currentTimeMillis();
		// Old is a minute older than New, so New is listed first and becomes current.
		addPackage(AppConstants.CUSTOM_FILTER_DIR, "Old", now - 60000);
		addPackage(AppConstants.CUSTOM_FILTER_DIR, "New", now);
		manager.init(context);
		assertEquals(List.of("New", "Old"), names().subList(0, 2));
		assertEquals("New", FilterManager.getCurrentFilter().getName());

		// Moving Mono to the top and saving the names makes the next init put Mono ahead of the
		// custom packages.
		manager.moveToTop(names().indexOf("Mono"));
		manager.addFilterName("Mono");
		manager.saveFilterNames(context);
		manager.init(context);
		assertEquals(List.of("Mono", "New", "Old"), names().subList(0, 3));
	}

	@Test
	public void nextAndPreviousStopAtTheEnds() {
		List<FilterItem> filters = FilterManager.getFilters();
		FilterItem last = filters.get(filters.size() - 1);
		// At the last filter, nextFilter returns null and leaves the current filter unchanged,
		// while previousFilter still steps back one.
		FilterManager.setCurrentFilter(last, null);
		assertNull(FilterManager.nextFilter());
		assertSame(last, FilterManager.getCurrentFilter());
		assertSame(filters.get(filters.size() - 2), FilterManager.previousFilter());

		// At the first filter, previousFilter returns null and nextFilter moves to index 1.
		FilterManager.setCurrentFilter(filters.get(0), null);
		assertNull(FilterManager.previousFilter());
		assertSame(filters.get(0), FilterManager.getCurrentFilter());
		assertSame(filters.get(1), FilterManager.nextFilter());
	}

	@Test
	public void listenerHearsTheChange() {
		final List<Object> heard = new ArrayList<Object>();
		FilterManager.addListener(new FilterChangeListener() {
			@Override
			public void onFilterChanged(boolean useAni, FilterItem currentFilter, FilterState state) {
				heard.add(useAni);
				heard.add(currentFilter);
			}
		});
		FilterItem first = FilterManager.getFilters().get(0);
		FilterManager.setCurrentFilter(first, null);
		FilterManager.nextFilter();
		// The direct set reports useAni true and the step by nextFilter reports false, each along
		// with the new current filter.
		assertEquals(List.of(true, first, false, FilterManager.getFilters().get(1)), heard);
	}

	@Test
	public void pluginConfigIsAppliedOnce() throws Exception {
		File plugin = addPackage(AppConstants.CUSTOM_FILTER_DIR, "Plugin", System.currentTimeMillis());
		File config = new File(context.getExternalFilesDir(""), "PluginConfig.json");
		// The config names the plugin folder by its absolute path.
		write(config, "{\"ApplyFilterName\":\"" + plugin.getAbsolutePath() + "\"}");

		// By the first getCurrentFilter after the file is written, the plugin is current, the
		// config file is gone and the plugin is the one custom filter, making four in all.
		assertEquals("Plugin", FilterManager.getCurrentFilter().getName());
		assertFalse(config.exists());
		assertEquals(1, manager.getCustomFilters().size());
		assertEquals(4, FilterManager.getFilters().size());

		FilterItem other = FilterManager.getFilters().get(3);
		// Choosing another filter sticks and the count stays at 4, so the plugin is not added a
		// second time.
		FilterManager.setCurrentFilter(other, null);
		assertSame(other, FilterManager.getCurrentFilter());
		assertEquals(4, FilterManager.getFilters().size());
	}

	@Test
	public void groupBuildsItsSubFiltersIntoAGrid() throws Exception {
		List<FilterItem> filters = FilterManager.getFilters();
		// A group of the first two filters builds a render tree with two entries.
		FilterGroup group = new FilterGroup(filters.get(0), filters.get(1));
		OpenGLFilter filter = group.getOpenGLFilter(context);
		com.nordetix.filter.opengl.filter.FilterGroup tree = (com.nordetix.filter.opengl.filter.FilterGroup) filter.getRenderFilter(context);
		assertEquals(2, tree.getFilterCount());
	}
}
