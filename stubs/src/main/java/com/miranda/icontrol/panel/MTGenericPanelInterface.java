// Stand-in for the host panel framework's panel owner, as the panels it hosts see it.
package com.miranda.icontrol.panel;

import com.miranda.icontrol.beans.ProxyProcessor;
import com.miranda.icontrol.service.MTGenericAccess;

import javax.swing.JComponent;
import javax.swing.JPanel;

public interface MTGenericPanelInterface {
    MTGenericAccess getProxy();

    /** The processor hears the value of name and, if info is not null, the info named info. */
    void bindItem(ProxyProcessor processor, String name, String info);

    void bindItem(ProxyProcessor processor, String name);

    void bindItem(ProxyProcessor processor, String name, String info, boolean flag);

    void removeParameterListener(ProxyProcessor processor);

    /**
     * Creates the bean for the type code (0 one-image status, 2 check box, 3 button, 7 combo box,
     * 9 text, 16 label status, 26 horizontal slider), places it in panel at (row, col, height,
     * width) and binds it to name and info.
     */
    JComponent insertItem(JPanel panel, String name, String info, int row, int col, int height, int width, int type);
}
