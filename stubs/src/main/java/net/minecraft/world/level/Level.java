// Stand-in for Minecraft's net.minecraft.world.level.Level: only what CraftStation and the host call.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import org.jetbrains.annotations.Nullable;

/** A level kept as maps: block states and block entities by position, and a list of entities. */
public abstract class Level implements LevelReader, CollisionGetter {
    public final boolean f_46443_;
    public final boolean isClientSide;
    /** Every sound played in this level, in order. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
        this.isClientSide = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.m_49966_() : state;
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Sets the state at pos. On the server the old block's m_6810_ runs; a changed block loses its
     * block entity; a block that is an EntityBlock gets one from m_142194_ when none is there. Flag 2
     * sends the change on with m_7260_.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        if (state.m_60713_(Blocks.AIR)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
        } else if (old.hasBlockEntity() && !old.m_60713_(state.m_60734_())) {
            removeBlockEntity(pos);
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity == null) {
                blockEntity = entityBlock.m_142194_(pos, state);
                if (blockEntity != null) {
                    blockEntity.setLevel(this);
                    blockEntities.put(pos, blockEntity);
                }
            } else {
                blockEntity.setBlockState(state);
            }
        }
        if ((flags & 2) != 0) {
            m_7260_(pos, old, state, flags);
        }
        return true;
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.setRemoved();
        }
    }

    /** Tells the other side that the block at pos changed; the server level passes it on. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public long m_46467_() {
        return gameTime;
    }

    // The host has no way to set the time of day, so it runs with the game time.
    public long m_46468_() {
        return gameTime;
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
            float pitch) {
        playedSounds.add(sound);
    }

    /** The player in this level with that UUID, or null. */
    @Nullable
    public Player m_46003_(UUID id) {
        for (Entity entity : entities) {
            if (entity instanceof Player player && player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }

    /** Adds the entity unless a listener cancels its EntityJoinLevelEvent. */
    public boolean m_7967_(Entity entity) {
        entity.setLevelInternal(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity))) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        return m_7967_(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> allEntities() {
        return List.copyOf(entities);
    }

    public Collection<BlockEntity> allBlockEntities() {
        return List.copyOf(blockEntities.values());
    }

    /** Entities of the class whose bounding box meets the box and that pass the filter. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** One tick: the time moves on, entities not riding tick (their riders after them), then block entity tickers. */
    public void tickLevel() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved() && !entity.m_20159_()) {
                entity.tick();
                tickPassengers(entity);
            }
        }
        for (BlockEntity blockEntity : allBlockEntities()) {
            if (!blockEntity.isRemoved()) {
                tickBlockEntity(blockEntity);
            }
        }
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : List.copyOf(vehicle.getPassengers())) {
            if (!passenger.isRemoved() && passenger.m_20202_() == vehicle) {
                passenger.rideTick();
                tickPassengers(passenger);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void tickBlockEntity(BlockEntity blockEntity) {
        BlockState state = blockEntity.m_58900_();
        Block block = state.m_60734_();
        if (block instanceof EntityBlock entityBlock) {
            BlockEntityTicker<BlockEntity> ticker =
                    entityBlock.m_142354_(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
    }
}
