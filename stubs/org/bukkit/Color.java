// Stand-in for the Bukkit API, written for this plug-in; a real server replaces it.
package org.bukkit;

public final class Color {
    public static final Color AQUA = new Color(0x00FFFF), BLACK = new Color(0x000000), BLUE = new Color(0x0000FF),
            FUCHSIA = new Color(0xFF00FF), GRAY = new Color(0x808080), GREEN = new Color(0x008000),
            LIME = new Color(0x00FF00), MAROON = new Color(0x800000), NAVY = new Color(0x000080),
            OLIVE = new Color(0x808000), ORANGE = new Color(0xFFA500), PURPLE = new Color(0x800080),
            RED = new Color(0xFF0000), SILVER = new Color(0xC0C0C0), TEAL = new Color(0x008080),
            WHITE = new Color(0xFFFFFF), YELLOW = new Color(0xFFFF00);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    @Override
    public String toString() {
        // Prints six lower-case hex digits, such as ffa500, while Bukkit's Color prints a labelled
        // form.
        return String.format("%06x", rgb);
    }
}
