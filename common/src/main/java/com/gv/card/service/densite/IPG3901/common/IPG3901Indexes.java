package com.gv.card.service.densite.IPG3901.common;

import com.gv.card.service.commons.key.Index;

/**
 * The indexes of the card's parameters. Each constant has its own text, so keys that share a filter
 * and a token but not the index family (GATEWAY_CONFIG and GATEWAY_STATUS, say) stay apart.
 */
public enum IPG3901Indexes implements Index {

    ETH("eth"),
    GATEWAY_AUDIO_CONFIG("gatewayAudioConfig"),
    GATEWAY_AUDIO_STATUS("gatewayAudioStatus"),
    GATEWAY_CONFIG("gatewayConfig"),
    GATEWAY_SIGNAL("gatewaySignal"),
    GATEWA_AUDIO_SIGNAL("gatewayAudioSignal"),
    GATEWAY_STATUS("gatewayStatus"),
    INTERFACE("interface"),
    OPTION("option"),
    SDIIN("sdiIn"),
    USER("user");

    private String index;

    private IPG3901Indexes(String index) {
        this.index = index;
    }

    @Override
    public String indexName() {
        return index;
    }
}
