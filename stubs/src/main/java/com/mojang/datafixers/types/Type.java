// Stand-in for Mojang's com.mojang.datafixers.types.Type: only what CraftStation calls (a type only).
package com.mojang.datafixers.types;

public interface Type<A> {
}
