/*
 * An ImageIcon loaded from a URL or a file name string that also carries a text label, set at
 * construction and returned unchanged by getLabel.
 */
package graphml.serializers;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A slightly modified icon capable of giving its <code>label</code>.
 */
class NamedIcon extends ImageIcon {
    String label;

    public NamedIcon(final URL location, final String label) {
        super(location);
        this.label = label;
    }
    
    public NamedIcon(final String location, final String label) {
        super(location);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
