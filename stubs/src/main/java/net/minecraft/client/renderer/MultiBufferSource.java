// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource: only what CraftStation calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /** Keeps every finished vertex, per render type, in the order the render types were first asked for. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, RecordingBuffer> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new RecordingBuffer());
        }

        public Map<RenderType, RecordingBuffer> buffers() {
            return buffers;
        }
    }

    /** Keeps the position of each vertex that m_5752_ finishes; the other attributes draw nothing here. */
    class RecordingBuffer implements VertexConsumer {
        public final List<Vertex> vertices = new ArrayList<>();
        private Vertex current;

        @Override
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
            Vector4f position = matrix.transform(new Vector4f(x, y, z, 1.0F));
            current = new Vertex(position.x(), position.y(), position.z());
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer m_86008_(int packedOverlay) {
            return this;
        }

        @Override
        public VertexConsumer m_85969_(int packedLight) {
            return this;
        }

        @Override
        public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
            return this;
        }

        @Override
        public void m_5752_() {
            vertices.add(current);
        }
    }

    /** One finished vertex, at its transformed position. */
    record Vertex(float x, float y, float z) {
    }
}
