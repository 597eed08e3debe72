/*
 * Lazily builds and caches, per firmware version, the set of UI parts to hide in the gateway view
 * and in the PTP view. Each getter creates its map on first use. On a cache miss it builds a new
 * set, which is filled only for TWO_0_X and is empty for any other version. It stores that set and
 * returns the cached instance. The nested enum supplies the PTP-side Hideable values.
 */
package com.gv.card.service.densite.IPG3901.internal.ui;

import com.gv.card.service.densite.IPG3901.common.IPG3901Constants;
import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A class that provides two methods which return the hidden elements for Gateway and Ptp.
 * The enum here holds the hidden parts defined locally.
 */
public class IPGHiddenParts
{
	/**
	 * Both maps are keyed by firmware version. The sets they hold are handed straight to callers,
	 * so a change a caller makes to a returned set shows up in every later call for that version.
	 */
	private Map<IPG3901Constants.FirmwareVersion, Set<Hideable>> gatewayHiddenPartsMap;
	private Map<IPG3901Constants.FirmwareVersion, Set<Hideable>> ptpHiddenPartsMap;

	
	/**
	 * Returns a set of gateway hidden elements
	 */
	public Set<Hideable> getGatewayHiddenPartsForVersion(IPG3901Constants.FirmwareVersion firmwareVersion)
	{
		if(gatewayHiddenPartsMap == null)
		{
			gatewayHiddenPartsMap = new HashMap<IPG3901Constants.FirmwareVersion, Set<Hideable>>();
		}
		
		Set<Hideable> hiddenparts = gatewayHiddenPartsMap.get(firmwareVersion);
		
		if(hiddenparts == null)
		{
			hiddenparts = new HashSet<Hideable>();
			
			// With a null version, equals returns false, so an empty set is cached under the null
			// key, which HashMap allows.
			if(IPG3901Constants.FirmwareVersion.TWO_0_X.equals(firmwareVersion))
			{
				hiddenparts.add(GatewayHiddenPartsEnum.ALIGNMENT_MODE);
				hiddenparts.add(GatewayHiddenPartsEnum.AES_67_LINK_LATENCY);
				hiddenparts.add(GatewayHiddenPartsEnum.LINK_OFFSE);
				hiddenparts.add(GatewayHiddenPartsEnum.PLUS_FRAME);
				hiddenparts.add(GatewayHiddenPartsEnum.AES_67_CONFIG);
				hiddenparts.add(GatewayHiddenPartsEnum.AES_67_REDUNDANCY);
				hiddenparts.add(GatewayHiddenPartsEnum.SMPTE_REDUNDANCY);
				hiddenparts.add(GatewayHiddenPartsEnum.AES_67_STREAM_CONFIG);
				
				hiddenparts.add(GatewayHiddenPartsEnum.OUTPUT_TIMING_STATUS);
			}
			
			gatewayHiddenPartsMap.put(firmwareVersion, hiddenparts);
		}
		
		// Returns the same object that was just stored, or the one cached earlier for this
		// version.
		return gatewayHiddenPartsMap.get(firmwareVersion);
	}
	

	/**
	 * Returns a set of ptp hidden elements
	 */
	public Set<Hideable> getPtpHiddenPartsForVersion(IPG3901Constants.FirmwareVersion firmwareVersion)
	{
		if(ptpHiddenPartsMap == null)
		{
			ptpHiddenPartsMap = new HashMap<IPG3901Constants.FirmwareVersion, Set<Hideable>>();
		}
		
		Set<Hideable> hiddenparts = ptpHiddenPartsMap.get(firmwareVersion);
		
		if(hiddenparts == null)
		{
			hiddenparts = new HashSet<Hideable>();
			
			// Only TWO_0_X hides anything here: both the PTP dashboard and the PTP tab.
			if(IPG3901Constants.FirmwareVersion.TWO_0_X.equals(firmwareVersion))
			{
				hiddenparts.add(LocalHiddenPartsEnum.PTP_DASHBOARD);
				hiddenparts.add(LocalHiddenPartsEnum.PTP_TAB);
			}
			
			ptpHiddenPartsMap.put(firmwareVersion, hiddenparts);
		}
		
		return ptpHiddenPartsMap.get(firmwareVersion);
	}
	
	/**
	 * Local hidden parts
	 */
	public enum LocalHiddenPartsEnum implements Hideable
	{
		PTP_TAB,
		PTP_DASHBOARD;
	}
}
