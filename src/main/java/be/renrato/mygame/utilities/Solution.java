/*
 * Holds the randomly drawn answer (a LostPerson, a weapon and a past room), stages it in the world
 * and checks guesses against it.
 */
package be.renrato.mygame.utilities;

import be.renrato.mygame.entities.Item;
import be.renrato.mygame.entities.LostPerson;
import be.renrato.mygame.map.Room;

import java.util.Random;

public class Solution {

    private static LostPerson person = null;

    private static Item item = null;

    private static Room room = null;

    /**
     * Draws all three parts, then stages them: the room is cleared and given the chosen person and
     * BLACK, and the weapon moves from its spawned spot into the room and the present entrance.
     */
    public static void setSolution() {
        Random random = new Random();
        person = PersonManager.getLostPerson(random);
        item = ItemManager.getItem(random);
        room = RoomManager.getRoom(random);

        PersonManager.makeKillRoom(room, person);
        ItemManager.makeKillRoom(room, item);
    }

    /**
     * Any null argument fails. The room check uses Room.equals, so the present copy of the kill
     * room also matches.
     */
    public static boolean isSolution(LostPerson person, Item item, Room room) {
        if (person == null || item == null || room == null)
            return false;
        return person.equals(Solution.person) && item.equals(Solution.item) && room.equals(Solution.room);
    }
}
