// Stand-in for Minecraft's Mth: the math helpers this mod calls.
package net.minecraft.util;

public class Mth {
    /** floor(float) */
    public static int m_14143_(float v) {
        return (int) Math.floor(v);
    }

    /** floor(double) */
    public static int m_14107_(double v) {
        return (int) Math.floor(v);
    }

    /** ceil(float) */
    public static int m_14167_(float v) {
        return (int) Math.ceil(v);
    }

    /** sqrt */
    public static float m_14116_(float v) {
        return (float) Math.sqrt(v);
    }

    /** sin */
    public static float m_14031_(float v) {
        // Exact Math.sin, unlike Minecraft's lookup table, so results can differ slightly.
        return (float) Math.sin(v);
    }

    /** cos */
    public static float m_14089_(float v) {
        // Exact Math.cos, unlike Minecraft's lookup table, so results can differ slightly.
        return (float) Math.cos(v);
    }

    /** atan2 */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    /** clamp(double) */
    public static double m_14008_(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    /** clamp(int) */
    public static int m_14045_(int v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    /** lerp(double) */
    public static double m_14139_(double delta, double from, double to) {
        return from + delta * (to - from);
    }

    /** lerp(float) */
    public static float m_14179_(float delta, float from, float to) {
        return from + delta * (to - from);
    }

    /** lerpInt */
    public static int m_269140_(float delta, int from, int to) {
        return from + m_14143_(delta * (to - from));
    }

    /** wrapDegrees */
    public static float m_14177_(float degrees) {
        float d = degrees % 360.0F;
        return d >= 180.0F ? d - 360.0F : d < -180.0F ? d + 360.0F : d;
    }
}
