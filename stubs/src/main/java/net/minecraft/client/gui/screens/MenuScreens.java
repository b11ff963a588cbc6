// Stand-in for Minecraft 1.20.1: the screen factory of each menu type, and the client's part of opening a menu.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    public static boolean isRegistered(MenuType<?> type) {
        return SCREENS.containsKey(type);
    }

    /** Builds the client menu from the buffer, then its screen, and opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> void open(MenuType<T> type, int id, Component title, FriendlyByteBuf buffer) {
        Minecraft minecraft = Minecraft.m_91087_();
        ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) SCREENS.get(type);
        // An unregistered menu type throws here, whereas Minecraft only logs a warning and opens
        // no screen.
        if (factory == null) throw new IllegalStateException("No screen registered for menu " + title.getString());
        T menu = type.create(id, minecraft.f_91074_.inventory, buffer);
        minecraft.f_91074_.containerMenu = menu;
        minecraft.setScreen(factory.create(menu, minecraft.f_91074_.inventory, title));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
