/*
 * An entity that seats a player on one of two slots of a gaming sofa block. sit places it at an
 * offset from the block center set by slot and facing, spawns it, mounts the player and turns them
 * toward the seat's facing. Each server tick it discards itself once it has no rider or the block
 * at seatPos is no longer a sofa with the same facing; isSeatOccupied matches seats by position
 * and slot. Seat position, slot and facing are kept in save data, and dismounting tries nearby
 * blocks in a fixed order for a free spot.
 */
package com.bramebex.craftstation.entity;

import com.bramebex.craftstation.block.SofaBlock;
import com.bramebex.craftstation.registry.ModBlocks;
import com.bramebex.craftstation.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class SeatEntity extends Entity {
    /**
     * The side offset is applied along the facing's clockwise axis and the depth along the facing;
     * the rider offset is added to the block's base Y.
     */
    private static final double SIDE_OFFSET = 0.4375D;
    private static final double DEPTH_OFFSET = -0.125D;
    private static final double RIDER_Y_OFFSET = -0.35D;

    private BlockPos seatPos = BlockPos.ZERO;
    private int seatSlot;
    private Direction facing = Direction.NORTH;
    /**
     * Entity id of the last rider whose rotation was snapped on the client; -1 means nobody yet,
     * so the first rider is always aligned.
     */
    private int clientAlignedPassengerId = -1;

    public SeatEntity(EntityType<?> type, Level level) {
        super(type, level);
        // Without physics the entity isn't pushed out of the sofa's block shape.
        this.noPhysics = true;
    }

    public static boolean sit(Level level, BlockPos pos, Player player) {
        // Uses slot 0 and a north facing.
        return sit(level, pos, player, 0, Direction.NORTH);
    }

    public static boolean sit(Level level, BlockPos pos, Player player, int slot, Direction facing) {
        SeatEntity seat = new SeatEntity(ModEntities.SEAT.get(), level);
        seat.seatPos = pos;
        // Clamped to 0 or 1: slot 5 becomes 1, -3 becomes 0.
        seat.seatSlot = Math.max(0, Math.min(1, slot));
        seat.facing = facing.getAxis().isHorizontal() ? facing : Direction.NORTH;
        Direction right = seat.facing.getClockWise();
        // Example: facing NORTH gives right = EAST; slot 0 puts x at X + 0.5 - 0.4375 = X +
        // 0.0625, and the depth step (stepZ -1 times -0.125) puts z at Z + 0.625, with y at Y -
        // 0.35.
        double sideOffset = seat.seatSlot == 0 ? -SIDE_OFFSET : SIDE_OFFSET;
        double x = pos.getX() + 0.5D
                + right.getStepX() * sideOffset
                + seat.facing.getStepX() * DEPTH_OFFSET;
        double z = pos.getZ() + 0.5D
                + right.getStepZ() * sideOffset
                + seat.facing.getStepZ() * DEPTH_OFFSET;
        seat.setPos(x, pos.getY() + RIDER_Y_OFFSET, z);
        seat.setYRot(seat.facing.toYRot());
        if (!level.addFreshEntity(seat)) {
            // The entity never entered the level, so there is nothing to remove.
            return false;
        }
        if (!player.startRiding(seat)) {
            // Removed at once so a seat that failed to mount anyone does not linger until its next
            // tick.
            seat.discard();
            return false;
        }
        // The previous-tick values are set too, so the first frame doesn't interpolate from the
        // player's old yaw.
        float seatYaw = seat.facing.toYRot();
        player.setYRot(seatYaw);
        player.setYHeadRot(seatYaw);
        player.setYBodyRot(seatYaw);
        player.yRotO = seatYaw;
        player.yHeadRotO = seatYaw;
        player.yBodyRotO = seatYaw;
        return true;
    }

    public static boolean isSeatOccupied(Level level, BlockPos pos, int slot) {
        // The box around the block is widened by 2.5 so it takes in seat entities placed off the
        // block center.
        return !level.getEntitiesOfClass(SeatEntity.class, new AABB(pos).inflate(2.5),
                seat -> seat.matchesSeat(pos, slot)).isEmpty();
    }

    public BlockPos getSeatPos() {
        return seatPos;
    }

    public Direction getSeatFacing() {
        return facing;
    }

    private boolean matchesSeat(BlockPos pos, int slot) {
        // Requiring a passenger means a seat whose rider has left, but which has not yet been
        // discarded, doesn't count as occupied.
        return seatPos.equals(pos) && seatSlot == slot && this.isVehicle();
    }

    @Override
    protected void defineSynchedData() {
    }

    @Override
    public void tick() {
        super.tick();
        // Runs only on the server; turning the sofa to another facing also frees the seat.
        if (!this.level().isClientSide) {
            BlockState state = this.level().getBlockState(seatPos);
            boolean sofaStillHere = state.is(ModBlocks.GAMING_SOFA.get())
                    && state.hasProperty(SofaBlock.FACING)
                    && state.getValue(SofaBlock.FACING) == facing;
            if (!this.isVehicle() || !sofaStillHere) {
                this.discard();
            }
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Missing keys keep the current values, and a name that isn't a horizontal direction
        // leaves facing unchanged.
        if (tag.contains("SeatX")) {
            seatPos = new BlockPos(tag.getInt("SeatX"), tag.getInt("SeatY"), tag.getInt("SeatZ"));
        }
        if (tag.contains("SeatSlot")) {
            seatSlot = Math.max(0, Math.min(1, tag.getInt("SeatSlot")));
        }
        if (tag.contains("SeatFacing")) {
            Direction loadedFacing = Direction.byName(tag.getString("SeatFacing"));
            if (loadedFacing != null && loadedFacing.getAxis().isHorizontal()) {
                facing = loadedFacing;
                // The yaw is restored from facing, since positionRider reads the entity's
                // rotation.
                this.setYRot(facing.toYRot());
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("SeatX", seatPos.getX());
        tag.putInt("SeatY", seatPos.getY());
        tag.putInt("SeatZ", seatPos.getZ());
        tag.putInt("SeatSlot", seatSlot);
        tag.putString("SeatFacing", facing.getName());
    }

    @Override
    protected void positionRider(Entity passenger, Entity.MoveFunction moveFunction) {
        if (!this.hasPassenger(passenger)) {
            return;
        }
        // The rider is moved to the seat's exact coordinates, without any extra riding offset.
        moveFunction.accept(passenger, this.getX(), this.getY(), this.getZ());
        // Snap the rider's rotation to the seat once per passenger on the client.
        if (this.level().isClientSide && clientAlignedPassengerId != passenger.getId()
                && passenger instanceof LivingEntity livingPassenger) {
            float seatYaw = this.getYRot();
            livingPassenger.setYRot(seatYaw);
            livingPassenger.setYHeadRot(seatYaw);
            livingPassenger.setYBodyRot(seatYaw);
            livingPassenger.yRotO = seatYaw;
            livingPassenger.yHeadRotO = seatYaw;
            livingPassenger.yBodyRotO = seatYaw;
            // Storing the id means the snap happens once, so the player can then turn freely; a
            // different rider triggers it again.
            clientAlignedPassengerId = passenger.getId();
        }
    }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        // Example: facing NORTH in slot 0 gives right = EAST, so outward is WEST and the first
        // candidate is the block in front, one step west.
        Direction right = facing.getClockWise();
        Direction outward = seatSlot == 0 ? right.getOpposite() : right;
        Direction inward = outward.getOpposite();
        BlockPos front = seatPos.relative(facing);
        BlockPos[] candidates = new BlockPos[] {
                front.relative(outward),
                front,
                seatPos.relative(outward),
                front.relative(inward),
                seatPos.relative(inward),
                seatPos.relative(facing.getOpposite()),
                seatPos.above()
        };

        for (BlockPos candidate : candidates) {
            Vec3 safeLocation = findSafeDismountLocation(passenger, candidate);
            if (safeLocation != null) {
                return safeLocation;
            }
        }
        // If every candidate failed, the same blocks are tried one level higher.
        for (BlockPos candidate : candidates) {
            Vec3 safeLocation = findSafeDismountLocation(passenger, candidate.above());
            if (safeLocation != null) {
                return safeLocation;
            }
        }
        // Last resort: above the block in front, with no safety check.
        return Vec3.atBottomCenterOf(front.above());
    }

    private Vec3 findSafeDismountLocation(LivingEntity passenger, BlockPos candidate) {
        // Null means the helper found no place to stand at this block.
        Vec3 safeLocation = DismountHelper.findSafeDismountLocation(passenger.getType(), this.level(), candidate, true);
        if (safeLocation == null) {
            return null;
        }
        AABB dismountBox = passenger.getType().getDimensions().makeBoundingBox(safeLocation);
        // Also rejects the spot when the passenger's full-size box at it would collide with blocks
        // or entities.
        return this.level().noCollision(passenger, dismountBox) ? safeLocation : null;
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket() {
        // Builds the spawn packet through Forge's network hooks for this entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
