/*
 * Describes one side of a passage: where it leads, the direction it is taken in, what it requires
 * and whether it is currently locked.
 */
package be.renrato.mygame.map.exit;

import be.renrato.mygame.map.Room;

public class Exit {

    private Room room;
    private ExitDirection direction;
    private ExitRequirement requirement;
    private boolean locked;

    /*
     * Constructors
     */

    public Exit(Room room, ExitDirection direction, ExitRequirement requirement) {
        this.room = room;
        this.direction = direction;
        this.requirement = requirement;
        // Any exit whose requirement is not NONE starts locked, including WRONG_WAY and
        // PORTAL_ACCESS.
        this.locked = requirement != ExitRequirement.NONE;
    }


    /*
     * Properties
     */

    public Room getRoom() {
        return room;
    }

    public ExitDirection getDirection() {
        return direction;
    }

    /**
     * Finds the exit back as the destination room's exit in the opposite direction. For example,
     * the hallway's SOUTH exit leads to the entrance, whose NORTH exit is returned. For PORTAL the
     * opposite direction is null, so the lookup gives null.
     */
    public Exit getOpposite() {
        return getRoom().getExit(direction.getOpposite());
    }

    public ExitRequirement getRequirement() {
        return requirement;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked() {
        this.locked = true;
    }

    public void setUnlocked() {
        this.locked = false;
    }

    @Override
    public String toString() {
        return "Exit{" +
                ", toRoom=" + room.getName() +
                ", direction=" + direction.name() +
                ", requirement=" + requirement.name() +
                ", locked=" + locked +
                '}';
    }
}
