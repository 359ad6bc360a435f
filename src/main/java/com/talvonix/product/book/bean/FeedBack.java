package com.talvonix.product.book.bean;

import java.io.Serializable;

/**
 * A feedback entry on a resource (DataManager.getFeedBackList); no fields are read yet.
 */
public class FeedBack implements Serializable {
}
