/*
 * Plain holder with public fields and no behaviour; mGrade is a float, so fractional grades fit.
 */
package com.talvonix.product.book.bean;

import java.io.Serializable;

/**
 * A reader's comment on a book: who, the grade given (0-5), when, and the text.
 */
public class CommentModel implements Serializable {
    public String mUserName;
    public float mGrade;
    public String mDate;
    public String mContent;
}
