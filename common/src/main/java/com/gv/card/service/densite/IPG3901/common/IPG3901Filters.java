/*
 * Names the data filters the card service uses. Each constant wraps one fixed string, which
 * filterName returns through the Filter interface. All strings but one have the form
 * "CATEGORY::path", with the category STATUS, SIGNAL, PARAM or OPTION. The same path under
 * different categories forms distinct filters, as STARGATE.GatewayControl does under PARAM, STATUS
 * and SIGNAL.
 */
package com.gv.card.service.densite.IPG3901.common;

import com.gv.card.service.commons.key.Filter;

public enum IPG3901Filters implements Filter {

    SYSTEM("STATUS::SYSTEM"),
    SIGNAL("SIGNAL::signal"),
    DEBUG("SIGNAL::signal.debug"),
    CARD_STATUS("STATUS::CardStatus.global"),
    PARAM("PARAM::STARGATE"),
    GATEWAY_CONTROL("PARAM::STARGATE.GatewayControl"),
    GATEWAY_STATUS("STATUS::STARGATE.GatewayControl"),
    GATEWAY_SIGNAL("SIGNAL::STARGATE.GatewayControl"),
    NETWORK_CONTROL("PARAM::net"),
    NETWORK_SIGNAL("SIGNAL::net"),
    NETWORK_STATUS("STATUS::netstatus"),
    SFP_STATUS("STATUS::SFP.sfp"),
    TICO_DECODER("PARAM::STARGATE.ticoDecoder"),
    TICO_ENCODER("PARAM::STARGATE.ticoEncoder"),
    TICO_DECODER_STATUS("STATUS::STARGATE.ticoDecoder"),
    TICO_ENCODER_STATUS("STATUS::STARGATE.ticoEncoder"),
    TICO_ENCODER_MONITOR_O1("PARAM::STARGATE.ticoMonitorEncoderOUT1"),
    TICO_ENCODER_MONITOR_O2("PARAM::STARGATE.ticoMonitorEncoderOUT2"),
    TICO_ENCODER_MONITOR_IO4("PARAM::STARGATE.ticoMonitorEncoderIO4"),
    TICO_DECODER_MONITOR_IO5("PARAM::STARGATE.ticoMonitorDecoderIO5"),
    OPTION("OPTION::OPTION"),
    OPTION_STATUS("OPTION::OPTION.status"),
    EXTERNAL_REFERENCE("STATUS::STARGATE.ExtRef"),
    URS_DECODER_PARAM("PARAM::STARGATE.UrsDecoder"),
    URS_DECODER_STATUS("STATUS::STARGATE.UrsDecoder"),
    REFERENCE_GENERATION_PARAM("PARAM::STARGATE.Genlock"),
    REFERENCE_GENERATION_STATUS("STATUS::STARGATE.Genlock"),
    PTP_CONTROL("PARAM::ptpSt2059"),
    PTP_STATUS("STATUS::ptpSt2059"),
    PTP_STATUS_ACTIVE_INTERFACE("STATUS::ptpSt2059.activeInterface"),
    ALARM_STATUS("STATUS::ALARM.status"),
    ALARM_PARAM("PARAM::ALARM.config"),
    /**
     * Unlike every other constant, this string has no "CATEGORY::" prefix.
     */
    ALARM("Alarm"),
    HEALTH_MONITORING_STATUS("STATUS::HW.monitor.data"),
    PRESET_CARD("PARAM::PRESET.card")
    ;

    /**
     * Set once by the constructor and never reassigned afterwards.
     */
    private String filter;

    private IPG3901Filters(String filter) {
        this.filter = filter;
    }

    /**
     * Returns the wrapped string exactly as declared. This string is separate from the constant's
     * name(), so SYSTEM yields "STATUS::SYSTEM".
     */
    @Override
    public String filterName() {
        return filter;
    }

}
