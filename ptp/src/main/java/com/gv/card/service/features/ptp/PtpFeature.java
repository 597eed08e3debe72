/*
 * Builds PTP status widgets for a card UI and keeps them in step with the card's PTP parameters
 * through a state handler. init defines dashboard, per-interface status, master id, step and
 * domain number parameters in one RuntimeMessage. It claims ownership of them and sets them, then
 * registers units of work whose ids are exact constants or a prefix plus an array index. updated
 * routes each change event by that id to a helper, which writes derived values into a fresh
 * message that is then set. requested turns user-typed domain number text back into the integer
 * domain number. The status helpers edit the status info read from the event state in place and
 * send it back.
 */
package com.gv.card.service.features.ptp;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyUtils;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.features.common.FeatureUtils;
import com.gv.card.service.features.ptp.common.PTPStatus;
import com.gv.card.service.features.ptp.common.PtpConstants;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;
import com.miranda.icontrol.service.MTParamInfo;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTSliderInfo;
import com.miranda.icontrol.service.MTStatus;
import com.miranda.icontrol.service.MTStatusInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

/**
 * The key arrays work in pairs by index: master id with master id string, status with status UI,
 * domain number with domain number UI. init and updated index both arrays of a pair with the same
 * value, so each pair needs matching lengths.
 */
public class PtpFeature extends AbstractFeature {

	private static final Logger log = Logger.getLogger( PtpFeature.class );

	/**
	 * Unit-of-work ids. Those ending in an underscore are prefixes: init appends an array index,
	 * and getIndex recovers it in updated and requested.
	 */
	private static final String ACTIVE_PTP_UNIT = "ACTIVE_PTP_UNIT";
	private static final String PTP_MASTER_ID_UNIT = "PTP_MASTER_ID_UNIT_";
	private static final String PTP_INTERFACE_STATUS_UNIT = "PTP_INTERFACE_STATUS_UNIT_";
	private static final String PTP_DOMAIN_NUMBER_UNIT = "PTP_DOMAIN_NUMBER_UNIT_";
	private static final String PTP_DOMAIN_NUMBER_STRING_UNIT = "PTP_DOMAIN_NUMBER_STRING_UNIT_";
	private static final String PTP_ACTIVE_MASTER_ID_UNIT = "PTP_ACTIVE_MASTER_ID_UNIT";
	
		
	private final Key ptpActiveInterfaceNameKey;//e.g. ETH0
	private final Key ptpActiveInterfaceStatusKey;
	private final Key ptpActiveInterfaceMasterIdStringKey;
	private final Key ptpActiveInterfaceStepKey;
	/**
	 * Card keys that hold each interface's master id as an integer array. updateMACAddressAsString
	 * renders each into the ptpMasterIdStringKeys entry at the same index.
	 */
	private final Key[] ptpMasterIdKeys;
	private final Key[] ptpMasterIdStringKeys;
	private final Key[] ptpStatusKeys;
	private final Key[] ptpStatusUiKeys;
	/**
	 * Only indices 0 and 1 are read. They are matched against the active interface name to pick
	 * which master id and step to show.
	 */
	private final Key[] ptpStatusInterfaceNameKey;
	private final Key[] domainNumberKeys;
	private final Key[] domainNumberUiKeys;
	
	private final Key[] ptpStepKeys;
	
	/**
	 * Optional. When null, the dashboard never shows the disabled state and no enable flag is
	 * watched.
	 */
	private final Key globalPtpEnable;

	private final UiMetadataProvider uiMetadataProvider;
	
