/*
 * Checks that addParam adds a parameter with "?" when the URL has no query and "&" when it has
 * one, and that a key already present keeps its value.
 */
package com.talvonix.product.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlUtilTest {
    @Test
    public void addParamJoinsWithTheRightSeparatorAndKeepsAGivenKey() {
        assertEquals("http://h/a?uid=1", UrlUtil.addParam("http://h/a", "uid", "1"));
        assertEquals("http://h/a?x=2&uid=1", UrlUtil.addParam("http://h/a?x=2", "uid", "1"));
        assertEquals("http://h/a?uid=5", UrlUtil.addParam("http://h/a?uid=5", "uid", "1"));
    }
}
