/*
 * Turns an XML entry string into display text. It strips line breaks and tabs, then passes the
 * text to one of two TextRegexUtils parsers depending on which tags it contains, and finally
 * applies the parenthesis replacement.
 */
package com.drarovex.sdk.utils

import android.util.Log

import kotlin.text.Regex

/**
 * Des: 解析回来的xml data
 */
class ParseXmlUtil {

    private var parseXmlUti: ParseXmlUtil? = null

    private val searchType: String = ""

    fun getInstance(): ParseXmlUtil {
        if (parseXmlUti == null) {
            parseXmlUti = ParseXmlUtil()
        }
        return parseXmlUti!!
    }

    fun setWordXmlContent(
        content: String,
        filePath: String?
    ): String {
        Log.d("setWordXmlContent","xml解析 Start ############################")
        val str3 = content.replace("\n", "")
        val replacePattern="[\\r\\n\\t]"
        val replacePattern1= "<italic>"
        val replacePattern2= "</italic>"
        val replacePattern3= "\\(\\)"

        val str4=Regex(replacePattern).replace(str3,"")
        lateinit var finalStr :String
       // Text that contains <pr, <infg or <posg goes to parseEnToCHStr; any other text first loses
       // its italic tags and then goes to parseWordStr.
       if(str4.contains("<pr")||str4.contains("<infg")||str4.contains("<posg")){
           val str5=TextRegexUtils.parseEnToCHStr(str4)
           finalStr= str5.replace(replacePattern3,"")
       }else {

           //判断English2Chinese 或者Chinese2English
       val str5=  Regex(replacePattern1).replace(str4,"")
           val str6=  Regex(replacePattern2).replace(str5,"")
           finalStr=TextRegexUtils.parseWordStr(str6)
           finalStr= finalStr.replace(replacePattern3,"")
       }
        Log.d("finalStr ==",finalStr)
        Log.d("setWordXmlContent","xml解析 end ############################")
        return finalStr
        }

}