	/**
	 * Single-element status arrays handed to the MTStatusInfo widgets in init. The update helpers
	 * only ever read or replace element 0.
	 */
	private final MTStatus[] selectedPtpStatuses = new MTStatus[]{new MTStatus("Debug Mode", "Debug Mode", "Debug Mode", 0)};
	private final MTStatus[] ptpMasterIdStatuses = new MTStatus[]{new MTStatus("", "", "", 0)};
	private final MTStatus[] ptpActiveMasterIdStatuses = new MTStatus[]{new MTStatus("", "", "", 0)};
	private final MTStatus[] ptpActiveStepStatuses = new MTStatus[]{new MTStatus("", "", "", 0)};

	
	/**
	 * Leaves the interface name, active master id, step, domain number and global enable keys
	 * null, so init skips those widgets. The four arrays given here must still be non-null,
	 * because init reads their lengths unconditionally.
	 */
	public PtpFeature(
			Function<StateObserver, StateHandler> stateHandler,
			UiMetadataProvider uiMetadataProvider,
			Key ptpActiveInterfaceNameKey,//e.g. ETH0
			Key ptpActiveInterfaceStatusKey,
			Key[] ptpMasterIdKey,
			Key[] ptpMasterIdStringKey,
			Key[] ptpStatus,
			Key[] ptpStatusUi){
		this(stateHandler, uiMetadataProvider, ptpActiveInterfaceNameKey, ptpActiveInterfaceStatusKey, ptpMasterIdKey,
				ptpMasterIdStringKey, ptpStatus, ptpStatusUi, null, null, null, null, null, null);
	}
	
	/**
	 * Same as above, but adds the domain number keys.
	 */
	public PtpFeature(
			Function<StateObserver, StateHandler> stateHandler,
			UiMetadataProvider uiMetadataProvider,
			Key ptpActiveInterfaceNameKey,//e.g. ETH0
			Key ptpActiveInterfaceStatusKey,
			Key[]  ptpMasterIdKey,
			Key[]  ptpMasterIdStringKey,
			Key[]  ptpStatus,
			Key[]  ptpStatusUi,
			Key[]  domainNumberKeys,
			Key[]  domainNumberUiKeys) {
		this(stateHandler, uiMetadataProvider, ptpActiveInterfaceNameKey, ptpActiveInterfaceStatusKey, ptpMasterIdKey,
				ptpMasterIdStringKey, ptpStatus, ptpStatusUi, null, null, null, null, domainNumberKeys,
				domainNumberUiKeys);
	}
	
	/**
	 * Adds the active-interface master id and step keys without a global enable key.
	 */
	public PtpFeature(
			Function<StateObserver, StateHandler> stateHandler,
			UiMetadataProvider uiMetadataProvider,
			Key ptpActiveInterfaceNameKey,//e.g. ETH0
			Key ptpActiveInterfaceStatusKey,
			Key[] ptpMasterIdKey,
			Key[] ptpMasterIdStringKey,
			Key[] ptpStatus,
			Key[] ptpStatusUi,
			Key[] ptpStatusInterfaceNameKey,
			Key ptpActiveInterfaceMasterIdStringKey,
			Key[] ptpStepKeys,
			Key ptpActiveInterfaceStepKey,
			Key[] domainNumberKeys,
			Key[] domainNumberUiKeys){
		this(stateHandler, uiMetadataProvider, ptpActiveInterfaceNameKey, ptpActiveInterfaceStatusKey, ptpMasterIdKey,
				ptpMasterIdStringKey, ptpStatus, ptpStatusUi, ptpStatusInterfaceNameKey,
				ptpActiveInterfaceMasterIdStringKey, ptpStepKeys, ptpActiveInterfaceStepKey, domainNumberKeys,
				domainNumberUiKeys, null);
	}
	
