/*
 * Empty class with no fields or methods, holding no behavior.
 */
package com.talvonix.product.core.network.downloadfile;

public class OKHttpDownloadManager {
}
