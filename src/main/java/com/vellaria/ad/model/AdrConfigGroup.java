package com.vellaria.ad.model;

import java.util.ArrayList;

/**
 * The ad-revenue event rules from remote config: threshold rules, and rules for the first 24 and 48 hours.
 */
public class AdrConfigGroup {

    private ArrayList<AdrConfigBean> ac30_AdrConfigs;
    private ArrayList<AdrConfigBean> ac25_24hAdrConfigs;
    private ArrayList<AdrConfigBean> ac25_48hAdrConfigs;

    public ArrayList<AdrConfigBean> getAc30_AdrConfigs() {
        return ac30_AdrConfigs;
    }

    public ArrayList<AdrConfigBean> getAc25_24hAdrConfigs() {
        return ac25_24hAdrConfigs;
    }

    public ArrayList<AdrConfigBean> getAc25_48hAdrConfigs() {
        return ac25_48hAdrConfigs;
    }
}