	/**
	 * Stores every key and array as given. The other constructors all end here.
	 */
	public PtpFeature(
			Function<StateObserver, StateHandler> stateHandler,
			UiMetadataProvider uiMetadataProvider,
			Key ptpActiveInterfaceNameKey,// e.g. ETH0
			Key ptpActiveInterfaceStatusKey,
			Key[] ptpMasterIdKey,
			Key[] ptpMasterIdStringKey,
			Key[] ptpStatus,
			Key[] ptpStatusUi,
			Key[] ptpStatusInterfaceNameKey,
			Key ptpActiveInterfaceMasterIdStringKey,
			Key[] ptpStepKeys,
			Key ptpActiveInterfaceStepKey,
			Key[] domainNumberKeys,
			Key[] domainNumberUiKeys,
			Key globalPtpEnable) {
		super(stateHandler);
		this.uiMetadataProvider = uiMetadataProvider;
		this.ptpActiveInterfaceNameKey = ptpActiveInterfaceNameKey;
		this.ptpActiveInterfaceStatusKey = ptpActiveInterfaceStatusKey;
		this.ptpMasterIdKeys = ptpMasterIdKey;
		this.ptpMasterIdStringKeys = ptpMasterIdStringKey;
		this.ptpStatusKeys = ptpStatus;
		this.ptpStatusUiKeys = ptpStatusUi;
		this.ptpStatusInterfaceNameKey = ptpStatusInterfaceNameKey;
		this.ptpActiveInterfaceMasterIdStringKey = ptpActiveInterfaceMasterIdStringKey;
		this.ptpStepKeys = ptpStepKeys;
		this.ptpActiveInterfaceStepKey = ptpActiveInterfaceStepKey;
		this.domainNumberKeys = domainNumberKeys;
		this.domainNumberUiKeys = domainNumberUiKeys;
		this.globalPtpEnable = globalPtpEnable;
	}

