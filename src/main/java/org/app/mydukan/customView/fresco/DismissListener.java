package org.app.mydukan.customView.fresco;

/**
 * Hears that a swiped view has left the screen.
 */
public interface DismissListener {
    void onDismiss();
}
