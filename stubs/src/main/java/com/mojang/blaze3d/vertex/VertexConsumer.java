// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer: only what CraftStation calls.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** Receives vertices attribute by attribute; m_5752_ ends each vertex. */
public interface VertexConsumer {
    /** Starts a vertex at a position already transformed. */
    VertexConsumer vertex(double x, double y, double z);

    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_86008_(int packedOverlay);

    VertexConsumer m_85969_(int packedLight);

    /** Sets the normal, already transformed. */
    VertexConsumer normal(float x, float y, float z);

    void m_5752_();

    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f position = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return vertex(position.x(), position.y(), position.z());
    }

    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        Vector3f normal = matrix.transform(new Vector3f(x, y, z));
        return normal(normal.x(), normal.y(), normal.z());
    }
}
