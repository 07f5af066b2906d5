/*
 * Swing action that, when fired, has its router execute with code 1 on the event's target.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RouterAction extends AbstractAction {
    private final Router router;

    RouterAction(Router router, String name) {
        super(name);
        this.router = router;
    }

    public void actionPerformed(ActionEvent evt) {
        router.execute((byte)1, router.targetOf(evt));
    }
}