	@Override
	public void init() {

		// Collects widget definitions, and later initial values, so that one set call publishes
		// them together.
		RuntimeMessage message = new RuntimeMessage();

		message.addParameter(PtpConstants.DASHBOARD.info(),
				new MTParameter(new MTStatusInfo(uiMetadataProvider.getLabel(PtpConstants.DASHBOARD.name()), selectedPtpStatuses),
					23, true, 1));
		// One status widget per interface, labelled from the loop index (ETH0, ETH1, ...). The
		// order of the UI keys must follow the interface numbering.
		for (int idx = 0; idx < ptpStatusUiKeys.length; idx++) {
			final MTStatus[] ptpInterfaceStatus = new MTStatus[]
					{ new MTStatus("ETH" + idx, "ETH" + idx, "ETH" + idx, 0) };
			message.addParameter(ptpStatusUiKeys[idx].info(),
					new MTParameter(new MTStatusInfo(uiMetadataProvider.getLabel(ptpStatusUiKeys[idx].name()), ptpInterfaceStatus),
						23, true, 1));
		}
		// Every master id string widget is given the same ptpMasterIdStatuses array instance.
		for (int idx = 0; idx < ptpMasterIdStringKeys.length; idx++) {
			message.addParameter(ptpMasterIdStringKeys[idx].info(),
					new MTParameter(new MTStatusInfo(uiMetadataProvider.getLabel(ptpMasterIdStringKeys[idx].name()), ptpMasterIdStatuses),
						23, true, 1));
		}
		if (ptpActiveInterfaceMasterIdStringKey != null) {
			message.addParameter(ptpActiveInterfaceMasterIdStringKey.info(),
					new MTParameter(new MTStatusInfo(uiMetadataProvider.getLabel(ptpActiveInterfaceMasterIdStringKey.name()), ptpActiveMasterIdStatuses),
						23, true, 1));
		}
		if (ptpActiveInterfaceStepKey != null) {
			message.addParameter(ptpActiveInterfaceStepKey.info(),
					new MTParameter(new MTStatusInfo(uiMetadataProvider.getLabel(ptpActiveInterfaceStepKey.name()), ptpActiveStepStatuses),
					23, true, 1));
		}

		// When UI keys exist, the domain number is shown as a text parameter per interface. Edits
		// to it come back through requested.
		if (domainNumberUiKeys != null) {
			for (int idx = 0; idx < domainNumberUiKeys.length; idx++) {
				final MTParamInfo stringInfo = new MTParamInfo(uiMetadataProvider.getLabel(domainNumberUiKeys[idx].name()));
				message.addParameter(domainNumberUiKeys[idx].info(), new MTParameter(stringInfo,
					24, true, 2));
			}
		}
		// Without UI keys, the card's own domain number slider is changed instead. Its info is
		// fetched, adjusted through FeatureUtils.updateSliderInfo, and claimed with FORCE_SET.
		if (domainNumberKeys != null && domainNumberUiKeys == null) {
			for (int idx = 0; idx < domainNumberKeys.length; idx++) {
				MTParameter param = (MTParameter) getStateHandler().get(domainNumberKeys[idx].info());
				FeatureUtils.updateSliderInfo((MTSliderInfo) param.getValue(), "", 127.0, 10);
				UnitOfWork work = new UnitOfWork(domainNumberKeys[idx].info());
				getStateHandler().requestOwnership(Collections.singleton(work), StateHandler.PushStrategyType.FORCE_SET);
			}
		}

		// Ownership of the same parameters is claimed twice. The first unit uses their info ids;
		// the second uses the value keys that KeyUtils derives from those ids.
		getStateHandler()
			.requestOwnership(Collections.singleton(new UnitOfWork("ownedPtpInfos", new ArrayList(message.getAllParameters().keySet()))),
					StateHandler.PushStrategyType.FORCE_SET);
		getStateHandler()
			.requestOwnership(Collections.singleton(new UnitOfWork("ownedPtpValues",
					message.getAllParameters().keySet().stream()
						.map(paramInfo -> KeyUtils.getKeyFromInfo(paramInfo)).collect(Collectors.toList()))),
					StateHandler.PushStrategyType.FORCE_SET);
		
		// Value ownership for the text outputs. The two active-interface outputs are claimed only
		// when interface name keys exist, because updateSelectedMasterIdString needs those keys to
		// fill them.
		for (int idx = 0; idx < ptpMasterIdStringKeys.length; idx++) {
			getStateHandler().requestOwnership(new UnitOfWork(ptpMasterIdStringKeys[idx].name()));
		}
		if (ptpActiveInterfaceMasterIdStringKey != null &&
				ptpStatusInterfaceNameKey != null) {
			getStateHandler().requestOwnership(new UnitOfWork(ptpActiveInterfaceMasterIdStringKey.name()));
		}
		if (ptpActiveInterfaceStepKey != null &&
				ptpStatusInterfaceNameKey != null) {
			getStateHandler().requestOwnership(new UnitOfWork(ptpActiveInterfaceStepKey.name()));
		}
		
		// Initial values: the dashboard and each interface status start at 0 and go out with the
		// definitions above.
		message.addParameter(PtpConstants.DASHBOARD.name(), 0);
		for (int idx = 0; idx < ptpStatusUiKeys.length; idx++) {
			message.addParameter(ptpStatusUiKeys[idx].name(), 0);
		}
		
		getStateHandler().set(message);
		
		Set<UnitOfWork> interests = new HashSet<>();
		
		// The dashboard unit watches the interface name, its status, the dashboard info and, when
		// set, the global enable flag. A change to any of them re-evaluates the dashboard, and
		// ptpActiveInterfaceStatusKey must be non-null here.
		if(ptpActiveInterfaceNameKey!=null && ACTIVE_PTP_UNIT!=null){
			List<String> keys = new ArrayList<>(Arrays.asList(ptpActiveInterfaceNameKey.name(), ptpActiveInterfaceStatusKey.name(), PtpConstants.DASHBOARD.info()));
			if (globalPtpEnable != null) {
				keys.add(globalPtpEnable.name());
			}
			interests.add(new UnitOfWork(ACTIVE_PTP_UNIT, keys));
		}
				
		// One unit per master id key. Its id suffix is the index that updated uses to find the
		// matching string key.
		for(int idx=0; idx<ptpMasterIdKeys.length;idx++){
			interests.add(new UnitOfWork(PTP_MASTER_ID_UNIT + idx,Arrays.asList(ptpMasterIdKeys[idx].name())));
		}
		
		// The UI info key is included so updatePtpStatusInUi can read the current widget from the
		// event state.
		for(int idx=0; idx<ptpStatusKeys.length;idx++){
			interests.add(new UnitOfWork(PTP_INTERFACE_STATUS_UNIT + idx,Arrays.asList(ptpStatusKeys[idx].name(), ptpStatusUiKeys[idx].info())));
		}
		// Domain number values arrive as interests. Each text UI key gets its own ownership unit,
		// and user requests on it reach requested.
		if (domainNumberKeys != null && domainNumberUiKeys != null) {
			for (int idx = 0; idx < domainNumberKeys.length; idx++) {
				interests.add(new UnitOfWork(PTP_DOMAIN_NUMBER_UNIT + idx, Arrays.asList(domainNumberKeys[idx].name())));
				getStateHandler().requestOwnership(new UnitOfWork(PTP_DOMAIN_NUMBER_STRING_UNIT + idx, Arrays.asList(domainNumberUiKeys[idx].name())));
			}
		}
		
		// This unit covers only two interfaces, so the interface name, master id and step arrays
		// each need at least two entries.
		if (ptpStatusInterfaceNameKey != null && ptpActiveInterfaceMasterIdStringKey != null && ptpActiveInterfaceStepKey != null) {
			interests.add(
				new UnitOfWork(
					PTP_ACTIVE_MASTER_ID_UNIT, 
					Arrays.asList(
							ptpActiveInterfaceNameKey.name(), // active interface name (e.g. ETH0)
							ptpStatusInterfaceNameKey[0].name(), // 1 interface
							ptpStatusInterfaceNameKey[1].name(), // 2 interface
							ptpMasterIdKeys[0].name(), // 1 master id, needed as a trigger
							ptpMasterIdKeys[1].name(), // 2 master id, needed as a trigger
							ptpStepKeys[0].name(),
							ptpStepKeys[1].name()
					))
				);
		}

		getStateHandler().addInterests(interests);
	}
	
