/*
 * Builds a Swing panel for one Ethernet port's PTP settings and status. It takes arrays of keys
 * and uses ethIndex to pick the entry to show. The constructor stores the keys and builds every
 * control once in initComponents. There the owner's insertItem creates each bean from a key's name
 * and info, and the result is cast to the expected bean type. A config group is added only when at
 * least one config array is non-null, and a status group only when the active master key, the
 * active step key or the presence array is non-null. Inside each group, each control is added only
 * when its own key is non-null.
 */
package com.gv.card.service.features.ptp.ui;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTLabelStatus;
import com.miranda.icontrol.beans.MTOneImageStatus;
import com.miranda.icontrol.beans.MTText;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JPanel;

public class PtpPanel2 extends JPanel {

    private static final long serialVersionUID = 1L;

    private MTGenericPanelInterface owner;

    // keys       
    private final int ethIndex;
    private final Key[] domainNumberKeys;
    private final Key[] announceIntervalKeys;
    private final Key[] announceReceiptTimeoutKeys;
    private final Key[] masterIdKeys;
    private final Key[] stepKeys;
    private final Key[] presenceKeys;
    
    private final Key activeMasterIdKey;
    private final Key activeStepKey;
    private MTLabelStatus activeMasterIdLabel;       
    
    /**
     * Passes null for both active keys. With this constructor the status group is built only when
     * presence is non-null, and it then holds just the two presence indicators.
     */
    public PtpPanel2(MTGenericPanelInterface owner, 
                     int ethIndex,
            Key[] domainNumber,
            Key[] announceInterval,
            Key[] announceReceiptTimeout,
            Key[] masterId,
            Key[] step,
            Key[] presence) {
        this(owner, ethIndex, domainNumber, announceInterval, announceReceiptTimeout, masterId, null, step, null, presence);
     
    }
    
    /**
     * ethIndex must be a valid index into every non-null config array. The presence array needs
     * one more entry after ethIndex, as shown below.
     */
    public PtpPanel2(MTGenericPanelInterface owner, 
                     int ethIndex, // index into the key arrays
            Key[] domainNumber,
            Key[] announceInterval,
            Key[] announceReceiptTimeout,
            Key[] masterId,
            Key activeMasterId,
            Key[] step,
            Key activeStep,
            Key[] presence) {
        this.owner = owner;
        this.ethIndex = ethIndex;
        this.domainNumberKeys = domainNumber;
        this.announceIntervalKeys = announceInterval;
        this.announceReceiptTimeoutKeys = announceReceiptTimeout;
        this.masterIdKeys = masterId;
        this.activeMasterIdKey = activeMasterId;
        this.stepKeys = step;
        this.activeStepKey = activeStep;
        this.presenceKeys = presence;
        // All controls are created here, once. Keys are not read again after construction, so
        // swapping keys later would not change the panel.
        initComponents();

    }
    
    
    private void initComponents() {

        this.setLayout(new MTGridLayout(1, 2) );

        // Creates the Configuration Panel Components
        if (domainNumberKeys != null || announceIntervalKeys != null || announceReceiptTimeoutKeys != null) {


            // Reached only when the condition above holds, so a panel with no config keys has no
            // empty config group.
            JPanel conf_panel = MTGenericPanel.createGroupPane(this, "PTP Configuration", 10, 1, 0, 0, 1, 1); 

            
            if (domainNumberKeys != null) {
                // The cast assumes insertItem returns a text bean for this key. Any other bean
                // type throws ClassCastException during construction.
                MTText domainNumberTextBox =  (MTText)owner.insertItem(
                    conf_panel,
                    domainNumberKeys[ethIndex].name(),
                    domainNumberKeys[ethIndex].info(),
                    0,
                    0,
                    2,
                    1,
                    9);

                domainNumberTextBox.setCellsForComponents(3, 2);                
            }
            
                
            if (announceIntervalKeys != null) {
                MTComboBox announceIntervalCombo =  (MTComboBox) owner.insertItem(
                    conf_panel,
                    announceIntervalKeys[ethIndex].name(),
                    announceIntervalKeys[ethIndex].info(),
                    2,
                    0,
                    2,
                    1,
                    7);
                
                // Both announce combos get the same framing, send-string and cell settings. A new
                // combo should copy these to look and behave alike.
                announceIntervalCombo.setFramed(false);
                announceIntervalCombo.setSendString(true);
                announceIntervalCombo.setCellsForComponents(3, 2);
                
            }
            
            if (announceReceiptTimeoutKeys != null) {
                MTComboBox announceReceiptTimeoutCombo =  (MTComboBox) owner.insertItem(
                    conf_panel,
                    announceReceiptTimeoutKeys[ethIndex].name(),
                    announceReceiptTimeoutKeys[ethIndex].info(),
                    4,
                    0,
                    2,
                    1,
                    7);
                announceReceiptTimeoutCombo.setFramed(false);
                announceReceiptTimeoutCombo.setSendString(true); 
                announceReceiptTimeoutCombo.setCellsForComponents(3, 2);
            }

        }

        if ((activeMasterIdKey != null || this.activeStepKey != null || presenceKeys != null)) {
            
            //PTP Panel
            JPanel statusPanel = MTGenericPanel.createGroupPane(this, "PTP Status", 10, 10, 0, 1, 1, 1); 

            if (presenceKeys != null) {

                // Two indicators are read from consecutive entries. With ethIndex 0 they use
                // presenceKeys[0] and [1]; with ethIndex 1 they use [1] and [2]. The array
                // therefore needs at least ethIndex+2 entries, or ArrayIndexOutOfBoundsException
                // is thrown.
                MTOneImageStatus ptpPresentStatus = (MTOneImageStatus) owner.insertItem (statusPanel,
                    presenceKeys[ethIndex].name(),
                    presenceKeys[ethIndex].info(),
                    0,
                    1,
                    2,
                    8,
                    0);
                
                ptpPresentStatus.setCellsForComponents(2, 3);
                
                
                MTOneImageStatus st2059InSyncStatus = (MTOneImageStatus) owner.insertItem (statusPanel,
                     presenceKeys[ethIndex+1].name(),
                     presenceKeys[ethIndex+1].info(),
                     2,
                     1,
                     2,
                     8,
                     0);
                
                st2059InSyncStatus.setCellsForComponents(2, 3);

            }
            
            
            if (activeMasterIdKey != null) {

                // Unlike the other beans, this label is kept in a field rather than a local
                // variable.
                activeMasterIdLabel =  (MTLabelStatus) owner.insertItem(
                    statusPanel,
                    activeMasterIdKey.name(),
                    activeMasterIdKey.info(),
                    4,
                    1,
                    2,
                    8,
                    16);
                activeMasterIdLabel.setCellsForComponents(2, 3);
                
            }

                
            if (activeStepKey != null) {

                // Added only when the longer constructor supplied an active step key.
                MTLabelStatus activeStepLabel =  (MTLabelStatus) owner.insertItem (statusPanel,
                    activeStepKey.name(),
                    activeStepKey.info(),
                    7,
                    1,
                    2,
                    8,
                    16);

                activeStepLabel.setCellsForComponents(2, 3);
            }

        }

        
    }
}
