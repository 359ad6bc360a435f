/*
 * Mutable, Java-serializable beans that mirror the nested shape of a search-result payload for one
 * headword. The root holds an optional font descriptor, a data section and a message. The data
 * section branches into module groups (info, shiwen, shufa, yuanliu) and into lists of poems,
 * entries, place names and epochs. Every property is a nullable var with a default, so each class
 * is built with its no-argument constructor and filled in property by property, and readers must
 * null-check at every level.
 */
package com.drarovex.sdk.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization walks the whole object graph, so this root and every nested bean reachable
 * from its properties implement java.io.Serializable.
 */
class SearchResultByModuleBean : Serializable {

    /**
     * font : {"token":"","id":"","name":"","ttf":"","woff":""}
     * data : {"headword":"","correctWord":"","fields":{},"lazyFields":[],"info":{},"shiwen":{},"shufa":{},"yuanliu":{},"shici":[],"entries":[],"placeNames":[],"epochs":[]}
     * message :
     */
    var font: FontBean? = null
    /**
     * Null when the payload carries no data section, so every nested read from here down has to go
     * through safe calls.
     */
    var data: DataBean? = null
    var message: String? = null

    /**
     * token, id and name start as an empty string while ttf and woff start as null, so a check for
     * a missing value has to allow for both, depending on the property.
     */
    class FontBean : Serializable {
        /**
         * token :
         * id :
         * name :
         * ttf :
         * woff :
         */
        var token: String? = ""
        var id: String? = ""
        var name: String? = ""
        var ttf: String? = null
        var woff: String? = null
    }

    /**
     * Holds the module content next to a parallel FieldsBean of per-module strings; the classes
     * nested inside only describe the shapes of its properties.
     */
    class DataBean : Serializable {
        /**
         * headword :
         * fields : {"shiwen":"","danzi":"","shufa":"","yuanliu":"","baike":"","shici":"","info":""}
         * lazyFields : []
         * info : {"danzi":{"radical":"","strokes":"","strokeGif":{"white":"","black":""}},"fields":{}}
         * shiwen : {"yuci":"","danzi":"","baike":"","fields":{}}
         * shufa : {"kaishu":[],"zhuanshu":[],"caoshu":[],"xingshu":[],"lishu":[],"fields":{}}
         * yuanliu : {"shuowen":[],"yinshang":[],"chunqiu":[],"zhanguo":[],"xizhou":[],"fields":{}}
         * shici : [{"wordOrder":"","authorName":"","name":"","content":"","annotation":"","appreciation":"","appreciationAuthor":"","brandName":"","author":{"name":"","brief":""}}]
         * entries : [{"xml":"","headword":"","id":"","bookName":"","simplified":""}]
         * placeNames : [{"era":"","todayName":"","todayName1":"","ancientName":"","evolutionChange":"","area":""}]
         * epochs : [{"adLunarYear":"","ganzhi":"","period":"","emperor":"","years":"","country":"","dynasty":"","nianHao":"","emperorName":"","nianHao1":"","nianHao2":"","regime":"","diHao":""}]
         */
        var headword: String? = null
        /**
         * This property, correctWord and lazyFields are all left out of toString below.
         */
        var query: String? = null
        var correctWord: String? = null
        var fields: FieldsBean? = null
        var lazyFields: List<String>? = null
        var info: InfoBean? = null
        var shiwen: ShiwenBean? = null
        /**
         * Typed as the group itself, so data.shufa.kaishu reaches a list directly, without the
         * danzi wrapper that ShufaBean adds.
         */
        var shufa: ShuFaGroup? = null
        var yuanliu: YuanliuGroup? = null
        /**
         * shici, entries, placeNames and epochs are read-only List types, so callers cannot add to
         * them through these properties, unlike the ArrayList lists in ShuFaGroup and
         * YuanliuGroup.
         */
        var shici: List<ShiCiBean>? = null
        var entries: List<EntriesBean>? = null
        var placeNames: List<PlaceNamesBean>? = null
        var epochs: List<EpochsBean>? = null


        /**
         * Groups single-character details with their own FieldsBean.
         */
        class InfoBean : Serializable {
            /**
             * danzi : {"radical":"","strokes":"","strokeGif":{"white":"","black":""}}
             * fields : {}
             */
            var danzi: DanziBean? = null
            var fields: FieldsBean? = null

