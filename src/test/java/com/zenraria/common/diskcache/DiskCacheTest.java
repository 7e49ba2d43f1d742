/*
 * Reads and writes the disk cache by key as lists, beans and raw bytes, checking that what comes
 * back equals what went in. It also checks what a missing key gives for each kind, and that
 * DiskCacheManager reads the same entries.
 */
package com.zenraria.common.diskcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.AppContext;
import com.zenraria.comtool.utils.theme.ThemeBean;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

  @Test
  public void listsBeansAndBytesComeBackAsStored() {
    // Set before getInstance, which builds the cache on the application's storage.
    AppContext.setApplication(RuntimeEnvironment.getApplication());
    DiskCache cache = DiskCache.getInstance();

    List<String> missing = cache.get("store_g", String[].class);
    // A missing key gives an empty list, never null, and that list accepts new items.
    assertTrue(missing.isEmpty());
    missing.add("鞋");                                   // a missing list can still grow
    cache.put("store_g", Arrays.asList("鞋", "包"));
    List<String> history = cache.get("store_g", String[].class);
    assertEquals(Arrays.asList("鞋", "包"), history);
    assertEquals(history, DiskCacheManager.getInstance().getList("store_g", String[].class));

    ThemeBean none = cache.get("store_h1", ThemeBean.class);
    // A missing bean comes back as a non-null instance.
    assertNotNull(none);
    ThemeBean bean = new ThemeBean();
    bean.name = "活动";
    bean.type = 8;
    cache.put("store_h1", bean);
    ThemeBean read = cache.get("store_h1", ThemeBean.class);
    assertEquals("活动", read.name);
    assertEquals(8, read.type);

    cache.put("store_i", "[{\"id\":1}]".getBytes());
    // Bytes put under a key can be read back as a string.
    assertEquals("[{\"id\":1}]", cache.getString("store_i"));
  }
}
