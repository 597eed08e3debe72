/*
 * Builds the test-pattern tab inside the caller's panel: a format combo box, an enable-all check
 * box, a label showing the system-wide scan rate, and a GatewayTestUI for the per-gateway test
 * settings. The constructor creates the value handler and the GatewayTestUI, lays out the widgets,
 * and then binds SYSTEM_SCAN_RATE. When a scan-rate value arrives, ProxyValueHandler.newVal
 * converts the string through ScanRate and shows the result in the label.
 */
package com.gv.card.service.densite.IPG3901.internal.ui;

import com.gv.card.service.densite.IPG3901.common.IPG3901Constants;
import com.gv.card.service.features.common.utils.ScanRate;
import com.gv.card.service.features.ipgateway.ui.GatewayTestUI;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.MTCheckBox;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Font;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class TestPanel
{
	private static final Logger log = Logger.getLogger(TestPanel.class);
    /**
     * An inner-class instance, so when the bound scan-rate parameter changes it can update this
     * panel's label.
     */
    private final ProxyValueHandler proxyHandler;
    private final GatewayTestUI dataPanel; 
    
    private MTGenericPanelInterface owner; 
    
    private MTComboBox testPatternFormatComboBox;
    private MTCheckBox testPatternEnableAllCheckBox;
    private JLabel testPatternScanRateLabel;
    
    private JPanel testPanel;
    
    public TestPanel(MTGenericPanelInterface owner, JPanel testPanel)
    {
    	this.owner = owner;

        this.proxyHandler = new ProxyValueHandler();

    	this.testPanel = testPanel; 
    	// Receives the parameter keys for rear type, the TICO option and modes, network mode, the
    	// gateway name, direction, addresses and ports (primary and redundant), and test enable.
    	// It must exist before initComponents, which adds it to the layout.
    	this.dataPanel = new GatewayTestUI(owner, 
    										IPG3901Constants.REAR_TYPE, 
    										IPG3901Constants.CARD_OPTION_STATUS_TICO, 
    										IPG3901Constants.TICO_MODE,
    										IPG3901Constants.TICO_ENCODER_ENABLE,
    										IPG3901Constants.TICO_DECODER_ENABLE,
    										IPG3901Constants.NETWORK_OPERATION_MODE,
    										IPG3901Constants.GATEWAY_NAME, 
    										IPG3901Constants.GATEWAY_DIRECTION,  
    										IPG3901Constants.GATEWAY_IP_ADDRESS, 
    										IPG3901Constants.GATEWAY_IP_PORT,
    										IPG3901Constants.GATEWAY_IP_ADDRESS_REDUNDANCY, 
    										IPG3901Constants.GATEWAY_IP_PORT_REDUNDANCY,
    										IPG3901Constants.TEST_ENABLE,
                                            false);
    	this.dataPanel.setBorder(BorderFactory.createEmptyBorder(2,5,2,0));

        try
        {
            initComponents();
        }
        catch (PropertyVetoException e)
        {
        }

        // Binding happens after layout, so the label that newVal writes to has already been
        // created when values start to arrive.
        registerInterests();
    }

    private void registerInterests()
    {
        // The same key name serves both the processor and the bound item, and it routes
        // SYSTEM_SCAN_RATE updates to proxyHandler.
        owner.bindItem(new GenericProxyProcessor(IPG3901Constants.SYSTEM_SCAN_RATE.name(), this.proxyHandler), IPG3901Constants.SYSTEM_SCAN_RATE.name(), null, false);
    }

    private void initComponents() throws PropertyVetoException
    {
    	testPanel.setLayout(new MTGridLayout(20, 10));

        // Creates a combo box bound to TEST_FORMAT; the cast assumes insertItem returns an
        // MTComboBox for this key.
        testPatternFormatComboBox = (MTComboBox) owner.insertItem(testPanel,
                                                                    IPG3901Constants.TEST_FORMAT.name(),
                                                                    IPG3901Constants.TEST_FORMAT.info(),
                                                                    0, 2, 1, 6, 7);
    	testPatternFormatComboBox.setFramed(false);
        testPatternFormatComboBox.setSendString(true);

        // A static caption; the value label beside it stays empty until the first scan-rate value
        // arrives.
        JLabel label = new JLabel(" System-wide Scan Rate");
    	label.setFont(MTBeanConstants.fnt10);
    	testPanel.add(label, new MTGridLayoutConstraint(2, 1, 1, 3));
        testPatternScanRateLabel = new JLabel();
        testPatternScanRateLabel.setFont(MTBeanConstants.fnt11.deriveFont(Font.BOLD));
    	testPanel.add(testPatternScanRateLabel, new MTGridLayoutConstraint(2, 4, 1, 2));

        // Creates a check box bound to TEST_ENABLE_ALL; the cast assumes insertItem returns an
        // MTCheckBox.
        testPatternEnableAllCheckBox = (MTCheckBox) owner.insertItem(testPanel,
                                                            IPG3901Constants.TEST_ENABLE_ALL.name(),
                                                            IPG3901Constants.TEST_ENABLE_ALL.info(),
                                                            2, 6, 1, 2, 2);
        testPatternEnableAllCheckBox.setFramed(false);

        testPatternEnableAllCheckBox.setSendBoolean(true);
 
        // The GatewayTestUI from the constructor is placed last, in the large grid area below the
        // header controls.
        testPanel.add(this.dataPanel, new MTGridLayoutConstraint(3,1,16,8));
    }

    private final class ProxyValueHandler implements ProxyProcessorListener
    {
        /**
         * Info updates are ignored; only value updates change the display.
         */
        public void newInfo(String keyName, Object newValue) { }

        public void newVal(String keyName, Object newValue)
        {
            try
            {
                // Filters on the key, so values for any other parameter leave the label untouched.
                if ( IPG3901Constants.SYSTEM_SCAN_RATE.name().equals(keyName) )
                {
                    // Expects newValue as a String. A value of any other type throws
                    // ClassCastException, which is caught below and logged as a warning, and the
                    // label keeps its previous text.
                    TestPanel.this.testPatternScanRateLabel.setText(ScanRate.toEnum((String)newValue).toString());
                }
            }
            catch(Exception e)
            {
                log.warn("newVal - Failed for parameter " + keyName, e);
            }
        }
    }
}
