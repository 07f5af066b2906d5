/*
 * Places nodes at random positions. setupLayout creates the a_2 and, when a view exists, confines
 * it to the visible rectangle. run must follow setupLayout, because randomizer stays null until
 * setupLayout is called.
 */
package app.routing;

import a.a.i.a_2;

import java.awt.Rectangle;

/**
 * Layout module that assigns random locations to the nodes of a graph.
 */
public class RandomLayouter extends LayoutModule {
  private a_2 randomizer;

  /**
   * Creates a new random layout module.
   */
  public RandomLayouter() {
    super("Random");
  }

  public void setupLayout() {
    randomizer = new a_2();
    randomizer.e().a((byte) 8);

    // set the fill area if a view is available.
    if (getView() != null) {
      Rectangle fillArea = getView().getVisibleRect();
      randomizer.a(fillArea);
    }
  }

  public void reset() {
    // nothing to reset
  }

  public void run() {
    // Seeding from the current time gives a different placement on each run.
    randomizer.a(System.currentTimeMillis());
    launchLayouter(randomizer);
  }

}
