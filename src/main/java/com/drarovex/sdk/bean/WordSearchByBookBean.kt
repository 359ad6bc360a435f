/*
 * Serializable holder for a nullable list of entries, each carrying an id, headword, simplified
 * form, book name and XML text.
 */
package com.drarovex.sdk.bean

import java.io.Serializable

class WordSearchByBookBean : Serializable {
    var entries: List<entriesBean>? = null

    class entriesBean : Serializable {
        var id: String? = null
        var headword: String? = null
        var simplified: String? = null
        var bookName: String? = null
        var xml: String? = null
    }
}
