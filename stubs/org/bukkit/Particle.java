// Stand-in for the Bukkit API, written for this plug-in; a real server replaces it.
package org.bukkit;

public enum Particle {
    REDSTONE, SPELL;

    public static class DustOptions {
        private final Color color;

        /**
         * Size is ignored here.
         */
        public DustOptions(Color color, float size) {
            this.color = color;
        }

        @Override
        public String toString() {
            return color.toString();
        }
    }
}
