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

    public NamedIcon(final URL nm, final String string) {
        super(nm);
        this.label = string;
    }
    
    public NamedIcon(final String ll, final String string) {
        super(ll);
        this.label = string;
    }

    public String getLabel() {
        return label;
    }
}
