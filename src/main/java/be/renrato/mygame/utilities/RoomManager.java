/*
 * Builds the mansion map and answers room lookups for the other managers. createRooms takes a flag
 * for the present or past world. Each call builds a new set of rooms with the same names, exits
 * and requirements but a different placement of the four key items. It appends them to that
 * world's list and returns the starting room. Lookups by name and by item search the present list,
 * random picks come from the past list, and getOtherRoom pairs a room with its equal in the other
 * list.
 */
package be.renrato.mygame.utilities;

import be.renrato.mygame.entities.Item;
import be.renrato.mygame.map.Room;
import be.renrato.mygame.map.exit.ExitDirection;
import be.renrato.mygame.map.exit.ExitRequirement;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RoomManager {

    /**
     * Present-world rooms, searched by getRoom(String), getRoom(Item) and getOtherRoom(room,
     * true).
     */
    private static List<Room> rooms = new ArrayList<>();
    /**
     * Past-world rooms: the pool for random picks, also searched by getOtherRoom(room, false).
     */
    private static List<Room> pastRooms = new ArrayList<>();

    public static Room createRooms(boolean past) {
        Room
                kitchen = new Room(),
                ballroom = new Room(),
                storage = new Room(),
                diningRoom = new Room(),
                hallway = new Room(),
                gameRoom = new Room(),
                library = new Room(),
                lounge = new Room(),
                entrance = new Room(),
                study = new Room(),
                yard = new Room(),
                unknown = new Room();

        kitchen.setDetails("kitchen", "Here the staff prepare meals for everyone lucky enough to be invited over.");
        ballroom.setDetails("ball room", "Any number of large parties are held in this room.");
        storage.setDetails("storage", "This is where all unused objects get stored until they are used or sold.");
        diningRoom.setDetails("dining room", "In this room the occupants of the mansion eat their meals.");
        hallway.setDetails("hallway", "The hallway is the hub of the house, you can go almost everywhere from here.");
        gameRoom.setDetails("game room", "A huge mansion like this one obviously needs a room dedicated to games of all kinds.");
        library.setDetails("library", "This library contains amazing amounts of information about various subjects.");
        lounge.setDetails("lounge", "Visitors are often invited into this room for casual conversations.");
        entrance.setDetails("entrance", "The mansion's impressive front door is located in this room, allowing access to the yard.");
        study.setDetails("study", "Though this is where the mansion's owner sleeps, he prefers it be called his study.");
        yard.setDetails("yard", "A large grass field is covered with perfectly managed bushes and flowers.");
        // The unknown room is only the portal's target. It is not added to either list, so no
        // lookup, random pick or spawn reaches it.
        unknown.setDetails("unknown", "An unknown room");


        // Each side of a passage is set separately and may carry a different requirement. The
        // kitchen's SOUTHEAST exit is WRONG_WAY while the hallway's NORTHWEST exit needs
        // STAFF_KEY, so that passage opens only from the hallway side. The study's NORTH exit to
        // the library works the same way.
        kitchen.setExit(ExitDirection.SOUTH, ExitRequirement.STAFF_KEY, diningRoom);
        kitchen.setExit(ExitDirection.EAST, ExitRequirement.STAFF_KEY, ballroom);
        kitchen.setExit(ExitDirection.SOUTHEAST, ExitRequirement.WRONG_WAY, hallway);

        ballroom.setExit(ExitDirection.WEST, ExitRequirement.STAFF_KEY, kitchen);
        ballroom.setExit(ExitDirection.SOUTH, hallway);

        storage.setExit(ExitDirection.SOUTHWEST, ExitRequirement.STAFF_KEY, hallway);

        diningRoom.setExit(ExitDirection.NORTH, ExitRequirement.STAFF_KEY, kitchen);
        diningRoom.setExit(ExitDirection.EAST, hallway);
        diningRoom.setExit(ExitDirection.SOUTH, lounge);

        hallway.setExit(ExitDirection.NORTHWEST, ExitRequirement.STAFF_KEY, kitchen);
        hallway.setExit(ExitDirection.NORTH, ballroom);
        hallway.setExit(ExitDirection.NORTHEAST, ExitRequirement.STAFF_KEY, storage);
        hallway.setExit(ExitDirection.WEST, diningRoom);
        // The portal from the hallway needs PORTAL_ACCESS. Its way back from unknown is WRONG_WAY,
        // so it starts locked.
        hallway.setExit(ExitDirection.PORTAL, ExitRequirement.PORTAL_ACCESS, unknown);
        hallway.setExit(ExitDirection.EAST, gameRoom);
        hallway.setExit(ExitDirection.SOUTH, entrance);

        gameRoom.setExit(ExitDirection.WEST, hallway);
        gameRoom.setExit(ExitDirection.SOUTH, ExitRequirement.KEY, library);

        library.setExit(ExitDirection.NORTH, ExitRequirement.KEY, gameRoom);
        library.setExit(ExitDirection.SOUTH, ExitRequirement.KEY_CARD, study);

        lounge.setExit(ExitDirection.NORTH, diningRoom);
        lounge.setExit(ExitDirection.EAST, entrance);

        entrance.setExit(ExitDirection.NORTH, hallway);
        entrance.setExit(ExitDirection.WEST, lounge);
        entrance.setExit(ExitDirection.EAST, ExitRequirement.KEY_CARD, study);
        entrance.setExit(ExitDirection.SOUTH, ExitRequirement.KEY, yard);

        study.setExit(ExitDirection.NORTH, ExitRequirement.WRONG_WAY, library);
        study.setExit(ExitDirection.WEST, ExitRequirement.KEY_CARD, entrance);

        yard.setExit(ExitDirection.NORTH, ExitRequirement.KEY, entrance);

        unknown.setExit(ExitDirection.PORTAL, ExitRequirement.WRONG_WAY, hallway);

        // The four key items sit in different rooms in each world; for example, the talisman is in
        // the study in the present and in the kitchen in the past.
        if (past) {
            lounge.addItem(ItemManager.KEY);
            study.addItem(ItemManager.STAFF_KEY);
            library.addItem(ItemManager.KEY_CARD);
            kitchen.addItem(ItemManager.TALISMAN);
        } else {
            storage.addItem(ItemManager.KEY);
            gameRoom.addItem(ItemManager.STAFF_KEY);
            yard.addItem(ItemManager.KEY_CARD);
            study.addItem(ItemManager.TALISMAN);
        }

        (past ? pastRooms : rooms).addAll(List.of(kitchen, ballroom, storage, diningRoom,
                hallway, gameRoom, library, lounge, entrance, study, yard));

        // Past players start in the hallway beside the portal, present players in the entrance.
        return past ? hallway : entrance;
    }

    /**
     * Matches the first word of the name ignoring case, for example 'dining' or 'ENTRANCE', and
     * only among present rooms. Returns null when none match.
     */
    public static Room getRoom(String name) {
        for (Room room : rooms) {
            if (room.getShortName().equalsIgnoreCase(name)) {
                return room;
            }
        }
        return null;
    }

    /**
     * Picks only from past rooms; nextInt throws IllegalArgumentException if no past set was
     * built.
     */
    public static Room getRoom(Random random) {
        return pastRooms.get(random.nextInt(pastRooms.size()));
    }

    /**
     * Returns the first present room holding an equal item, or null.
     */
    public static Room getRoom(Item item) {
        for (Room room : rooms) {
            if (room.hasItem(item)) {
                return room;
            }
        }
        return null;
    }

    /**
     * The flag says which world the given room is from: true searches the present list, false the
     * past list. Matching is by name and description, so the kitchen of one set maps to the
     * kitchen of the other. A null room gives null.
     */
    public static Room getOtherRoom(Room room, boolean past) {
        if (room == null)
            return null;
        for (Room otherRoom : (past ? rooms : pastRooms)) {
            if (room.equals(otherRoom)) {
                return otherRoom;
            }
        }
        return null;
    }
}
