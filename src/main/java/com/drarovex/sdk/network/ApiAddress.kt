/*
 * Relative endpoint paths kept as compile-time constants, so they can appear inside Retrofit
 * annotations such as @GET.
 */
package com.drarovex.sdk.network

internal class ApiAddress {
    companion object{
        const val SEARCH_CONTENT = "sdk/search/content"
        const val BOOKS="sdk/search/client"
        const val SEARCH_BY_BOOK="sdk/search/book/explain"
        const val SEARCH_CHNTOENG="sdk/search/book/explain/chinese_english"
        const val SEARCH_ENGTOCHN="sdk/search/book/explain/english"
        const val SEARCH_PLACE="sdk/search/ancient_modern_place_name/basic"
        const val SEARCH_YEAR="sdk/search/epoch/conversion"
        const val SEARCH_BASIC="sdk/search/word/basic"
        const val SEARCH_STRUCTYPE="sdk/search/qualitative"
    }
}
