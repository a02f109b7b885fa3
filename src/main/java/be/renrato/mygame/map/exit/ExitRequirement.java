package be.renrato.mygame.map.exit;

import be.renrato.mygame.entities.Item;
import be.renrato.mygame.utilities.ItemManager;

/**
 * What an exit needs before it can be used, and the item that unlocks it.
 */
public enum ExitRequirement {

    /**
     * NONE and WRONG_WAY carry no item, so for them hasItem() is false and getItem() returns null.
     */
    NONE(null),

    KEY(ItemManager.KEY),

    STAFF_KEY(ItemManager.STAFF_KEY),

    KEY_CARD(ItemManager.KEY_CARD),

    PORTAL_ACCESS(ItemManager.TALISMAN),

    // A one-way door: it only opens from the other side
    WRONG_WAY(null);

    private Item item;

    ExitRequirement(Item item) {
        this.item = item;
    }

    public boolean hasItem() {
        return this.item != null;
    }

    public Item getItem() {
        return this.item;
    }
}
