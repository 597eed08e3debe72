/*
 * A bordered panel with one combobox that shows and sets the VPID format for one of the two TICO
 * codecs. The constructor builds the listener, then the combobox, then binds the mode key and the
 * VPID-format key through owner, both to one ProxyValueHandler. Incoming mode values set the
 * border title and show the panel only when this panel's codec is a decoder. Incoming format
 * values set the combobox. A user selection sends the chosen format's label back through owner's
 * proxy.
 */
package com.gv.card.service.features.tico.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.tico.util.TICOCodec;
import com.gv.card.service.features.tico.util.TICOMode;
import com.gv.card.service.features.tico.util.TICOVPIDFormat;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

//@formatter:off

public class TICOVPIDFormatUI extends MTGenericPanel.InsetBorderedPanel {
	
	private static final long serialVersionUID = 1L;
	
	private static final Logger log = Logger.getLogger(TICOVPIDFormatUI.class);

	// General settings
	private MTGenericPanelInterface owner;
	/**
	 * Selects the codec through ticoMode.getCodec(isFirst): true gives the TICO 1 side of the
	 * pair, false the TICO 2 side.
	 */
	private boolean isFirst;
	private ProxyValueHandler proxyValueHandler = new ProxyValueHandler();
	/**
	 * Key names serve both as the bound parameter names and as the strings newVal compares against
	 * to tell the two kinds of update apart.
	 */
	private final Key TICO_MODE;
	private final Key TICO_VPID_FORMAT;
	
	// Panel variables
	private TICOMode ticoMode;
	
	// Listeners
	private ItemListener vpidFormatListener;
	
	// GUI
	private JComboBox<TICOVPIDFormat> vpidFormatCombobox;

	public TICOVPIDFormatUI(MTGenericPanelInterface owner, boolean isFirst, Key ticoModeKey, Key vpidFormatKey) {
		super(15, 10, 5, 10, "");
		this.owner = owner;
		this.isFirst = isFirst;
		this.TICO_MODE = ticoModeKey;
		this.TICO_VPID_FORMAT = vpidFormatKey;
		// initComponents adds vpidFormatListener to the combobox, so the listener must exist
		// first. registerInterests comes last because the handler it binds uses the combobox.
		initListeners();
		initComponents();
		registerInterests();
	}

	private void initListeners() {
		vpidFormatListener = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED is handled, so a selection change sends one SET and not a second
				// one for the deselected item. newVal applies the card's value with this listener
				// off, so it is not written back.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					try {
						// The label sent is the same one TICOVPIDFormat.toEnum matches when the
						// value comes back through newVal.
						owner.getProxy().setParameter(TICO_VPID_FORMAT.name(), "SET", ((TICOVPIDFormat) e.getItem()).getName());
					} catch (RemoteException ex) {
						log.error(String.format("Could not set TICO VPID format for %s", ticoMode.getCodec(isFirst).getName()), ex);
					}
				}
			}
		};
	}

	private void initComponents() {
		setLayout(new MTGridLayout(70, 10));
		vpidFormatCombobox = new JComboBox<>(TICOVPIDFormat.values());
		vpidFormatCombobox.addItemListener(vpidFormatListener);

		add(new JLabel("VPIDs"), new MTGridLayoutConstraint(30, 1, 10, 2));
		add(vpidFormatCombobox, new MTGridLayoutConstraint(30, 4, 10, 4));
	}
	
	private void registerInterests(){
		GenericProxyProcessor pp;
		
		pp = new GenericProxyProcessor(TICO_MODE.name(), proxyValueHandler);
		owner.bindItem(pp, TICO_MODE.name(), null);
		
		pp = new GenericProxyProcessor(TICO_VPID_FORMAT.name(), proxyValueHandler);
		owner.bindItem(pp, TICO_VPID_FORMAT.name(), null);
	}
	
	private final class ProxyValueHandler implements ProxyProcessorListener {

		@Override
		public void newVal(String parameter, Object value) {
			if (parameter.equals(TICO_MODE.name())) {
				ticoMode = TICOMode.toEnum(value.toString());
				if (ticoMode.equals(TICOMode.NO_TICO)) {
					setVisible(false);
				} else {
					setBorderTitle(String.format("%s : 4K link SDI outputs", ticoMode.getCodec(isFirst).getName()));
					// Shown for decoders only. With DECODER_DECODER both panels show; with
					// ENCODER_DECODER the first panel gets TICO_1_ENC and hides, while the second
					// gets TICO_2_DEC and shows.
					setVisible(ticoMode.getCodec(isFirst).equals(TICOCodec.TICO_1_DEC) || ticoMode.getCodec(isFirst).equals(TICOCodec.TICO_2_DEC));
					revalidate();
					repaint();
				}
			} else if (parameter.equals(TICO_VPID_FORMAT.name())) {
				vpidFormatCombobox.removeItemListener(vpidFormatListener);
				vpidFormatCombobox.setSelectedItem(TICOVPIDFormat.toEnum(value.toString()));
				vpidFormatCombobox.addItemListener(vpidFormatListener);
			}
		}

		@Override
		public void newInfo(String parameter, Object value) {
		}
		
	}

}
