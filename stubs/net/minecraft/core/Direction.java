// Stand-in for Minecraft's Direction: the six block faces.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(-1, 0, -1, 0, Axis.Y), UP(-1, 0, 1, 0, Axis.Y), NORTH(2, 0, 0, -1, Axis.Z), SOUTH(0, 0, 0, 1, Axis.Z),
    WEST(1, -1, 0, 0, Axis.X), EAST(3, 1, 0, 0, Axis.X);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int data2d;
    final int stepX;
    final int stepY;
    final int stepZ;
    private final Axis axis;

    Direction(int data2d, int stepX, int stepY, int stepZ, Axis axis) {
        this.data2d = data2d;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.axis = axis;
    }

    /** from2DDataValue */
    public static Direction m_122407_(int value) {
        // Negative values wrap with floorMod here, so -1 gives EAST; Minecraft takes the absolute
        // remainder, which gives WEST.
        return BY_2D[Math.floorMod(value, 4)];
    }

    /** getNearest: the direction that points most along the vector. */
    public static Direction m_122372_(double x, double y, double z) {
        Direction nearest = NORTH;
        // A zero vector gives DOWN here, since any sum beats this start; Minecraft starts its best
        // just above zero, so it keeps NORTH.
        double best = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double along = x * d.stepX + y * d.stepY + z * d.stepZ;
            if (along > best) {
                best = along;
                nearest = d;
            }
        }
        return nearest;
    }

    /** getRandom */
    public static Direction m_235672_(RandomSource random) {
        return values()[random.m_188503_(6)];
    }

    /** get2DDataValue */
    public int m_122416_() {
        return data2d;
    }

    /** getOpposite */
    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    /** getClockWise (horizontal only) */
    public Direction m_122427_() {
        // For UP or DOWN this gives SOUTH, and the counter-clockwise one gives NORTH; Minecraft
        // throws for both.
        return m_122407_(data2d + 1);
    }

    /** getCounterClockWise (horizontal only) */
    public Direction m_122428_() {
        return m_122407_(data2d + 3);
    }

    /** getStepX */
    public int m_122429_() {
        return stepX;
    }

    /** getStepY */
    public int m_122430_() {
        return stepY;
    }

    /** getStepZ */
    public int m_122431_() {
        return stepZ;
    }

    /** getAxis */
    public Axis m_122434_() {
        return axis;
    }

    @Override
    public String m_7912_() {
        return name().toLowerCase(Locale.ROOT);
    }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

        private final List<Direction> faces;

        Plane(Direction... faces) {
            this.faces = List.of(faces);
        }

        /** getRandomDirection */
        public Direction m_235690_(RandomSource random) {
            return faces.get(random.m_188503_(faces.size()));
        }

        @Override
        public Iterator<Direction> iterator() {
            return faces.iterator();
        }
    }
}
