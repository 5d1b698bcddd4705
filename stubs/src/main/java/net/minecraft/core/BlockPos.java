// Stand-in for Minecraft's net.minecraft.core.BlockPos: only what CraftStation calls.
package net.minecraft.core;

import java.util.stream.Stream;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;
    private static final long XZ_MASK = (1L << XZ_BITS) - 1L;
    private static final long Y_MASK = (1L << Y_BITS) - 1L;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public BlockPos m_7949_() {
        return this;
    }

    public BlockPos above() {
        return m_7918_(0, 1, 0);
    }

    public BlockPos m_7494_() {
        return above();
    }

    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    public BlockPos relative(Direction direction) {
        return m_5484_(direction, 1);
    }

    public BlockPos m_5484_(Direction direction, int distance) {
        return m_7918_(direction.getStepX() * distance, direction.getStepY() * distance, direction.getStepZ() * distance);
    }

    // x and z take 26 bits each, y the low 12 bits.
    public long m_121878_() {
        return ((getX() & XZ_MASK) << (XZ_BITS + Y_BITS)) | ((getZ() & XZ_MASK) << Y_BITS) | (getY() & Y_MASK);
    }

    public static BlockPos m_122022_(long packed) {
        int x = (int) (packed << 0 >> (XZ_BITS + Y_BITS));
        int z = (int) (packed << XZ_BITS >> (XZ_BITS + Y_BITS));
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        return new BlockPos(x, y, z);
    }

    // Every position of the inclusive box between the two corners, x fastest, then z, then y.
    public static Stream<BlockPos> m_121990_(BlockPos a, BlockPos b) {
        int minX = Math.min(a.getX(), b.getX());
        int minY = Math.min(a.getY(), b.getY());
        int minZ = Math.min(a.getZ(), b.getZ());
        int sizeX = Math.max(a.getX(), b.getX()) - minX + 1;
        int sizeY = Math.max(a.getY(), b.getY()) - minY + 1;
        int sizeZ = Math.max(a.getZ(), b.getZ()) - minZ + 1;
        long total = (long) sizeX * sizeY * sizeZ;
        // Each element here is a new BlockPos, and y changes slowest. Minecraft's stream reuses
        // one mutable position and steps x, then y, then z.
        return Stream.iterate(0L, i -> i < total, i -> i + 1).map(i -> {
            int x = (int) (i % sizeX);
            int z = (int) (i / sizeX % sizeZ);
            int y = (int) (i / sizeX / sizeZ);
            return new BlockPos(minX + x, minY + y, minZ + z);
        });
    }
}