            class DanziBean : Serializable {
                /**
                 * radical :
                 * strokes :
                 * strokeGif : {"white":"","black":""}
                 */
                var radical: String? = null
                /**
                 * A nullable Int, so a missing count stays null rather than becoming zero.
                 */
                var strokes: Int? = null
                /**
                 * Holds two image variants, white and black, each a nullable string.
                 */
                var strokeGif: StrokeGifBean? = null
            }

            class StrokeGifBean : Serializable {
                /**
                 * white :
                 * black :
                 */
                var white: String? = null
                var black: String? = null
            }
        }

        /**
         * Holds the shiwen module as three nullable strings plus its own FieldsBean.
         */
        class ShiwenBean : Serializable {
            /**
             * yuci :
             * danzi :
             * baike :
             * fields : {}
             */
            var danzi: String? = null
            var yuci: String? = null
            var baike: String? = null
            var fields: FieldsBean? = null
        }

        /**
         * Wraps a ShuFaGroup under danzi next to a FieldsBean, one level deeper than
         * DataBean.shufa, which holds the group directly.
         */
        class ShufaBean {
            /**
             * danzi : {"kaishu":[],"zhuanshu":[],"caoshu":[],"xingshu":[],"lishu":[]}
             * fields : {}
             */
            var danzi: ShuFaGroup? = null
            var fields: FieldsBean? = null
        }

        /**
         * Five nullable ArrayLists of DanziChild, one per key, plus a ShuFaFieldsBean whose
         * strings use the same five names, so each list lines up with the field of the same name;
         * an absent key leaves its list null, not empty.
         */
        class ShuFaGroup : Serializable {
            /**
             * kaishu : [DanziChild]
             * zhuanshu : [DanziChild]
             * caoshu : [DanziChild]
             * xingshu : [DanziChild]
             * lishu : [DanziChild]
             * fields : {"kaishu":"","zhuanshu":"","caoshu":"","xingshu":"","lishu":""}
             */
            var lishu: ArrayList<DanziChild>? = null
            var xingshu: ArrayList<DanziChild>? = null
            var kaishu: ArrayList<DanziChild>? = null
            var zhuanshu: ArrayList<DanziChild>? = null
            var caoshu: ArrayList<DanziChild>? = null
            var fields: ShuFaFieldsBean? = null

            /**
             * One nullable string per list key of ShuFaGroup, matched by property name.
             */
            class ShuFaFieldsBean : Serializable {
                var lishu: String? = null
                var xingshu: String? = null
                var kaishu: String? = null
                var zhuanshu: String? = null
                var caoshu: String? = null
            }
        }

        /**
         * Pairs a groupName label with a list of DanziChild, and each DanziChild also carries its
         * own groupName.
         */
        class ShuFaGroupChild : Serializable {
            var groupName: String? = ""
            var group: ArrayList<DanziChild>? = null
        }

        /**
         * One element of a ShuFaGroup list; every property is an independent nullable string.
         */
        class DanziChild : Serializable {
            /**
             * font :
             * img :
             * author :
             * groupName :
             * source :
             * dynasty :
             * classification :
             */
            var author: String? = null
            var dynasty: String? = null
            var groupName: String? = null
            var source: String? = null
            var classification: String? = null
            var font: String? = null
            var img: String? = null
        }

        /**
         * One element of a YuanliuGroup list, following the same all-nullable-string convention as
         * DanziChild.
         */
        class YuanliuChild : Serializable {
            var source: String? = null
            var typeClassification: String? = null
            var font: String? = null
            var fontType: String? = null
            var textType: String? = null
            var era: String? = null
            var provider: String? = null
            var wordCode: String? = null
            var img: String? = null
        }

        /**
         * Wraps a YuanliuGroup under danzi next to a FieldsBean, one level deeper than
         * DataBean.yuanliu, which holds the group directly.
         */
        class YuanliuBean : Serializable {
            /**
             * danzi : {"shuowen":[],"chunqiu":[],"yinshang":[],"zhanguo":[],"xizhou":[]}
             * fields : {}
             */
            var danzi: YuanliuGroup? = null
            var fields: FieldsBean? = null
        }

