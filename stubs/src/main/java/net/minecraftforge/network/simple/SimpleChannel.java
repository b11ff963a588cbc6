// Stand-in for Forge 47: a packet channel; sendTo encodes the message with its index, decodes it and hands it to its handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(index, encoder, decoder, handler, direction);
        if (byIndex.putIfAbsent(index, message) != null) {
            throw new IllegalArgumentException("Message index " + index + " is taken");
        }
        byType.put(type, message);
    }

    /**
     * The connection is ignored: the message is encoded, decoded and handled at once on the
     * calling thread, where Forge sends it over the connection and handles it on the other side.
     */
    @SuppressWarnings("unchecked")
    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        Message<M> sent = (Message<M>) byType.get(message.getClass());
        if (sent == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        if (sent.direction().isPresent() && sent.direction().get() != direction) {
            throw new IllegalStateException("Message " + message.getClass().getName() + " cannot go " + direction);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeInt(sent.index());
        sent.encoder().accept(message, buffer);
        receive(buffer, direction);
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(FriendlyByteBuf buffer, NetworkDirection direction) {
        Message<M> received = (Message<M>) byIndex.get(buffer.readInt());
        M decoded = received.decoder().apply(buffer);
        // The context holds only the direction; Forge's also gives the sender and the connection.
        NetworkEvent.Context context = new NetworkEvent.Context(direction);
        received.handler().accept(decoded, () -> context);
    }
}
