/*
 * Models one location: a name, a description, a map from direction to Exit, and a list of items.
 * Exits are created here from a direction, a requirement and a target room. Equality by name and
 * description is what lets the managers pair a room in one world with its copy in the other.
 */
package be.renrato.mygame.map;

import be.renrato.mygame.entities.Item;
import be.renrato.mygame.map.exit.Exit;
import be.renrato.mygame.map.exit.ExitDirection;
import be.renrato.mygame.map.exit.ExitRequirement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Room {

    private String name;
    private String description;
    private Map<ExitDirection, Exit> exits = new HashMap<>();
    private List<Item> items = new ArrayList<>();

    public void setDetails(String name, String description) {
        this.name = name;
        this.description = description;
    }


/*
 * Properties
 */

    public String getName() {
        return name;
    }

    /**
     * First word of the name, used by RoomManager.getRoom as the lookup key. For example, 'dining
     * room' gives 'dining' and 'ball room' gives 'ball'.
     */
    public String getShortName() {
        return getName().split(" ")[0];
    }

    /*
     * Methods
     */

    public boolean isExit(ExitDirection direction) {
        return exits.containsKey(direction);
    }

    public Exit getExit(ExitDirection direction) {
        return exits.get(direction);
    }

    public void setExit(ExitDirection direction, Room room) {
        setExit(direction, ExitRequirement.NONE, room);
    }

    /**
     * One exit per direction: setting a direction again replaces the earlier Exit. Each side of a
     * passage is a separate Exit object with its own lock.
     */
    public void setExit(ExitDirection direction, ExitRequirement requirement, Room room) {
        exits.put(direction, new Exit(room, direction, requirement));
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public boolean hasItem(Item item) {
        return items.contains(item);
    }

    /**
     * Removes the first equal item and reports whether one was found; pickupItem depends on that
     * result.
     */
    public boolean removeItem(Item item) {
        return items.remove(item);
    }

    public void printItems() {
        System.out.println("--==-- ITEMS --==--");
        if (items.isEmpty()) {
            System.out.println("None.");
        } else {
            for (Item item : items) {
                System.out.println(item);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder(String.format("You are currently in the %s.\n%s\n\nExits: ", name, description));
        // HashMap iteration decides the order in which exits are listed, not the order they were
        // set.
        exits.forEach((direction, exit) -> {
            ret.append("\n - ").append(direction.name().toLowerCase());
            ret.append(": ").append(exit.getRoom().getName());
            if (exit.isLocked()) {
                ret.append(" (Locked)");
            }
        });
        return ret.toString();
    }

    /**
     * Only name and description count, not exits or items, so rooms built by separate createRooms
     * calls with the same details are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Room room = (Room) o;
        return name.equals(room.name) && description.equals(room.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, description);
    }

    /**
     * Returns the field itself, so a caller changing the list changes the room's items.
     */
    public List<Item> getItems() {
        return items;
    }
}
