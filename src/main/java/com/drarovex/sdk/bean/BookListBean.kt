/*
 * Serializable holder for an optional book list and a loosely typed fields value.
 */
package com.drarovex.sdk.bean

import java.io.Serializable

class BookListBean : Serializable {

    var books: List<Book>? = null
    var fields: Any = object : Serializable {}

}
