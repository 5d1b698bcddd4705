// Stand-in for Mojang's com.mojang.blaze3d.vertex.DefaultVertexFormat: only what CraftStation calls.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85818_ = new VertexFormat();
}