        /**
         * Same layout as ShuFaGroup: five nullable ArrayLists of YuanliuChild keyed by name, plus
         * a YuanliuFieldsBean whose strings use the same five keys.
         */
        class YuanliuGroup : Serializable {
            var fields: YuanliuFieldsBean? = null
            var shuowen: ArrayList<YuanliuChild>? = null
            var yinshang: ArrayList<YuanliuChild>? = null
            var xizhou: ArrayList<YuanliuChild>? = null
            var chunqiu: ArrayList<YuanliuChild>? = null
            var zhanguo: ArrayList<YuanliuChild>? = null

            /**
             * One nullable string per list key of YuanliuGroup.
             */
            class YuanliuFieldsBean : Serializable {
                var shuowen: String? = null
                var yinshang: String? = null
                var xizhou: String? = null
                var chunqiu: String? = null
                var zhanguo: String? = null
            }
        }

        /**
         * author holds a nested AuthorBean while authorName is a separate flat string; no code
         * here links the two, so either can be set or null on its own.
         */
        class ShiCiBean : Serializable {
            /**
             * name :
             * brandName :
             * wordOrder :
             * authorName :
             * content :
             * annotation :
             * appreciation :
             * appreciationAuthor :
             * author : {"name":"","brief":""}
             */
            var name: String? = null
            var brandName: String? = null
            var wordOrder: String? = null
            var authorName: String? = null
            var content: String? = null
            var annotation: String? = null
            var appreciation: String? = null
            var appreciationAuthor: String? = null
            var author: AuthorBean? = null
        }

        class AuthorBean : Serializable {
            /**
             * name :
             * brief :
             */
            var name: String? = null
            var brief: String? = null
        }

        /**
         * One element of DataBean.entries; no code ties its headword to DataBean.headword.
         */
        class EntriesBean : Serializable {
            /**
             * xml :
             * headword :
             * id :
             * bookName :
             * simplified :
             */
            var headword: String? = null
            var id: String? = null
            var xml: String? = null
            var bookName: String? = null
            var simplified: String? = null
        }

        /**
         * One element of DataBean.placeNames; todayName and todayName1 are separate properties,
         * and neither is derived from the other.
         */
        class PlaceNamesBean : Serializable {
            /**
             * era :
             * todayName :
             * todayName1 :
             * ancientName :
             * evolutionChange :
             * area :
             */
            var ancientName: String? = null
            var era: String? = null
            var evolutionChange: String? = null
            var area: String? = null
            var todayName: String? = null
            var todayName1: String? = null
        }

        /**
         * One element of DataBean.epochs; all thirteen properties are nullable strings, including
         * adLunarYear and years, so any numeric use needs a null check and parsing.
         */
        class EpochsBean : Serializable {
            /**
             * adLunarYear :
             * ganzhi :
             * period :
             * dynasty :
             * diHao :
             * emperor :
             * years :
             * country :
             * nianHao :
             * nianHao1 :
             * nianHao2 :
             * emperorName :
             * regime :
             */
            var adLunarYear: String? = null
            var ganzhi: String? = null
            var period: String? = null
            var dynasty: String? = null
            var diHao: String? = null
            var emperor: String? = null
            var years: String? = null
            var country: String? = null
            var nianHao: String? = null
            var nianHao1: String? = null
            var nianHao2: String? = null
            var emperorName: String? = null
            var regime: String? = null
        }

        /**
         * Builds a one-line summary from ten properties. Nested beans here do not override
         * toString, so they print as their class name and hash, and a list prints as
         * [ClassName@hash, ...] rather than its contents.
         */
        override fun toString(): String {
            return "DataBean(headword=$headword, fields=$fields, info=$info, shiwen=$shiwen, shufa=$shufa, yuanliu=$yuanliu, shici=$shici, entries=$entries, placeNames=$placeNames, epochs=$epochs)"
        }


    }

    /**
     * Declared at the outer level and used as the fields property by DataBean, InfoBean,
     * ShiwenBean, ShufaBean and YuanliuBean, so all five share one shape.
     */
    class FieldsBean : Serializable {
        /**
         * shiwen :
         * danzi :
         * shufa :
         * yuanliu :
         * baike :
         * shici :
         * info :
         */
        var shiwen: String? = null
        /**
         * Seven nullable strings, one per module key; several share names with DataBean
         * properties, but nothing here links them.
         */
        var danzi: String? = null
        var shufa: String? = null
        var yuanliu: String? = null
        var baike: String? = null
        var shici: String? = null
        var info: String? = null
    }
}
