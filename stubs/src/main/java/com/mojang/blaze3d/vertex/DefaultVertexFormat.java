// Stand-in for Mojang's com.mojang.blaze3d.vertex.DefaultVertexFormat: only what CraftStation calls.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85818_ = new VertexFormat("position_color_tex");
    public static final VertexFormat POSITION_COLOR = new VertexFormat("position_color");
    public static final VertexFormat NEW_ENTITY = new VertexFormat("new_entity");
}
