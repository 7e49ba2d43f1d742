/*
 * Covers the helpers that requests are built on: URL splitting, parameter signing, MD5 digests,
 * one-decimal number text and calendar-day counting. They run as plain JUnit, except that the
 * daylight-saving case switches the JVM's default time zone and restores it in a finally block.
 */
package com.zenraria.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** The rules that every request rests on: URL parsing, signing, digests and number formatting. */
public class RequestRulesTest {

  @Test
  public void urlParserSplitsBaseAndParameters() {
    // The spaces around the URL are trimmed off.
    UrlParser.ParsedUrl url = UrlParser.parse(" http://localhost/item?id=7&flag&id2=a=b ");
    assertEquals("http://localhost/item", url.baseUrl);
    assertEquals("7", url.queryParams.get("id"));
    assertEquals("", url.queryParams.get("flag"));
    // A key with no "=" maps to an empty string, and a value holding a second "=" keeps only the
    // part before it.
    assertEquals("a", url.queryParams.get("id2"));

    UrlParser.ParsedUrl blank = UrlParser.parse("   ");
    assertNull(blank.baseUrl);
    assertTrue(blank.queryParams.isEmpty());
  }

  @Test
  public void signatureIsMd5OfSortedQueryAndSecret() {
    Map<String, String> params = new HashMap<>();
    params.put("page", "2");
    params.put("cid", "11");
    params.put("keyword", "鞋");
    // Keys are sorted and joined with "&", and values are left as they are.
    assertEquals("cid=11&keyword=鞋&page=2", SignUtils.buildQueryString(params));
    // The signature is the MD5 of that query string with the secret appended.
    assertEquals(SignUtils.md5("cid=11&keyword=鞋&page=2YOUR_SIGN_SECRET"), SignUtils.signParams(params));
    assertEquals("", SignUtils.buildQueryString(new HashMap<>()));
  }

  @Test
  public void bothMd5HelpersGiveTheSameLowercaseDigest() {
    assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.md5("123456"));
    assertEquals(Md5Util.md5("123456"), SignUtils.md5("123456"));
  }

  @Test
  public void numbersKeepAtMostOneDecimal() {
    assertEquals("2", NumberFormatter.formatOneDecimal(2.0));
    // The second decimal is dropped and a trailing zero is trimmed, so 2.0 gives "2" and 3.14
    // gives "3.1".
    assertEquals("3.1", NumberFormatter.formatOneDecimal(3.14));
    assertEquals("0", NumberFormatter.parseAndFormat("not a number"));
    assertEquals("12.5", NumberFormatter.parseAndFormat("12.50"));
  }

  @Test
  public void daysBetweenCountsCalendarDays() {
    java.util.Date lateEvening = DateUtils.parseDate("2024-03-01 23:59", "yyyy-MM-dd HH:mm");
    java.util.Date nextMorning = DateUtils.parseDate("2024-03-02 00:01", "yyyy-MM-dd HH:mm");
    // Two minutes apart, but on different calendar days, so the count is 1; with the order
    // reversed it is −1.
    assertEquals(1, DateUtils.daysBetween(lateEvening, nextMorning));
    assertEquals(-1, DateUtils.daysBetween(nextMorning, lateEvening));
    assertNull(DateUtils.parseDate("bad", "yyyy-MM-dd"));

    java.util.TimeZone zone = java.util.TimeZone.getDefault();
    java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
    // That span is 47 hours rather than 48, so dividing milliseconds by a whole day would give 1
    // instead of 2.
    try {                                                      // clocks go forward on 2024-03-10
      java.util.Date saturday = DateUtils.parseDate("2024-03-09 12:00", "yyyy-MM-dd HH:mm");
      java.util.Date monday = DateUtils.parseDate("2024-03-11 12:00", "yyyy-MM-dd HH:mm");
      assertEquals(2, DateUtils.daysBetween(saturday, monday));
    } finally {
      java.util.TimeZone.setDefault(zone);
    }
  }
}
