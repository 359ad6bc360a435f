/*
 * Turns dictionary entry XML and inline sup and sub markup into HTML strings that carry custom
 * image tokens, then renders those strings into styled text in which each token becomes a small
 * drawn bitmap. The two XML walkers, parseEnToCHStr and parseWordStr, write tokens into img src
 * attributes: circle followed by a number, or a sup,sub pair. replaceSupSub2Img builds the same
 * pair tokens from literal sup and sub tags. getSpannableStringBuilder passes any of these strings
 * to Html.fromHtml, whose image callback parses each token back and paints a circled number, a
 * boxed character or stacked sup and sub text, and then trims whitespace from both ends. The other
 * helpers style equation markup, test digit strings, convert numbers to Chinese numerals and lay
 * text out on a canvas; no method shares state with another.
 */
package com.drarovex.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class TextRegexUtils {
    /**
     * There are two alternatives so that a lone sub also matches. The first requires a sup and
     * allows a following sub, with their contents in groups 3 and 7. The second allows an optional
     * sup and requires a sub, with contents in groups 11 and 15. The lazy [\s\S]*? bodies cross
     * line breaks and stop at the nearest closing tag, so adjacent pairs are matched one at a
     * time.
     */
    private static final String REGEX_SUP_SUB = "((<sup>)([\\s\\S]*?)(</sup>)){1}((<sub>)([\\s\\S]*?)(</sub>)){0,1}|((<sup>)([\\s\\S]*?)(</sup>)){0,1}((<sub>)([\\s\\S]*?)(</sub>)){1}";

    /**
     * Walks the definition elements in document order and appends everything to one HTML string:
     * an optional headword with a superscript homograph number, pinyin, rhyme text, glosses,
     * sections with Roman numerals, numbered senses with grey examples, and notes. Sense-level
     * posg elements become circle tokens for the image callback in getSpannableStringBuilder.
     * Checked parser failures are only logged, and the text built so far is returned.
     */
    public static String parseEnToCHStr(String result){
        String text = "";
        try {
            // A new factory and builder are created on every call, and the XML is read from the
            // string in memory through a StringReader.
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputSource inputSource = new InputSource();
            inputSource.setCharacterStream(new StringReader(result));
            Document doc = builder.parse(inputSource);
            // The document's children are normally just the root element, and definitions are
            // looked for only among that root's direct children, not deeper.
            NodeList list = doc.getChildNodes(); //获得该根节点的所有子节点
            for (int i = 0; i < list.getLength(); i++) {
                Node current = list.item(i);
                NodeList ccc = current.getChildNodes();
                List<String> centActList = new ArrayList<>();
                // The count restarts for each child of the document, so the separator rule below
                // starts over as well.
                int defCount = 0;
                for (int j = 0; j < ccc.getLength(); j++) {
                    Node node = ccc.item(j);
                    if (!node.getNodeName().equals("definition")) {
                        continue;
                    }
                    defCount++;
                    // A horizontal rule goes before every definition after the first, so an entry
                    // with a single definition has no rule.
                    if (defCount > 1) {
                        text += "<br/>-------------------------------------------------------";
                    }
                    boolean hasHomograph = false;
                    NamedNodeMap attrMap = node.getAttributes();
                    // The headword line is written only when the homograph attribute is present
                    // and non-empty. The headword text comes from the first child of the current
                    // root, whatever element that child is, and the trimmed homograph value is set
                    // in small superscript after it.
                    if (attrMap != null
                            && node.getAttributes().getNamedItem("homograph") != null
                            && node.getAttributes().getNamedItem("homograph").getNodeValue() != null
                            && !node.getAttributes().getNamedItem("homograph").getNodeValue().isEmpty()) {
                        text += "<br/>" + current.getFirstChild().getTextContent().trim() + "<sup><small>"
                                + node.getAttributes().getNamedItem("homograph").getNodeValue().trim()
                                + "</small></sup>";
                        // The flag keeps the pinyin that follows on the headword line, after two
                        // spaces, instead of starting a new line.
                        hasHomograph = true;
                    }
                    NodeList child = node.getChildNodes();
                    centActList.clear();
                    //分组数量
                    int sectionCount = 0;
                    // Sections are counted before any is written, because both the Roman numeral
                    // prefix and the posg line break below depend on whether the definition has
                    // more than one section.
                    for (int m = 0; m < child.getLength(); m++) {
                        if (child.item(m).getNodeName().equals("section")) {
                            sectionCount++;
                        }
                    }
                    //有多少个音韵
                    int yinyunCnt = 0;
                    for (int k = 0; k < child.getLength(); k++) {
                        Node temp = child.item(k);
                        if (temp.getNodeName().equals("pinyin")) {
                            text += hasHomograph ? "  " : "<br/>";
                            NodeList pinyinList = temp.getChildNodes();
                            if (pinyinList.getLength() > 0) {
                                // Only the first child node of pinyin is used; any further
                                // children are ignored.
                                text += pinyinList.item(0).getTextContent().trim();
                            }
                        } else if (temp.getNodeName().equals("yinyun")) {
                            yinyunCnt++;
                            // The rhyme label is written once per definition, before the first
                            // yinyun. Later yinyun elements append their text right after the
                            // previous one with no separator.
                            if (yinyunCnt == 1) {
                                text += "<br/><font face=\"微软雅黑\">" + "音韵：" + "</font>";
                            }
                            NodeList yingyunChildList = temp.getChildNodes();
                            for (int k2 = 0; k2 < yingyunChildList.getLength(); k2++) {
                                Node yingyunChildItem = yingyunChildList.item(k2);
                                text += yingyunChildItem.getTextContent().trim();
                            }
                        } else if (temp.getNodeName().equals("gg")) {
                            // A gg at definition level starts a new line and runs together the
                            // non-blank text of its children, with no spaces between them.
                            NodeList nodeList = temp.getChildNodes();
                            text += "<br/>";
                            for (int i2 = 0; i2 < nodeList.getLength(); i2++) {
                                if (nodeList.item(i2).getTextContent().trim().length() > 0) {
                                    text += nodeList.item(i2).getTextContent().trim();
                                }
                            }
                        } else if (temp.getNodeName().equals("section")) {
                            NodeList sectionChildArr = temp.getChildNodes();
                            String gg = "";
                            // Each section is expected to carry an id attribute, because the
                            // lookup is dereferenced without a null check. A non-numeric id makes
                            // Integer.parseInt throw NumberFormatException, which is unchecked and
                            // is not caught by the handlers at the end. An id of 3 gives the
                            // numeral for three plus a space. An id outside 1 to 9 gives only the
                            // space, which still counts as non-empty later.
                            if (temp.getAttributes().getNamedItem("id").getNodeValue().trim().length() > 0) {
                                centActList.add(temp.getAttributes().getNamedItem("id").getNodeValue());
                                gg = romanChar(Integer.parseInt(temp.getAttributes().getNamedItem("id").getNodeValue().trim())) + " ";
                            }
                            // With a single section the numeral is built but not written, so
                            // one-section entries stay unnumbered.
                            if (sectionCount > 1) {
                                text += "<br/>" + gg;
                            }
                            // Inflection text gathered from this section's infg elements. The posg
                            // and lg branches write it after their own text.
                            String infVal = "";
                            //词性数量
                            int posgCnt = 0;
                            //纯汉语：不含posg、lg、reg、gg、ge
                            boolean isTrueZh = true;
                            for (int j2 = 0; j2 < sectionChildArr.getLength(); j2++) {
                                Node item = sectionChildArr.item(j2);
                                // The bound of this inner loop is zero unless j2 is 0, so it runs
                                // only once, as a scan of all children before the first child is
                                // written. It fills posgCnt and isTrueZh in advance. The infg
                                // branch needs isTrueZh even when infg comes before the posg, lg,
                                // reg, gg or ge element that makes the section non-Chinese.
                                for (int m = 0, len = (j2 == 0 ? sectionChildArr.getLength() : 0); m < len; m++) {
                                    Node scanItem = sectionChildArr.item(m);
                                    if (scanItem.getNodeType() == Node.ELEMENT_NODE) {
                                        if (scanItem.getNodeName().equals("posg")) {
                                            posgCnt++;
                                        }
                                        //如果存在:posg、lg、reg、gg、ge 有一个元素则不是纯汉语
                                        if (scanItem.getNodeName().equals("posg")
                                                || scanItem.getNodeName().equals("lg")
                                                || scanItem.getNodeName().equals("reg")
                                                || scanItem.getNodeName().equals("gg")
                                                || scanItem.getNodeName().equals("ge")) {
                                            isTrueZh = false;
                                        }
                                    }
                                }
                                if (item.getNodeName().equals("posg")) {
                                    NodeList posgChildC = item.getChildNodes();
                                    for (int w = 0; w < posgChildC.getLength(); w++) {
                                        Node posgChildItem = posgChildC.item(w);
                                        if (posgChildItem.getNodeType() != Node.ELEMENT_NODE) {
                                            continue;
                                        }
                                        // The value attribute of each element child goes on a new
                                        // line only when the definition has one section and no
                                        // numeral prefix was built. Otherwise it follows the
                                        // numeral or the previous text directly. Every element
                                        // child must carry a value attribute, because the lookup
                                        // is dereferenced directly.
                                        if (sectionCount == 1 && TextUtils.isEmpty(gg)) {
                                            text += "<br/>" + posgChildItem.getAttributes().getNamedItem("value").getNodeValue();
                                        } else {
                                            text += posgChildItem.getAttributes().getNamedItem("value").getNodeValue();
                                        }
                                    }
                                    // Inflection text collected so far in this section follows on
                                    // its own line. An infg that appears after this posg is not
                                    // included.
                                    if (!TextUtils.isEmpty(infVal.trim())) {
                                        text += "<br/>" + infVal;
                                    }
                                } else if (item.getNodeName().equals("lg")) {
                                    // A section-level lg starts a new line with its non-blank
                                    // child text run together.
                                    NodeList nodeList = item.getChildNodes();
                                    text += "<br/>";
                                    for (int i2 = 0; i2 < nodeList.getLength(); i2++) {
                                        if (nodeList.item(i2).getTextContent().trim().length() > 0) {
                                            text += nodeList.item(i2).getTextContent().trim();
                                        }
                                    }
                                    // Unlike posg, lg appends the collected inflection text
                                    // directly, without a line break.
                                    text += infVal;
                                } else if (item.getNodeName().equals("reg")
                                        || item.getNodeName().equals("gg")
                                        || item.getNodeName().equals("ge")) {
                                    // reg, gg and ge at section level each start a new line with
                                    // their non-blank child text run together; inflection text is
                                    // not added here.
                                    NodeList nodeList = item.getChildNodes();
                                    text += "<br/>";
                                    for (int i2 = 0; i2 < nodeList.getLength(); i2++) {
                                        if (nodeList.item(i2).getTextContent().trim().length() > 0) {
                                            text += nodeList.item(i2).getTextContent().trim();
                                        }
                                    }
                                } else if (item.getNodeName().equals("infg")) {
                                    NodeList infg = item.getChildNodes();
                                    // The line break is always written. Each non-blank child is
                                    // added to infVal, but it is shown at this point only when the
                                    // pre-scan found the section purely Chinese. Otherwise it is
                                    // held for the posg and lg branches.
                                    text += "<br/>";
                                    for (int r = 0; r < infg.getLength(); r++) {
                                        Node infItem = infg.item(r);
                                        if (infItem.getTextContent().trim().length() > 0) {
                                            infVal += infg.item(r).getTextContent().trim();
                                            Log.d("infg1111111", infVal);
                                            if (isTrueZh) {
                                                text += infg.item(r).getTextContent().trim();
                                            }
                                        }
                                    }
                                } else if (item.getNodeName().equals("sense")) {
                                    NodeList childNodes = item.getChildNodes();
                                    // A sense with no posg child is prefixed with its id and a
                                    // dot, such as 2., on a new line. A sense that has a posg is
                                    // numbered by its circle token instead.
                                    boolean hasPosg = false;
                                    for (int i2 = 0; i2 < childNodes.getLength(); i2++) {
                                        if (childNodes.item(i2).getNodeName().equals("posg")) {
                                            hasPosg = true;
                                            break;
                                        }
                                    }
                                    NamedNodeMap senseAttrMap = item.getAttributes();
                                    // When the sense has no posg child its id attribute is
                                    // dereferenced directly, so such senses must carry one.
                                    text += "<br/>" + (hasPosg ? "" : senseAttrMap.getNamedItem("id").getNodeValue().trim() + ".");

                                    //子义项序号
                                    int start = 1;
                                    for (int o = 0; o < childNodes.getLength(); o++) {
                                        Node subItem = childNodes.item(o);
                                        if (subItem.getNodeName().equals("posg")) {
                                            // posgCnt continues from the section pre-scan, so the
                                            // circle number also counts section-level posg
                                            // elements. With none at section level the first
                                            // sense-level posg becomes circle1, and with one it
                                            // becomes circle2. The token is later drawn as a
                                            // filled circle with the number cut out.
                                            posgCnt++;
                                            NodeList childNodes1 = subItem.getChildNodes();
                                            String num = "<img src=\"circle" + posgCnt + "\"/>";
                                            for (int i2 = 0; i2 < childNodes1.getLength(); i2++) {
                                                if (childNodes1.item(i2).getNodeType() != Node.ELEMENT_NODE) {
                                                    continue;
                                                }
                                                if (posgCnt > 0) {
                                                    text += num;
                                                } else {
                                                    text += "<br/>";
                                                }
                                                text += childNodes1.item(i2).getAttributes().getNamedItem("value").getNodeValue();
                                            }
                                        } else if (subItem.getNodeName().equals("sj")) {
                                            // Only the text of the first child of sj is used.
                                            text += subItem.getFirstChild().getTextContent();
                                        } else if (subItem.getNodeName().equals("lg")
                                                || subItem.getNodeName().equals("gg")
                                                || subItem.getNodeName().equals("reg")
                                                || subItem.getNodeName().equals("xrg")) {
                                            NodeList childNodes1 = subItem.getChildNodes();
                                            for (int i2 = 0; i2 < childNodes1.getLength(); i2++) {
                                                if (childNodes1.item(i2).getTextContent().trim().length() > 0) {
                                                    text += childNodes1.item(i2).getTextContent().trim();
                                                }
                                            }
                                        } else if (subItem.getNodeName().equals("df")) {
                                            // The whole text content of df is appended untrimmed,
                                            // so its own spacing is kept.
                                            String dfStr = "";
                                            dfStr += subItem.getTextContent();
                                            text += dfStr;
                                        } else if (subItem.getNodeName().equals("example")) {
                                            NodeList example = subItem.getChildNodes();
                                            for (int r = 0; r < example.getLength(); r++) {
                                                // Each child of example goes on its own grey line
                                                // with every slash removed. A whitespace-only text
                                                // child still produces an empty grey line.
                                                text += "<br/><span style=\"color:#aeaeae\">" + example.item(r).getTextContent().trim().replace("/", "") + "</span>";
                                            }
                                        } else if (subItem.getNodeName().equals("subsense")) {
                                            NodeList subSense = subItem.getChildNodes();
                                            for (int s = 0; s < subSense.getLength(); s++) {
                                                Node subsenseItem = subSense.item(s);
                                                if (subsenseItem.getNodeName().equals("df")) {
                                                    // A df inside a subsense takes the next value of
                                                    // start, so the third df of a sense reads 3.
                                                    // followed by its trimmed text.
                                                    text += "<br/>" + (start++) + "." + subsenseItem.getTextContent().trim();
                                                } else if (subsenseItem.getNodeName().equals("example")) {
                                                    NodeList exampleList = subsenseItem.getChildNodes();
                                                    text += "<br/>";
                                                    for (int e = 0; e < exampleList.getLength(); e++) {
                                                        Node exampleItem = exampleList.item(e);
                                                        // An ex child stays on the line opened just above.
                                                        // Every other child, including whitespace text
                                                        // nodes, opens a new grey line.
                                                        if (exampleItem.getNodeName().equals("ex")) {
                                                            text += "<span style=\"color:#aeaeae\">"+exampleItem.getTextContent().trim()+"</span>";
                                                        }else {
                                                            text += "<br/><span style=\"color:#aeaeae\">"+exampleItem.getTextContent().trim()+"</span>";
                                                        }
                                                    }
                                                } else if (subsenseItem.getTextContent().trim().equals(":")) {
                                                    text += subsenseItem.getTextContent().trim();
                                                } else if (subsenseItem.getTextContent().trim().equals("/")) {
                                                    //分隔符不显示
                                                } else if (!TextUtils.isEmpty(subsenseItem.getTextContent().trim())) {
                                                    text += ("<br/>" + subsenseItem.getTextContent().trim());
                                                }
                                            }
                                        } else {
                                            // Any other sense child, text nodes included, is
                                            // written inline with its slashes and colons removed.
                                            text += subItem.getTextContent().trim().replace("/", "").replace(":", "");
                                        }
                                    }
                                } else if (!TextUtils.isEmpty(item.getTextContent().trim())) {
                                    // Any other section child with non-blank text, including loose
                                    // text nodes, gets a line of its own.
                                    text += ("<br/>" + item.getTextContent().trim());
                                }
                            }
                        } else if (temp.getNodeName().equals("note")) {
                            NodeList nodeList = temp.getChildNodes();
                            // A note is set off from the body by a blank line, and its slashes are
                            // removed.
                            text += "<br/><br/>";
                            for (int i2 = 0; i2 < nodeList.getLength(); i2++) {
                                if (nodeList.item(i2).getTextContent().trim().length() > 0) {
                                    text += nodeList.item(i2).getTextContent().trim().replace("/", "");
                                }
                            }
                        }
                    }
                }
            }
        } catch (ParserConfigurationException e) {
            // Only the checked parser exceptions are handled, and the text accumulated so far is
            // returned. Parsing finishes before any output is built, so a parse error gives an
            // empty string.
            Log.i("parseEnToCHStr", e.getMessage());
        } catch (SAXException e) {
            Log.i("parseEnToCHStr", e.getMessage());
        } catch (IOException e) {
            Log.i("parseEnToCHStr", e.getMessage());
        }
        return text;
    }

    /**
     * Maps 1 to 9 to numeral strings for the section prefixes. Any other value gives an empty
     * string.
     */
    private static String romanChar(int i) {
        String roman = "";

        switch (i) {
            case 1:
                roman = "Ⅰ";
                break;
            case 2:
                roman = "Ⅱ";
                break;
            case 3:
                roman = "Ⅲ";
                break;
            case 4:
                roman = "IV";
                break;
            case 5:
                roman = "Ⅴ";
                break;
            case 6:
                roman = "Ⅵ";
                break;
            case 7:
                roman = "Ⅶ";
                break;
            case 8:
                roman = "Ⅷ";
                break;
            case 9:
                roman = "Ⅸ";
                break;
        }

        return roman;
    }

    /**
     * Builds HTML for the second entry format. It skips non-element nodes and walks each
     * definition: pinyin in brackets, rhyme text, traditional and variant forms, and sections
     * whose senses become circle-numbered lines with grey examples and source lines. Superscripts
     * and subscripts inside senses are written as img tokens holding a sup,sub pair, with the word
     * null for a missing side, for getSpannableStringBuilder to draw. Like parseEnToCHStr, it logs
     * checked parser errors and returns the text built so far.
     */
    public static String parseWordStr(String result){
        String text = "";
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputSource inputSource = new InputSource();
            inputSource.setCharacterStream(new StringReader(result));
            NodeList list = builder.parse(inputSource).getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {
                NodeList ccc = list.item(i).getChildNodes();
                int defCount = 0;
                for (int j = 0; j < ccc.getLength(); j++) {
                    Node node = ccc.item(j);
                    // Text and comment nodes are skipped by node type, so only definition elements
                    // count toward the rule written between definitions.
                    if (node.getNodeType() != Node.ELEMENT_NODE || !node.getNodeName().equals("definition")) {
                        continue;
                    }
                    defCount++;
                    if (defCount > 1) {
                        text += "<br/>----------------------------------------------------------";
                    }
                    NodeList child = node.getChildNodes();
                    //带order属性的子节点数量
                    int orderCount = 0;
                    // Counts the children that have a non-blank order attribute. Text nodes have
                    // no attributes, hence the null check. Section order labels are written only
                    // when at least two such children exist.
                    for (int m = 0; m < child.getLength(); m++) {
                        Node item = child.item(m);
                        if (item.getAttributes() != null && (item.getAttributes()
                                .getNamedItem("order") != null && (item.getAttributes()
                                .getNamedItem("order").getNodeValue() != null
                                && !TextUtils.isEmpty(item.getAttributes()
                                .getNamedItem("order").getNodeValue().trim())))) {
                            orderCount++;
                        }
                    }
                    //与text同步拼接的文本
                    String plainText = "";
                    //分组中非元素节点的文本
                    String extraText = "";
                    int yinyunCnt = 0;
                    for (int k = 0; k < child.getLength(); k++) {
                        Node temp = child.item(k);
                        if (temp.getNodeType() != Node.ELEMENT_NODE) {
                            continue;
                        }
                        if (temp.getNodeName().equals("pinyin")) {
                            NodeList pinyinList = temp.getChildNodes();
                            text += "<br/>";
                            if (pinyinList.getLength() > 0) {
                                // The first child of pinyin is shown in square brackets on a new
                                // line; other children are ignored.
                                text += "[" + pinyinList.item(0).getTextContent().trim() + "]";
                            }
                        } else if (temp.getNodeName().equals("yinyun")) {
                            yinyunCnt++;
                            if (yinyunCnt == 1) {
                                text += "<br/><font face=\"微软雅黑\">音韵：</font>";
                                plainText += "<br/><font face=\"微软雅黑\">音韵：</font>";
                            }
                            NodeList yinyunList = temp.getChildNodes();
                            for (int k2 = 0; k2 < yinyunList.getLength(); k2++) {
                                text += yinyunList.item(k2).getTextContent().trim();
                                plainText += yinyunList.item(k2).getTextContent().trim();
                            }
                        } else if (temp.getNodeName().equals("tradition")
                                || temp.getNodeName().equals("variantion")) {
                            // Traditional and variant forms at definition level follow the current
                            // line, each child preceded by a non-breaking space.
                            NodeList nodeList = temp.getChildNodes();
                            for (int k2 = 0; k2 < nodeList.getLength(); k2++) {
                                text += "&nbsp;" + nodeList.item(k2).getTextContent().trim();
                                plainText += "&nbsp;" + nodeList.item(k2).getTextContent().trim();
                            }
                        } else if (temp.getNodeName().equals("section")) {
                            NodeList sectionChildArr = temp.getChildNodes();
                            // When more than one child is ordered, every section reaching this
                            // point has its order attribute dereferenced directly, so each section
                            // needs one.
                            if (orderCount > 1) {
                                text += "<br/>" + temp.getAttributes().getNamedItem("order").getNodeValue().trim();
                                plainText += "<br/>" + temp.getAttributes().getNamedItem("order").getNodeValue().trim();
                            }
                            //义项总数
                            int senseCount = 0;
                            //尚未处理的义项数
                            int senseLeft = 0;
                            // One pass over the section before any output counts the senses, so
                            // that senseLeft can mark the last one, and collects the trimmed text
                            // of non-element children into extraText.
                            for (int m = 0; m < sectionChildArr.getLength(); m++) {
                                Node item = sectionChildArr.item(m);
                                if (item.getNodeType() != Node.ELEMENT_NODE) {
                                    extraText += item.getTextContent().trim();
                                }
                                if (item.getNodeName().equals("sense")) {
                                    senseCount++;
                                    senseLeft++;
                                }
                            }
                            // bookName holds the source name that has not been written yet.
                            // Consecutive senses with the same bookname share one source line.
                            String bookName = "";
                            boolean hasTradition = false;
                            int variantCount = 0;
                            boolean hasSimplified = false;
                            for (int j2 = 0; j2 < sectionChildArr.getLength(); j2++) {
                                Node item = sectionChildArr.item(j2);
                                if (item.getNodeType() != Node.ELEMENT_NODE) {
                                    continue;
                                }
                                if (item.getNodeName().equals("tradition")) {
                                    NodeList traditionList = item.getChildNodes();
                                    for (int t = 0; t < traditionList.getLength(); t++) {
                                        // Each child of tradition goes on a labelled new line,
                                        // padded with tabs and followed by extraText. When no
                                        // child has an order attribute, an extra line break comes
                                        // first.
                                        if (orderCount == 0) {
                                            text += "<br/>";
                                            plainText += "<br/>";
                                        }
                                        text += "<font face=\"微软雅黑\">" + "<br/>繁体: " + "</font>"
                                                + traditionList.item(t).getTextContent().trim() + "\t\t\t\t" + extraText;
                                        plainText += "<font face=\"微软雅黑\"><br/>繁体: </font>"
                                                + traditionList.item(t).getTextContent().trim() + "\t\t\t\t" + extraText;
                                    }
                                    hasTradition = true;
                                } else if (item.getNodeName().equals("variantion")) {
                                    // The first variantion of a section starts a labelled line if
                                    // no tradition came before it. Later variantion elements are
                                    // joined with a comma. A first variantion after a tradition
                                    // stays on the tradition line after a run of non-breaking
                                    // spaces. extraText follows each variant when it is not blank.
                                    variantCount++;
                                    NodeList variantList = item.getChildNodes();
                                    for (int v = 0; v < variantList.getLength(); v++) {
                                        if (!hasTradition && variantCount == 1) {
                                            if (orderCount == 0 || !hasTradition) {
                                                text += "<br/>";
                                                plainText += "<br/>";
                                            }
                                            if (!TextUtils.isEmpty(extraText.trim())) {
                                                text += "<font face=\"微软雅黑\">异体: </font>"
                                                        + variantList.item(v).getTextContent().trim() + "\t\t\t\t" + extraText;
                                                plainText += "<font face=\"微软雅黑\">异体: </font>"
                                                        + variantList.item(v).getTextContent().trim() + "\t\t\t\t" + extraText;
                                            } else {
                                                text += "<font face=\"微软雅黑\">异体: </font> "
                                                        + variantList.item(v).getTextContent().trim();
                                                plainText += "<font face=\"微软雅黑\">异体: </font> "
                                                        + variantList.item(v).getTextContent().trim();
                                            }
                                        } else if (variantCount > 1) {
                                            if (!TextUtils.isEmpty(extraText.trim())) {
                                                text += " ，" + variantList.item(v).getTextContent().trim() + "\t\t\t\t" + extraText;
                                                plainText += " ，" + variantList.item(v).getTextContent().trim() + "\t\t\t\t" + extraText;
                                            } else {
                                                text += " ，" + variantList.item(v).getTextContent().trim();
                                                plainText += " ，" + variantList.item(v).getTextContent().trim();
                                            }
                                        } else {
                                            text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font face=\"微软雅黑\">异体：</font>";
                                            plainText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font face=\"微软雅黑\">异体：</font>";
                                            if (!TextUtils.isEmpty(extraText.trim())) {
                                                text += variantList.item(v).getTextContent().trim() + "\t\t\t\t" + extraText;
                                                plainText += variantList.item(v).getTextContent().trim() + "\t\t\t\t";
                                            } else {
                                                text += variantList.item(v).getTextContent().trim();
                                                plainText += variantList.item(v).getTextContent().trim();
                                            }
                                        }
                                    }
                                } else if (item.getNodeName().equals("simplified")) {
                                    NodeList simplifiedList = item.getChildNodes();
                                    for (int s = 0; s < simplifiedList.getLength(); s++) {
                                        // Each simplified form goes on its own labelled line.
                                        // extraText is written once after all of them, preceded by
                                        // tabs.
                                        text += "<br/><font face=\"微软雅黑\">简体: </font>"
                                                + simplifiedList.item(s).getTextContent().trim();
                                        plainText += "<br/><font face=\"微软雅黑\">简体: </font>"
                                                + simplifiedList.item(s).getTextContent().trim();
                                    }
                                    text += "\t\t\t\t" + extraText;
                                    plainText += "\t\t\t\t" + extraText;
                                    hasSimplified = true;
                                } else if (item.getNodeName().equals("sense")) {
                                    // senseLeft reaches 0 exactly at the section's last sense,
                                    // which is when the pending source line is written below.
                                    senseLeft--;
                                    String curBookName;
                                    if (item.getAttributes() != null
                                            && (item.getAttributes().getNamedItem("bookname") != null
                                            && (item.getAttributes().getNamedItem("bookname").getNodeValue() != null
                                            && !TextUtils.isEmpty(item.getAttributes().getNamedItem("bookname").getNodeValue().trim())))) {
                                        curBookName = item.getAttributes().getNamedItem("bookname").getNodeValue().trim();
                                        // A change of bookname writes the previous name first. For
                                        // senses named A, A, B in that order, the second A writes
                                        // nothing, B writes the A source line and makes B pending,
                                        // and B is written after the last sense.
                                        if (!bookName.equals(curBookName)) {
                                            //出处变化时先输出上一个出处
                                            if (!TextUtils.isEmpty(bookName)) {
                                                text += "<br/><span style=\"color:#aeaeae\">\t\t\t\t\t\t\t\t\t\t\t\t\t\t <font face=\"微软雅黑\">出处：</font>"
                                                        + bookName + "</span>";
                                                plainText += "<br/><span style=\"color:#aeaeae\">\t\t\t\t\t\t\t\t\t\t\t\t\t\t <font face=\"微软雅黑\">出处：</font>"
                                                        + bookName + "</span>";
                                            }
                                            bookName = curBookName;
                                        }
                                    } else {
                                        // A sense without a bookname leaves the pending name as it
                                        // is. If the last sense has none, the pending name is not
                                        // written, because the final check tests curBookName.
                                        curBookName = "";
                                    }
                                    // Loose section text goes before a sense only when no
                                    // traditional, simplified or variant line has already carried
                                    // it, and it is repeated before every such sense.
                                    if (!hasTradition && !hasSimplified && variantCount == 0) {
                                        if (!TextUtils.isEmpty(extraText.trim())) {
                                            text += "<br/>" + extraText;
                                            plainText += "<br/>" + extraText;
                                        }
                                    }
                                    NodeList senseChildList = item.getChildNodes();
                                    // The sense id goes into a circle token only when the section
                                    // has more than one sense. A single sense gets a plain line
                                    // break and its id is not shown. The id attribute is read
                                    // either way, so every sense needs one.
                                    String num = "<br/><img src=\"circle"
                                            + item.getAttributes().getNamedItem("id").getNodeValue().trim() + "\"/>";
                                    if (senseCount > 1) {
                                        text += num;
                                        plainText += num;
                                    } else {
                                        text += "<br/>";
                                        plainText += "<br/>";
                                    }
                                    for (int s = 0; s < senseChildList.getLength(); s++) {
                                        Node senseChildItem = senseChildList.item(s);
                                        // citation children are skipped here, and fig children are
                                        // skipped by the last branch below.
                                        if (senseChildItem.getNodeName().equals("citation")) {
                                            continue;
                                        }
                                        if (senseChildItem.getNodeName().equals("sub")) {
                                            // Each child of a sub becomes a null,x token and each
                                            // child of a sup becomes an x,null token. The image
                                            // callback splits on the comma and removes the word
                                            // null.
                                            NodeList subList = senseChildItem.getChildNodes();
                                            for (int b = 0; b < subList.getLength(); b++) {
                                                text += "<img src=\"null," + subList.item(b).getTextContent().trim() + "\"/>";
                                                plainText += "<img src=\"null," + subList.item(b).getTextContent().trim() + "\"/>";
                                            }
                                        } else if (senseChildItem.getNodeName().equals("sup")) {
                                            NodeList supList = senseChildItem.getChildNodes();
                                            for (int p = 0; p < supList.getLength(); p++) {
                                                text += "<img src=\"" + supList.item(p).getTextContent().trim() + ",null\"/>";
                                                plainText += "<img src=\"" + supList.item(p).getTextContent().trim() + ",null\"/>";
                                            }
                                        } else if (senseChildItem.getNodeName().equals("supFront")
                                                || senseChildItem.getNodeName().equals("supBack")) {
                                            // A combined pair keeps the last sub and the last sup
                                            // found among the children, with null as the default.
                                            // Both supFront and supBack are tagged [supFront],
                                            // which the image callback draws right-aligned.
                                            NodeList supSubList = senseChildItem.getChildNodes();
                                            String sub = "null";
                                            String sup = "null";
                                            for (int p = 0; p < supSubList.getLength(); p++) {
                                                Node supSubItem = supSubList.item(p);
                                                if (supSubItem.getNodeName().equals("sub")) {
                                                    sub = supSubList.item(p).getTextContent().trim();
                                                } else if (supSubItem.getNodeName().equals("sup")) {
                                                    sup = supSubList.item(p).getTextContent().trim();
                                                }
                                            }
                                            text += "<img src=\"[supFront]" + sup + "," + sub + "\"/>";
                                            plainText += "<img src=\"[supFront]" + sup + "," + sub + "\"/>";
                                        } else if (senseChildItem.getNodeName().equals("example")) {
                                            NodeList exampleList = senseChildItem.getChildNodes();
                                            // Each example child goes on its own grey line with
                                            // its slashes removed.
                                            for (int r = 0; r < exampleList.getLength(); r++) {
                                                text += "<br/><span style=\"color:#aeaeae\">"
                                                        + exampleList.item(r).getTextContent().trim().replace("/", "") + "</span>";
                                                plainText += "<br/><span style=\"color:#aeaeae\">"
                                                        + exampleList.item(r).getTextContent().trim().replace("/", "") + "</span>";
                                            }
                                        } else if (!senseChildItem.getNodeName().equals("fig")) {
                                            text += senseChildItem.getTextContent().trim();
                                            plainText += senseChildItem.getTextContent().trim();
                                        }
                                    }
                                    //最后一个义项后输出出处
                                    if (senseLeft == 0 && !TextUtils.isEmpty(curBookName)) {
                                        // When this runs, bookName equals curBookName, because a
                                        // non-empty curBookName was just stored into it.
                                        text += "<br/><span style=\"color:#aeaeae\">\t\t\t\t\t\t\t\t\t\t\t\t\t\t <font face=\"微软雅黑\">出处：</font>"
                                                + bookName + "</span>";
                                        plainText += "<br/><span style=\"color:#aeaeae\">\t\t\t\t\t\t\t\t\t\t\t\t\t\t <font face=\"微软雅黑\">出处：</font>"
                                                + bookName + "</span>";
                                    }
                                } else {
                                    // Any other element child of the section starts a new line and
                                    // concatenates its children's trimmed text.
                                    text += "<br/>";
                                    plainText += "<br/>";
                                    NodeList itemChildList = item.getChildNodes();
                                    for (int c = 0; c < itemChildList.getLength(); c++) {
                                        text += itemChildList.item(c).getTextContent().trim();
                                        plainText += itemChildList.item(c).getTextContent().trim();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ParserConfigurationException e) {
            // Same handling as parseEnToCHStr: checked parser failures are logged and the partial
            // text is returned.
            Log.i("parseEnToCHStr", e.getMessage());
        } catch (SAXException e) {
            Log.i("parseEnToCHStr", e.getMessage());
        } catch (IOException e) {
            Log.i("parseEnToCHStr", e.getMessage());
        }
        return text;
    }

    /**
     * Prepares equation markup for display. It removes alt and headword elements, renames every
     * entry to body, inserts a style head and an anchor that blocks selection before the body tag,
     * and can recolour the text.
     */
    public static String parseEquationStr(String body,String fontFile,String backgroundColor,String textColor){
        // 去除body中的<alt></alt>。
        body = Pattern.compile("<alt[^>]*?>[\\s\\S]*?<\\/alt>", Pattern.CASE_INSENSITIVE).matcher(body).replaceAll("").trim();
        // 去除body中的<headword></headword>。
        body = Pattern.compile("<headword[^>]*?>[\\s\\S]*?<\\/headword>", Pattern.CASE_INSENSITIVE).matcher(body).replaceAll("").trim().replaceAll("entry","body");

        String css;

        if (TextUtils.isEmpty(fontFile)){
            css = "<head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"\")}body{font-family: MyFont;color:white;" +
                    "font-size:14px;text-align: " +
                    "justify;margin: 0;padding: 0;}.MathJax_Display{display: none!important;}</style></head><a onselectstart = " +
                    "\"return false\"><body";
        } else {
            css = "<head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/" + fontFile +
                    "\")}" +
                    "body{font-family: MyFont;color:white;" +
                    "font-size:14px;text-align: " +
                    "justify;margin: 0;padding: 0;}.MathJax_Display{display: none!important;}</style></head><a onselectstart = " +
                    "\\\"return false\\\"><body";
        }

        // Every <body occurrence gets the style head and the opening anchor placed before it. The
        // css string ends in <body, so the tag keeps its own attributes and closing bracket. In
        // the asset-font branch, replaceAll's replacement syntax consumes the backslashes before
        // the quotes, so the anchor attribute ends up quoted the same way as in the other branch.
        body = body.replaceAll("<body", css);

        if (!TextUtils.isEmpty(textColor)) {
            // A nine-character colour such as #ff336699 loses its two alpha digits and becomes
            // #336699, which replaces only the default color:white. Any other value replaces every
            // occurrence of white in the markup, including content text.
            if (textColor.length() == 9) {
                textColor = "#" + textColor.substring(3, 9);
                body = body.replace("color:white", "color:" + textColor);
            } else {
                body = body.replace("white", textColor);
            }
        }

        // Closes the anchor that was opened before the body tag, so the whole body sits inside it.
        body = body.replace("</body>", "</body></a>");

        return body;
    }

    // 去除body中的<collo></collo>标签
    private static String delHtmlTags(String body) {
        Pattern p_element;
        Matcher m_element;
        // Removes each collo element together with its content, ignoring case. The lazy match
        // removes adjacent elements one by one, rather than everything between the first opening
        // tag and the last closing tag.
        p_element = Pattern.compile("<collo[^>]*?>[\\s\\S]*?<\\/collo>", Pattern.CASE_INSENSITIVE);
        m_element = p_element.matcher(body);
        body = m_element.replaceAll("");
        return body.trim();
    }



    /**
     * 判断是否为数字
     * @param str 需要判断的字符串
     * @return 是否全部由数字组成
     */
    public static boolean isNumberStr(String str){
        // The pattern is anchored at both ends, so find succeeds only when the whole string is one
        // or more ASCII digits. An empty string, a sign, a decimal point or a space all give
        // false.
        Pattern pattern = Pattern.compile("^[0-9]+$");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces each sup and sub pair with an img token whose src is the sup text and the sub text
     * joined by a comma, using the word null for a missing side. It then marks pairs wrapped in
     * supFront or supBack and pads every self-closing tag. Returns null for null or empty input.
     */
    public static String replaceSupSub2Img(String text){
        if (!TextUtils.isEmpty(text)){
            // Empty superscripts are removed first. Otherwise they would match the first
            // alternative with an empty group 3 and give a token with a blank sup side.
            text = text.replaceAll("<sup></sup>", "");
        } else {
            return null;
        }
        Pattern pattern= Pattern.compile(REGEX_SUP_SUB);
        Matcher matcher = pattern.matcher(text);
        // The matcher scans the original string while text is being rewritten. Each replaceFirst
        // hits the leftmost remaining match, which is the one just found, because the earlier
        // matches have already become tokens.
        while (matcher.find()) {
            int count = matcher.groupCount();
            for (int i = 0; i < count; i++) {
                Log.i("replaceSubSub2Img","i="+(i)+"==>"+matcher.group(i));
            }
            StringBuilder spb = new StringBuilder();
            // Group 3 holds the sup text only when the first alternative matched; a sub-only match
            // leaves it null. For example, <sup>2</sup><sub>1</sub> gives 2,1, <sup>n</sup> gives
            // n,null and <sub>i</sub> gives null,i.
            if (matcher.group(3) == null) {
                spb.append("null");
            }else {
                spb.append(matcher.group(3));
            }
            // The sub side comes from group 7 or group 15, whichever alternative matched. Writing
            // null keeps two parts when the drawing code splits the token, because String.split
            // drops trailing empty strings.
            if (matcher.group(7) == null && matcher.group(15) == null) {
                spb.append(",null");
            }else if (matcher.group(7) != null){
                spb.append("," + matcher.group(7));
            }else if (matcher.group(15) != null){
                spb.append("," + matcher.group(15));
            }
            text = text.replaceFirst(REGEX_SUP_SUB,"<img src=\"" + spb.toString() + "\"/>");
        }

        // sup标签做特殊处理
        text = text.replaceAll("<sup[Ff]ront><img src=([\\s\\S]*?)/></sup[Ff]ront>", "<img src=[supFront]$1/>").replace("<img src=[supFront]\"",
                "<img src=\"[supFront]");
        // As with supFront just above, the marker moves inside the quoted src. <supBack><img
        // src="2,1"/></supBack> becomes <img src="[supBack]2,1"/>, which the image callback
        // recognises by its prefix.
        text = text.replaceAll("<sup[Bb]ack><img src=([\\s\\S]*?)/></sup[Bb]ack>", "<img src=[supBack]$1/>").replace("<img src=[supBack]\"",
                "<img src=\"[supBack]");

        // Every /> in the text gains two spaces before it, not only the new tokens.
        text = text.replaceAll("/>","  />");

        Log.i("replaceSubSub2Img","替换后文本："+text);
        return text;
    }


    /**
     * Renders HTML through Html.fromHtml with an image callback that draws the custom tokens made
     * by the methods above; no tag handler is passed. textColor and backgroundColor are colour
     * strings for Color.parseColor. tf, when not null, is the typeface for the boxed character.
     * Returns the trimmed builder.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(final Context context, String text, String backgroundColor, String textColor, Typeface tf) {
        Spanned spanned = Html.fromHtml(text, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Tokens are matched by substring in a fixed order: circle, hollowCircle, stroke,
                // then anything else as a sup,sub pair. contains is case-sensitive, so
                // hollowCircle, with its capital C, does not fall into the circle branch.
                if (TextUtils.isEmpty(source)) {
                    return null;
                }else if (source.contains("circle")) {
                    // Escaped quotes and the marker are removed, leaving the digits: circle12
                    // gives 12. Integer.parseInt below throws for anything that is not an integer.
                    source = source.replace("\\\"", "").replace("circle", "");
                    final String finalText = source;
                    Canvas canvas = new Canvas();
                    Paint textPaint = new Paint();
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    textPaint.setAntiAlias(true);
                    // h is forced to be even so that the radius h/2 is a whole number. The bitmap
                    // is 1.2h square, and the 1.6h bounds scale it up when it is shown. If h
                    // starts at 33 pixels, it becomes 32, with a radius of 16, a 38 by 38 bitmap
                    // and 51 by 51 bounds.
                    int h = UIUtils.sp2Px(context,12) + UIUtils.dp2px(context,0);
                    if (h%2!=0){
                        h-=1;
                    }
                    int radius = h/2;

                    int smallPadding;

                    Bitmap bitmap = Bitmap.createBitmap((int)(h*1.2), (int)(h*1.2), Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(bitmap);

                    textPaint.setStyle(Paint.Style.FILL);
                    // The disc is painted in the text colour, white by default, and the number in
                    // the background colour, black by default, so the number reads as a cut-out of
                    // the disc.
                    textPaint.setColor(TextUtils.isEmpty(textColor) ? Color.WHITE : Color.parseColor(textColor));

                    canvas.drawCircle(radius, radius, radius, textPaint);
                    textPaint.setColor(Color.parseColor(TextUtils.isEmpty(backgroundColor) ? "#ff000000" : backgroundColor));
                    // A single digit starts at h/4+2 with a slightly larger size. A two-digit
                    // number starts further left, at h/6, with a smaller size, and moves 2 pixels
                    // right when its last digit is 1. With h of 32, a single digit is drawn at x
                    // 10 on baseline 24, and 11 at x 7 on baseline 23.
                    if (Integer.parseInt(source) < 10){
                        smallPadding = h/4+2;
                        textPaint.setTextSize(UIUtils.sp2Px(context,9)-2);
                        canvas.drawText(finalText, smallPadding, h*30/40, textPaint);
                    }else {
                        smallPadding = h/6;
                        if (Integer.parseInt(finalText)%10 == 1){
                            smallPadding += 2;
                        }
                        textPaint.setTextSize(UIUtils.sp2Px(context,8)-2);
                        canvas.drawText(finalText, smallPadding, h*29/40, textPaint);
                    }
                    canvas.drawBitmap(bitmap, 0,0, textPaint);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    // How large the image appears in the text is set by these bounds, not by the
                    // bitmap size.
                    drawable.setBounds(0, 0, (int)(h*1.6), (int)(h*1.6));
                    return drawable;

                }else if (source.contains("hollowCircle")) {
                    // The geometry matches the filled circle, but this branch draws a 2-pixel
                    // outline and digits in one fixed colour, one text size smaller, with 1.4h
                    // bounds. The text and background colour arguments are not read here.
                    source = source.replace("\\\"", "").replace("hollowCircle", "");
                    final String finalText = source;
                    Canvas canvas = new Canvas();
                    Paint textPaint = new Paint();
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    textPaint.setAntiAlias(true);
                    int h = UIUtils.sp2Px(context,12) + UIUtils.dp2px(context,0);
                    if (h%2!=0){
                        h-=1;
                    }
                    int radius = h/2;

                    int smallPadding;

                    Bitmap bitmap = Bitmap.createBitmap((int)(h*1.2), (int)(h*1.2), Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(bitmap);

                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeWidth(2);
                    textPaint.setColor(Color.parseColor("#6a6da9"));
                    canvas.drawCircle(radius, radius, radius, textPaint);
                    textPaint.setColor(Color.parseColor("#6a6da9"));
                    if (Integer.parseInt(source) < 10){
                        smallPadding = h/4+2;
                        textPaint.setTextSize(UIUtils.sp2Px(context,8)-2);
                        canvas.drawText(finalText, smallPadding, h*30/40, textPaint);
                    }else {
                        smallPadding = h/6;
                        if (Integer.parseInt(finalText)%10 == 1){
                            smallPadding += 2;
                        }
                        textPaint.setTextSize(UIUtils.sp2Px(context,7)-2);
                        canvas.drawText(finalText, smallPadding, h*29/40, textPaint);
                    }
                    canvas.drawBitmap(bitmap, 0,-50, textPaint);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(0, 0, (int)(h*1.4), (int)(h*1.4));
                    return drawable;

                } else if (source.contains("stroke")) {
                    // The rest of the source after the marker is drawn as text inside a rectangle
                    // outline, on a bitmap 1.2h wide and 1.5h high. The rectangle, the text origin
                    // at x 10 and the baseline 25 pixels above the bottom are fixed pixel values,
                    // not derived from h.
                    source = source.replace("\\\"", "").replace("stroke", "");
                    final String strokeStr = source;
                    Log.d("strokeStr",strokeStr);
                    Canvas canvas = new Canvas();
                    Paint textPaint = new Paint();
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    textPaint.setAntiAlias(true);
                    int h = UIUtils.sp2Px(context,20) + UIUtils.dp2px(context,0);
                    if (h%2!=0){
                        h-=1;
                    }
                    int radius = h/2;


                    Bitmap bitmap = Bitmap.createBitmap((int)(h*1.2), (int)(h*1.5), Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(bitmap);
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeWidth(2);
                    textPaint.setColor(TextUtils.isEmpty(textColor) ? Color.WHITE : Color.parseColor(textColor));
                    // 绘制矩形区域
                    Rect rec = new Rect(5, 10, 60, 75);
                    canvas.drawRect(rec, textPaint);
                    int bw = bitmap.getWidth();
                    int bh = bitmap.getHeight();
                    canvas.drawBitmap(bitmap,new Rect(200,150,bitmap.getWidth(),bitmap.getHeight()),new Rect(200,150, bw, bh), textPaint);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    Paint textPaint2 = new Paint();
                    textPaint2.setStrokeWidth(2);
                    textPaint2.setStyle(Paint.Style.FILL);
                    textPaint2.setColor(TextUtils.isEmpty(textColor) ? Color.WHITE : Color.parseColor(textColor));
                    textPaint2.setTextSize(UIUtils.sp2Px(context,16));
                    if (tf != null){
                        textPaint2.setTypeface(tf);
                    }
                    canvas.drawText(strokeStr,10, bh - 25,textPaint2);

                    drawable.setBounds(0, 0, h, (int)(h*1.2));
                    return drawable;
                } else {
                    // Any other source is treated as a pair token. Italic, cite and underline tags
                    // that came through inside the src are removed, and underline is remembered so
                    // the glyphs are drawn underlined.
                    source = source
                            .replace("<italic>", "")
                            .replace("</italic>", "")
                            .replaceAll("<cite>", "")
                            .replaceAll("</cite>", "");
                    boolean hasUL = false;
                    if (source.contains("underline")) {
                        hasUL = true;
                        source = source
                                .replace("<underline>", "")
                                .replace("</underline>", "");
                    }

                    int TYPE_NORMAL = 0;
                    int TYPE_SUFFIX = 1;
                    int TYPE_PRESUFFIX = 2;

                    // The supFront prefix selects right-aligned drawing. The supBack prefix is
                    // removed, and that type then uses the same per-character drawing as a plain
                    // pair.
                    int type = TYPE_NORMAL;
                    if (source.startsWith("[supFront]")) {
                        source = source.replace("[supFront]", "");
                        type = TYPE_SUFFIX;
                    } else if (source.startsWith("[supBack]")) {
                        source = source.replace("[supBack]", "");
                        type = TYPE_PRESUFFIX;
                    }

                    String splitArr[] = source.split(",");

                    // Exactly one comma is required. A missing side must be written as null
                    // because split drops trailing empty strings, so a token such as 2, gives one
                    // part and no image. A comma inside either text also leads to a null return.
                    if (splitArr.length != 2) return null;

                    //去除字符串中的null
                    String sup = splitArr[0].replace("null", "");
                    String sub = splitArr[1].replace("null", "");

                    Canvas canvas = new Canvas();
                    Paint textPaint = new Paint();

                    boolean isHasSpec = false;
                    // Any character other than an ASCII letter or digit, such as a plus sign or a
                    // Greek letter, widens the image by half a step.
                    if (sup.length() > 0 && hasSpecialChar(sup)) {
                        isHasSpec = true;
                    }

                    if (sub.length() > 0 && hasSpecialChar(sub)) {
                        isHasSpec = true;
                    }




                    int length;
                    if (sup.length() > sub.length()) {
                        length = sup.length();
                    } else length = sub.length();

                    // Layout in pixels: smallPadding is the horizontal step for each character, h
                    // is the image height, y1 is the sup baseline in the upper half and y2 is the
                    // sub baseline near the bottom. If sp2Px returned 6, 14 and 4 and dp2px
                    // returned 3, then h would be 17, y1 4 and y2 13, and a two-character pair
                    // with a special character would be 6*2+3 = 15 pixels wide.
                    int smallPadding = UIUtils.sp2Px(context,6);
                    int h = UIUtils.sp2Px(context,14) + UIUtils.dp2px(context,3);
                    int y1 = h/2 - UIUtils.sp2Px(context,4);
                    int y2 = h - UIUtils.sp2Px(context,4);

                    int w = smallPadding * length + (isHasSpec?(int)(smallPadding*0.5):1);
                    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(bitmap);

                    textPaint.setAntiAlias(true);
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    textPaint.setStyle(Paint.Style.FILL);
                    textPaint.setColor(TextUtils.isEmpty(textColor) ? Color.WHITE : Color.parseColor(textColor));

                    textPaint.setTextSize(UIUtils.spToPx(context.getResources(), 8));
                    // The pair is always drawn in the default typeface; tf is applied only in the
                    // stroke branch.
                    textPaint.setTypeface(Typeface.DEFAULT);

                    if (hasUL) {
                        textPaint.setUnderlineText(true);
                    }

                    if (!TextUtils.isEmpty(sup)) {
                        char charArr[] = sup.toCharArray();

                        if (type == TYPE_SUFFIX) {
                            // Right alignment shifts the shorter side by the number of characters
                            // it lacks, times the step. For sup 2 and sub 10 the length is 2, so
                            // sup is drawn at one step minus 1 and sub at minus 1, and their last
                            // characters line up.
                            int x = (length - sup.length()) * smallPadding - 1;
                            canvas.drawText(sup, x, y1 + 3, textPaint);

                        }
                        //其他情况
                        else for (int i = 0, len = charArr.length; i < len; i++) {
                            String str = String.valueOf(charArr[i]);
                            boolean isLetter = Pattern.compile("^[A-Za-z]+$").matcher(str).find();
                            if (isLetter) {
                                textPaint.setTextSkewX(-0.10f);
                                canvas.drawText(String.valueOf(charArr[i]), smallPadding * i - 2, y1, textPaint);
                            } else {
                                textPaint.setTextSkewX(0f);
                                canvas.drawText(String.valueOf(charArr[i]), smallPadding * i, y1 + 3, textPaint);
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(sub)) {
                        char charArr[] = sub.toCharArray();
                        if (type == TYPE_SUFFIX) {
                            int x = (length - sub.length()) * smallPadding - 1;
                            canvas.drawText(sub, x, y2, textPaint);
                        }
                        //其他情况
                        else for (int i = 0, len = charArr.length; i < len; i++) {
                            String str = String.valueOf(charArr[i]);
                            boolean isLetter = Pattern.compile("^[A-Za-z]+$").matcher(str).find();
                            if (isLetter) {
                                textPaint.setTextSkewX(-0.10f);
                                canvas.drawText(String.valueOf(charArr[i]), smallPadding * i -2, y2, textPaint);
                            } else {
                                textPaint.setTextSkewX(0f);
                                canvas.drawText(String.valueOf(charArr[i]), smallPadding * i, y2, textPaint);
                            }
                        }
                    }

                    canvas.drawBitmap(bitmap, 0, 0, textPaint);

                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(0, 0, smallPadding * length + (isHasSpec?(int)(smallPadding*0.5):0), h);
                    return drawable;
                }
            }
        }, null);

        // Only a SpannableStringBuilder result is trimmed and returned; any other Spanned type
        // gives null.
        return spanned instanceof SpannableStringBuilder?trimSpannable((SpannableStringBuilder) spanned):null;
    }


    public static TextPaint myTextPaint() {
        // A bold, kerned, anti-aliased paint whose size is 25 times the 1.5 factor that drawText
        // also applies to positions, so Math.round(37.5f) gives 38.
        TextPaint textPaint = new TextPaint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(Math.round(25 * 1.5f));
        //使用系统默认的粗体字体
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        //设置文字的颜色
        textPaint.setColor(Color.argb(255, 94, 38, 18));
        return textPaint;
    }

    public static void drawText(Canvas canvas, TextPaint textPaint, String text, int padding, int y,int width) {
        // padding and y are multiplied by 1.5 before use: padding 20 and y 40 give an inset of 30
        // and a top of 60. The layout width is width minus the scaled padding on both sides, 60
        // less in that example, with 1.5 line spacing.
        int tempPadding = Math.round(padding * 1.5f);
        int tempY = Math.round(y * 1.5f);
        // The translation is not undone, so the canvas stays shifted after this returns; a caller
        // that draws more should save and restore around the call.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, width - tempPadding * 2, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, false);
        //移动画布的书写位置
        canvas.translate(tempPadding, tempY);
        //开始绘制
        staticLayout.draw(canvas);
    }


    private static SpannableStringBuilder trimSpannable(SpannableStringBuilder spannable) {
        if (spannable == null || spannable.length()<0) return null;

        // Counts leading and trailing spaces and newlines on a String copy, then deletes the same
        // counts from the builder. For "\n\n word \n" the start count is 3 and the end count is 2.
        // Tabs are not trimmed.
        String trimmedString = spannable.toString();

        int trimStart = 0;
        int trimEnd = 0;

        //去除前面多余空白字符和换行符
        while (trimmedString.length() > 0 && (trimmedString.startsWith("\n") || trimmedString.startsWith(" "))) {
            trimmedString = trimmedString.substring(1);
            trimStart += 1;
        }

        //去除结尾多余空白字符和换行符
        while (trimmedString.length() > 0 && (trimmedString.endsWith("\n") || trimmedString.endsWith(" ")))
        {
            trimmedString = trimmedString.substring(0, trimmedString.length() - 1);
            trimEnd += 1;
        }

        // delete returns the same builder, so the second delete runs on the already shortened text
        // and its offsets use the new length. An all-blank input is used up entirely by the
        // leading loop, which leaves trimEnd at 0 and an empty builder.
        return spannable.delete(0, trimStart).delete(spannable.length() - trimEnd, spannable.length());
    }

    private static boolean hasSpecialChar(String string) {
        // Returns true when the string contains anything other than ASCII letters and digits. An
        // empty string also gives true, but both callers pass only non-empty strings.
        String regx = "^[A-Za-z0-9]+$";
        Pattern pattern = Pattern.compile(regx);
        Matcher matcher = pattern.matcher(string);
        return !matcher.find();
    }

    /**
     * Builds the Chinese numeral for 1 to 99999. It splits off the leading digit, writes that
     * digit with its unit character and recurses on the remainder. Zero, and numbers with six or
     * more digits, give an empty string.
     */
    public static String numberToCH(int number){
        StringBuilder spb = new StringBuilder();
        String numStr = String.valueOf(number);
        // A single digit maps straight through GetCH, so 0 gives an empty string.
        if (numStr.length() == 1) {
            int temp = number;
            return spb.append(GetCH(temp)).toString();
        }else if (numStr.length()==2){
            String temp = numStr.substring(0,1);
            // A tens digit of 1 writes only 十, so 15 gives 十五 while 25 gives 二十五.
            if (temp.equals("1")) {
                spb.append("十");
            } else {
                spb.append(GetCH(number / 10)).append("十");
            }
            temp = numStr.substring(1,2);
            if (temp.equals("0")) {
                //个位为0时不再追加
            } else {
                spb.append(numberToCH(number % 10));
            }
            return spb.toString();
        }else if (numStr.length()==3){
            spb.append(GetCH(number / 100)).append("百");
            // 零 marks a skipped tens place. For 105 the remainder 5 has one digit, so 零 comes
            // before 五. For 110 the remainder 10 has two digits and gives 一百十. For 100 the
            // remainder is 0 and nothing follows 一百.
            if (number % 100 != 0 && String.valueOf(number%100).length()<2) {
                spb.append("零");
            }
            spb.append(numberToCH(number % 100));
            return spb.toString();
        }else if (numStr.length()==4){
            spb.append(GetCH(number / 1000)).append("千");
            // The same rule one place up: 1005 gives 一千零五 and 1050 gives 一千零五十.
            if (number % 1000 != 0 && String.valueOf(number%1000).length()<3) {
                spb.append("零");
            }
            spb.append(numberToCH(number % 1000));
            return spb.toString();
        }else if (numStr.length()==5){
            // The ten-thousands place uses 萬, so 10001 gives 一萬零一. The recursion on the remainder
            // handles the lower places.
            spb.append(GetCH(number / 10000)).append("萬");
            if (number % 10000 != 0 && String.valueOf(number%10000).length()<4) {
                spb.append("零");
            }
            spb.append(numberToCH(number % 10000));
            return spb.toString();
        } else {
            return spb.toString();
        }
    }

    private static String GetCH(int number) {
        String s = "";
        // Digits 1 to 9 map to their Chinese characters. 0 and any other value give an empty
        // string, which is why a zero remainder in numberToCH adds nothing.
        switch (number) {
            case 1:
                s = "一";
                break;
            case 2:
                s = "二";
                break;
            case 3:
                s = "三";
                break;
            case 4:
                s = "四";
                break;
            case 5:
                s = "五";
                break;
            case 6:
                s = "六";
                break;
            case 7:
                s = "七";
                break;
            case 8:
                s = "八";
                break;
            case 9:
                s = "九";
                break;
        }
        return s;
    }


}
