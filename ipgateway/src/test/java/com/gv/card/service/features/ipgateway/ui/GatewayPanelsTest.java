/*
 * Opens real gateway panels on the fixture's card and works their Swing components directly,
 * finding them by type and text or state with GatewayFixture.find. The first test edits the
 * Gateway Table and checks what Apply and Cancel write to the store and how the last command
 * status is shown. The second checks that input check boxes, TICO visibility, the slate colour
 * swatch and the format combo boxes follow reported values.
 */
package com.gv.card.service.features.ipgateway.ui;

import static com.gv.card.service.features.ipgateway.GatewayFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.features.ipgateway.GatewayFixture;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.beans.MTCheckBox;
import com.miranda.icontrol.panel.MTGenericPanel;

import java.awt.Color;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class GatewayPanelsTest {

    private final GatewayFixture card = new GatewayFixture();
    private final GatewayKeys keys = card.keys;

    @Test
    public void gatewayTableAppliesAndCancelsEditsAndShowsTheLastCommandStatus() throws ParseException {
        card.startFeature();
        MTGenericPanel panel = card.open(owner -> new GatewayConfigUI(owner, keys));
        // Gateway 3's editable name field is found by the fixture's default name, GW 3.
        JTextField name = find(panel, JTextField.class, field -> field.isEditable() && "GW 3".equals(field.getText()));
        JButton apply = find(panel, JButton.class, button -> "Apply".equals(button.getText()));
        JButton cancel = find(panel, JButton.class, button -> "Cancel".equals(button.getText()));

        name.setText("Studio 3");
        assertTrue(apply.isEnabled());
        // Applying writes the edit to the store and disables Apply until the next edit.
        apply.doClick();
        assertEquals("Studio 3", card.store.get(keys.getGatewayName()[3].name()));
        assertFalse(apply.isEnabled());

        name.setText("Oops");
        // Cancel restores the last applied name, disables itself and leaves the store unchanged.
        cancel.doClick();
        assertEquals("Studio 3", name.getText());
        assertFalse(cancel.isEnabled());
        assertEquals("Studio 3", card.store.get(keys.getGatewayName()[3].name()));

        // The card may report the IGMP source as the "-" placeholder; an address typed over it is applied.
        card.store.report(keys.getGatewayIgmpAddress()[3].name(), "-");
        JFormattedTextField igmp = find(panel, JFormattedTextField.class, field -> "-".equals(field.getValue()));
        igmp.setText("10.1.2.3");
        igmp.commitEdit();
        apply.doClick();
        // The typed address reaches the store as four numbers, in the same form as the fixture's
        // addresses.
        assertEquals(Arrays.asList(10, 1, 2, 3), card.store.get(keys.getGatewayIgmpAddress()[3].name()));

        card.store.report(keys.getSystemLastCommandStatus().name(), "Invalid address");
        JLabel status = find(panel, JLabel.class, label -> "Invalid address".equals(label.getText()));
        card.store.report(keys.getSystemLastCommandStatus().name(), "No error");
        // Once the status is back to No error, the same label is cleared to null.
        assertNull(status.getText());
    }

    @Test
    public void inputAndSystemTabsFollowDirectionsTicoModeAndSlateColor() {
        // Seven I/O gateways: of ids 2 to 10, the last two count as outputs.
        card.tabsInfo.setNumberOfIO(7);
        MTGenericPanel input = card.open(owner -> new AsynchronousInputUi(owner, keys, card.tabsInfo, GatewayFixture.INPUT));
        List<MTCheckBox> boxes = new ArrayList<>();
        // The predicate adds each box and returns false, so find walks the whole tree and collects
        // every MTCheckBox in depth-first order.
        find(input, MTCheckBox.class, box -> !boxes.add(box));
        // Box 2 starts disabled because every fixture direction is IP to SDI; reporting the input
        // direction enables it.
        assertFalse(boxes.get(2).getBeanComponent().isEnabled());
        card.store.report(keys.getGatewayDirection()[2].name(), GatewayFixture.INPUT);
        assertTrue(boxes.get(2).getBeanComponent().isEnabled());
        card.store.report(keys.getTicoMode().name(), "TICO 1 - ENC & TICO 2 - DEC");
        assertTrue(boxes.get(9).isVisible());
        assertFalse(boxes.get(10).isVisible());

        MTGenericPanel system = card.open(owner -> new SystemSettingsUI(owner, keys));
        // new Color(0x0000FF) is opaque blue, so the swatch matches Color.BLUE.
        card.store.report(keys.getSystemOutputErrorColorFill().name(), 0x0000FF);
        assertNotNull(find(system, JButton.class, button -> Color.BLUE.equals(button.getBackground())));
        // Both default formats, 3G and HD, can be chosen.
        List<JComboBox<?>> formats = new ArrayList<>();
        // The same collecting trick gathers every combo box showing the fixture's 1080i50.
        find(system, JComboBox.class, combo -> "1080i50".equals(combo.getSelectedItem()) && !formats.add(combo));
        assertEquals(2, formats.size());
    }
}
