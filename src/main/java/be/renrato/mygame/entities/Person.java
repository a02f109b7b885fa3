package be.renrato.mygame.entities;

import be.renrato.mygame.map.Room;

/**
 * A person standing in a room. The room takes no part in equality:
 * a person moved to another room is still the same person.
 */
public class Person extends LostPerson {

    private Room currentRoom;

    /*
     * Constructors
     */

    public Person(LostPerson lostPerson, Room currentRoom) {
        // Takes over only the id and name of the lost person and places the new person in the
        // given room.
        this(lostPerson.getId(), lostPerson.getName(), currentRoom);
    }

    public Person(String id, String name, Room startRoom) {
        super(id, name);
        this.currentRoom = startRoom;
    }


    /*
     * Properties
     */

    public Room getCurrentRoom() {
        return this.currentRoom;
    }

    /**
     * The room is not part of equals or hashCode, so a person can move rooms and still be found in
     * hash-based collections.
     */
    public void setCurrentRoom(Room currentRoom) {
        this.currentRoom = currentRoom;
    }
}