	@Override
	public void updated(StateChangeEvent workEvent) {

		// Example: id PTP_MASTER_ID_UNIT_1 matches the second branch. getIndex gives 1, and the
		// second master id is rendered into the second string key. An unknown id throws.
		final String id = workEvent.getId();
		final RuntimeMessage state = workEvent.getState();

		final RuntimeMessage message = new RuntimeMessage();

		if (ACTIVE_PTP_UNIT.equals(id)) {
			updateSelectedPtpStatus(state, message);
		} else if (id.startsWith(PTP_MASTER_ID_UNIT)) {
			int idx = getIndex(id, PTP_MASTER_ID_UNIT);
			updateMACAddressAsString(state, ptpMasterIdKeys[idx], ptpMasterIdStringKeys[idx], message);
		} else if (id.startsWith(PTP_INTERFACE_STATUS_UNIT)) {
			int idx = getIndex(id, PTP_INTERFACE_STATUS_UNIT);
			updatePtpStatusInUi(state, ptpStatusKeys[idx], ptpStatusUiKeys[idx], message);
		} else if (id.startsWith(PTP_DOMAIN_NUMBER_UNIT)) {
			int idx = getIndex(id, PTP_DOMAIN_NUMBER_UNIT);
			updatePtpDomainNumberInUi(state, domainNumberKeys[idx], domainNumberUiKeys[idx], message);
		} else if (PTP_ACTIVE_MASTER_ID_UNIT.equals(id)) {
			updateSelectedMasterIdString(state, message);
		} else {
			throw new IllegalArgumentException("Don't know of unit of work with id " + id);
		}

		// Sent even when a helper added nothing, for example when the dashboard state is
		// unchanged.
		getStateHandler().set(message);
	}

	@Override
	public void requested(StateChangeEvent event) {

		String id = event.getId();
		// Only domain number text units are handled; requests on any other unit are ignored.
		if (id.startsWith(PTP_DOMAIN_NUMBER_STRING_UNIT)) {
			if (domainNumberKeys != null && domainNumberUiKeys != null) {
				int index = getIndex(id, PTP_DOMAIN_NUMBER_STRING_UNIT);
				String newStringValue = event.getState().getStringParameter(domainNumberUiKeys[index].name());
				// Input that is null or does not start with an int is ignored, leaving the domain
				// number unchanged; " 12 " is trimmed and sets the domain number to 12, as does
				// "12 abc".
				if (newStringValue != null && new Scanner(newStringValue.trim()).hasNextInt()) {
					RuntimeMessage updates = new RuntimeMessage();
					// A second Scanner parses the same trimmed text that the check above accepted.
					updates.addParameter(domainNumberKeys[index].name(), new Scanner(newStringValue.trim()).nextInt());
					getStateHandler().set(updates);
				}
			}
		}
	}
		
