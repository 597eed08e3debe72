/*
 * Builds the service description for this gateway card from the card's device information, state
 * and event handlers and UI metadata. getServiceLifecycleFollowers assembles the features once and
 * caches the list, leaving out PTP when the firmware version starts with the TWO_0_X prefix.
 * getTrackerDispatcherInterceptors and the follower list share one lazily created
 * CardProfilesFeature, so whichever method runs first creates it. getAttributes caches the
 * identity, comment, UI class and codebase attributes. getStateTrackerConfiguration builds a fresh
 * debouncing setup on every call that samples per-gateway timing keys.
 */
package com.gv.card.service.densite.IPG3901.service;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyUtils;
import com.gv.card.service.commons.service.attribute.ServiceAttribute;
import com.gv.card.service.commons.service.attribute.ServiceAttributeType;
import com.gv.card.service.commons.service.attribute.ServiceAttributes;
import com.gv.card.service.commons.service.attribute.ServiceCodebase;
import com.gv.card.service.commons.service.attribute.ServiceInfoAttribute;
import com.gv.card.service.commons.service.attribute.ServiceUIAttribute;
import com.gv.card.service.commons.utils.ServiceAttributeUtil;
import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.densite.IPG3901.common.IPG3901Constants;
import com.gv.card.service.densite.IPG3901.common.IPG3901Tokens;
import com.gv.card.service.densite.IPG3901.ui.IPG3901_168;
import com.gv.card.service.features.cardoptions.CardOptionsFeature;
import com.gv.card.service.features.cardprofiles.CardProfilesFeature;
import com.gv.card.service.features.common.utils.ScanRate;
import com.gv.card.service.features.globalpresets.GlobalPresetsFeature;
import com.gv.card.service.features.healthmonitoring.HealthMonitoringFeature;
import com.gv.card.service.features.ipgateway.GatewayConfigFeature;
import com.gv.card.service.features.ipgateway.util.GatewayIOTabsInfo;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.gv.card.service.features.ipnetwork.NetworkConfigFeature;
import com.gv.card.service.features.loadfactory.LoadFactoryFeature;
import com.gv.card.service.features.manualcontrol.ManualControlFeature;
import com.gv.card.service.features.manualcontrol.common.ManualControlConstants;
import com.gv.card.service.features.ptp.PtpFeature;
import com.gv.card.service.features.reference.ReferenceFeature;
import com.gv.card.service.features.sfp.SfpFeature;
import com.gv.card.service.features.technicalsupport.TechnicalSupportFeature;
import com.gv.card.service.features.testpattern.TestPatternFeature;
import com.gv.card.service.features.textalarmbuilder.TextAlarmBuilderFeature;
import com.gv.card.service.features.textalarmbuilder.format.IpAddressFormat;
import com.gv.card.service.features.textalarmbuilder.format.ListFormat;
import com.gv.card.service.features.textalarmbuilder.format.NoFormat;
import com.gv.card.service.features.textalarmbuilder.format.SingleValueSimpleFormat;
import com.gv.card.service.features.textalarmbuilder.format.ToOnOffFormat;
import com.gv.card.service.features.tico.TICOFeature;
import com.gv.card.service.tracker.api.configuration.StateTrackerConfiguration;
import com.gv.card.service.tracker.api.configuration.StateTrackerDebouncingConfiguration;
import com.gv.card.service.tracker.api.dispatcher.TrackerDispatcherInterceptor;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTProfileData;
import com.miranda.icontrol.service.MTSliderInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class IPG3901Behaviour implements ServiceBehaviour
{
    /**
     * Fully qualified name of the imported IPG3901_168 UI class, given to the UI attribute as a
     * string, so it must be updated if that class is renamed or moved.
     */
    private static final String SERVICE_UI_CLASS = "com.gv.card.service.densite.IPG3901.ui.IPG3901_168";
    /**
     * Combined with the firmware version in getAttributes to derive the serial number attribute.
     */
    private final String MANUFACTURING_PROCESS = "3036-80K00-101";

    /**
     * Source of the firmware version, which decides whether PTP is included, and of the card name
     * used in the info attribute.
     */
    private final DeviceInformationContainer info;
    /**
     * Handed to nearly every feature built here so each can create its own state handler.
     */
    private final Function<StateObserver, StateHandler> stateHandler;
    private final Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventHandler;
    private final UiMetadataProvider uiMetadataProvider;

    /**
     * Lazily built follower list; null until the first complete call of
     * getServiceLifecycleFollowers.
     */
    private List<ServiceLifecycleFollower> serviceFeatures;
    private List<TrackerDispatcherInterceptor> interceptors;

    private ServiceAttributes currentAttributes;
    /**
     * Single instance registered both as a lifecycle follower and as a dispatcher interceptor;
     * created by whichever of the two getters runs first.
     */
    private CardProfilesFeature cardProfileFeature;

    /**
     * Profile ID to display name table, built on first use and then reused.
     */
    private Map<Integer, String> cardProfilesMap;

    public IPG3901Behaviour(final DeviceInformationContainer info, 
                              final Function<StateObserver, StateHandler> stateHandler,
                              final Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventHandler,
                              final UiMetadataProvider uiMetadataProvider)
    {
        this.info = info;
        this.stateHandler = stateHandler;
        this.eventHandler = eventHandler;
        this.uiMetadataProvider = uiMetadataProvider;
    }

    @Override
    public List<ServiceLifecycleFollower> getServiceLifecycleFollowers()
    {
        // Reads the cache once into a local so the null check and the return see the same
        // reference.
        List<ServiceLifecycleFollower> current = serviceFeatures;
        if (current != null)
        {
            return current;
        }
 	   
        // Insertion order here is the order in which the followers are returned.
        current = new ArrayList<ServiceLifecycleFollower>();

        current.add(createGatewayConfigFeature());
        current.add(createNetworkConfigFeature());
        current.add(createSfpFeature());
        current.add(createTestPatternFeature());
        current.add(createTicoFeature());
        current.add(createCardOptionsFeature());
        current.add(createReferenceFeature());
        // Only firmware whose version string starts with the TWO_0_X prefix skips PTP, so on those
        // cards the list holds one fewer feature and no PTP keys are tracked.
        if (!info.getfirmwareVersion().startsWith(IPG3901Constants.FirmwareVersion.TWO_0_X.getVersionString()))
        {
        	current.add(createPtpFeature());
        }
        current.add(createUserPresetsFeature());
        current.add(createLoadFactoryFeature());
        current.add(createHealthMonitoringFeature());
        current.add(createManualControlFeature());
 
        
        // Alarm features from the builder are appended in the builder's own order, after the fixed
        // features above.
        current.addAll(new IPG3901AlarmFeatureBuilder(info, stateHandler, uiMetadataProvider).getFeatures()); 
        
        // A specific feature for managing the card profiles
        current.add(cardProfileFeature != null ? cardProfileFeature : (cardProfileFeature = new CardProfilesFeature(info, stateHandler, eventHandler, getCardProfilesMap(), 
                IPG3901Tokens.PROFILE_ID, IPG3901Tokens.PROFILE_DATA, IPG3901Tokens.PROFILE_EOF, IPG3901Tokens.PROFILE_OFFSET)));

        current.add(createTextAlarmBuilderFeature());

        // The cache is stored only after the whole list is built, so if any factory throws, the
        // field stays null and the next call rebuilds from scratch.
        serviceFeatures = current;
        return serviceFeatures;
    }

    @Override
    public List<TrackerDispatcherInterceptor> getTrackerDispatcherInterceptors()
    {
        if (interceptors == null)
        {
            interceptors = new ArrayList<TrackerDispatcherInterceptor>();

            // Uses the same conditional creation as the follower list, so both lists hold one
            // shared CardProfilesFeature rather than two that would each hold profile state.
            interceptors.add(cardProfileFeature != null ? cardProfileFeature : (cardProfileFeature = new CardProfilesFeature(info, stateHandler, eventHandler, getCardProfilesMap(), 
                    IPG3901Tokens.PROFILE_ID, IPG3901Tokens.PROFILE_DATA, IPG3901Tokens.PROFILE_EOF, IPG3901Tokens.PROFILE_OFFSET)));

        }

        return interceptors;
    }


	@Override
    public ServiceAttributes getAttributes()
    {
        // The attributes are computed once and then served from the cache on later calls.
        ServiceAttributes aCurrentAttributes = currentAttributes;
        if (aCurrentAttributes == null)
        {
            aCurrentAttributes = new ServiceAttributes();
            // The version is taken from this class, so it reflects the service package, not the
            // card firmware.
            final String serviceVersion = ServiceAttributeUtil.getServiceVersion(this.getClass());
            // The serial number depends on both the fixed manufacturing process string and the
            // card's firmware version.
            final String serialNumber = ServiceAttributeUtil.getSerialNumber(getManufacturingProcess(), info.getfirmwareVersion());
            aCurrentAttributes.addAttribute(new ServiceInfoAttribute(
                    info.getCardName(), 
                    serviceVersion, 
                    info.getCardName(), 
                    serialNumber
            ));
            aCurrentAttributes.addAttribute(new ServiceAttribute(ServiceAttributeType.COMMENT, "High Density SDI/IP Gateway"));
            aCurrentAttributes.addAttribute(new ServiceUIAttribute(SERVICE_UI_CLASS, null));
 
            
            // Lists the classes bundled as this service's codebase; this list is fixed and
            // independent of the firmware check, so PtpFeature appears even when PTP is not built.
            final ServiceCodebase codebase = new ServiceCodebase(Arrays.asList(
            		IPG3901_168.class,			
					ScanRate.class,
					KeyUtils.class,
					GatewayConfigFeature.class,
					NetworkConfigFeature.class,
					TICOFeature.class,
					TestPatternFeature.class,
					CardOptionsFeature.class,
					ReferenceFeature.class,
					TechnicalSupportFeature.class,
					GlobalPresetsFeature.class,
					LoadFactoryFeature.class,
					ManualControlConstants.class,
					HealthMonitoringFeature.class,
					IPG3901Constants.class,
					PtpFeature.class,
					SfpFeature.class
					)
				);

            aCurrentAttributes.addAttribute(codebase);

            // Stored only after every attribute is added, so callers never see a partly filled
            // cache.
            currentAttributes = aCurrentAttributes;
        }

        return currentAttributes;
    }

    private GatewayConfigFeature createGatewayConfigFeature() 
    {
	 // Maps gateway roles to this card's keys so the generic gateway feature can read them.
	 GatewayKeys gatewayKeys = new GatewayKeys();
	 
	 // Display labels for the two network operation modes.
	 gatewayKeys.setOperationModeRedundancyString("Redundancy");
	 gatewayKeys.setOperationModeAggregationString("Aggregation");
	 
	 // Each setter returns the GatewayKeys object, which allows the chain; the TICO mode and TICO
	 // decoder enable keys set here are also given to the TICO feature, so both features follow
	 // the same keys.
	 gatewayKeys.setNetworkOperationMode		(IPG3901Constants.NETWORK_OPERATION_MODE)
	 		.setGatewayEthInterface				(IPG3901Constants.GATEWAY_ETH_INTERFACE)		
	 		.setGatewayEthInterfaceRedundancy	(IPG3901Constants.GATEWAY_ETH_INTERFACE_REDUNDANCY)
	 		.setGatewayIpAddress					(IPG3901Constants.GATEWAY_IP_ADDRESS)
	 		
	 		.setGatewayIpAddressRedundancy		(IPG3901Constants.GATEWAY_IP_ADDRESS_REDUNDANCY)
	 		.setGatewayIpPort						(IPG3901Constants.GATEWAY_IP_PORT)
	 		.setGatewayIpPortRedundancy			(IPG3901Constants.GATEWAY_IP_PORT_REDUNDANCY)
	 		
	 		.setGatewayActiveStreams				(IPG3901Constants.GATEWAY_ACTIVE_STREAMS)	
	 		.setGatewayAudioLinkOffset			(IPG3901Constants.GATEWAY_AUDIO_LINK_OFFSET)		
	 		.setGatewayOutputTiming				(IPG3901Constants.GATEWAY_OUTPUT_TIMING)
	 		
	 		.setNetworkEthEnabled				(IPG3901Constants.NETWORK_ETH_ENABLED)
 	
	 		.setGatewayAudioEth1Latency			(IPG3901Constants.GATEWAY_AUDIO_ETH1_LATENCY)
			.setGatewayAudioEth2Latency			(IPG3901Constants.GATEWAY_AUDIO_ETH2_LATENCY)
			.setGatewayAudioEth1LatencyValid	(IPG3901Constants.GATEWAY_AUDIO_ETH1_LATENCY_VALID)
			.setGatewayAudioEth2LatencyValid    (IPG3901Constants.GATEWAY_AUDIO_ETH2_LATENCY_VALID)

			.setGatewayVideoEth1Timing			(IPG3901Constants.GATEWAY_VIDEO_ETH1_INPUT_TIMING)
			.setGatewayVideoEth1TimingValid		(IPG3901Constants.GATEWAY_VIDEO_ETH1_INPUT_TIMING_VALID)
			.setGatewayVideoEth2Timing			(IPG3901Constants.GATEWAY_VIDEO_ETH2_INPUT_TIMING)
            .setGatewayVideoEth2TimingValid     (IPG3901Constants.GATEWAY_VIDEO_ETH2_INPUT_TIMING_VALID)
			
			.setCardOptionStatusTico			(IPG3901Constants.CARD_OPTION_STATUS_TICO)
			.setTicoMode                        (IPG3901Constants.TICO_MODE)
			.setTicoDecoderEnable               (IPG3901Constants.TICO_DECODER_ENABLE)
			.setRearType						(IPG3901Constants.REAR_TYPE)

            .setGatewayDirection				(IPG3901Constants.GATEWAY_DIRECTION)
            ;

	 // Output timing limits depend on scan rate: the scan rate 50 constant selects the first
	 // maximum, otherwise the 59.94 maximum applies, and the last two arguments bound the gateway
	 // index range.
	 GatewayIOTabsInfo outputTimingInfo = new GatewayIOTabsInfo (IPG3901Constants.SCAN_RATE_50,
	 		IPG3901Constants.OUTPUT_TIMING_MAX_FOR_SCAN_RATE_50, IPG3901Constants.OUTPUT_TIMING_MAX_FOR_SCAN_RATE_5994,
	 		IPG3901Constants.IO_AND_OUT_GATEWAY_MIN_INDEX, IPG3901Constants.IO_AND_OUT_GATEWAY_MAX_INDEX);
	 
	 // Besides the keys, the feature gets the system scan rate key and five alarm status keys:
	 // global gateway, SDI input, test pattern, and the two Ethernet ports.
	 return new GatewayConfigFeature (
	            stateHandler, 
	            uiMetadataProvider,
	            gatewayKeys,
	            outputTimingInfo,
	            IPG3901Constants.SYSTEM_SCAN_RATE,
	            IPG3901Constants.ALARM_STATUS_GLOBAL_GATEWAY_STATUS,
	            IPG3901Constants.ALARM_STATUS_GLOBAL_SDI_INPUT_STATUS,
	            IPG3901Constants.ALARM_STATUS_GLOBAL_TEST_PATTERN_STATUS,
	            IPG3901Constants.ALARM_STATUS_ETH1_STATUS,
	            IPG3901Constants.ALARM_STATUS_ETH2_STATUS, 
	            "SDI to IP");
	}

	/**
	 * Wires the network address, subnet, gateway, MAC, link and ping status keys into the generic
	 * network feature.
	 */
	private NetworkConfigFeature createNetworkConfigFeature() 
	{
		return new NetworkConfigFeature(
					stateHandler, 	                    // stateHandler
					IPG3901Constants.NETWORK_IP_ADDRESS,
					IPG3901Constants.NETWORK_SUBNET_MASK,
					IPG3901Constants.NETWORK_DEFAULT_GATEWAY,
					IPG3901Constants.NETWORK_MAC_ADDRESS,
					IPG3901Constants.NETWORK_STATUS_LINK,
					IPG3901Constants.PING_STATUS
				);
	}

	/**
	 * Needs only the state handler; no card-specific keys are passed.
	 */
	private SfpFeature createSfpFeature() 
	{
		return new SfpFeature (stateHandler);
	}

	/**
	 * TEST_ENABLE_ALL is the only enable key in the array passed to the test pattern feature.
	 */
	private TestPatternFeature createTestPatternFeature() 
	{
		return new TestPatternFeature(
				stateHandler, 
				uiMetadataProvider,
				IPG3901Constants.TEST_FORMAT, 
				IPG3901Constants.SYSTEM_SCAN_RATE,
				null /* isTestOn */,
				new Key[]{IPG3901Constants.TEST_ENABLE_ALL}
                );
	}

	/**
	 * Gives the card options feature the serial number key.
	 */
	private CardOptionsFeature createCardOptionsFeature() 
	{
		return new CardOptionsFeature(stateHandler, IPG3901Constants.SERIAL_NUMBER);
	}

	/**
	 * Encoder and decoder enable, alignment, presence, link assignment and output status keys
	 * drive the TICO feature, in the order its constructor expects.
	 */
	private TICOFeature createTicoFeature() 
	{
		 return new TICOFeature(
	                stateHandler,
	                uiMetadataProvider,
	                IPG3901Constants.TICO_MODE,
	                IPG3901Constants.TICO_ENCODER_ENABLE,
	                IPG3901Constants.TICO_DECODER_ENABLE,
	                IPG3901Constants.TICO_ENCODER_ALIGN_STATUS,
	                IPG3901Constants.TICO_ENCODER_PRESENCE,
	                IPG3901Constants.TICO_ENCODER_LINK_ASSIGNMENT,
	                IPG3901Constants.TICO_DECODER_OUTPUT_STATUS
	            );
	}

	/**
	 * Passes external reference, URS, reference mode, presence, lock and selected reference keys
	 * to the generic reference feature.
	 */
	private ReferenceFeature createReferenceFeature() 
	{	
    	// Returns the reference feature.
	  ReferenceFeature feature =  new ReferenceFeature(
                stateHandler,
                uiMetadataProvider,
                IPG3901Constants.ALARM_REFERENCE_DETAILS,
                IPG3901Constants.EXTERNAL_REFERENCE_PRESENCE,
                IPG3901Constants.EXTERNAL_REFERENCE_SUPPORTED,
                IPG3901Constants.URS_MODE,
                IPG3901Constants.URS_DETECTED_FORMAT,
                IPG3901Constants.REFERENCE_MODE,
                IPG3901Constants.REFERENCE_PRESENCE,
                IPG3901Constants.REFERENCE_SUPPORTED,
                IPG3901Constants.REFERENCE_MISMATCH,
                IPG3901Constants.REFERENCE_STAT_LOCKED,
                IPG3901Constants.SELECTED_REFERENCE,
                IPG3901Constants.SELECTED_REFERENCE_FORMAT
            );

     	    // Turned on before the feature is returned, so it is in effect from the first use.
     	    feature.setShowErrorOnNoRef(true);  
            return feature;
	}

	/**
	 * Called only when the firmware check in getServiceLifecycleFollowers allows PTP.
	 */
	private PtpFeature createPtpFeature() 
	{		
   	
	    return new PtpFeature(stateHandler,     
	                uiMetadataProvider,
	                IPG3901Constants.PTP_ACTIVE_INTERFACE_NAME,
	                IPG3901Constants.PTP_ACTIVE_INTERFACE_STATUS,
	                IPG3901Constants.PTP_MASTER_ID,
	                IPG3901Constants.PTP_MASTER_ID_STRING,
	                IPG3901Constants.PTP_ETH_STATUS,                
	                IPG3901Constants.PTP_ETH_STATUS_UI,   
	                null,
	                null,
	                null,
	                null,
	                IPG3901Constants.DOMAIN_NUMBER,                    
	                null,
	                IPG3901Constants.GLOBAL_PTP_ENABLE
	            );
	}

	/**
	 * The user preset feature reads the preset count and current preset keys and uses the "User"
	 * and "USER" labels with the preset name key.
	 */
	private GlobalPresetsFeature createUserPresetsFeature() 
	{
		
		return new GlobalPresetsFeature(stateHandler, 
				IPG3901Constants.GLOBAL_USER_PRESETS_COUNT, 
				IPG3901Constants.PRESETS_CURRENT_USER_PRESET, "User", "USER",
				IPG3901Constants.PRESETS_NAME);
	}

	/**
	 * Each of the four factory keys covers one part of a factory reset: alarms, parameters,
	 * presets and network.
	 */
	private LoadFactoryFeature createLoadFactoryFeature() 
	{
			   return new LoadFactoryFeature (
	                stateHandler, 
	                uiMetadataProvider,
	                IPG3901Constants.FACTORY_ALARM,
	                IPG3901Constants.FACTORY_PARAM,
	                IPG3901Constants.FACTORY_PRESET,
	                IPG3901Constants.FACTORY_NETWORK
	                );
	}

	/**
	 * Overall health, FPGA fan, CPU fan and FPGA temperature keys feed the health monitor.
	 */
	private HealthMonitoringFeature createHealthMonitoringFeature() 
	{		
	
		  	 return new HealthMonitoringFeature(
		                stateHandler,             
		                uiMetadataProvider,
		                IPG3901Constants.HEALTH_OVERALL,
		                IPG3901Constants.HEALTH_FAN_FPGA,
		                null,
		                IPG3901Constants.HEALTH_FAN_CPU,
		                IPG3901Constants.HEALTH_TEMPERATURE_FPGA
		            );
	}

	/**
	 * Builds one text alarm feature covering every gateway index.
	 */
	private TextAlarmBuilderFeature createTextAlarmBuilderFeature() 
	{
		 
		TextAlarmBuilderFeature feature = new TextAlarmBuilderFeature(stateHandler);
					
		// Each pass registers 13 text alarms for gateway i, so every per-gateway key array used
		// below needs at least MAX_NUMBER_OF_GATEWAYS entries or an index exception is thrown.
		for (int i = 0; i < IPG3901Constants.MAX_NUMBER_OF_GATEWAYS; i++)
		{
		    // Each addTextAlarm returns the feature, so the twelve registrations chain, pairing an
		    // alarm key with the format that renders its value.
		    feature                
		    		.addTextAlarm(IPG3901Constants.PRIMARY_AES67_STREAM_TEXT_ALARM[i]    ,  new IpAddressFormat	    (IPG3901Constants.GATEWAY_AUDIO_IP_ADDRESS[i]				,IPG3901Constants.GATEWAY_AUDIO_IP_PORT[i],1))
		    		.addTextAlarm(IPG3901Constants.SECONDARY_AES67_STREAM_TEXT_ALARM[i]  ,  new IpAddressFormat	    (IPG3901Constants.GATEWAY_AUDIO_IP_ADDRESS_REDUNDANCY[i]	,IPG3901Constants.GATEWAY_AUDIO_IP_PORT_REDUNDANCY[i],2))
		    		.addTextAlarm(IPG3901Constants.AUDIO_PROFILE_TEXT_ALARM[i]     		,  new NoFormat		            (IPG3901Constants.GATEWAY_AUDIO_PROFILE[i]))    
		    		.addTextAlarm(IPG3901Constants.ETH1_SMPTE_TIMING_TEXT_ALARM[i]      ,  SingleValueSimpleFormat.addUsecFormat(IPG3901Constants.GATEWAY_VIDEO_ETH1_INPUT_TIMING[i]))            	       	
		    		.addTextAlarm(IPG3901Constants.ETH2_SMPTE_TIMING_TEXT_ALARM[i]      ,  SingleValueSimpleFormat.addUsecFormat(IPG3901Constants.GATEWAY_VIDEO_ETH2_INPUT_TIMING[i]))            	       	
		    		.addTextAlarm(IPG3901Constants.ETH1_AES67_LINK_LATENCY_TEXT_ALARM[i],  SingleValueSimpleFormat.addUsecFormat(IPG3901Constants.GATEWAY_AUDIO_ETH1_LATENCY[i]))             	       	
		    		.addTextAlarm(IPG3901Constants.ETH2_AES67_LINK_LATENCY_TEXT_ALARM[i],  SingleValueSimpleFormat.addUsecFormat(IPG3901Constants.GATEWAY_AUDIO_ETH2_LATENCY[i]))             	       	
		    		.addTextAlarm(IPG3901Constants.SMPTE_LINK_OFFSET_TEXT_ALARM[i]      ,  SingleValueSimpleFormat.addUsecFormat(IPG3901Constants.GATEWAY_VIDEO_LINK_OFFSET_MEASURE[i]))     
		    		.addTextAlarm(IPG3901Constants.EXTRA_FRAME_TEXT_ALARM[i]            ,  new ToOnOffFormat      (IPG3901Constants.GATEWAY_OUTPUT_EXTRA_FRAMES[i]))             
		    		.addTextAlarm(IPG3901Constants.AES67_LINK_OFFSET_TEXT_ALARM[i]      ,  SingleValueSimpleFormat.addUsecFormat(IPG3901Constants.GATEWAY_AUDIO_LINK_OFFSET[i]))   
		    		.addTextAlarm(IPG3901Constants.SYNTONIZE_MODE_TEXT_ALARM[i]         ,  new ToOnOffFormat      (IPG3901Constants.GATEWAY_AUDIO_SYNTONIZE[i]))               
		    		.addTextAlarm(IPG3901Constants.ALIGNMENT_MODE_TEXT_ALARM[i]        ,  new NoFormat       	(IPG3901Constants.GATEWAY_AUDIO_ALIGNMENT_MODE[i]));               
 
		    // Combines the lines and nanoseconds output timing keys for gateway i into one text
		    // alarm.
		    final ListFormat outputTiming = new ListFormat(new Key[]{IPG3901Constants.GATEWAY_OUTPUT_TIMING_LINES[i], IPG3901Constants.GATEWAY_OUTPUT_TIMING_NANOSECONDS[i]}); 
		    
				// Each key gets no prefix and its own suffix text, which is appended after its
				// value.
				outputTiming.setPrefixSuffix(IPG3901Constants.GATEWAY_OUTPUT_TIMING_LINES[i],null," lines");
				outputTiming.setPrefixSuffix(IPG3901Constants.GATEWAY_OUTPUT_TIMING_NANOSECONDS[i],null," usec"); 
		    
				// Registered outside the chain because the ListFormat must be configured first.
				feature.addTextAlarm(IPG3901Constants.SDI_OUTPUT_TIMING_TEXT_ALARM[i]        ,  outputTiming)       ;  			
		}
	        
	        return feature;
	}

	/**
	 * Declared as the follower interface; the feature also takes the event handler, unlike most
	 * features here.
	 */
	private ServiceLifecycleFollower createManualControlFeature() 
	{
		return new ManualControlFeature(stateHandler, eventHandler, uiMetadataProvider);

	}

    /**
     * Returns the fixed manufacturing process used for the serial number.
     */
    private String getManufacturingProcess() 
    {
        return MANUFACTURING_PROCESS;
    }

    /**
     * Cached after the first call, so the card profile feature and any later caller share one map.
     */
    private Map<Integer, String> getCardProfilesMap()
    { 
        if (cardProfilesMap != null)
        {
            return cardProfilesMap;
        }

        // Associate the profile IDs to human readable profile names.
        cardProfilesMap = new LinkedHashMap<Integer, String>();
        // LinkedHashMap keeps this insertion order: All, Current, then User Preset 1 through 5.
        cardProfilesMap.put(MTProfileData.ALL_PROFILE,      "All");
        cardProfilesMap.put(MTProfileData.CURRENT_PROFILE,  "Current");
        cardProfilesMap.put(MTProfileData.USER1_PROFILE,    "User Preset 1");
        cardProfilesMap.put(MTProfileData.USER2_PROFILE,    "User Preset 2");
        cardProfilesMap.put(MTProfileData.USER3_PROFILE,    "User Preset 3");
        cardProfilesMap.put(MTProfileData.USER4_PROFILE,    "User Preset 4");
        cardProfilesMap.put(MTProfileData.USER5_PROFILE,    "User Preset 5");


        return cardProfilesMap;
    }

	/**
	 * Unlike the other getters this one caches nothing, so each call returns a new list and a new
	 * debouncing configuration.
	 */
	@Override
	public List<StateTrackerConfiguration> getStateTrackerConfiguration() 
	{
        final List<StateTrackerConfiguration> stateTrackerConfiguration = new ArrayList<>();
 
        // HashMap allows the null values stored here.
        final Map <Key, Integer>debouncingComponents = new HashMap <Key, Integer>();
 
        // For every gateway index, the audio link offset and output timing keys are put into the
        // debouncing map.
        for (int i = 0; i < IPG3901Constants.MAX_NUMBER_OF_GATEWAYS; i++) 
	    {
			debouncingComponents.put(IPG3901Constants.GATEWAY_AUDIO_LINK_OFFSET[i], null);

			debouncingComponents.put(IPG3901Constants.GATEWAY_OUTPUT_TIMING[i], null);

	    }
		
		
        // Anonymous subclass that decides how many samples each debounced parameter needs.
        final StateTrackerDebouncingConfiguration debouncingConfiguration = new StateTrackerDebouncingConfiguration(debouncingComponents) 
        {
            @Override
            protected int getSamplingSizeFromParamInfo (Object paramInfo) 
            { 
                // The instanceof checks guard both casts; a null or other parameter type fails
                // them and falls through.
                if ((paramInfo instanceof MTParameter) && (((MTParameter) paramInfo).getValue() instanceof MTSliderInfo)) 
                {
                    final MTSliderInfo sliderInfo = (MTSliderInfo)(((MTParameter) paramInfo).getValue());
                    // For a slider parameter the sample count comes from its min and max range.
                    return getSamplingSizeFromMinMax(sliderInfo.min, sliderInfo.max);
                }

                // Two is the sample count for any parameter that is not a slider.
                return 2;
            }
        };

        // The list holds exactly one entry, the debouncing configuration.
        stateTrackerConfiguration.add(debouncingConfiguration);
        
        return stateTrackerConfiguration;
    } 
	
}
