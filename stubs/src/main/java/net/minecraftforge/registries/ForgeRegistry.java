// Stand-in for Forge 47: a registry kept in insertion order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public ResourceLocation getRegistryName() { return name; }

    @Override
    public void register(ResourceLocation id, T value) {
        if (values.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + name);
        }
        keys.put(value, id);
    }

    /**
     * An unknown id gives null here; Forge returns the registry's default value, such as air for
     * items, when it has one.
     */
    @Override
    public T getValue(ResourceLocation id) { return values.get(id); }

    @Override
    public ResourceLocation getKey(T value) { return keys.get(value); }

    @Override
    public Collection<T> getValues() { return values.values(); }
}
