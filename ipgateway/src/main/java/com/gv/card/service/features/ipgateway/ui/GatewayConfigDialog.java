/*
 * Shows the gateway configuration panel in a fixed-size, scrollable window centred on the screen.
 * It intercepts the window close so that pending changes are either saved or cancelled before the
 * window is hidden and disposed. Calls for hidden parts and initial-data completion are passed
 * straight to the panel.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class GatewayConfigDialog extends JFrame {

    private static final long serialVersionUID = -8289490620236168777L;

    private static final String WARNING = "<HTML>There are currently changes pernding that have not been saved. \n" +
    		"Not saving will simply close the dialog and discard the changes.\n\n" +
    		" Would you like to save them now?";

    private GatewayConfigUI gatewayConfigUI;

    public GatewayConfigDialog(MTGenericPanelInterface owner, String title, GatewayKeys gatewayKeys) {
        setTitle(title);
        setLayout(new BorderLayout());

        gatewayConfigUI = new GatewayConfigUI(owner, gatewayKeys);

        int width = 750;
        int height = 800;

        setResizable(false);

        // The panel is 400 pixels taller than the 800-pixel viewport, so the scroll pane always
        // has content to scroll.
        gatewayConfigUI.setSize(width, height + 400);
        JScrollPane scrollPane = new JScrollPane(gatewayConfigUI);
        scrollPane.setPreferredSize(new Dimension(width + 30, height));
        scrollPane.getVerticalScrollBar().setUnitIncrement(25);
        add(scrollPane, BorderLayout.CENTER);
        // Centres the window. On a 1920x1080 screen this gives x = 960 - 375 = 585 and y = 540 -
        // 400 = 140.
        setLocation(Toolkit.getDefaultToolkit().getScreenSize().width / 2 - width / 2,
                Toolkit.getDefaultToolkit().getScreenSize().height / 2 - height / 2);

        // Turns off the default close so that the window listener alone decides what happens when
        // the user closes the window.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setupClosingDialog(this, gatewayConfigUI);
    }

    public void setHiddenParts(Set<Hideable> hiddenPartNames) {
    	gatewayConfigUI.setHiddenParts(hiddenPartNames);
    }

    public void allDataArrived(boolean arrived) {
    	gatewayConfigUI.setInitFinished(true);
	}

    /* (non-Javadoc)
	 * @see javax.swing.JFrame#toFront()
	 */
	@Override
	public void toFront() {
		// Raising the window as always-on-top and then clearing that flag brings it in front of
		// other windows without keeping it pinned there.
		super.setExtendedState(super.getExtendedState() & ~JFrame.ICONIFIED & JFrame.NORMAL);
    	super.setAlwaysOnTop(true);
    	super.toFront();
    	super.requestFocus();
    	super.setAlwaysOnTop(false);
    }

	private void setupClosingDialog(final JFrame parent, final GatewayConfigUI gatewayConfigUI) {
		addWindowListener(new WindowAdapter() {
			 public void windowClosing(WindowEvent e) {
				 if(gatewayConfigUI.hasUnsavedChanges()) {
					 int answer = JOptionPane.showConfirmDialog(parent, WARNING, "Save Changes", JOptionPane.YES_NO_OPTION);
					 // Any answer other than YES, including closing the prompt itself, cancels the
					 // pending changes. Either way the window then shuts down.
					 if(answer == JOptionPane.YES_OPTION)
						 gatewayConfigUI.save();
					 else
						 gatewayConfigUI.cancel();
				 }

				 performShutdown();
			 }
		 });
	}

	/**
	 * Hides and disposes the window with no unsaved-changes prompt. Only the close path above
	 * checks for pending changes first.
	 */
	void performShutdown() {
		setVisible(false);
		dispose();
	}


}
