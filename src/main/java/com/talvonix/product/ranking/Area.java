/*
 * Mutable holder for a region's level, display name and id.
 */
package com.talvonix.product.ranking;

public class Area {
	public int level=0;//级别 0：全国，1：省，2：市
	public String name="全国";
	public int id=0;
}