	/**
	 * Picks the master id and step of whichever of the two interfaces matches the active name. If
	 * neither matches, or a name is null, nothing is added. Any exception is logged and not
	 * rethrown, so the message keeps whatever was added before it.
	 */
	private void updateSelectedMasterIdString(RuntimeMessage state, RuntimeMessage message) {
		
		try {
		
			if (ptpActiveInterfaceMasterIdStringKey == null || ptpActiveInterfaceStepKey == null) {
				return;
			}

			String ptpActiveInterface = state.getStringParameter(ptpActiveInterfaceNameKey.name()); // get active interface name (e.g. ETH0)
			String ptpInterfaceName1 = state.getStringParameter(ptpStatusInterfaceNameKey[0].name()); // get 1 interface name
			String ptpInterfaceName2 = state.getStringParameter(ptpStatusInterfaceNameKey[1].name()); // get 2 interface name
	
			Key masterIdKey = null;
			Key stepKey = null;

			if (ptpActiveInterface != null && ptpInterfaceName1 != null && ptpInterfaceName2 != null) {
				if (ptpActiveInterface.equals(ptpInterfaceName1)) {
					masterIdKey = ptpMasterIdKeys[0]; // 1 master id key
					stepKey = ptpStepKeys[0];
				} else if (ptpActiveInterface.equals(ptpInterfaceName2)) {
					masterIdKey = ptpMasterIdKeys[1]; // 2 master id key
					stepKey = ptpStepKeys[1];
				}
			}
			if (masterIdKey != null) {
				updateMACAddressAsString(state, masterIdKey, ptpActiveInterfaceMasterIdStringKey, message);
			}
			if (stepKey != null) {
				updateStepKey(state, stepKey, ptpActiveInterfaceStepKey, message);
			}
		} catch (Exception e) {
			log.error("[updateSelectedMasterIdString]", e);
		}

	}
	
	/**
	 * Copies the step text verbatim to the active-interface step key. A null value logs an error
	 * and leaves the message unchanged.
	 */
	private void updateStepKey(RuntimeMessage state, Key cardKey, Key featureKey, RuntimeMessage runtimeMessage) {
		String stepValue = state.getStringParameter(cardKey.name());		
		if (stepValue != null) {
			runtimeMessage.addParameter(featureKey.name(), stepValue);
		} else {
			log.error("[updateStepKey] String parameter is null for Key:" + cardKey.name());
		}
	}
	
	/**
	 * Each integer becomes upper-case hex without zero padding, joined by colons. [0, 26, 255]
	 * gives "0:1A:FF", and an empty list gives "".
	 */
	private void updateMACAddressAsString(RuntimeMessage state, Key cardKey, Key featureKey, RuntimeMessage runtimeMessage) {
		List <Integer> macBytes = state.getArrayParameterAsList(cardKey.name());		
		if (macBytes != null) {
			String macString = macBytes.stream()
				.map(intValue -> Integer.toHexString(intValue).toUpperCase())
				.collect(Collectors.joining(":"));
			runtimeMessage.addParameter(featureKey.name(), macString);
		} else {
			log.error("[updateMACAddressAsString] array parameter is null for Key:" + cardKey.name());
		}
	}
	
	@Override
	public String getInfo() {
		return "ptpFeature";
	}

	@Override
	public String toString() {
		return "PtpFeature";
	}

