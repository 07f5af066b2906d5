/*
 * Swing action labelled with the module name. When fired, it initialises the GraphModule with the
 * graph from the view holder's view and looks up the top-level JFrame for the options dialog. It starts the module
 * only when there are no options or when options.a(frame) returns true.
 */
package app.routing;

import app.table.ViewHolder;
import a.h.dh;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Utility class for applying a given layout.
 */
public class ApplyLayoutAction extends AbstractAction {
  GraphModule layout;
  ViewHolder holder;

  /**
   * @param holder the <code>ViewHolder</code> whose view's graph should be layouted
   * @param layout the layout to apply
   */
  public ApplyLayoutAction(final ViewHolder holder, final GraphModule layout) {
    super(layout.getModuleName());
    this.layout = layout;
    this.holder = holder;
  }

  /**
   * Performs the actual layout algorithm after user interaction.
   */
  public void actionPerformed(final ActionEvent e) {
    layout.init(holder.getView().getGraph());

    // find the owner frame for the options dialog
    final dh optionsToUse = layout.getOptions();
    Component component = SwingUtilities.getRoot(holder.getView());
    // mainFrame stays null if the root component is not a JFrame, and it is then passed on as
    // null.
    JFrame mainFrame = null;
    if (component instanceof JFrame) {
      mainFrame = (JFrame) component;
    }

    // show options dialog before applying layout?
    if (optionsToUse == null || optionsToUse.a(mainFrame)) {
      layout.start(holder.getView().getGraph());
    }
  }
}
