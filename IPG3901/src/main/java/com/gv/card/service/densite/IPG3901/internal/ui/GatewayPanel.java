/*
 * Builds the gateway section inside a JPanel supplied by the caller, then passes later state to
 * the one GatewayUI it creates. The constructor gives the panel a BorderLayout with a 5-pixel left
 * inset. It describes the output-timing limits and the gateway index range, and hands that
 * description to GatewayUI under the label "SDI to IP". The three setters only delegate, and they
 * rely on gatewayUI, which the constructor always assigns.
 */
package com.gv.card.service.densite.IPG3901.internal.ui;

import com.gv.card.service.densite.IPG3901.common.IPG3901Constants;
import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.ui.GatewayUI;
import com.gv.card.service.features.ipgateway.util.GatewayIOTabsInfo;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.BorderLayout;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class GatewayPanel
{
	private GatewayUI gatewayUI;

	public GatewayPanel(	final MTGenericPanelInterface owner,
							final JPanel mainPanel,
							GatewayKeys gatewayKeys)
	{
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));

    	// Output-timing maxima are passed per scan rate, together with the min and max gateway
    	// index. The IO count is set on this object before it is handed to GatewayUI below.
    	final GatewayIOTabsInfo outputTimingInfo = new GatewayIOTabsInfo(IPG3901Constants.SCAN_RATE_50,
    			IPG3901Constants.OUTPUT_TIMING_MAX_FOR_SCAN_RATE_50, IPG3901Constants.OUTPUT_TIMING_MAX_FOR_SCAN_RATE_5994,
    			IPG3901Constants.IO_AND_OUT_GATEWAY_MIN_INDEX, IPG3901Constants.IO_AND_OUT_GATEWAY_MAX_INDEX);
    	outputTimingInfo.setNumberOfIO(IPG3901Constants.NUMBER_OF_IO_GATEWAY);
    	
		this.gatewayUI = new GatewayUI(owner, gatewayKeys, outputTimingInfo, "SDI to IP");
		mainPanel.add(gatewayUI);
	}

	public void setHiddenParts(Set<Hideable> hiddenParts)
    {
	  	gatewayUI.setHiddenParts(hiddenParts);
    }

    public void setAllDataArrived(boolean arrived)
    {
	    gatewayUI.setAllDataArrived(arrived);
    }

    public void setSlotNumber(int slotNumber)
    {
	    gatewayUI.setSlotNumber(slotNumber);
    }
}
