/*
 * Represents the player as a Person who moves between rooms, carries items up to a weight limit
 * and remembers the way back. goDirection checks the chosen exit and then does one of two things.
 * For an ordinary exit it steps through and pushes the reverse exit onto a stack, which goBack
 * later pops. For the portal it hands control to the game to switch worlds. Pickup and drop move
 * items between the current room's list and the inventory, keeping a running weight total that
 * every inventory change must adjust.
 */
package be.renrato.mygame.entities;

import be.renrato.mygame.MyGame;
import be.renrato.mygame.map.Room;
import be.renrato.mygame.map.exit.Exit;
import be.renrato.mygame.map.exit.ExitDirection;
import be.renrato.mygame.map.exit.ExitRequirement;
import be.renrato.mygame.utilities.ItemManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

public class Player extends Person {

    /**
     * Inclusive cap: pickupItem rejects an item only when the new total would exceed 10, so a load
     * of exactly 10 is allowed.
     */
    private static final double MAX_INVENTORY_WEIGHT = 10;

    /**
     * For each ordinary move, holds the exit leading back the way the player came, which goBack
     * peeks at and pops. Passing the portal clears it, so goBack then returns null.
     */
    private Stack<Exit> backStack = new Stack<>();
    private List<Item> inventory = new ArrayList<>();
    /**
     * Running sum of the weights in inventory, adjusted by pickup, drop and breakTalisman rather
     * than recomputed.
     */
    private double inventoryWeight = 0.0;
    private boolean pastPlayer;

    public Player(String name, Room startRoom, boolean pastPlayer) {
        super("player", name, startRoom);
        this.pastPlayer = pastPlayer;
    }

    public boolean isPastPlayer() {
        return pastPlayer;
    }


/*
 * Methods
 */

    public void goDirection(ExitDirection direction) {
        if (direction == null) {
            System.out.println("Unknown direction!");
            System.out.println("Use 'look' to see all exits in this room.");
            return;
        }

        if (!getCurrentRoom().isExit(direction)) {
            System.out.println("There is no exit that way!");
            System.out.println("Use 'look' to see all exits in this room.");
            return;
        }

        Exit exit = getCurrentRoom().getExit(direction);

        // The lock check comes before the portal check, so a PORTAL_ACCESS exit, which starts
        // locked, must be unlocked before it can be used. WRONG_WAY exits get a message pointing
        // elsewhere instead of suggesting 'unlock'.
        if (exit.isLocked()) {
            if (exit.getRequirement() == ExitRequirement.WRONG_WAY) {
                System.out.println("This door seems to only open from the other side.");
                System.out.println("You should try going another direction.");
            } else {
                System.out.println("That exit is locked!");
                System.out.println("You can try unlocking it using 'unlock'.");
            }
            return;
        }

        // On this path the method never calls setCurrentRoom or pushes onto backStack. It relocks
        // the portal, calls passPortal and empties the back stack.
        if (exit.getRequirement() == ExitRequirement.PORTAL_ACCESS) {
            exit.setLocked();
            MyGame.getInstance().passPortal();
            backStack.clear();
            System.out.println("You pass through the portal.");
            System.out.println();
            // The player is read from the game after passPortal, and that player's pastPlayer flag
            // chooses between the arrival-in-the-past text and the return-to-the-present text.
            Player player = MyGame.getInstance().getPlayer();
            if (player.isPastPlayer()) {
                System.out.println("When you open your eyes you find that the world seems... frozen!?");
                System.out.println("You vaguely remember going through a portal.");
                System.out.println("That portal you unlocked using the Talisman of The Past.");
                System.out.println("Suddenly you hear a voice:");
                System.out.println("  \"Welcome " + player.getName() + ".\"");
                System.out.println("  \"You are now in a frozen moment, minutes before the murder happened.\"");
                System.out.println("  \"Use the information you gather here to find the murderer.\"");
                System.out.println("  \"To return to the regular world you will have to re-find the Talisman,");
                System.out.println(      "      re-open the portal and go through it again from this side.\"");
                System.out.println("  \"Be sure to find every detail you need before leaving.\"");
                System.out.println("  \"Once you return to your time you won't be able to get back here.\"");
                System.out.println("  \"Good luck!\"");
                System.out.println();
                System.out.println("After the voice stops talking you notice that you no longer have any items with you.");
                System.out.println("You decide to do what the voice said and start looking for the Talisman, and the murderer.");
            } else {
                System.out.println("You open your eyes and notice that you're back in the regular world.");
                System.out.println("And there is that strange voice again:");
                System.out.println("  \"Welcome back " + player.getName() + ".\"");
                System.out.println("  \"Did you find what you were looking for?\"");
                System.out.println("  \"You better have, because there is no way back now!\"");
                System.out.println("As expected you find all items you had previously gathered to be back in your possession.");
            }
            return;
        }

        // Ordinary move: the reverse exit is pushed so goBack can retrace the step. For example,
        // going SOUTH from the hallway pushes the entrance's NORTH exit.
        setCurrentRoom(exit.getRoom());
        backStack.add(exit.getOpposite());
        System.out.printf("%nYou pass through the door on the %s side of the room.%n",
                direction.name().toLowerCase()
        );
    }

