// Stand-in for DataFixerUpper (shipped with Minecraft 1.20.1): the data fixer type a block entity type may take.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
