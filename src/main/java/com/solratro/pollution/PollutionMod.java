/*
 * Sets the mod up when the loader constructs it. The constructor registers a common config spec,
 * attaches six deferred registers to the mod event bus and hooks two setup listeners on that same
 * bus. It then registers three game-event handler objects and a command listener on the global
 * Forge bus. Packet registration and client init are not run in the constructor; they wait for
 * their setup events, which queue them through enqueueWork.
 */
package com.solratro.pollution;

import com.solratro.pollution.client.ClientSetup;
import com.solratro.pollution.command.PollutionCommands;
import com.solratro.pollution.config.PollutionConfig;
import com.solratro.pollution.event.PollutionEnvironmentEvents;
import com.solratro.pollution.event.PollutionPlayerEvents;
import com.solratro.pollution.event.PollutionWorldEvents;
import com.solratro.pollution.network.PollutionNetwork;
import com.solratro.pollution.registry.BlockEntityRegistry;
import com.solratro.pollution.registry.BlockRegistry;
import com.solratro.pollution.registry.CreativeTabRegistry;
import com.solratro.pollution.registry.EffectRegistry;
import com.solratro.pollution.registry.ItemRegistry;
import com.solratro.pollution.registry.MenuRegistry;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main mod entry point.
 *
 * Responsibilities:
 *  - Register all deferred registries (blocks, items, block entities, menus, effects, tabs)
 *  - Register config
 *  - Register event handlers and commands
 *  - Set up network packets (common) and client setup
 */
@Mod(PollutionMod.MOD_ID)
public class PollutionMod {

    public static final String MOD_ID = "pollution";
    /**
     * Named after MOD_ID, so log lines from every class that uses this field carry the mod's id.
     */
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public PollutionMod() {
        // Registry and lifecycle listeners go on this mod bus, while game events further down go
        // to MinecraftForge.EVENT_BUS. Each listener must sit on the bus that posts its event
        // type.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PollutionConfig.COMMON_SPEC);

        // Registries
        BlockRegistry.BLOCKS.register(modBus);
        ItemRegistry.ITEMS.register(modBus);
        BlockEntityRegistry.BLOCK_ENTITIES.register(modBus);
        MenuRegistry.MENUS.register(modBus);
        EffectRegistry.EFFECTS.register(modBus);
        CreativeTabRegistry.CREATIVE_TABS.register(modBus);

        // Lifecycle events
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::clientSetup);

        // Game events
        MinecraftForge.EVENT_BUS.register(new PollutionWorldEvents());
        MinecraftForge.EVENT_BUS.register(new PollutionPlayerEvents());
        MinecraftForge.EVENT_BUS.register(new PollutionEnvironmentEvents());

        // Commands
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs PollutionNetwork::registerPackets later on the main thread, rather than
        // on the parallel thread that delivers setup events.
        event.enqueueWork(PollutionNetwork::registerPackets);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(ClientSetup::init);
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        // Hands the dispatcher carried by the event to PollutionCommands, once for each time the
        // event is posted.
        PollutionCommands.register(event.getDispatcher());
    }
}