    /**
     * Returns null when there is nothing to retrace. If the reverse exit is locked, it is returned
     * without popping or moving, so the caller must check isLocked to tell that case from a
     * successful step. Otherwise it pops the exit, moves to its room and returns it.
     */
    public Exit goBack() {
        if (backStack.isEmpty())
            return null;
        Exit exit = backStack.peek();
        if (exit.isLocked())
            return exit;
        setCurrentRoom(backStack.pop().getRoom());
        return exit;
    }

    public boolean hasInventoryItem(Item item) {
        for (Item inventoryItem : inventory) {
            if (inventoryItem.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Weight is checked before touching the room, so a too-heavy item stays where it is. For
     * example, carrying 9.0, the 2.5 talisman gives 11.5, which is over 10, so it fails. The
     * method also returns false when the room lacks the item, leaving inventory and weight
     * unchanged.
     */
    public boolean pickupItem(Item item) {
        if (inventoryWeight + item.getWeight() > MAX_INVENTORY_WEIGHT)
            return false;

        if (!getCurrentRoom().removeItem(item))
            return false;

        inventoryWeight += item.getWeight();
        inventory.add(item);

        return true;
    }

    /**
     * Only a carried item can be dropped. The first equal entry is removed and its weight
     * subtracted, then the item is added to the current room.
     */
    public boolean dropItem(Item item) {
        if (!inventory.contains(item))
            return false;

        inventoryWeight -= item.getWeight();
        inventory.remove(item);
        getCurrentRoom().addItem(item);

        return true;
    }

    public void printInventory() {
        System.out.println("--==-- YOUR INVENTORY --==--");
        if (inventory.isEmpty()) {
            System.out.println("None.");
        } else {
            for (Item item : inventory) {
                System.out.println(item);
            }
        }
    }

    /**
     * Removes the talisman and its 2.5 weight from the inventory without placing it in any room,
     * so it leaves play. Does nothing when it isn't carried.
     */
    public void breakTalisman() {
        if (!inventory.contains(ItemManager.TALISMAN))
            return;

        inventoryWeight -= ItemManager.TALISMAN.getWeight();
        inventory.remove(ItemManager.TALISMAN);
    }

    /**
     * Equality and the hash include the back stack, inventory and weight, so both change whenever
     * the player moves or picks something up. A Player stored in a hash-based collection would not
     * be found again after such a change.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        Player player = (Player) o;
        return Double.compare(player.inventoryWeight, inventoryWeight) == 0 && pastPlayer == player.pastPlayer && backStack.equals(player.backStack) && inventory.equals(player.inventory);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), backStack, inventory, inventoryWeight, pastPlayer);
    }
}
