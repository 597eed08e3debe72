// Stand-in for the host panel framework's slider bean: the info's range, the value with its shown
// text, and the value sent when the user lets go.
package com.miranda.icontrol.beans;

import com.miranda.icontrol.service.MTSliderInfo;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

public class HorizontalSlider extends ProxyProcessorImplPanel {
    private static final long serialVersionUID = 1L;
    private final JSlider slider = new JSlider();
    private final JLabel text = new JLabel();
    private final JPanel component = new JPanel(new BorderLayout());
    private MTSliderInfo info;

    public HorizontalSlider() {
        component.add(slider, BorderLayout.CENTER);
        component.add(text, BorderLayout.EAST);
        slider.addChangeListener(e -> {
            showText();
            if (!slider.getValueIsAdjusting()) {
                send(slider.getValue());
            }
        });
        setCellsForComponents(1, 2);
    }

    @Override
    public JComponent getBeanComponent() {
        return component;
    }

    @Override
    public void infoChanged(Object info) {
        super.infoChanged(info);
        if (info instanceof MTSliderInfo) {
            this.info = (MTSliderInfo) info;
            show(() -> {
                slider.setMinimum(this.info.min);
                slider.setMaximum(this.info.max);
            });
            showText();
        }
    }

    @Override
    public void valueChanged(Object value) {
        if (value instanceof Number) {
            show(() -> slider.setValue(((Number) value).intValue()));
        }
        showText();
    }

    @Override
    public void setBeanEnabled(boolean enabled) {
        super.setBeanEnabled(enabled);
        slider.setEnabled(enabled);
    }

    private void showText() {
        text.setText(info == null ? String.valueOf(slider.getValue()) : info.format(slider.getValue()));
    }
}
