/*
 * Builds fixed sample responses in memory without any network call. The paper list holds 50
 * entries with the same name, codes "1000" to "1049" and ids 0 to 49. The date list holds 50
 * entries counting up from "20150803".
 */
package com.talvonix.product.digital;

import com.talvonix.product.digital.epaperhistory.bean.EPaperResponse;
import com.talvonix.product.digital.epaperhistory.bean.PerEpaperResponse;

import java.util.ArrayList;
import java.util.List;

public class TestData {

    public static EPaperResponse getEpapaerResponse() {
        EPaperResponse ePaperResponse = new EPaperResponse();
        List<EPaperResponse.Paper> papers = new ArrayList<>();
        ePaperResponse.version = 1020202;
        for (int i = 0; i < 50; i++) {
            // Paper is an inner (non-static) class, so each instance must be created through an
            // existing EPaperResponse object.
            EPaperResponse.Paper paper = ePaperResponse.new Paper();
            paper.name = "中国石油报纸";
            paper.code = (1000 + i) + "";
            paper.id = i;
            papers.add(paper);
        }
        ePaperResponse.papers = papers;
        return ePaperResponse;
    }

    public static PerEpaperResponse getPerEpaperResponse() {
        PerEpaperResponse ePaperResponse = new PerEpaperResponse();
        ePaperResponse.version = 10000;
        List<PerEpaperResponse.EpaperData> ePaperDatas = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            PerEpaperResponse.EpaperData epaperData = ePaperResponse.new EpaperData();
            // The date is built by integer addition and then turned into a string, so i = 2 gives
            // "20150805".
            epaperData.date = (20150803 + i) + "";
            ePaperDatas.add(epaperData);
        }
        ePaperResponse.dates = ePaperDatas;
        return ePaperResponse;
    }
}
