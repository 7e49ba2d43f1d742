/*
 * Pulls ints, strings, objects and array elements out of JSON text through JsonUtils, checking
 * that missing keys, JSON nulls and text that isn't JSON fall back to the defaults.
 */
package com.zenraria.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading the server's answers with Android's org.json, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

  @Test
  public void missingOrNullValuesTakeTheDefault() {
    String json = "{\"code\":200,\"msg\":null,\"data\":{\"coins\":35},\"list\":[{\"id\":1}]}";
    assertEquals(200, JsonUtils.getInt(json, "code", -1));
    assertEquals(-1, JsonUtils.getInt(json, "missing", -1));
    // A key that holds JSON null gives the default, not the text "null".
    assertEquals("none", JsonUtils.getString(json, "msg", "none"));
    assertEquals(35, JsonUtils.getInt(JsonUtils.getJsonObject(json, "data"), "coins", 0));
    assertEquals(1, JsonUtils.getInt(JsonUtils.getJsonObjectAt(JsonUtils.getJsonArray(json, "list"), 0), "id", 0));
    // Text that isn't JSON gives null for an array.
    assertNull(JsonUtils.getJsonArray("not json", "list"));
    assertEquals(7, JsonUtils.getInt("not json", "code", 7));
  }
}
