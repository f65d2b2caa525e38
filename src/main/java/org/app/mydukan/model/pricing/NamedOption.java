package org.app.mydukan.model.pricing;

import org.app.mydukan.model.SelectableItem;

/**
 * A choice with a name, which the user can select (a user type): a SelectableItem.
 */
public class NamedOption extends SelectableItem {
}
