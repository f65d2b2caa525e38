package org.app.mydukan.model.data;

/**
 * A card of the home page, as listed under "homePageCards" in the components map. No caller reads
 * a card's fields, so it holds none.
 */
public class HomePageCard {
}
