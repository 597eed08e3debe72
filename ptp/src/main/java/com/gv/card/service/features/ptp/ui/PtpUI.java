/*
 * Builds a combined PTP panel for two Ethernet ports. One config group uses entry 0 of each config
 * array. The ETH1 and ETH2 status groups use entries 0 and 1 of the presence, master ID and step
 * arrays. The constructor first builds the controls in initComponents, collecting each status and
 * config bean in components, then createProxyListener registers a listener through the owner. That
 * listener, ProxyProcessorImpl.newVal, writes master ID text into the two stored labels. When the
 * global enable key changes, it enables or disables every collected control. The build must come
 * first because newVal writes into labels that initComponents creates.
 */
package com.gv.card.service.features.ptp.ui;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.HorizontalSlider;
import com.miranda.icontrol.beans.MTCheckBox;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTLabelStatus;
import com.miranda.icontrol.beans.MTOneImageStatus;
import com.miranda.icontrol.beans.ProxyProcessorImplPanel;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.beans.PropertyVetoException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class PtpUI extends JPanel {

    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(PtpUI.class);
    /**
     * Supplies insertItem to create beans and bindItem to register the value listener.
     */
    private MTGenericPanelInterface owner;

    // keys       
    private final Key[] domainNumberKeys;
    private final Key[] announceIntervalKeys;
    private final Key[] announceReceiptTimeoutKeys;
    private final Key[] masterIdKeys;
    private final Key[] stepKeys;
    private final Key[] presenceKeys;
    
    private MTLabelStatus masterId1String;
    private MTLabelStatus masterId2String;
    /**
     * Optional. When null there is no global checkbox and no enable/disable handling.
     */
    private final Key globalPtpEnableKey;
    /**
     * The beans that enableControls toggles. The global checkbox is never added, so it stays
     * usable to re-enable the others.
     */
    Set<ProxyProcessorImplPanel> components = new HashSet<ProxyProcessorImplPanel>();
    
    public PtpUI(MTGenericPanelInterface owner, 
            Key[] domainNumber,
            Key[] announceInterval,
            Key[] announceReceiptTimeout,
            Key[] masterId,
            Key[] step,
            Key[] presence) {
        // Delegates with a null global enable key.
        this(owner, domainNumber, announceInterval, announceReceiptTimeout, masterId, step, presence, null);
    }
    
    public PtpUI(MTGenericPanelInterface owner, 
                     Key[] domainNumber,
                     Key[] announceInterval,
                     Key[] announceReceiptTimeout,
                     Key[] masterId,
                     Key[] step,
                     Key[] presence,
            Key globalPtpEnableKey) {
        this.owner = owner;
        this.domainNumberKeys = domainNumber;
        this.announceIntervalKeys = announceInterval;
        this.announceReceiptTimeoutKeys = announceReceiptTimeout;
        this.masterIdKeys = masterId;
        this.stepKeys = step;
        this.presenceKeys = presence;
        this.globalPtpEnableKey = globalPtpEnableKey;
        // Must run before createProxyListener so the master ID labels exist before any value is
        // delivered.
        initComponents();
        createProxyListener();
    }

    private void initComponents() {

        // Row offset passed to createGroupPane. It starts at 1 and moves past the config group
        // when that group exists.
        int row = 1;

        this.setLayout(new MTGridLayout(16, 4) );

        // Creates the Configuration Panel Components
        if (domainNumberKeys != null || announceIntervalKeys != null || announceReceiptTimeoutKeys != null) {
            JPanel conf_panel = MTGenericPanel.createGroupPane(this, "Config", 10, 10, row, 0, 10, 4); 
            // The config group spans 10 rows, so with config the status groups start at row 11 of
            // the 16-row grid. Without config they start at row 1.
            row += 10;
            
            // Nested in the config block, so the checkbox appears only when at least one config
            // array is non-null.
            if (globalPtpEnableKey != null) {
                MTCheckBox globalButton =  (MTCheckBox)owner.insertItem(
                    conf_panel,
                    globalPtpEnableKey.name(),
                    globalPtpEnableKey.info(),
                    1,
                    1,
                    1,
                    4,
                    2);
                    globalButton.setSendBoolean(true); 
                    // setFramed is declared to throw PropertyVetoException. A veto is only logged,
                    // and construction continues.
                    try {
                        globalButton.setFramed(false);
                    }
                    catch (PropertyVetoException e) {
                        log.info("[initComponents] exception thrown while trying to call setFrame(false) on global ptp checkbox.");
                    }
                    
            }

            if (domainNumberKeys != null) {
                // Config controls use only entry 0 of each array, one shared setting for both
                // ports.
                HorizontalSlider domainNumberSlider =  (HorizontalSlider)owner.insertItem(
                    conf_panel,
                    domainNumberKeys[0].name(),
                    domainNumberKeys[0].info(),
                    3,
                    1,
                    2,
                    8,
                    26);
                components.add(domainNumberSlider);
            }
                
            if (announceIntervalKeys != null) {
                MTComboBox announceIntervalCombo =  (MTComboBox) owner.insertItem(
                    conf_panel,
                    announceIntervalKeys[0].name(),
                    announceIntervalKeys[0].info(),
                    6,
                    1,
                    1,
                    6,
                    7);
                
                announceIntervalCombo.setFramed(false);
                announceIntervalCombo.setSendString(true);
                announceIntervalCombo.setCellsForComponents(3, 2);
                components.add(announceIntervalCombo);
            }

            if (announceReceiptTimeoutKeys != null) {
                MTComboBox announceReceiptTimeoutCombo =  (MTComboBox) owner.insertItem(
                    conf_panel,
                    announceReceiptTimeoutKeys[0].name(),
                    announceReceiptTimeoutKeys[0].info(),
                    7,
                    1,
                    1,
                    6,
                    7);
                announceReceiptTimeoutCombo.setFramed(false);
                announceReceiptTimeoutCombo.setSendString(true); 
                announceReceiptTimeoutCombo.setCellsForComponents(3, 2);
                components.add(announceReceiptTimeoutCombo);
            }

        }

        if (masterIdKeys != null || this.stepKeys != null || presenceKeys != null) {
            
            //Status Panels
            JPanel eth1StatusPanel = MTGenericPanel.createGroupPane(this, "ETH1 Status", 10, 7, row, 0, 4, 2); 
            JPanel eth2StatusPanel = MTGenericPanel.createGroupPane(this, "ETH2 Status", 10, 7, row, 2, 4, 2); 
            if (presenceKeys != null) {

                // ETH1 reads presenceKeys[0] and ETH2 reads presenceKeys[1], so the array needs at
                // least two entries. The same holds for masterIdKeys and stepKeys below.
                MTOneImageStatus eth1PresenceStatus = (MTOneImageStatus) owner.insertItem (eth1StatusPanel,
                    presenceKeys[0].name(),
                    presenceKeys[0].info(),
                    1,
                    2,
                    2,
                    3,
                    0);
                eth1PresenceStatus.setShowImageFirst(true);
                components.add(eth1PresenceStatus);
                
                
                MTOneImageStatus eth2PresenceStatus = (MTOneImageStatus) owner.insertItem (eth2StatusPanel,
                     presenceKeys[1].name(),
                     presenceKeys[1].info(),
                     1,
                     2,
                     2,
                     3,
                     0);
                eth2PresenceStatus.setShowImageFirst(true);
                components.add(eth2PresenceStatus);

            }

            if (masterIdKeys != null) {

                // Stored in a field because newVal writes master ID values into this label's text
                // component later.
                masterId1String =  (MTLabelStatus) owner.insertItem(
                    eth1StatusPanel,
                    masterIdKeys[0].name(),
                    masterIdKeys[0].info(),
                    4,
                    1,
                    2,
                    5,
                    16);
                
                masterId1String.setCellsForComponents(2, 4);
                // Both ports get the same fixed caption, "Master ID".
                masterId1String.getNameComponent().setText("Master ID");
                components.add(masterId1String);
                
                masterId2String =  (MTLabelStatus) owner.insertItem(
                    eth2StatusPanel,
                    masterIdKeys[1].name(),
                    masterIdKeys[1].info(),
                    4,
                    1,
                    2,
                    5,
                    16);
                
                masterId2String.setCellsForComponents(2, 4);
                masterId2String.getNameComponent().setText("Master ID");
                components.add(masterId2String);
                
            }
                
            if (stepKeys != null) {

                MTLabelStatus stepLabel =  (MTLabelStatus) owner.insertItem (eth1StatusPanel,
                    stepKeys[0].name(),
                    stepKeys[0].info(),
                    7,
                    1,
                    2,
                    5,
                    16);

                stepLabel.setCellsForComponents(2, 4);
                components.add(stepLabel);
                
                // The variable is reused for ETH2. The ETH1 label was already added to components,
                // so both labels are toggled.
                stepLabel =  (MTLabelStatus) owner.insertItem (eth2StatusPanel,
                    stepKeys[1].name(),
                    stepKeys[1].info(),
                    7,
                    1,
                    2,
                    5,
                    16);

                stepLabel.setCellsForComponents(2, 4);
                
                components.add(stepLabel);
                
            }

        }

        
    }
    
    /**
     * Returns before any binding when masterIdKeys is null, so the global enable key is then not
     * bound either, even when supplied.
     */
    private void createProxyListener() {
        // A single listener handles all bound keys.
        
        if (masterIdKeys == null) {
            return;
        }
        
        // One listener instance serves every binding, and newVal tells keys apart by comparing
        // names.
        ProxyProcessorImpl proxyProcessor = new ProxyProcessorImpl();
        
        GenericProxyProcessor pp = null;
        
        // Only masterIdKeys[0] and the global key are bound here.
        pp = new GenericProxyProcessor (masterIdKeys[0].name(), proxyProcessor);
        owner.bindItem (pp, masterIdKeys[0].name(), null, false);        

        if (globalPtpEnableKey != null) {
            pp = new GenericProxyProcessor(globalPtpEnableKey.name(), proxyProcessor);
            owner.bindItem(pp, globalPtpEnableKey.name(), null, false);    
        }
    }

    /**
     * Applies the same enabled state to every collected bean.
     */
    private void enableControls(boolean enable) {
        
        for (ProxyProcessorImplPanel component : components) {
            component.setBeanEnabled(enable);
        }
    }
    
    private class ProxyProcessorImpl implements ProxyProcessorListener {

        /**
         * Each check is independent, so a key matching more than one name runs each matching
         * branch. Master ID values must be Strings or null for the casts.
         */
        public void newVal(String key, Object newValue) {
            
            // A null key is ignored rather than compared.
            if (key == null) return;
            
            if (key.equals(masterIdKeys[0].name())) {
                masterId1String.getTextComponent().setText((String)newValue);
            }
            
            // masterIdKeys[1] is read for every non-null key, so masterIdKeys needs two entries
            // even if only entry 0 ever fires.
            if (key.equals(masterIdKeys[1].name())) {
                masterId2String.getTextComponent().setText((String)newValue);
            }
            
            if (globalPtpEnableKey != null && key.equals(globalPtpEnableKey.name())) {
                // newValue must be a non-null Boolean. Unboxing null throws NullPointerException.
                enableControls((Boolean)newValue);
            }
        }

        /**
         * Info updates are ignored and do not change the panel.
         */
        public void newInfo(String key, Object val) {
        }
    }
        
    
}
