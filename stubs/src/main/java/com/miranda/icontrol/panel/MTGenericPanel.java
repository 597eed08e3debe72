// Stand-in for the host panel framework's card panel: keeps the proxy, builds its components and
// hands the bound processors their parameters' values and infos (taken out of an MTParameter).
package com.miranda.icontrol.panel;

import com.miranda.icontrol.beans.HorizontalSlider;
import com.miranda.icontrol.beans.MTButton;
import com.miranda.icontrol.beans.MTCheckBox;
import com.miranda.icontrol.beans.MTComboBox;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.MTLabelStatus;
import com.miranda.icontrol.beans.MTOneImageStatus;
import com.miranda.icontrol.beans.MTText;
import com.miranda.icontrol.beans.ProxyProcessor;
import com.miranda.icontrol.beans.ProxyProcessorImplPanel;
import com.miranda.icontrol.service.MTGenericAccess;
import com.miranda.icontrol.service.MTParameter;

import java.awt.Container;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class MTGenericPanel extends JPanel implements MTGenericPanelInterface {
    private static final long serialVersionUID = 1L;

    private static final class Binding {
        final ProxyProcessor processor;
        final String name;
        final String info;

        Binding(ProxyProcessor processor, String name, String info) {
            this.processor = processor;
            this.name = name;
            this.info = info;
        }
    }

    protected MTGenericAccess proxy;
    private final List<Binding> bindings = new CopyOnWriteArrayList<>();
    private boolean started;

    /** Keeps the proxy, builds the components, then hands every binding its current info and value. */
    public void init(Object proxy) {
        this.proxy = (MTGenericAccess) proxy;
        this.proxy.addParameterListener(this::changed);
        initComponents();
        started = true;
        for (Binding binding : bindings) {
            deliverCurrent(binding);
        }
    }

    /** Builds the panel's components; bindings made here hear their values once it returns. */
    protected void initComponents() {
    }

    @Override
    public MTGenericAccess getProxy() {
        return proxy;
    }

    @Override
    public void bindItem(ProxyProcessor processor, String name, String info) {
        Binding binding = new Binding(processor, name, info);
        bindings.add(binding);
        if (started) {
            deliverCurrent(binding);
        }
    }

    @Override
    public void bindItem(ProxyProcessor processor, String name) {
        bindItem(processor, name, null);
    }

    /** The flag of the host's form makes no difference here. */
    @Override
    public void bindItem(ProxyProcessor processor, String name, String info, boolean flag) {
        bindItem(processor, name, info);
    }

    @Override
    public void removeParameterListener(ProxyProcessor processor) {
        bindings.removeIf(binding -> binding.processor == processor);
    }

    @Override
    public JComponent insertItem(JPanel panel, String name, String info, int row, int col, int height, int width, int type) {
        ProxyProcessorImplPanel bean;
        switch (type) {
            case 0: bean = new MTOneImageStatus(); break;
            case 2: bean = new MTCheckBox(); break;
            case 3: bean = new MTButton(); break;
            case 7: bean = new MTComboBox(); break;
            case 9: bean = new MTText(); break;
            case 16: bean = new MTLabelStatus(); break;
            case 26: bean = new HorizontalSlider(); break;
            default: throw new IllegalArgumentException("No bean for type " + type);
        }
        bean.bind(this, name);
        panel.add(bean, new MTGridLayoutConstraint(row, col, height, width));
        bindItem(bean, name, info);
        return bean;
    }

    /** A titled pane of rows x cols cells, placed in parent at (row, col, height, width). */
    public static JPanel createGroupPane(Container parent, String title, int rows, int cols, int row, int col, int height, int width) {
        JPanel pane = new JPanel(new MTGridLayout(rows, cols));
        pane.setBorder(BorderFactory.createTitledBorder(title));
        parent.add(pane, new MTGridLayoutConstraint(row, col, height, width));
        return pane;
    }

    private void changed(String name, Object value) {
        for (Binding binding : bindings) {
            if (name.equals(binding.info)) {
                binding.processor.infoChanged(unwrap(value));
            }
            if (name.equals(binding.name)) {
                binding.processor.valueChanged(unwrap(value));
            }
        }
    }

    private void deliverCurrent(Binding binding) {
        Object info = binding.info == null ? null : proxy.getParameter(binding.info);
        if (info != null) {
            binding.processor.infoChanged(unwrap(info));
        }
        Object value = proxy.getParameter(binding.name);
        if (value != null) {
            binding.processor.valueChanged(unwrap(value));
        }
    }

    private static Object unwrap(Object value) {
        return value instanceof MTParameter ? ((MTParameter) value).getValue() : value;
    }

    /** A panel with an empty inset around a titled border. */
    public static class InsetBorderedPanel extends JPanel {
        private static final long serialVersionUID = 1L;
        private final TitledBorder titled;

        public InsetBorderedPanel(int top, int left, int bottom, int right, String title) {
            titled = BorderFactory.createTitledBorder(title);
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(top, left, bottom, right), titled));
        }

        public void setBorderTitle(String title) {
            titled.setTitle(title);
            repaint();
        }
    }
}
