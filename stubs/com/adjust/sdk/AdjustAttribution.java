// Stand-in for the Adjust SDK's attribution (see Adjust).
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps three fields; Adjust's attribution also carries tracker, ad group, creative and click
 * label.
 */
public class AdjustAttribution {
    private final String network;
    private final String campaign;
    private final Double costAmount;

    public AdjustAttribution(String network, String campaign, Double costAmount) {
        this.network = network;
        this.campaign = campaign;
        this.costAmount = costAmount;
    }

    public String getNetwork() {
        return network;
    }

    public String getCampaign() {
        return campaign;
    }

    public Double getCostAmount() {
        return costAmount;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("network", network);
        map.put("campaign", campaign);
        return map;
    }

    @Override
    public String toString() {
        return toMap().toString();
    }
}
