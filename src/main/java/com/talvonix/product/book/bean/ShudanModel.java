/*
 * Holds a user-made book list: title, summary, author, counts and a favourite flag. The cover
 * defaults to a fixed image path appended to the server address string resource. Equality compares
 * id alone.
 */
package com.talvonix.product.book.bean;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import java.io.Serializable;

public class ShudanModel implements Serializable {

    /**
     * Computed each time an instance is created. It needs ReaderApplication's instance to exist
     * already.
     */
    public String coverIcon = ReaderApplication.getInstace().getString(R.string.sso_server_address) + "p/static/example/adicon/eb9bdac0e37043dd8ea98aad4a5f420910551566.png";
    public String title;
    public String userIcon;
    public String summary;
    public String id;
    public Boolean favorite;
    public long commentNum;
    public long collectionNum;
    public String userId;
    public String userName;
    public long createTime;
    public boolean isShow = false;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            if (o instanceof ShudanModel) {
                ShudanModel book = (ShudanModel) o;
                // id must be non-null on this instance, or the comparison throws.
                return id.equals(book.id);
            }
            return false;
        }
    }
}