	/**
	 * Status code 1 means OK, 3 means not OK, and 0 is kept when the global enable flag is off.
	 */
	private void updateSelectedPtpStatus(RuntimeMessage runtimeState, RuntimeMessage runtimeMessage) {

		int status = 0;
		String dashboardMessage = "";
		String dashboardFriendlyMessage = "";
		
		final String ptpActiveInterface = runtimeState.getStringParameter(ptpActiveInterfaceNameKey.name());
		final PTPStatus selectedPtpStatus = PTPStatus.toEnum(runtimeState.getStringParameter(ptpActiveInterfaceStatusKey.name()));
		if (globalPtpEnable != null && !runtimeState.getBooleanParameter(globalPtpEnable.name())) {
			dashboardMessage = "Disabled";
			dashboardFriendlyMessage = uiMetadataProvider.getLabel("PTPDisabled");
		} else {
			if (selectedPtpStatus.isOK()) {
				status = 1;
			} else {
				status = 3;
			}
			// Example: interface ETH1 with status text S gives " ETH1, S", including the leading
			// space. The friendly form looks up S under the dashboard name.
			dashboardMessage = String.format(" %s, %s", ptpActiveInterface, selectedPtpStatus.toString());
			dashboardFriendlyMessage = String.format(" %s, %s", ptpActiveInterface, uiMetadataProvider.getValue(PtpConstants.DASHBOARD.name(), selectedPtpStatus.toString()));
		}

		Object infoParamObject = runtimeState.getParameter(PtpConstants.DASHBOARD.info());
		if (infoParamObject instanceof MTParameter) {
			MTParameter parameter = (MTParameter)infoParamObject;
			if (parameter.getValue() instanceof MTStatusInfo) {
				MTStatusInfo info = (MTStatusInfo)parameter.getValue();
				// The entry is resent only when the code or the plain message changed. A change
				// limited to the friendly text is not pushed. Element 0 is replaced by a new
				// MTStatus that carries the friendly message.
				if (info.status[0].status != status || !info.status[0].message.equals(dashboardMessage)) {
					info.status[0] = new MTStatus(dashboardMessage, status, dashboardFriendlyMessage);
					runtimeMessage.addParameter(PtpConstants.DASHBOARD.info(), infoParamObject);
				}
			}
		}
	}
	
	/**
	 * Uses presence rather than OK: 1 when the status is present, otherwise 3.
	 */
	private void updatePtpStatusInUi(RuntimeMessage state, Key cardKey, Key featureKey, RuntimeMessage runtimeMessage) {

		int status = 0;
		PTPStatus ptpStatus = PTPStatus.toEnum(state.getStringParameter(cardKey.name()));
		if (ptpStatus.isPresent()) {
			status = 1;
		} else {
			status = 3;
		}
		
		Object infoParamObject = state.getParameter(featureKey.info());
		if (infoParamObject instanceof MTParameter) {
			MTParameter parameter = (MTParameter)infoParamObject;
			if (parameter.getValue() instanceof MTStatusInfo) {
				MTStatusInfo info = (MTStatusInfo)parameter.getValue();
				if (info.status[0].status != status) {
					// Only the code changes in place. The widget's ETHn message set in init stays
					// as it was.
					info.status[0].status = status;
					runtimeMessage.addParameter(featureKey.info(), infoParamObject);
				}
			}
		}
	}

	/**
	 * Publishes the integer as decimal text, for example 12 becomes "12". A missing value adds
	 * nothing.
	 */
	private void updatePtpDomainNumberInUi(RuntimeMessage state, Key domainNumberKey, Key domainNumberUiKey, RuntimeMessage runtimeMessage) {
		Integer domainNumber = state.getIntParameter(domainNumberKey.name());
		if (domainNumber != null) {
			runtimeMessage.addParameter(domainNumberUiKey.name(), domainNumber.toString());
		}
	}

	/**
	 * "PTP_DOMAIN_NUMBER_UNIT_3" with that prefix gives 3. A non-numeric suffix throws
	 * NumberFormatException.
	 */
	private int getIndex(String eventId, String prefix) {
		return Integer.parseInt(eventId.substring(prefix.length()));
	}
}
