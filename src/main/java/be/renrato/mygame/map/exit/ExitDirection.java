/*
 * Compass directions plus PORTAL, each naming its opposite.
 */
package be.renrato.mygame.map.exit;

public enum ExitDirection {

    NORTH("SOUTH"),
    NORTHWEST("SOUTHEAST"),
    NORTHEAST("SOUTHWEST"),

    WEST("EAST"),
    PORTAL(null),
    EAST("WEST"),

    SOUTH("NORTH"),
    SOUTHWEST("NORTHEAST"),
    SOUTHEAST("NORTHWEST");

    /**
     * Stored as a name and resolved with valueOf on demand, because a constant cannot refer in its
     * constructor argument to one declared after it. PORTAL's null means it has no opposite.
     */
    private String opposite;

    ExitDirection(String opposite) {
        this.opposite = opposite;
    }

    public ExitDirection getOpposite() {
        if (opposite == null)
            return null;
        return ExitDirection.valueOf(opposite);
    }

    @Override
    public String toString() {
        return this.name().toLowerCase();
    }
}
